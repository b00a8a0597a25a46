package com.oplus.ocs.icdf.grpcchannel.inner;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.StatsTraceContext;

/**
 * Stand-in (ICDF link SDK): one call a client transport opened: its id, the messages that wait
 * for the call's requests, its listener and trace context. The tree's frame reader fills it; the
 * peer's head, close and cancel frames reach the listener here.
 */
public final class GrpcClientStream {
    public final GrpcClientTransport transport;
    public final int streamId;
    public final Queue<Object> receiveQueue = new ConcurrentLinkedQueue<>();
    public StatsTraceContext traceContext = StatsTraceContext.NOOP;
    public Listener listener;
    public Object readContext;
    public int pendingRequests;
    public boolean ready;
    public boolean closed;

    public GrpcClientStream(GrpcClientTransport transport, int streamId, Listener listener) {
        this.transport = transport;
        this.streamId = streamId;
        this.listener = listener;
    }

    public void onHeadersRead(Metadata headers) {
        traceContext.clientInboundHeaders();
        listener.headersRead(headers);
    }

    public void onClosed(Status status, Metadata trailers) {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        transport.streams.remove(streamId, this);
        traceContext.clientInboundTrailers(trailers);
        traceContext.streamClosed(status);
        listener.closed(status, ClientStreamListener.RpcProgress.PROCESSED, trailers);
    }

    public void onCancelled(Status status) {
        onClosed(status, new Metadata());
    }

    /** The call's listener; it also hears that a message was read from the frame. */
    public interface Listener extends ClientStreamListener {
        default void onMessageRead(Object readContext) {
        }
    }
}
