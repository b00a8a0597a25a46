package com.oplus.sdp.ssl;

import javax.net.ssl.SSLContext;

/**
 * The server's TLS context, built once from the bundled keystore by SocketChannelInitializer.
 */
public final class SslContextFactory {
    public static SSLContext serverContext;

    private SslContextFactory() {
    }
}
