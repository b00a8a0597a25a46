package io.grpc.oaf;

import android.content.Context;
import android.util.Log;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.grpc.BindableService;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;

/**
 * Stand-in (gRPC over the accessory link, provider side): an agent that serves the gRPC service
 * named by {@link #readServiceImpl} to the peer agents it accepts. Each accepted peer gets
 * gRPC's in-process server under {@link #serverName}, where the peer's consumer of a run or a
 * test connects ({@link #connect}); the peer's own services on the same channel stay apart.
 */
public abstract class ServiceJobProvider extends BaseJobAgent {
    private static final String TAG = "ServiceJobProvider";
    private static final List<ServiceJobProvider> LIVE = new CopyOnWriteArrayList<>();
    private final int channelId;
    private final Map<String, Server> servers = new ConcurrentHashMap<>();

    protected ServiceJobProvider(Context context, String name, int channelId) {
        super(name, context, null);
        this.channelId = channelId;
        LIVE.add(this);
    }

    /**
     * The peer's consumer (the phone of a run or a test) asks the live providers of agentClass to
     * serve it, as the accessory framework hands on a connection request; gives the in-process
     * channel to the newest that serves it, or null when none does.
     */
    public static ManagedChannel connect(PeerAgent peerAgent, Class<? extends ServiceJobProvider> agentClass) {
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            ServiceJobProvider provider = LIVE.get(i);
            String name = serverName(peerAgent, provider.channelId);
            if (agentClass.isInstance(provider)) {
                provider.onServiceConnectionRequested(peerAgent);
                if (provider.servers.containsKey(name)) {
                    return InProcessChannelBuilder.forName(name).build();
                }
            }
        }
        return null;
    }

    /** The in-process server name of this side's service channel to a peer agent. */
    static String serverName(PeerAgent peerAgent, int channelId) {
        return "oaf:to:" + peerAgent.getAgentId() + ":" + channelId;
    }

    public static void getInstance(Context context, String className, RequestAgentCallback callback) {
        requestAgent(context, className, callback);
    }

    /** The class name of the BindableService (with a no-argument constructor) to serve. */
    public abstract String readServiceImpl();

    public boolean onConnectionRequest(PeerAgent peerAgent) {
        return true;
    }

    public void onConnectionStateChanged(PeerAgent peerAgent, int state) {
    }

    /** A peer's consumer asks to connect: an accepted one is served on its channel (state 0). */
    @Override
    public void onServiceConnectionRequested(PeerAgent peerAgent) {
        if (!onConnectionRequest(peerAgent)) {
            onConnectionStateChanged(peerAgent, 1);
            return;
        }
        String name = serverName(peerAgent, channelId);
        try {
            BindableService service = (BindableService) Class.forName(readServiceImpl()).getDeclaredConstructor().newInstance();
            Server old = servers.put(name, InProcessServerBuilder.forName(name).addService(service).build().start());
            if (old != null) {
                old.shutdownNow();
            }
            onConnectionStateChanged(peerAgent, 0);
        } catch (ReflectiveOperationException | IOException | RuntimeException e) {
            Log.e(TAG, "cannot serve " + name + ": " + e);
            onConnectionStateChanged(peerAgent, 1);
        }
    }

    /** Stops serving every peer (the agents' destroy() calls this, so it must not call destroy()). */
    public void destory() {
        LIVE.remove(this);
        for (Server server : servers.values()) {
            server.shutdownNow();
        }
        servers.clear();
    }
}
