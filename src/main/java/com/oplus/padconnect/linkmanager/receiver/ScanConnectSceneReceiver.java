/*
 * Broadcast receiver that acts only on the SCANCONNECT action, binding SynergyService with the
 * scan-connect click action and creating the service if needed. Any other action is only logged.
 */
package com.oplus.padconnect.linkmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.connection2.SingleServiceConnection;
import com.oplus.sdp.dialog2.PadConnectLog;

public class ScanConnectSceneReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PadConnectLog.logInfo("SenselessConnectionReceiver", "intent.getAction(): " + intent.getAction());
        if ("com.oplus.onet.broadcast.SCANCONNECT".equals(intent.getAction())) {
            Intent intent2 = new Intent(context, SynergyService.class);
            intent2.setAction("com.oplus.padconnect.action.onet.click.scan.connect");
            // Binds through the application context, because a manifest receiver's own context may
            // not bind services. The SingleServiceConnection is given the same intent.
            PadConnectApplication.appContext.bindService(intent2, new SingleServiceConnection(0, intent2), Context.BIND_AUTO_CREATE);
        }
    }
}
