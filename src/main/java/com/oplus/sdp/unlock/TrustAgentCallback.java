/*
 * Receives escrow token and service-stop notifications from TrustAgentManager. By default the
 * three token methods unregister the callback from the shared manager, so an implementation hears
 * only one token event unless it overrides them.
 */
package com.oplus.sdp.unlock;

public interface TrustAgentCallback {
    void onServiceStopped();

    default void onTokenRemoved(long token, boolean successful) {
        TrustAgentHolder.manager.unregisterCallback(this);
    }

    default void onTokenVerified(long token, boolean successful, byte[] data) {
        TrustAgentHolder.manager.unregisterCallback(this);
    }

    default void onTokenAdded(long token, byte[] data) {
        TrustAgentHolder.manager.unregisterCallback(this);
    }
}
