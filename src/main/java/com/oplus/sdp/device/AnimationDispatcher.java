package com.oplus.sdp.device;

import com.oplus.sdp.account.CallbackHolder;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.connect.SdkMarker;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Receives the outcome of an account login-state query for its owner, a CallbackHolder; a logout
 * reports "not logged in" (false) to the owner's result callback.
 */
public final class AnimationDispatcher implements SdkMarker {
    public final Object owner;

    public AnimationDispatcher(Object owner) {
        this.owner = owner;
    }

    public void notifyLogout() {
        Object callback = ((CallbackHolder) owner).resultCallback;
        if (callback != null) {
            PadConnectLog.logDebug("DeviceUtil", "onLogout");
            ((ResultCallback) callback).onResult(Boolean.FALSE);
        }
    }
}
