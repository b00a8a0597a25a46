/*
 * Confirm handler that asks the MultiHolder to remove the trusted device with the stored id. The
 * result comes back through a RemoveDeviceCallback built from this listener and the value 2.
 */
package com.oplus.sdp.dialog2;

import android.content.Context;
import android.content.DialogInterface;

import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.nfcunlock.RemoveDeviceCallback;

public final class ConnectClickListener implements DialogInterface.OnClickListener {

    public final MultiHolder connector;

    public final String deviceId;

    public final Context context;

    public ConnectClickListener(MultiHolder connector, String deviceId, Context context) {
        this.connector = connector;
        this.deviceId = deviceId;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RemoveDeviceCallback removeCallback = new RemoveDeviceCallback(this, 2);
        connector.removeTrustDevice(deviceId, removeCallback);
    }
}
