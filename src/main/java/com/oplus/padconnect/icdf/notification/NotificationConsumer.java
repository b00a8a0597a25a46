/*
 * Finds a peer agent on the phone side, connects to it, and keeps the resulting gRPC channel for
 * other classes to use. findProvider starts a peer search. onFindPeerAgentsResponse picks one
 * agent with getHighSpeedAgent, stores it in mPeerAgent and connects to it.
 * onConnectionStateChanged then sets mChannel on success or clears it on failure, but only for
 * that stored agent. Callers read getChannel and treat null as not yet connected.
 */
package com.oplus.padconnect.icdf.notification;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.sdp.notification2.TransportPriority;
import io.grpc.Channel;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dispatch2.CloseWindowTask;

import io.grpc.oaf.ServiceJobConsumer;

import java.util.Arrays;

/** Receive phone notifications */
public class NotificationConsumer extends ServiceJobConsumer {
    private static final String TAG = "NotificationConsumer";
    private static final int DEFAULT_CHANNEL_ID = 104;
    private static final String DISTRIBUTED_COMPONENT_SERVICE_PROVIDER_APP_NAME = "com.android.systemui";
    private static final int PRIORITY_AGENT_WIFI_P2P = 3;
    private static final int PRIORITY_AGENT_WIFI_LAN = 2;
    private static final int PRIORITY_AGENT_BLE = 1;
    /**
     * Stays null until the stored agent connects, and is set back to null after a failed
     * connection.
     */
    private Channel mChannel = null;
    /**
     * Marked volatile so that a value set in the search callback is visible to any thread that
     * reads it through getAgent.
     */
    private volatile PeerAgent mPeerAgent = null;

    public NotificationConsumer(Context context) {
        super(context, TAG, DEFAULT_CHANNEL_ID);
        PadConnectLog.logDebug(TAG, "NotificationConsumer");
    }

    /**
     * The consumer instance is looked up by this class's name, and the method returns nothing, so
     * the result arrives only through the callback.
     */
    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback callback) {
        getInstance(context, NotificationConsumer.class.getName(), callback);
    }

    @Override
    public void destroy() {
        PadConnectLog.logDebug(TAG, "destroy");
        NotificationHelper.getInstance().destroy();
        destory();
    }

    /**
     * find provider side
     */
    public void findProvider() {
        findPeerAgents();
    }

    public PeerAgent getAgent() {
        return mPeerAgent;
    }

    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int error, Channel channel) {
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged peerAgent " + peerAgent.toString()
                + " , state: " + error + " channel " + channel);
        super.onConnectionStateChanged(peerAgent, error, channel);
        // Callbacks for any agent other than the one chosen in onFindPeerAgentsResponse, or that
        // come before any agent is chosen, leave mChannel untouched. The superclass has already
        // been told of them above.
        if (mPeerAgent == null || !mPeerAgent.getAgentId().equals(peerAgent.getAgentId())) {
            return;
        }
        // A state of zero means the connection succeeded. Any other value drops the channel, so
        // later calls start a new search.
        if (error == 0) {
            // connect success
            mChannel = channel;
            HandlerThreadManager.getInstance().post(new CloseWindowTask(4, 0));
        } else {
            mChannel = null;
        }
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result) {
        PadConnectLog.logDebug(TAG, "onFindPeerAgentsResponse " + result + " peerAgents = "
                + Arrays.toString(peerAgents));
        // A null or empty list, or a non-zero result code, leaves mPeerAgent as it was and starts
        // no connection.
        if (peerAgents == null || peerAgents.length < 1) {
            PadConnectLog.logDebug(TAG, "onFindPeerAgentsResponse peerAgents = null");
            return;
        }
        if (result != 0) {
            PadConnectLog.logDebug(TAG, "onFindPeerAgentsResponse result == " + result);
            return;
        }
        // A null result is stored too. So a search with no agent from the expected app clears the
        // previous agent, and later connection callbacks for that agent are ignored.
        mPeerAgent = getHighSpeedAgent(peerAgents);
        if (mPeerAgent == null) {
            PadConnectLog.logError(TAG, "no peerAgent's name match");
            return;
        }
        // connect peerAgent
        connectPeerAgent(mPeerAgent);
    }

    /**
     * Only agents whose app name is com.android.systemui can be chosen. Type 8 counts as LAN, type
     * 1 counts as P2P only while p2pConnected is set (otherwise the agent is skipped), and any
     * other type counts as BT. The first eligible agent is taken, and a later one replaces it only
     * when its getPriority is strictly larger, so ties keep the earlier agent.
     */
    public static PeerAgent getHighSpeedAgent(PeerAgent[] peerAgents) {
        PeerAgent highSpeedAgent = null;
        TransportPriority currentPriority = null;
        if (peerAgents == null || peerAgents.length == 0) {
            PadConnectLog.logWarning(TAG, "getHighSpeedAgent: peerAgents is null or empty");
            return null;
        }
        for (PeerAgent peerAgent : peerAgents) {
            PadConnectLog.logInfo(TAG, "getHighSpeedAgent: peerAgents.size=" + peerAgents.length
                    + ", peerAgent=" + peerAgent);

            int transportType = peerAgent.getAccessory().getTransportType();
            TransportPriority temPriority = TransportPriority.BT;
            switch(transportType) {
                case 1:
                    // Transport type 1 is only taken as P2P while P2P is connected
                    if (!ConnectPadState.p2pConnected) {
                        continue;
                    }
                    temPriority = TransportPriority.P2P;
                    break;
                case 8:
                    temPriority = TransportPriority.LAN;
                    break;
            }
            if (DISTRIBUTED_COMPONENT_SERVICE_PROVIDER_APP_NAME.equals(peerAgent.getAppName())
                    && (currentPriority == null || currentPriority.getPriority() < temPriority.getPriority())) {
                highSpeedAgent = peerAgent;
                currentPriority = temPriority;
            }
        }

        if (highSpeedAgent != null) {
            PadConnectLog.logInfo(TAG, "getHighSpeedAgent: transportType="
                    + highSpeedAgent.getAccessory().getTransportType());
        }
        return highSpeedAgent;
    }

}
