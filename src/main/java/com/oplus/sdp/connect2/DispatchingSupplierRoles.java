package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.agents.AuthenticationParams;
import com.oplus.pantaconnect.connection.ConnectionHoldingParams;
import com.oplus.pantaconnect.sdk.Agent;
import com.oplus.pantaconnect.sdk.connection.ConnectionReceiver;
import com.oplus.pantaconnect.sdk.connection.Payload;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceClientsImpl;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceImpl;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2PPhysicalCallback;
import com.oplus.pantaconnect.sdk.impl.ConnectionClientsImpl;
import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;

import java.util.concurrent.CompletableFuture;

/**
 * Not built (README left-out list): the first-commit cases 0 to 2, 7 to 9 and the default of
 * DispatchingSupplier, moved out so that it compiles. They call synthetic lambda statics (a, b,
 * c, ...) of the link SDK's ConnectionServiceClientsImpl and RemoteConnectionImpl (in the tree,
 * left out, without such members), ConnectionClientsImpl (not in the tree) and
 * ConnectionServiceImpl (a stand-in without them). Nothing in the tree builds a
 * DispatchingSupplier of these kinds.
 */
final class DispatchingSupplierRoles {
    final int kind;
    final Object first;
    final Object second;

    DispatchingSupplierRoles(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    final Object get() {
        Object object;
        switch (this.kind) {
            case 8: {
                // In this branch the receiver is second, not first.
                object = ConnectionClientsImpl.a((AuthenticationParams)this.first, (ConnectionClientsImpl)this.second);
                return object;
            }
            case 7: {
                object = ConnectionClientsImpl.b((ConnectionClientsImpl)this.first, (Agent)this.second);
                return object;
            }
            case 2: {
                object = ConnectionServiceImpl.c((ConnectionServiceImpl)this.first, (DisplayDevice)this.second);
                return object;
            }
            case 9: {
                object = RemoteConnectionImpl.c((RemoteConnectionImpl)this.first, (Payload)this.second);
                return object;
            }
            // Kinds 0 to 9 each have their own case, so only values outside that range land here.
            default: {
                object = RemoteConnectionImpl.j((RemoteConnectionImpl)this.first, (ConnectionReceiver)this.second);
                return object;
            }
            case 0: {
                object = ConnectionServiceClientsImpl.h((ConnectionServiceClientsImpl)this.first, (P2PPhysicalCallback)this.second);
                return object;
            }
            case 1: {
                // Neither operand is a receiver here; both are passed straight through.
                object = ConnectionServiceClientsImpl.m((ConnectionHoldingParams)this.first, (CompletableFuture)this.second);
                return object;
            }
        }
    }
}
