package com.oplus.pantaconnect.sdk;

/**
 * Stand-in (PantaConnect SDK): the service area an IPC request is addressed to.
 */
public enum RequestScope {
    CONNECTION,
    DISCOVERY,
    DATA_BUS,
    DEVICE_MANAGER
}
