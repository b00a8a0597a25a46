/*
 * Finds and connects to the peer that provides the clipboard text service, then keeps the
 * resulting peer agent and gRPC channel for ClipBoardConsumerImpl to read. findProvider must run
 * first: it registers the method and then starts discovery. The discovery answer arrives in
 * onFindPeerAgentsResponse, which leads to connectPeerAgent. Connection results come back through
 * onConnectionStateChanged, which stores or clears the session, updates
 * ConnectPadState.clipBoardSceneInitialized and may tell the link manager that the clipboard scene
 * is ready.
 */
package com.oplus.padconnect.icdf.clipboard.consumer;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.ICDFAgentSelector;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.LinkManagerHolder;
import io.grpc.Channel;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.oaf.ServiceJobConsumer;

import java.util.Arrays;

public class ClipBoardServiceConsumer extends ServiceJobConsumer {
    private static final String TAG = "ClipBoardServiceConsumer";

    private static final String METHOD_NAME = "ClipBoardService/copyToClip";

    private static final int DEFAULT_CHANNEL_ID = 104;

    private Channel mChannel = null;

    /**
     * Volatile, so a peer written on the connection callback thread is seen by readers on other
     * threads; the channel beside it is not volatile.
     */
    private volatile PeerAgent mPeerAgent = null;

    public ClipBoardServiceConsumer(Context context) {
        super(context, TAG, DEFAULT_CHANNEL_ID);
        PadConnectLog.logDebug(TAG, "ClipBoardServiceConsumer");
    }

    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback callback) {
        ServiceJobConsumer.getInstance(context, ClipBoardServiceConsumer.class.getName(), callback);
    }

    public void findProvider() {
        configMethod(METHOD_NAME, 1, DEFAULT_CHANNEL_ID, true);
        findPeerAgents();
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int reason) {
        PadConnectLog.logInfo(TAG, StringLogHelper.newBuilderWithInt("onFindPeerAgentsResponse: result=", reason,
                ", peerAgents=").append(Arrays.toString(peerAgents)).toString());
        // Empty and failing results are dropped with no retry and no notification, so a failed
        // search leaves the peer and channel null.
        if (peerAgents == null || peerAgents.length < 1) {
            PadConnectLog.logWarning(TAG,
                    "onFindPeerAgentsResponse: peerAgents is null or empty, return");
            return;
        }
        if (reason != 0) {
            PadConnectLog.logWarning(TAG, "onFindPeerAgentsResponse: result!=0, return");
            return;
        }
        // Only the one agent the selector picks is connected; a null pick ends the attempt.
        PeerAgent highPeerAgent = ICDFAgentSelector.Companion.getInstance().getHighSpeedAgent(peerAgents);
        if (highPeerAgent == null) {
            PadConnectLog.logWarning(TAG,
                    "onFindPeerAgentsResponse: highPeerAgent is null, return");
            return;
        }

        PadConnectLog.logInfo(TAG, "onFindPeerAgentsResponse: start connect peerAgent=" + highPeerAgent);

        connectPeerAgent(highPeerAgent);
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int reason,
                                         Channel sessionChannel) {
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged: state=" + reason + ", peerAgent=" + peerAgent
                + ", channel=" + sessionChannel);
        // These two codes store neither peer nor channel; they only report scene readiness, and
        // only when mirroring or auto mode is allowed.
        if (reason == 10009 || reason == 10005) {
            if (ConnectPadState.allowMirrorFlag || ConnectPadState.allowAutoFlag) {
                LinkManagerHolder.linkManagerInstance.onClipBoardSceneReady();
            }
        } else if (reason >= 10100
                && reason <= 10103) {
            // Any code from 10100 to 10103 inclusive, for example 10101, drops the session so
            // ClipBoardConsumerImpl stops sending, and then dispatches 36 through SceneDispatcher.
            mPeerAgent = null;
            mChannel = null;
            SceneDispatcher.Companion.getInstance().dispatch(36, "", null);
        } else if (reason == 0) {
            // Success stores the peer and channel before setting the flag and reporting readiness;
            // any code outside the handled values falls through with no effect.
            mPeerAgent = peerAgent;
            mChannel = sessionChannel;
            boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
            PadConnectLog.logDebug("Global", "clipBoardSceneInitialized true");
            ConnectPadState.clipBoardSceneInitialized = true;
            if (ConnectPadState.allowMirrorFlag || ConnectPadState.allowAutoFlag) {
                LinkManagerHolder.linkManagerInstance.onClipBoardSceneReady();
            }
        }
    }

    public PeerAgent getPeerAgent() {
        return mPeerAgent;
    }

    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public void destroy() {
        PadConnectLog.logWarning(TAG, "destroy");
        destory();
    }
}
