/*
 * Wraps an AgentImpl and a ConnectionOptions so that a deferred call can be passed around as a
 * Supplier. get() hands both to one of two static AgentImpl methods, chosen by the mode fixed at
 * construction.
 */
package com.oplus.sdp.connection;

import com.oplus.pantaconnect.sdk.connection.ConnectionOptions;
import com.oplus.pantaconnect.sdk.impl.AgentImpl;

import java.util.function.Supplier;

public final class AgentConnectSupplier implements Supplier {

    public final int mode;
    public final AgentImpl agent;
    public final ConnectionOptions options;

    public AgentConnectSupplier(AgentImpl agentImpl, ConnectionOptions connectionOptions, int mode) {
        this.mode = mode;
        this.agent = agentImpl;
        this.options = connectionOptions;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int mode = this.mode;
        ConnectionOptions connectionOptions = this.options;
        AgentImpl agentImpl = this.agent;
        // Only 0 is a distinct case: mode 0 calls AgentImpl.b, and every other value, negative
        // ones included, falls through to AgentImpl.d.
        switch (mode) {
            case 0:
                return AgentImpl.b(agentImpl, connectionOptions);
            default:
                return AgentImpl.d(agentImpl, connectionOptions);
        }
    }
}
