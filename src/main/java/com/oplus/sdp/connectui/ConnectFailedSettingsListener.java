/*
 * Restarts the cast flow from the connect-failed view, clearing the activity's failed flag first.
 * How it restarts depends on the callback's variant, and with no callback set the tap does
 * nothing.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.cast.ui.ConnectFailedView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.sdp.clickable.ContextClickable;
import com.oplus.sdp.databus.LinkManagerHolder;

public final class ConnectFailedSettingsListener extends ContextClickable {
    public final ConnectFailedView view;

    public ConnectFailedSettingsListener(ConnectFailedView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ConnectFailedCallback callback = view.connectFailedCallback;
        if (callback != null) {
            DeviceConnectCallback connectCallback = (DeviceConnectCallback) callback;
            final int variant = connectCallback.variant;
            AppCompatActivity activity = connectCallback.activity;
            // Variant 6 restarts without touching advertising; every other variant, for example 7,
            // stops advertising on the shared link manager before the flow starts again.
            switch (variant) {
                case 6:
                    ((DeviceConnectActivity) activity).isConnectFailed = false;
                    DeviceConnectActivity.startCastFlow((DeviceConnectActivity) activity);
                    break;
                default:
                    ((DeviceConnectActivity) activity).isConnectFailed = false;
                    LinkManagerHolder.linkManager.stopAdvertise();
                    DeviceConnectActivity.startCastFlow((DeviceConnectActivity) activity);
                    break;
            }
        }
    }
}
