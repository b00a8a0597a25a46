package com.oplus.sdp.delete;

import com.oplus.sdp.devicecard.DeviceCardPanelFragment;
import com.oplus.sdp.dialog2.DialogCallback;

/**
 * Completion of the delete-device dialog of a device card: the deleted device's card panel closes.
 */
public final class DeviceDeleteCallback implements DialogCallback {
    public final DeviceCardPanelFragment panel;
    public final int kind;

    public DeviceDeleteCallback(DeviceCardPanelFragment panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onAccepted() {
        panel.dismissParentDialog();
    }
}
