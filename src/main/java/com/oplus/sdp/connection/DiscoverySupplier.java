/*
 * Defers a call on a DiscoveryImpl behind the Supplier interface; the constructor's mode fixes
 * which static DiscoveryImpl method get() reaches.
 */
package com.oplus.sdp.connection;

import com.oplus.pantaconnect.sdk.impl.DiscoveryImpl;

import java.util.function.Supplier;

public final class DiscoverySupplier implements Supplier {

    public final int mode;
    public final DiscoveryImpl discovery;

    public DiscoverySupplier(DiscoveryImpl discoveryImpl, int mode) {
        this.mode = mode;
        this.discovery = discoveryImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int mode = this.mode;
        DiscoveryImpl discoveryImpl = this.discovery;
        // Mode 0 goes to DiscoveryImpl.d; any other value goes to DiscoveryImpl.c.
        switch (mode) {
            case 0:
                return DiscoveryImpl.d(discoveryImpl);
            default:
                return DiscoveryImpl.c(discoveryImpl);
        }
    }
}
