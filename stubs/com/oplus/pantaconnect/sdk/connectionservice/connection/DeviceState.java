package com.oplus.pantaconnect.sdk.connectionservice.connection;

/**
 * Stand-in (PantaConnect SDK): where a device stands with this one.
 */
public enum DeviceState {
    DISCOVERED,
    CONNECTED,
    DISCONNECTED
}
