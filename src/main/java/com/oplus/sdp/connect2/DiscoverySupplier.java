/*
 * Holds a receiver, three operands and a kind, then makes one deferred call in get(). Kind 0 runs
 * ConnectionServiceClientsImpl.f with connect options, a display device and a connection callback.
 * Kind 1 runs DiscoveryImpl.b with advertising options and a connection callback. Any other kind
 * runs DiscoveryImpl.a with discovery options and a discovery callback. In every case the fields
 * are passed in declaration order, with first as the receiver.
 */
package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.sdk.connection.ConnectionCallback;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceClientsImpl;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionCallback;
import com.oplus.pantaconnect.sdk.discovery.AdvertisingOptions;
import com.oplus.pantaconnect.sdk.discovery.DiscoveryCallback;
import com.oplus.pantaconnect.sdk.discovery.DiscoveryOptions;
import com.oplus.pantaconnect.sdk.impl.DiscoveryImpl;

import java.util.function.Supplier;

public final class DiscoverySupplier implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DiscoverySupplier(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        Object object;
        // Casts happen only here, so the operands must match the kind. A DiscoveryImpl receiver
        // built with kind 0 fails with a ClassCastException when get() runs.
        switch (this.kind) {
            case 0: {
                object = ConnectionServiceClientsImpl.f((ConnectionServiceClientsImpl)this.first, (GlobalDeviceConnectOptions)this.second, (DisplayDevice)this.third, (GlobalDeviceConnectionCallback)this.fourth);
                return object;
            }
            default: {
                object = DiscoveryImpl.a((DiscoveryImpl)this.first, (String)this.second, (DiscoveryOptions)this.third, (DiscoveryCallback)this.fourth);
                return object;
            }
            case 1: {
                object = DiscoveryImpl.b((DiscoveryImpl)this.first, (String)this.second, (AdvertisingOptions)this.third, (ConnectionCallback)this.fourth);
                return object;
            }
        }
    }
}
