package com.oplus.pantaconnect.sdk.exception;

/**
 * Stand-in (PantaConnect SDK): a failure reported by the connection service, with its error code
 * and message.
 */
public final class ServerRemoteException extends SdkException {
    public ServerRemoteException(int code, String msg) {
        super(code, msg);
    }
}
