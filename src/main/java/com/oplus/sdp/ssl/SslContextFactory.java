package com.oplus.sdp.ssl;

import javax.net.ssl.SSLContext;

/**
 * The server's TLS context, built once from the bundled keystore by SocketChannelInitializer.
 */
public final class SslContextFactory {
    public static volatile SSLContext serverContext;

    private SslContextFactory() {
    }
}
