/*
 * Runs a TLS WebSocket server and sends synergy messages as JSON to one peer channel. The call
 * that starts the server blocks in bindServer until the listening channel closes; closeSocket
 * closes the peer channel and then the listening channel, which ends that wait and lets bindServer
 * shut its event loop groups down. sendToPeer wraps each payload in a SynergyMessage, or parks the
 * raw payload in pendingQueue when no usable channel exists. starting and serverFuture are shared
 * with RestartCloseListener, which clears them and starts again.
 */
package com.oplus.sdp.socket;

import com.google.gson.Gson;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.SynergyInfo;
import com.oplus.padconnect.protocol.SynergyMessage;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.statistic.PadStatistics;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SocketServer {
    public static final String TAG = "SocketServer";

    public static final int LISTENER_MODE_CLOSE_SOCKET = 0;

    public static final int LISTENER_MODE_CLOSE_SOCKET_CHANNEL = 1;

    /**
     * Candidate listen ports, tried from portIndex onward and wrapping around when a bind fails
     * because the address is in use.
     */
    public static final int[] PORTS = {8792, 39888, 49888, 59888};

    public int portIndex = 0;

    public ChannelFuture serverFuture = null;

    public SocketChannel channel = null;

    /**
     * Holds raw payloads, not wrapped SynergyMessages, that could not be written because no
     * channel was usable or the write failed.
     */
    public final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();

    public SocketMessageCallback callback;

    /**
     * Keeps startServer from starting twice while a server is binding or running; cleared in
     * bindServer's finally or by RestartCloseListener.
     */
    public boolean starting = false;

    public long sequence = 0;

    /**
     * Counts consecutive address-in-use failures within one start so each port is tried at most
     * once.
     */
    private int bindAttempts = 0;

    private final SecureRandom nonceRandom = new SecureRandom();

    public void closeSocket() {
        PadConnectLog.logInfo(TAG, "closeSocket start");
        closeSocketChannel();
        if (serverFuture != null) {
            PadConnectLog.logDebug(TAG, "closeSocket inside");
            final Channel channel = serverFuture.channel();
            channel.close().addListener(new CloseSocketListener(LISTENER_MODE_CLOSE_SOCKET));
        }
    }

    public void closeSocketChannel() {
        PadConnectLog.logDebug(TAG, "closeSocketChannel");
        if (channel != null) {
            PadConnectLog.logDebug(TAG, "closeSocketChannel inside");
            try {
                channel.close().addListener(
                        new CloseSocketListener(LISTENER_MODE_CLOSE_SOCKET_CHANNEL));
            } catch (Exception e) {
                PadConnectLog.logError(TAG, "closeSocketChannel e = " + e.getMessage());
            }
        }
    }

    /**
     * start Socket server
     */
    public void startServer() {
        if (!starting) {
            starting = true;
            bindServer(PORTS[portIndex]);
        }
    }

    /**
     * start netty with SSL & websocket handlers
     */
    public void bindServer(final int port) {
        StringLogHelper.logIntMessage("initSocketServer: ", port, TAG);
        if (serverFuture != null
                && serverFuture.channel() != null
                && serverFuture.channel().isOpen()
                && serverFuture.channel().isActive()) {
            PadConnectLog.logDebug(TAG, "Server already active, return!");
            return;
        }

        EventLoopGroup bossGroup = new NioEventLoopGroup(1);
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        ChannelFuture boundFuture = null;
        try {
            final ServerBootstrap serverBootstrap = new ServerBootstrap();
            serverBootstrap
                    .group(bossGroup, workerGroup)
                    .channel(NioServerSocketChannel.class)
                    .option(ChannelOption.SO_BACKLOG, 128)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .childHandler(new SocketChannelInitializer(this));
            serverFuture = boundFuture = serverBootstrap.bind(port).sync();
            if (serverFuture.isSuccess() && serverFuture.channel().isActive()) {
                PadConnectLog.logDebug(TAG, "initSocketServer, start listening");
            }
            // Blocks for the life of the server; the finally below runs only once the listening
            // channel closes or binding fails.
            serverFuture.channel().closeFuture().sync();
        } catch (Exception e) {
            PadStatistics.uploadConnectExceptionEvent(
                    1,
                    PadConnectApplication.appContext,
                    "4#4003");
            PadConnectLog.logError(TAG, "initSocketServer, Exception：" + e.getMessage());
            // Only this exact message moves to the next port; any other failure ends the start.
            // Example: portIndex 3 becomes 4, equal to PORTS.length, so it wraps to 0. The fourth
            // consecutive failure makes bindAttempts 4, not below 4, so retrying stops. Each retry
            // is a nested call with its own groups, released by its own finally.
            if ("Address already in use".equals(e.getMessage())) {
                PadConnectLog.logError(TAG, "initSocketServer, restart");
                portIndex++;
                if (portIndex == PORTS.length) {
                    portIndex = portIndex - PORTS.length;
                }
                if (++bindAttempts < PORTS.length) {
                    bindServer(PORTS[portIndex]);
                }
            }
        } finally {
            PadConnectLog.logDebug(TAG, "SocketServer, shutdownGracefully");
            // A restart (RestartCloseListener) may have started the next server already
            if (serverFuture == boundFuture) {
                serverFuture = null;
                starting = false;
            }
            // Reset every time so the next start gets a full round of ports.
            bindAttempts = 0;
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
        }
    }

    public void clearMessageQueue() {
        PadConnectLog.logInfo(TAG, "resetWebSocketMessageQueue");
        pendingQueue.clear();
    }

    /**
     * From Synergy Cmd Packet, Send As JSON
     */
    public void sendSynergyCmd(final SynergyCmd cmd) {
        PadConnectLog.logVerbose(TAG, "sendSynergyCmd");
        sendToPeer(cmd);
    }

    /**
     * From Synergy Info/Cmd , Send As JSON
     */
    public void sendToPeer(final Object synergyMsg) {
        final SynergyMessage message;
        if (synergyMsg == null) {
            PadConnectLog.logError(TAG, "synergyMsg is null");
            message = null;
        } else {
            // Adding sequence to the clock keeps timestamps distinct within one millisecond: at
            // 1000 ms with sequence 5 then 6 they are 1005 and 1006.
            sequence++;
            long timestamp = System.currentTimeMillis() + sequence;
            PadConnectLog.logVerbose(TAG, "timestamp:" + timestamp);
            final SecureRandom r = nonceRandom;

            // A payload that is neither a SynergyCmd nor a SynergyInfo is still sent, with a null
            // type.
            String type = null;
            if (synergyMsg instanceof SynergyCmd) {
                type = "cmd";
            } else if (synergyMsg instanceof SynergyInfo) {
                type = "info";
            }

            message = new SynergyMessage.Builder()
                    .setType(type)
                    .setBody(synergyMsg)
                    .setSrcRole("PadSynergy")
                    .setCategory("synergy")
                    .setTimestamp(timestamp)
                    .setNonceStr(r.nextLong())
                    .setSignature(268435455L)
                    .build();
        }

        // When the channel is missing, inactive or closed, a non-null payload goes to pendingQueue
        // and a null one is dropped.
        if ((channel != null) && channel.isActive() && channel.isOpen()) {
            final String result = new Gson().toJson(message);
            StringLogHelper.logConcatTwo("sendToPeer: ", result, TAG);
            // Write failures arrive later in SendToPeerListener, which may requeue the payload.
            channel.writeAndFlush(new TextWebSocketFrame(result)).addListener(
                    new SendToPeerListener(this, message, synergyMsg));
        } else {
            if (synergyMsg != null) {
                pendingQueue.add(synergyMsg);
            }
            PadConnectLog.logDebug(TAG, "mCurrentChannel can't send data now.");
        }
    }


}
