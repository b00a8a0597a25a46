/*
 * Handles clicks on a Wi-Fi prompt view, selected by kind. Kind 0 opens the system Wi-Fi settings
 * screen. Any other kind reports a cast status to the Wi-Fi P2P manager and then disconnects the
 * current Wi-Fi network if Wi-Fi is on. The context comes from the view given at construction, not
 * from the clicked view passed to onClick.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.oplus.p2p.OplusWifiP2pManager;
import android.os.RemoteException;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class WifiClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;

    public WifiClickListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        View anchor = this.view;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(anchor, "$this_apply");
                    Context context = anchor.getContext();
                    PadConnectLog.logInfo("WifiCompatUtil", "jumpToWLANSetting");
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    // The flag is needed because the view's context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(anchor, "$this_apply");
                    Context context = anchor.getContext();
                    PadConnectLog.logInfo("WifiCompatUtil", "disConnectAndSetNotConnectNewWifi");
                    try {
                        PadConnectLog.logInfo("WifiCompatUtil", "notifyMirrorStartToWifi");
                        try {
                            // A RemoteException here is only logged and does not stop the
                            // disconnect below; the arguments are passed through as given.
                            new OplusWifiP2pManager(context).setCastStatus(5, 98, 2, null);
                        } catch (RemoteException e) {
                            PadConnectLog.logError("WifiCompatUtil", "isConnectingLowFrequency: e= " + e.toString());
                        }
                        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                        // A null manager and Wi-Fi being off both skip the disconnect and only
                        // log.
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            PadConnectLog.logError("WifiCompatUtil", "wifiManager.disconnect");
                            wifiManager.disconnect();
                        } else {
                            PadConnectLog.logError("WifiCompatUtil", "wifiManager is null");
                        }
                    } catch (Exception e) {
                        // Any other Exception from building the P2P manager or from the Wi-Fi
                        // calls is logged, and the click then ends.
                        PadConnectLog.logError("WifiCompatUtil", "isConnectingLowFrequency: e= " + e.toString());
                    }
                    return;
                }
        }
    }
}
