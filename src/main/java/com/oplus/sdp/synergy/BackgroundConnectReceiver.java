/*
 * Handles the broadcasts that end a BackgroundConnectService run, and type picks one of two roles.
 * Type 0 stops the service on any non-empty action; for CANCEL_PHONE_CONNECT it first clears the
 * device list activity status. Any other type shows a success or failure toast for the four scan
 * and phone connect actions. On scan success it also records the connection, announces it locally
 * and may start casting. It then stops the service for every non-empty action, matched or not. An
 * empty or missing action leaves the service running.
 */
package com.oplus.sdp.synergy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.BackgroundConnectService;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.StringResources;

public final class BackgroundConnectReceiver extends BroadcastReceiver {
    public final BackgroundConnectService service;
    /**
     * 0 selects the connect status role, and every other value selects the local result role.
     */
    public final int type;

    public BackgroundConnectReceiver(BackgroundConnectService backgroundConnectService, int i) {
        this.type = i;
        this.service = backgroundConnectService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action;
        int i = this.type;
        BackgroundConnectService backgroundConnectService = this.service;
        switch (i) {
            case 0:
                action = intent.getAction();
                PadConnectLog.logDebug("BackgroundConnectService", "ConnectStatusReceiver: " + action);
                if (!TextUtils.isEmpty(action)) {
                    if (action.equalsIgnoreCase("oplus.intent.action.CANCEL_PHONE_CONNECT")) {
                        ConnectPadState.setDeviceListActivityStatus(false);
                    }
                    backgroundConnectService.stopSelf();
                    return;
                }
                return;
            default:
                action = intent.getAction();
                PadConnectLog.logDebug("BackgroundConnectService", "mConnectStatusLocalReceiver: " + action);
                if (!TextUtils.isEmpty(action)) {
                    // The two scan actions are compared ignoring case, while the two phone actions
                    // below must match exactly.
                    if (action.equalsIgnoreCase("bd_scan_connect_success_broadcast")) {
                        Toast.makeText(PadConnectApplication.context, backgroundConnectService.getResources().getString(StringResources.connected_success), Toast.LENGTH_SHORT).show();
                        ConnectPadState.setConnectSucceed(true);
                        // Sent only inside the app through LocalBroadcastManager, after the
                        // succeeded flag is set, so receivers read the new state.
                        Intent intent2 = new Intent("update_connect_status");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                        // A connection started from mirroring clears that flag and goes straight
                        // to the P2P check and cast. Otherwise casting starts only when senseless
                        // mode is allowed.
                        if (ConnectPadState.connectFromMirror) {
                            ConnectPadState.setConnectFromMirror(false);
                            CommonUtils.checkP2PAndStartCast(false);
                        } else if (ConnectPadState.isSenselessAllowed()) {
                            CommonUtils.sendStartCastBroadcast(backgroundConnectService.getApplicationContext());
                        }
                    } else if (action.equalsIgnoreCase("bd_scan_connect_failed_broadcast")) {
                        Toast.makeText(PadConnectApplication.context, backgroundConnectService.getResources().getString(StringResources.connect_failed), Toast.LENGTH_SHORT).show();
                    } else if (action.equals("new_connect_phone_success")) {
                        Toast.makeText(PadConnectApplication.context, backgroundConnectService.getResources().getString(StringResources.connected_success), Toast.LENGTH_SHORT).show();
                    } else if (action.equals("new_connect_phone_failed")) {
                        Toast.makeText(PadConnectApplication.context, backgroundConnectService.getResources().getString(StringResources.connect_failed), Toast.LENGTH_SHORT).show();
                    }
                    // Reached for any non-empty action, including one that none of the branches
                    // above matched.
                    backgroundConnectService.stopSelf();
                    return;
                }
                return;
        }
    }
}
