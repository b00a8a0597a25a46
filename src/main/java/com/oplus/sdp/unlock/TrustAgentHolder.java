/*
 * Holds the shared TrustAgentManager, created when this class is initialized; getInstance and the
 * TrustAgentCallback defaults use it.
 */
package com.oplus.sdp.unlock;

public abstract class TrustAgentHolder {

    public static final TrustAgentManager manager = new TrustAgentManager();
}
