package io.grpc.oaf;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;

import io.grpc.Channel;
import io.grpc.ManagedChannel;
import io.grpc.inprocess.InProcessChannelBuilder;

/**
 * Stand-in (gRPC over the accessory link, consumer side): an agent that finds the peer's service
 * provider and opens a gRPC channel to it. The channel is gRPC's in-process transport named by
 * {@link #channelName}: the phone's provider of a run or a test serves there with an in-process
 * server.
 */
public abstract class ServiceJobConsumer extends BaseJobAgent {
    private final int channelId;
    private ManagedChannel channel;
    private final java.util.Map<String, Object[]> methodConfigs = new java.util.concurrent.ConcurrentHashMap<>();

    protected ServiceJobConsumer(Context context, String name, int channelId) {
        super(name, context, null);
        this.channelId = channelId;
    }

    public static void getInstance(Context context, String className, RequestAgentCallback callback) {
        requestAgent(context, className, callback);
    }

    /** Sets how an RPC method goes over the link (type, channel, encrypted); the in-process channel keeps it only. */
    public void configMethod(String methodName, int type, int channelId, boolean encrypt) {
        methodConfigs.put(methodName, new Object[] {type, channelId, encrypt});
    }

    /** The in-process server name of a peer agent's service channel. */
    public static String channelName(PeerAgent peerAgent, int channelId) {
        return "oaf:" + peerAgent.getAgentId() + ":" + channelId;
    }

    public void connectPeerAgent(PeerAgent peerAgent) {
        closeChannel();
        channel = InProcessChannelBuilder.forName(channelName(peerAgent, channelId)).build();
        onConnectionStateChanged(peerAgent, 0, channel);
    }

    public void onConnectionStateChanged(PeerAgent peerAgent, int result, Channel channel) {
    }

    /** Closes the channel (the agents' destroy() calls this, so it must not call destroy()). */
    public void destory() {
        closeChannel();
    }

    private void closeChannel() {
        if (channel != null) {
            channel.shutdownNow();
            channel = null;
        }
    }
}
