package com.oplus.ocs.icdf.grpcchannel.inner;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.grpc.Status;
import io.grpc.internal.ServerStreamListener;
import io.grpc.internal.StatsTraceContext;

/**
 * Stand-in (ICDF link SDK): one call the peer opened on a server transport: its id, method and
 * authority, the messages that wait for the call's requests, its listener and trace context. The
 * tree's frame reader fills it; cancel ends it.
 */
public final class GrpcServerStream {
    public final GrpcServerTransport transport;
    public final int streamId;
    public final String methodFullName;
    public final String authority;
    public final Queue<Object> receiveQueue = new ConcurrentLinkedQueue<>();
    public final Object lock = new Object();
    public volatile boolean waiting;
    public int pendingRequests;
    public ServerStreamListener listener;
    public StatsTraceContext traceContext = StatsTraceContext.NOOP;

    public GrpcServerStream(GrpcServerTransport transport, int streamId, String methodFullName, String authority) {
        this.transport = transport;
        this.streamId = streamId;
        this.methodFullName = methodFullName;
        this.authority = authority;
    }

    /** Ends the call: queued messages are dropped, a waiting reader wakes, the listener hears the status. */
    public void cancel(Status listenerStatus, Status tracerStatus) {
        transport.streams.remove(streamId, this);
        receiveQueue.clear();
        synchronized (lock) {
            lock.notifyAll();
        }
        traceContext.streamClosed(tracerStatus);
        ServerStreamListener current;
        synchronized (this) {
            current = listener;
            listener = null;
        }
        if (current != null) {
            current.closed(listenerStatus);
        }
    }
}
