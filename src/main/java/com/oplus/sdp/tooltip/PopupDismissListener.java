/*
 * On dismissal, empties the owner's content container so that its child views are detached.
 */
package com.oplus.sdp.tooltip;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DevicePopupWindow owner;

    public PopupDismissListener(DevicePopupWindow devicePopupWindow) {
        this.owner = devicePopupWindow;
    }

    @Override
    public final void onDismiss() {
        this.owner.contentContainer.removeAllViews();
    }
}
