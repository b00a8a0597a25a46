/*
 * Dismisses the panel when a back event arrives through OnBackInvokedCallback; unlike
 * PanelClickListener, it checks none of the cancelable flags first.
 */
package com.oplus.sdp.animation;

import android.window.OnBackInvokedCallback;

public final class PanelBackCallback implements OnBackInvokedCallback {
    public final BottomSheetDialog panel;

    public PanelBackCallback(BottomSheetDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onBackInvoked() {
        BottomSheetDialog panel = this.panel;
        panel.getClass();
        panel.dismiss();
    }
}
