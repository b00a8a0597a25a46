/*
 * Runnable whose type picks one of three jobs: a pairing timeout, a disconnect toast, or hiding
 * the low-frequency view after the network is lost. PairingCallback posts a type 0 instance on the
 * main handler 20000 ms after a pairing success. It removes any pending instance first.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.panic.ClassTags;

/**
 * 按类型执行：连接超时处理、断开连接提示、网络丢失时隐藏
 */

public final class ConnectTimeoutRunnable implements Runnable {

    public final int type;
    /**
     * Type 0 expects a PairingCallback and type 1 a DisplayDevice; other types never read it.
     */
    public final Object target;

    public ConnectTimeoutRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Shorthand for the disconnect toast, fixing type 1.
     */
    public ConnectTimeoutRunnable(DisplayDevice displayDevice) {
        this.type = 1;
        this.target = displayDevice;
    }

    @Override
    public final void run() {
        LinkManager linkManager;
        switch (this.type) {
            case 0:
                PairingCallback pairingCallback = (PairingCallback) this.target;
                linkManager = pairingCallback.linkManager;
                LinkManager.sendConnectFailedBroadcast(linkManager);
                // Cleared so that a later pairing success finds nothing pending and skips
                // removeCallbacks.
                linkManager.pendingRunnable = null;
                return;
            case 1:
                Context application = PadConnectApplication.f;
                Toast.makeText(application, application.getResources().getString(StringResources.toast_disconnect_message, ((DisplayDevice) this.target).getDisplayName()), Toast.LENGTH_SHORT).show();
                return;
            default:
                // Hides the view only when, at the moment this runs, the network is still down and
                // the view is showing.
                if (!ClassTags.isNetworkConnected(PadConnectApplication.f) && ConnectPadState.lowFrequencyViewVisible) {
                    PadConnectLog.logDebug("NetworkCallbackImpl", "onLost hide");
                    int flag = WifiNetworkCallback.FLAG_NONE;
                    WifiNetworkCallback.setLowFrequencyViewVisible(false);
                }
                return;
        }
    }
}
