/*
 * Routes trust-agent removal callbacks to a RemoveTrustDeviceFlow, which deletes the stored token
 * for deviceId only on success and reports the result.
 */
package com.oplus.sdp.trustflow;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.unlock.TrustAgentCallback;
import com.oplus.sdp.unlock.TrustAgentHolder;
import com.oplus.padconnect.nfc.unlock.ResultCode;

public final class RemoveTrustDeviceCallback implements TrustAgentCallback {

    /**
     * Both this field and flow must be set before the callback is registered.
     */
    public String deviceId;

    public RemoveTrustDeviceFlow flow;

    @Override
    public final void onTokenRemoved(long handle, boolean successful) {
        PadConnectLog.logInfo("RemoveTrustDeviceFlow", "onEscrowTokenRemoved, handle = " + handle +
                ", successful =" + successful);
        TrustAgentCallback.super.onTokenRemoved(handle, successful);
        if (successful) {
            flow.removeToken(deviceId, ResultCode.SUCCESS);
        } else {
            flow.removeToken(deviceId, ResultCode.FAILURE);
        }
    }

    @Override
    public final void onServiceStopped() {
        // A stopped service counts as a failed removal, so no row is deleted.
        TrustAgentHolder.manager.unregisterCallback(this);
        flow.removeToken(deviceId, ResultCode.FAILURE);
    }
}
