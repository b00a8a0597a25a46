/*
 * A Supplier that defers one of two static QoS-observer calls on LanConnectivityClientsImpl. Kind
 * 0 calls b with the stored client and observer, and any other kind calls c.
 */
package com.oplus.sdp.lan;

import com.oplus.pantaconnect.sdk.connectionservice.lan.IQosObserver;
import com.oplus.pantaconnect.sdk.connectionservice.lan.LanConnectivityClientsImpl;

import java.util.function.Supplier;

public final class LanQosSupplier implements Supplier {

    public final int kind;

    public final LanConnectivityClientsImpl p1;

    public final IQosObserver p2;

    public LanQosSupplier(LanConnectivityClientsImpl lanConnectivityClientsImpl, IQosObserver qosObserver, int kind) {
        this.kind = kind;
        this.p1 = lanConnectivityClientsImpl;
        this.p2 = qosObserver;
    }

    @Override
    public final Object get() {
        // Each get repeats the selected call with the same client and observer.
        IQosObserver qosObserver = this.p2;
        LanConnectivityClientsImpl lanConnectivityClientsImpl = this.p1;
        int kind = this.kind;
        if (kind == 0) {
            return LanConnectivityClientsImpl.b(lanConnectivityClientsImpl, qosObserver);
        }
        return LanConnectivityClientsImpl.c(lanConnectivityClientsImpl, qosObserver);
    }
}
