/*
 * Completes a WebSocket write started by SocketServer.sendToPeer: success is only logged, while a
 * failed write puts the original unwrapped payload back on the server's pendingQueue.
 */
package com.oplus.sdp.socket;

import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.SynergyMessage;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * 用于服务端写socket后返回的listener.
 */
public final class SendToPeerListener implements ChannelFutureListener {
    public final SocketServer server;

    public final SynergyMessage message;

    public final Object body;

    public SendToPeerListener(
            final SocketServer server, final SynergyMessage message, final Object body) {
        this.server = server;
        this.message = message;
        this.body = body;
    }

    @Override
    public void operationComplete(final ChannelFuture future) {
        if (future.isSuccess()) {
            PadConnectLog.logVerbose(SocketServer.TAG, "sendToPeer, success");
        } else {
            if (message != null) {
                final Object messageBody = message.getBody();
                // A SynergyCmd of type "synergy_disconnect" is dropped rather than requeued; any
                // other body, a SynergyInfo included, is requeued. With a null message nothing is
                // queued.
                if (!(messageBody instanceof SynergyCmd)
                        || !((SynergyCmd) messageBody).getType().equals("synergy_disconnect")) {
                    server.pendingQueue.add(body);
                }
            }
            // cause() is checked for null so the log line prints "null" instead of throwing.
            PadConnectLog.logError(SocketServer.TAG, "sendToPeer, error! Cause: "
                    + (future.cause() == null ? null : future.cause().getMessage()));
        }
    }
}
