package com.oplus.sdp.task;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.sdp.dialog2.DialogCallback;

/**
 * Accept of the strengthen-services dialog on the pairing screen: with the services turned on,
 * the scan for the phone starts.
 */
public final class StrengthenCallback implements DialogCallback {
    public final DeviceConnectActivity activity;
    public final int kind;

    public StrengthenCallback(DeviceConnectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAccepted() {
        activity.startScanConnect();
    }
}
