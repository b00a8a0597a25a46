/*
 * Wraps one CompletableFuture and, on get(), passes it to a static ConnectionServiceClientsImpl
 * call chosen by kind: k for 0 and j for any other value. get() returns that call's result.
 */
package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceClientsImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public final class FutureSupplier implements Supplier {
    public final int kind;
    public final CompletableFuture future;

    public FutureSupplier(CompletableFuture completableFuture, int kind) {
        this.kind = kind;
        this.future = completableFuture;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return ConnectionServiceClientsImpl.k(future);
            }
            default: {
                return ConnectionServiceClientsImpl.j(future);
            }
        }
    }
}
