/*
 * Packs an int state with either a RemoteConnectionImpl or a String into a Supplier. The
 * constructor used decides the mode, and the mode decides which static method get() calls.
 */
package com.oplus.sdp.connection;

import com.oplus.pantaconnect.sdk.connectionservice.ability.AbilityClientsImpl;
import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;

import java.util.function.Supplier;

public final class RemoteConnectionSupplier implements Supplier {

    public final int mode;
    /**
     * Holds a RemoteConnectionImpl for modes set by the three-argument constructor and a String
     * for mode 2; get() casts it back according to the mode.
     */
    public final Object payload;
    public final int state;

    /**
     * Always selects mode 2, the AbilityClientsImpl path.
     */
    public RemoteConnectionSupplier(int state, String payload) {
        this.mode = 2;
        this.state = state;
        this.payload = payload;
    }

    /**
     * Only modes 0 and 1 suit this constructor; any other value sends get() to the default branch,
     * where casting a non-null connection to String throws ClassCastException.
     */
    public RemoteConnectionSupplier(RemoteConnectionImpl connection, int state, int mode) {
        this.mode = mode;
        this.payload = connection;
        this.state = state;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int mode = this.mode;
        int state = this.state;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                return RemoteConnectionImpl.a((RemoteConnectionImpl) payload, state);
            case 1:
                return RemoteConnectionImpl.g((RemoteConnectionImpl) payload, state);
            default:
                return AbilityClientsImpl.c(state, (String) payload);
        }
    }
}
