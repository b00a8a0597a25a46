/*
 * Ends the connect flow when the success view is tapped, by calling onConnectFinished on the
 * activity held by the view's DeviceConnectCallback; a callback of another type makes the cast
 * throw.
 */
package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.ConnectedSuccessView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;

public final class ConnectedSuccessListener implements View.OnClickListener {
    public final ConnectedSuccessView view;

    public ConnectedSuccessListener(ConnectedSuccessView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DeviceConnectActivity activity = (DeviceConnectActivity) ((DeviceConnectCallback) view.connectedSuccessCallback).activity;
        activity.onConnectFinished();
    }
}
