package com.oplus.pantaconnect.sdk.connectionservice.connection;

/**
 * Stand-in (PantaConnect SDK): hears how a connection to another device goes.
 */
public interface GlobalDeviceConnectionCallback {
    void onConnectionInitiated(DisplayDevice device);

    void onConnectionSuccess(DisplayDevice device, GlobalDeviceConnectionInfo info);

    void onConnectionFailure(DisplayDevice device, Throwable reason);
}
