/*
 * Adapts a RemoteConnectionImpl into a Function that receives an error and passes it, together
 * with the connection, to one of two static handlers chosen by mode.
 */
package com.oplus.sdp.connection;

import com.oplus.pantaconnect.sdk.impl.RemoteConnectionImpl;

import java.util.function.Function;

public final class RemoteConnectionErrorHandler implements Function {

    public final int mode;

    public final RemoteConnectionImpl connection;

    public RemoteConnectionErrorHandler(RemoteConnectionImpl connection, int mode) {
        this.mode = mode;
        this.connection = connection;
    }

    @Override // java.util.function.Function
    public final Object apply(Object value) {
        int mode = this.mode;
        RemoteConnectionImpl connection = this.connection;
        // The input must be a Throwable or null; any other type makes this cast throw
        // ClassCastException before dispatch.
        Throwable error = (Throwable) value;
        // Mode 0 uses RemoteConnectionImpl.e; all other values use RemoteConnectionImpl.f.
        switch (mode) {
            case 0:
                return RemoteConnectionImpl.e(connection, error);
            default:
                return RemoteConnectionImpl.f(connection, error);
        }
    }
}
