package com.oplus.sdp.dialog2;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app's own screens about the link: when the P2P link comes up, a local
 * "update_connect_status" broadcast asks the status views to refresh.
 */
public final class ConnectNotifier {
    private static ConnectNotifier instance;

    public final Context context;

    private ConnectNotifier(Context context) {
        this.context = context;
    }

    public static synchronized ConnectNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectNotifier(context.getApplicationContext());
        }
        return instance;
    }

    public void onP2pConnected() {
        PadConnectLog.logDebug("ConnectNotifier", "onP2pConnected");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update_connect_status"));
    }
}
