/*
 * Defers one static ConnectionServiceImpl call on the stored service until get(). Kind 0 calls b,
 * 1 calls a, 2 calls d, and any other value calls h, so a kind outside 0 to 2 is never rejected.
 */
package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceImpl;

import java.util.function.Supplier;

public final class ServiceSupplier implements Supplier {
    public final int kind;
    public final ConnectionServiceImpl service;

    public ServiceSupplier(ConnectionServiceImpl connectionServiceImpl, int kind) {
        this.kind = kind;
        this.service = connectionServiceImpl;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return ConnectionServiceImpl.b(service);
            }
            case 1: {
                return ConnectionServiceImpl.a(service);
            }
            case 2: {
                return ConnectionServiceImpl.d(service);
            }
            default: {
                return ConnectionServiceImpl.h(service);
            }
        }
    }
}
