package com.heytap.accessory;

import android.content.Context;
import android.util.Log;

import com.heytap.accessory.bean.AuthenticationToken;
import com.heytap.accessory.bean.PeerAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (HeyTap accessory SDK): an app's service agent on the accessory framework. There is no
 * framework here: the peers a search finds are those a run or a test added with
 * {@link #addPeer}; a connection request to one of them connects at once through a new socket of
 * the agent's socket class.
 */
public abstract class BaseJobAgent {
    /** A search found no peer agent. */
    public static final int FINDPEER_NO_PEER = 1793;
    private static final String TAG = "BaseJobAgent";
    private static final List<PeerAgent> PEERS = new CopyOnWriteArrayList<>();

    private final String name;
    private final Context context;
    private final Class<? extends BaseSocket> socketClass;

    /** Told when the agent asked for is made, or why it could not be. */
    public interface RequestAgentCallback {
        void onAgentAvailable(BaseJobAgent agent);

        void onError(int errorCode, String message);
    }

    protected BaseJobAgent(String name, Context context, Class<? extends BaseSocket> socketClass) {
        this.name = name;
        this.context = context;
        this.socketClass = socketClass;
    }

    /** A peer agent the next searches find (the phone's side of a run or a test). */
    public static void addPeer(PeerAgent peer) {
        PEERS.add(peer);
    }

    public static void removePeers() {
        PEERS.clear();
    }

    /** Makes the agent of the named class (with a Context constructor) and hands it to callback. */
    public static void requestAgent(Context context, String className, RequestAgentCallback callback) {
        try {
            Object agent = Class.forName(className).getConstructor(Context.class).newInstance(context);
            callback.onAgentAvailable((BaseJobAgent) agent);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "requestAgent " + className + " failed: " + e);
            callback.onError(1, String.valueOf(e));
        }
    }

    public Context getContext() {
        return context;
    }

    public void findPeerAgents() {
        List<PeerAgent> peers = new ArrayList<>(PEERS);
        onFindPeerAgentsResponse(peers.toArray(new PeerAgent[0]), peers.isEmpty() ? FINDPEER_NO_PEER : 0);
    }

    public void requestServiceConnection(PeerAgent peerAgent) {
        if (!PEERS.contains(peerAgent) || socketClass == null) {
            onServiceConnectionResponse(peerAgent, null, FINDPEER_NO_PEER);
            return;
        }
        try {
            java.lang.reflect.Constructor<? extends BaseSocket> ctor = socketClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            onServiceConnectionResponse(peerAgent, ctor.newInstance(), 0);
        } catch (ReflectiveOperationException e) {
            onError(peerAgent, "cannot make socket " + socketClass.getName() + ": " + e, 1);
        }
    }

    public void authenticatePeerAgent(PeerAgent peerAgent) {
        onAuthenticationResponse(peerAgent, new AuthenticationToken(), 0);
    }

    public void acceptServiceConnectionRequest(PeerAgent peerAgent) {
        requestServiceConnection(peerAgent);
    }

    /** Releases the agent. */
    public void destroy() {
    }

    protected void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(PeerAgent peerAgent) {
    }

    protected void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result) {
    }

    protected void onAuthenticationResponse(PeerAgent peerAgent, AuthenticationToken token, int error) {
    }

    protected void onError(PeerAgent peerAgent, String errorMessage, int errorCode) {
        Log.e(TAG, name + " error " + errorCode + ": " + errorMessage);
    }
}
