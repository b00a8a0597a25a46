package com.oplus.sdp.tooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oplus.sdp.devicecard.DeviceCardMoreSettingsListener;
import com.oplus.sdp.handler.DialogHolder;

/**
 * Stand-in (COUI UI library's tool-tip popup): a PopupWindow of the given tip style showing a
 * text and a close icon. Its views are made when it first shows; text set before that waits in
 * holder.text. The arrow towards the anchor is kept as a flag but not drawn.
 */
public class DevicePopupWindow extends PopupWindow {
    public final int style;
    /** The tip's views and its text. */
    public final TooltipHolder holder = new TooltipHolder();
    /** Told through the close icon that the user closed the tip. */
    public DeviceCardMoreSettingsListener moreSettingsListener;
    public boolean arrowVisible = true;
    /** The tip's content container, made when it first shows. */
    public FrameLayout contentContainer;

    public DevicePopupWindow(Context context, int style) {
        super(context);
        this.style = style;
        holder.context = context;
        holder.mode = style;
        holder.styleIds = new int[2];
        DialogHolder host = new DialogHolder();
        host.popupWindow = this;
        holder.host = host;
    }

    private void createViews() {
        Context context = holder.context;
        FrameLayout content = contentContainer = new FrameLayout(context);
        ScrollView scrollView = new ScrollView(context);
        TextView textView = new TextView(context);
        textView.setText(holder.text);
        scrollView.addView(textView);
        content.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeIcon.setOnClickListener(new CloseIconClickListener(holder));
        content.addView(closeIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        holder.scrollView = scrollView;
        holder.textView = textView;
        holder.iconView = closeIcon;
        setContentView(content);
    }

    /** Whether a touch outside or the back key dismisses the tip. */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        setFocusable(dismiss);
    }

    /** Shows the tip below the anchor. */
    public void show(View anchor) {
        if (holder.textView == null) {
            createViews();
        }
        showAsDropDown(anchor);
    }

    /** Shows the tip at the anchor; without an anchor nothing shows. */
    public void showAt(View anchor) {
        if (anchor != null) {
            show(anchor);
        }
    }

    /** Takes the tip off the screen; the window and its views stay for a later show. */
    public void hide() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }
}
