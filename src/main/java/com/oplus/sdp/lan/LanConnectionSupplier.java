/*
 * A Supplier that defers one of two static calls on LanConnectivityClientsImpl, passing the stored
 * client, string and future. Kind 0 selects d and every other kind selects e; get returns that
 * call's result.
 */
package com.oplus.sdp.lan;

import com.oplus.pantaconnect.sdk.connectionservice.lan.LanConnectivityClientsImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final class LanConnectionSupplier implements Supplier {

    public final String i1;

    public final CompletableFuture i2;

    public final int kind;

    public final LanConnectivityClientsImpl p1;

    /**
     * Arguments are stored as given; nothing runs until get is called, and each get repeats the
     * call.
     */
    public LanConnectionSupplier(LanConnectivityClientsImpl lanConnectivityClientsImpl, String str, CompletableFuture completableFuture, int kind) {
        this.kind = kind;
        this.p1 = lanConnectivityClientsImpl;
        this.i1 = str;
        this.i2 = completableFuture;
    }

    @Override
    public final Object get() {
        CompletableFuture completableFuture = this.i2;
        String str = this.i1;
        LanConnectivityClientsImpl lanConnectivityClientsImpl = this.p1;
        int kind = this.kind;
        if (kind == 0) {
            return LanConnectivityClientsImpl.d(lanConnectivityClientsImpl, str, completableFuture);
        }
        return LanConnectivityClientsImpl.e(lanConnectivityClientsImpl, str, completableFuture);
    }
}
