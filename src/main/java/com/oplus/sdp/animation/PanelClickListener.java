/*
 * Cancels the panel on a click only while it is showing and both its cancelable and
 * canceledOnTouchOutside flags are set; any other click does nothing.
 */
package com.oplus.sdp.animation;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final BottomSheetDialog panel;

    public PanelClickListener(BottomSheetDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog panel = this.panel;
        if (panel.cancelable && panel.isShowing() && panel.canceledOnTouchOutside) {
            panel.cancel();
        }
    }
}
