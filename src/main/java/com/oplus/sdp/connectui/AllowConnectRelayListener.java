package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.AllowConnectView;

/**
 * onclick listener of AllowConnectView that hands the device info to the callback
 *
 */
public final class AllowConnectRelayListener implements View.OnClickListener {
    public final AllowConnectView view;

    public AllowConnectRelayListener(AllowConnectView view) {
        this.view = view;
    }

    /**
     * Forwards the current device info, which may be null, to onDeviceCancel; the callback must be
     * a DeviceConnectCallback or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((DeviceConnectCallback) view.callback).onDeviceCancel(view.deviceInfoWrapper);
    }
}
