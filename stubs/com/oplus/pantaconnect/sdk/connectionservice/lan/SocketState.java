package com.oplus.pantaconnect.sdk.connectionservice.lan;

/**
 * Stand-in (PantaConnect SDK): the state a LAN socket reports.
 */
public enum SocketState {
    SOCKET_QOS_AVAILABLE
}
