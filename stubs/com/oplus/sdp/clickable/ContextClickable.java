package com.oplus.sdp.clickable;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Stand-in for the UI library's clickable text span: a ClickableSpan that keeps its context and is
 * drawn without underline. Subclasses give the click.
 */
public abstract class ContextClickable extends ClickableSpan {
    public final Context context;

    public ContextClickable(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
