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
import com.oplus.pantaconnect.sdk.extensions.MessageCallback;
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.internal.RealDataBusSubscriber;
import com.oplus.pantaconnect.sdk.impl.ConnectionClientsImpl;
import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/**
 * Defers one two-argument call until get(); kind picks it and the operands are cast per call, so
 * they must match the chosen kind.
 */
public final class DispatchingSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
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
            case 6: {
                object = RealDataBusSubscriber.a((RealDataBusSubscriber)this.first, (MessageExtensionCallback)this.second);
                return object;
            }
            case 3: {
                object = RealDataBusPublisher.a((RealDataBusPublisher)this.first, (PublishEventCallback)this.second);
                return object;
            }
            case 4: {
                object = RealDataBusPublisher.b((RealDataBusPublisher)this.first, (String)this.second);
                return object;
            }
            case 5: {
                object = RealDataBusSubscriber.b((RealDataBusSubscriber)this.first, (MessageCallback)this.second);
                return object;
            }
        }
    }
}
