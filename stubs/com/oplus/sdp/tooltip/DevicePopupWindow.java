package com.oplus.sdp.tooltip;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in (COUI UI library's tool-tip popup): a PopupWindow of the given tip style.
 */
public class DevicePopupWindow extends PopupWindow {
    public final int style;

    public DevicePopupWindow(Context context, int style) {
        super(context);
        this.style = style;
    }

    /** Whether a touch outside or the back key dismisses the tip. */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
    }

    /** Shows the tip below the anchor. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
