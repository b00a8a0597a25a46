/*
 * Builds the pipeline for each connection the SocketServer accepts: TLS, HTTP decoding and
 * aggregation, WebSocket compression, idle detection, the WebSocket handshake, and last a
 * SocketServerHandler bound to the server's callback. The server SSLContext is built on the first
 * connection and cached in SslContextFactory.serverContext for later channels. Order matters
 * because each handler consumes what the one before it produces.
 */
package com.oplus.sdp.socket;

import android.content.Context;

import com.oplus.sdp.dialog2.ApplicationContextHolder;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.crypto.AesCipher;
import com.oplus.sdp.res.RawResources;
import com.oplus.sdp.ssl.SslContextFactory;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.codec.http.websocketx.extensions.compression.WebSocketServerCompressionHandler;
import io.netty.handler.ssl.SslHandler;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;

/**
 * Initialize SSL, WebSocket, netty pipeline handlers etc
 */
public final class SocketChannelInitializer extends ChannelInitializer<SocketChannel> {
    public final SocketServer server;

    public SocketChannelInitializer(final SocketServer server) {
        this.server = server;
    }

    @Override
    public void initChannel(final SocketChannel ch) {
        PadConnectLog.logDebug(SocketServer.TAG, "initChannel NettyServer");
        SSLContext sslContext = SslContextFactory.serverContext;
        // The cache is written only after the context is fully initialised, so a failed build
        // leaves it null and the next channel tries again.
        if (sslContext == null) {
            // lazily build the server TLS context from the bundled PKCS12 keystore
            InputStream stream = null;
            try {
                // The decrypted password both opens the PKCS12 keystore and unlocks its keys.
                final String password = AesCipher.decrypt(DeviceUtil.readConfigProperty("prop_aesPass"),
                        DeviceUtil.readConfigProperty("prop_tlsKeystoreEncryptedPass"));
                final KeyStore keyStore = KeyStore.getInstance("PKCS12");
                final Context context;
                synchronized (ConnectPadUtil.class) {
                    context = ApplicationContextHolder.context;
                }
                stream = context.getResources().openRawResource(RawResources.server_jks);
                keyStore.load(stream, password.toCharArray());
                final KeyManagerFactory keyManagerFactory =
                        KeyManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(keyStore, password.toCharArray());
                final SSLContext serverContext = SSLContext.getInstance("TLS");
                // Null trust managers and a null SecureRandom make SSLContext.init use the
                // installed defaults.
                serverContext.init(keyManagerFactory.getKeyManagers(), null, null);
                SslContextFactory.serverContext = serverContext;
            } catch (Exception e) {
                PadConnectLog.logErrorWithCause("SslContextFactory", "getServerContext, Exception: ", e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        PadConnectLog.logErrorWithCause("SslContextFactory", "getServerContext, close Exception: ", e);
                    }
                }
            }
            sslContext = SslContextFactory.serverContext;
        }
        // Each channel gets its own SSLEngine from the shared context, acting as the handshake's
        // server side without asking for a client certificate.
        final SSLEngine sslEngine = sslContext.createSSLEngine();
        // ssl handlers
        sslEngine.setUseClientMode(false);
        sslEngine.setNeedClientAuth(false);

        // pipeline handlers
        ch.pipeline().addLast(new SslHandler(sslEngine));
        ch.pipeline().addLast(new HttpServerCodec());
        // Whole HTTP requests, the upgrade request included, are buffered up to 10 * 1024 * 1024 =
        // 10,485,760 bytes, the same figure used below as the maximum frame size.
        ch.pipeline().addLast(new HttpObjectAggregator(10 * 1024 * 1024));
        ch.pipeline().addLast(new WebSocketServerCompressionHandler());
        // Fires idle events after 8 seconds without reads or without writes; the all-idle timer is
        // off because its value is 0.
        ch.pipeline().addLast(new IdleStateHandler(8, 8, 0, TimeUnit.SECONDS));
        // Handshakes on path "/" with no subprotocols, allowing extensions so the compression
        // handler above can negotiate.
        ch.pipeline().addLast(new WebSocketServerProtocolHandler("/", null, true, 10 * 1024 * 1024));

        // forward incoming messages to business module
        final SocketServerHandler handler = new SocketServerHandler();
        // The callback is copied when the channel is set up, so later changes to server.callback
        // do not reach channels already open.
        handler.dispatcher = server.callback;
        ch.pipeline().addLast(handler);
    }
}
