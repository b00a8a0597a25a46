package com.oplus.sdp.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Stand-in for the UI library's clickable link span: an underlined-free ClickableSpan that hands
 * clicks to its listener.
 */
public class LinkSpan extends ClickableSpan {
    /**
     * Receives the click on the linked text.
     */
    public interface OnLinkClickListener {
        void onClick();
    }

    public final Context context;
    public OnLinkClickListener clickListener;

    public LinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
