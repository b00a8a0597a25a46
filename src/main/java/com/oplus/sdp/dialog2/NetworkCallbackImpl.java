/*
 * Reacts to a network becoming available by scheduling a DispatchRunnable on the shared
 * HandlerThreadManager thread three seconds later. PadFeedbackHelper registers and unregisters it.
 */
package com.oplus.sdp.dialog2;

import android.net.ConnectivityManager;
import android.net.Network;

import com.oplus.sdp.task4.DispatchRunnable;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public static final int defaultCallbackId;

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        PadConnectLog.logDebug("NetworkCallbackImpl", "onAvailable");
        HandlerThreadManager.getInstance().postDelayed(3000L, new DispatchRunnable(this, 17));
    }
    
    static {
        defaultCallbackId = 0;
    }
}
