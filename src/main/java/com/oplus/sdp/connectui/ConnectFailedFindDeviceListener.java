/*
 * Sends the user from the connect-failed view back to device search. When the connection is
 * unavailable, both Bluetooth and Wi-Fi are switched on before the state change. With no callback
 * set, the tap does nothing.
 */
package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.ConnectFailedView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.DeviceConnectState;

public final class ConnectFailedFindDeviceListener implements View.OnClickListener {
    public final ConnectFailedView view;

    public ConnectFailedFindDeviceListener(ConnectFailedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ConnectFailedCallback callback = view.connectFailedCallback;
        if (callback != null) {
            // The callback must be a DeviceConnectCallback whose activity is a
            // DeviceConnectActivity, or the casts throw.
            DeviceConnectCallback connectCallback = (DeviceConnectCallback) callback;
            DeviceConnectActivity activity = (DeviceConnectActivity) connectCallback.activity;
            if (DeviceUtil.isConnectionUnavailable(activity)) {
                DeviceUtil.enableBluetooth(activity);
                DeviceUtil.enableWifi(activity);
            }
            activity.changeViewState(DeviceConnectState.FIND_DEVICE);
        }
    }
}
