package com.oplus.sdp.account;

/**
 * Keeps the callback that a login-state query reports to (a com.oplus.sdp.connect.ResultCallback,
 * or null when nobody waits for the answer).
 */
public final class CallbackHolder {
    public final Object resultCallback;

    public CallbackHolder(Object resultCallback) {
        this.resultCallback = resultCallback;
    }
}
