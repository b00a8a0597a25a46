/*
 * Captures the receiver and operands of one deferred call and runs it when get() is called. The
 * integer kind picks the target: 0, 1 and 2 go to ConnectionServiceClientsImpl, 3 and 4 to
 * ConnectionServiceImpl, and any other value to LanConnectivityClientsImpl. Operands are stored as
 * Object and cast only inside get(), so a mismatch shows up there as a ClassCastException rather
 * than at construction.
 */
package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.connection.ConnectionHoldingParams;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceClientsImpl;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceImpl;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceDiscoveryOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDeviceChangedCallback;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceDiscoveryCallback;
import com.oplus.pantaconnect.sdk.connectionservice.lan.LanConnectivityClientsImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final class ConnectionSupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameter order is first, kind, third, second, which differs from the field order. Each
     * operand must go in the slot the chosen kind casts it from; for example, kind 4 needs the
     * service first, the discovery options third and the callback second.
     */
    public ConnectionSupplier(Object first, int kind, Object third, Object second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes kind 2 and stores clients in third, name in first and callback in second, which
     * matches the casts in case 2.
     */
    public ConnectionSupplier(ConnectionServiceClientsImpl clients, String name, DisplayDeviceChangedCallback callback) {
        this.kind = 2;
        this.third = clients;
        this.first = name;
        this.second = callback;
    }

    @Override
    public final Object get() {
        Object object;
        // default is listed first, but Java still matches cases 0 to 4 exactly, so only values
        // outside that range reach the LAN call.
        switch (this.kind) {
            default: {
                object = LanConnectivityClientsImpl.a((LanConnectivityClientsImpl)this.first, (ConnectionHoldingParams)this.third, (CompletableFuture)this.second);
                return object;
            }
            case 2: {
                object = ConnectionServiceClientsImpl.a((ConnectionServiceClientsImpl)this.third, (String)this.first, (DisplayDeviceChangedCallback)this.second);
                return object;
            }
            case 0: {
                object = ConnectionServiceClientsImpl.l((String)this.first, (ConnectionServiceClientsImpl)this.third, (CompletableFuture)this.second);
                return object;
            }
            case 1: {
                object = ConnectionServiceClientsImpl.b((String)this.first, (ConnectionType)this.third, (CompletableFuture)this.second);
                return object;
            }
            case 3: {
                object = ConnectionServiceImpl.f((ConnectionServiceImpl)this.first, (DisplayDevice)this.third, (GlobalDeviceConnectOptions)this.second);
                return object;
            }
            case 4: {
                object = ConnectionServiceImpl.e((ConnectionServiceImpl)this.first, (DeviceDiscoveryOptions)this.third, (GlobalDeviceDiscoveryCallback)this.second);
                return object;
            }
        }
    }
}
