/*
 * Defers one of two static calls on ConnectionServiceClientsImpl until get(), passing the stored
 * name and clients. Kind 0 selects i and every other kind selects c, and get() returns that call's
 * result.
 */
package com.oplus.sdp.connect2;

import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionServiceClientsImpl;

import java.util.function.Supplier;

public final class ClientNameSupplier implements Supplier {
    public final int kind;
    public final String name;
    public final ConnectionServiceClientsImpl clients;

    public ClientNameSupplier(String name, ConnectionServiceClientsImpl clients, int kind) {
        this.kind = kind;
        this.name = name;
        this.clients = clients;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return ConnectionServiceClientsImpl.i(name, clients);
            }
            default: {
                return ConnectionServiceClientsImpl.c(name, clients);
            }
        }
    }
}
