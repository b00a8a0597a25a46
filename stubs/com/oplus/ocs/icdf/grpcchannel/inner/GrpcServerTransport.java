package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

import io.grpc.Status;
import io.grpc.internal.SerializingExecutor;

/**
 * Stand-in (ICDF link SDK): the server end of gRPC over one common channel. It keeps the streams
 * the peer opened by id, runs the transport's tasks one at a time on its scheduler, and hands the
 * channel's bytes to its listener (the tree's frame reader). The tree's server code starts it and
 * reads the frames; the methods here close it.
 */
public final class GrpcServerTransport {
    private static final String TAG = "ICDF.GrpcServerTransport";

    public final String name;
    public final CommonChannel dataChannel;
    public final ChannelWrapper channelWrapper;
    public final ServerTransportListener channelListener;
    public final Object transportConfig;
    public final Object executorPool;
    public final Object handlers;
    public final PeerAgent peerAgent;
    public final PeerAgent localAgent;
    public final Map<Integer, GrpcServerStream> streams = new ConcurrentHashMap<>();
    public volatile ScheduledExecutorService scheduler;
    public StreamListener listener;
    public RpcConfigHandler rpcConfigHandler;
    public boolean shutdown;
    public boolean terminated;
    private final SerializingExecutor serialExecutor;

    /** Told of each stream the peer opens (the server's transport listener). */
    public interface StreamListener {
        void streamCreated(GrpcServerStream stream, String methodFullName, io.grpc.Metadata headers);
    }

    /** Takes the method configs the peer sends. */
    public interface RpcConfigHandler {
        void onRpcConfig(int offset, byte[] data);
    }

    public GrpcServerTransport(String name, CommonChannel channel, Object transportConfig, Object executorPool, Object handlers) {
        this.name = name;
        this.dataChannel = channel;
        this.channelWrapper = new ChannelWrapper(channel);
        this.channelListener = new CommonProtectionKeyManager(this, 0);
        this.transportConfig = transportConfig;
        this.executorPool = executorPool;
        this.handlers = handlers;
        this.peerAgent = channel.getPeerAgent();
        this.localAgent = new PeerAgent(name, name, peerAgent.getAccessory());
        this.serialExecutor = new SerializingExecutor(task -> {
            ScheduledExecutorService executor = scheduler;
            if (executor != null) {
                executor.execute(task);
            } else {
                task.run();
            }
        });
    }

    /** Runs a task of the transport after the ones before it. */
    public void execute(Runnable task) {
        serialExecutor.execute(task);
    }

    /** A malformed frame: the transport fails and every stream is cancelled. */
    public static void handleTransportError(GrpcServerTransport transport) {
        transport.close(Status.INTERNAL.withDescription("malformed frame from " + transport.peerAgent.getAgentId()));
    }

    /** The peer closed the transport: every stream is cancelled. */
    public static void handleCloseRequest(GrpcServerTransport transport) {
        transport.close(Status.UNAVAILABLE.withDescription("closed by " + transport.peerAgent.getAgentId()));
    }

    private void close(Status status) {
        ArrayList<GrpcServerStream> open;
        synchronized (this) {
            if (terminated) {
                return;
            }
            ICDFLog.i(TAG, "close " + name + ": " + status);
            shutdown = true;
            terminated = true;
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        for (GrpcServerStream stream : open) {
            stream.cancel(status, status);
        }
        dataChannel.close();
    }

    /** The channel as the transport reads it: each block of bytes goes to one listener. */
    public static final class ChannelWrapper {
        private final CommonChannel channel;

        ChannelWrapper(CommonChannel channel) {
            this.channel = channel;
        }

        public void setListener(ServerTransportListener listener) {
            channel.setBytesListener(body -> listener.onDataReceived(0, body));
        }
    }
}
