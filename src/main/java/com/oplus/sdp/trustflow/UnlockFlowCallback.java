/*
 * Passes trust-agent token verification on to an UnlockFlow. Success passes the handle and token;
 * a failure or a stopped service passes FAILURE with handle 0 and no token.
 */
package com.oplus.sdp.trustflow;

import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.unlock.TrustAgentCallback;
import com.oplus.sdp.unlock.TrustAgentHolder;

public final class UnlockFlowCallback implements TrustAgentCallback {

    /**
     * Must be set before the callback is registered.
     */
    public UnlockFlow unlockFlow;

    @Override
    public final void onServiceStopped() {
        TrustAgentHolder.manager.unregisterCallback(this);
        // Unregisters before reporting, so this callback is removed once the service ends.
        unlockFlow.notifyVerified(ResultCode.FAILURE, 0L, null);
    }

    @Override
    public final void onTokenVerified(long handle, boolean successful, byte[] token) {
        PadConnectLog.logInfo("UnlockFlow", "onEscrowTokenVerified, handle = " + handle +
                ", successful =" + successful);
        TrustAgentCallback.super.onTokenVerified(handle, successful, token);
        if (successful) {
            unlockFlow.notifyVerified(ResultCode.SUCCESS, handle, token);
        } else {
            unlockFlow.notifyVerified(ResultCode.FAILURE, 0L, null);
        }
    }
}
