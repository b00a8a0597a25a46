package com.oplus.pantaconnect.sdk.connectionservice.lan;

/**
 * Stand-in (PantaConnect SDK): the quality report of a LAN socket to a device, as the connection
 * service answers a QoS query; callers read its socket state.
 */
public final class SocketQos {
    private final SocketState socketState;

    public SocketQos(SocketState socketState) {
        this.socketState = socketState;
    }

    public SocketState getSocketState() {
        return socketState;
    }

    @Override
    public String toString() {
        return "SocketQos(socketState=" + socketState + ")";
    }
}
