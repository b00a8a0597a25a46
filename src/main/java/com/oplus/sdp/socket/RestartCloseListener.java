package com.oplus.sdp.socket;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.concurrent.CompletableFuture;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

/**
 * restartServer 用, 关闭原 serverFuture 的时候
 */
public final class RestartCloseListener implements GenericFutureListener<Future<? super Void>> {
    public final SocketServer server;

    public RestartCloseListener(final SocketServer server) {
        this.server = server;
    }

    @Override
    public void operationComplete(final Future<? super Void> future) {
        if (!future.isSuccess()) {
            PadConnectLog.logError(SocketServer.TAG, "restartServer close error: " + future.cause().getMessage());
        }
        server.starting = false;

        // 做一些清空的工作
        server.channel = null;
        server.serverFuture = null;

        // start again, off this event loop: the new server's bindServer blocks while it runs
        CompletableFuture.runAsync(server::startServer);
    }
}
