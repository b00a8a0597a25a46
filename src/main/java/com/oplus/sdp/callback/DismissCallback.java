package com.oplus.sdp.callback;

import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.devicecard.DeviceCardPanelFragment;
import com.oplus.sdp.pair.IdNamePair;

/**
 * Dismiss callback of the device card panel's sheet: however the panel goes (cancel item, drag,
 * touch outside), the tip shown over the card is told to close, as the cancel item does.
 */
public final class DismissCallback implements BottomSheetDialog.OnDismissCallback {
    public final DeviceCardPanelFragment panel;
    public final int kind;

    public DismissCallback(DeviceCardPanelFragment panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IdNamePair(39, "phone_panel_close_tips"));
    }
}
