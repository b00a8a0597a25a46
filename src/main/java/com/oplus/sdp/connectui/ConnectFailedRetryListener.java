/*
 * Retries from the connect-failed view by asking the view's DeviceConnectCallback to reset the
 * connection; with no callback set, the tap is ignored.
 */
package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.ConnectFailedView;

public final class ConnectFailedRetryListener implements View.OnClickListener {
    public final ConnectFailedView view;

    public ConnectFailedRetryListener(ConnectFailedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ConnectFailedCallback callback = view.connectFailedCallback;
        if (callback != null) {
            DeviceConnectCallback connectCallback = (DeviceConnectCallback) callback;
            connectCallback.resetConnection();
        }
    }
}
