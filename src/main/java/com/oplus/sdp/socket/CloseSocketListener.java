/*
 * Logs the outcome of a channel close, with the mode from SocketServer telling the listening
 * server channel apart from the peer connection. operationComplete passes every completed future
 * to logResult, so the mode only decides which message and log level is written.
 */
package com.oplus.sdp.socket;

import com.oplus.sdp.dialog2.PadConnectLog;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public final class CloseSocketListener implements ChannelFutureListener {
    public final int mode;

    public CloseSocketListener(final int mode) {
        this.mode = mode;
    }

    public void logResult(final ChannelFuture future) {
        // LISTENER_MODE_CLOSE_SOCKET logs success at debug level; any other mode, such as
        // LISTENER_MODE_CLOSE_SOCKET_CHANNEL, logs it at verbose. Failures in both are errors
        // carrying the cause's message.
        switch (mode) {
            case SocketServer.LISTENER_MODE_CLOSE_SOCKET -> {
                if (future.isSuccess()) {
                    PadConnectLog.logDebug(SocketServer.TAG, "closeSocket, success");
                } else {
                    PadConnectLog.logError(SocketServer.TAG, "closeSocket, error! Cause: " + future.cause().getMessage());

                }
            }
            default -> {
                if (future.isSuccess()) {
                    PadConnectLog.logVerbose(SocketServer.TAG, "closeSocketChannel, success");
                } else {
                    PadConnectLog.logError(SocketServer.TAG, "closeSocketChannel, error! Cause: " + future.cause().getMessage());
                }
            }
        }
    }

    @Override
    public void operationComplete(final ChannelFuture future) {
        switch (mode) {
            case SocketServer.LISTENER_MODE_CLOSE_SOCKET -> {
                final ChannelFuture state = future;
                logResult(state);
            }
            default -> {
                final ChannelFuture state = future;
                logResult(state);
            }
        }
    }
}
