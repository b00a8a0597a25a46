package com.oplus.sdp.res;

/**
 * Raw resource ids: the loading animations of the device-card function row and the socket
 * server's key store.
 */
public final class RawResources {
    public static int loading_dark = 2131824129;
    public static int loading_light = 2131824130;
    /** The key store of the socket server's TLS (SocketChannelInitializer). */
    public static int server_jks = 2131820564;
}
