/*
 * Manages the consumer side of a file-service link to a peer device. It finds peer agents,
 * connects to one, and keeps the resulting channel for file reads and writes. findProvider starts
 * discovery, and onFindPeerAgentsResponse picks an agent, stores it in mPeerAgent and connects to
 * it. onConnectionStateChanged then acts only for that stored agent: it keeps the channel on
 * success and tears state down on failure. Connection status and transport type are mirrored into
 * the shared ConnectPadState flags, and connection changes also drive P2P link teardown,
 * material-flow status and scene dispatches.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.os.Bundle;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.ICDFAgentSelector;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import io.grpc.Channel;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.util2.StringUtils;

import io.grpc.oaf.ServiceJobConsumer;

public class FileServiceConsumer extends ServiceJobConsumer {
    private static final int DEFAULT_CHANNEL_ID = 104;
    private static final String TAG = "FileServiceConsumer";
    /**
     * Set only when a connection to mPeerAgent succeeds, and cleared on a failed or lost
     * connection and by destroy, so getChannel returns null at those times.
     */
    private Channel mChannel = null;
    /**
     * Agent chosen by onFindPeerAgentsResponse; onConnectionStateChanged ignores callbacks whose
     * agent id differs from this one.
     */
    private PeerAgent mPeerAgent;

    public FileServiceConsumer(Context applicationContext) {
        super(applicationContext, TAG, DEFAULT_CHANNEL_ID);
        // Both methods use the same channel id as the super constructor.
        configMethod("FileService/writeFile", 2, DEFAULT_CHANNEL_ID, false);
        configMethod("FileService/readFile", 2, DEFAULT_CHANNEL_ID, false);
        PadConnectLog.logDebug(TAG, TAG);
    }

    /**
     * Asks the superclass factory for an instance registered under this class's name; the result
     * comes back through the callback, since this method returns nothing.
     */
    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback requestAgentCallback) {
        ServiceJobConsumer.getInstance(context, FileServiceConsumer.class.getName(), requestAgentCallback);
    }

    @Override
    public void destroy() {
        PadConnectLog.logDebug(TAG, "destroy");
        destory();
        // The shared flags are reset here as well as on a lost connection, so ConnectPadState
        // stops reporting this consumer as connected.
        ConnectPadState.setFileConsumerConnected(false);
        ConnectPadState.setFileConsumerNetWorkType(0);
        this.mPeerAgent = null;
        this.mChannel = null;
    }

    public void findProvider() {
        // The answer to discovery comes back through onFindPeerAgentsResponse, which connects to
        // the chosen agent.
        findPeerAgents();
    }

    public Channel getChannel() {
        return this.mChannel;
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int result, Channel channel) {
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged peerAgent " + peerAgent.toString() + " , result: " + result + " channel " + channel);
        PeerAgent currentPeerAgent = this.mPeerAgent;
        // Callbacks for agents other than the stored one are dropped; while mPeerAgent is null,
        // before discovery or after a failure, every callback is dropped.
        if (currentPeerAgent != null && currentPeerAgent.getAgentId().equals(peerAgent.getAgentId())) {
            StringLogHelper.logIntMessage("result: ", result, TAG);
            // Zero means connected; any other result is handled below as a failed or lost
            // connection.
            if (result == 0) {
                this.mChannel = channel;
                ConnectPadState.setFileConsumerConnected(true);
                ConnectPadState.setFileConsumerNetWorkType(peerAgent.getAccessory().getTransportType());
                // During a material-flow receive, the new link is handed to the P2P link manager
                // or announced as connected, and the P2P teardown check further down is skipped.
                if (ReceiveFileFromPhoneManager.getInstance().isMaterialFlow()) {
                    PadConnectLog.logDebug(TAG, "onConnectionStateChanged is material running send databus");
                    // If P2P is already up for a material-flow action, the link manager is told to
                    // go on with that action; otherwise only transport type 8 publishes the
                    // connected status.
                    if (ConnectPadState.p2pConnected && LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_MATERIAL_FLOW")) {
                        LinkManagerHolder.linkManagerInstance.onP2pConnectedByAction("P2P_CONNECT_BY_MATERIAL_FLOW");
                        return;
                    }
                    if (peerAgent.getAccessory().getTransportType() == 8) {
                        MaterialFlowManager.getInstance().publicConnectedStatus(true);
                        return;
                    }
                    return;
                }
                PadConnectLog.logDebug(TAG, "onConnectionStateChanged do not send databus");
                // Outside material flow, a P2P link is disconnected when it is idle: not casting,
                // no pending cast stop and no silent connection allowed. A clipboard URI transfer
                // that still uses the link keeps it up.
                if (!ConnectPadState.isSenselessAllowed() && ConnectPadState.p2pConnected && !ConnectPadState.isCasting() && !SynergyService.isPendingCastStop) {
                    LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                    if (!linkManager.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                        PadConnectLog.logDebug(TAG, "onError or completed and disconnectP2p");
                        linkManager.disConnectP2p();
                        return;
                    }
                    return;
                }
                return;
            }
            // Clearing both fields means later callbacks are ignored until a new discovery stores
            // an agent again.
            this.mChannel = null;
            this.mPeerAgent = null;
            // An interrupted material-flow receive is marked as ended, and its saving notification
            // is swapped for a failure one. Any other transfer in progress is cancelled in both
            // directions.
            if (FileServiceUtils.isFileTransferring() && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow()) {
                ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
                ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
                NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
                NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
            } else if (FileServiceUtils.isFileTransferring()) {
                PadConnectLog.logDebug(TAG, "cancel receive file");
                SendFileToPhoneManager.getInstance().cancelTransFile();
                ReceiveFileFromPhoneManager.getInstance().cancelTransFile();
            }
            ConnectPadState.setFileConsumerConnected(false);
            ConnectPadState.setFileConsumerNetWorkType(0);
            // Only transport type 8 publishes the disconnected material-flow status and dispatches
            // scene 13, plus scene 7 while P2P is still connected; the scene manager is registered
            // before each dispatch.
            if (peerAgent.getAccessory().getTransportType() == 8) {
                MaterialFlowManager.getInstance().publicConnectedStatus(false);
                SceneDispatcher.Companion.getInstance().register(ICDFSceneManager.Companion.getInstance(PadConnectApplication.f));
                SceneDispatcher.Companion.getInstance().dispatch(13, new Bundle(), null);
                if (ConnectPadState.p2pConnected) {
                    PadConnectLog.logDebug(TAG, "reset icdf when p2p is connected");
                    SceneDispatcher.Companion.getInstance().register(ICDFSceneManager.Companion.getInstance(PadConnectApplication.f));
                    SceneDispatcher.Companion.getInstance().dispatch(7, new Bundle(), null);
                }
            }
        }
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result) {
        PadConnectLog.logDebug(TAG, "onFindPeerAgentsResponse");
        // Empty results, a nonzero result or an already connected consumer end here without
        // connecting, so repeated discovery does not open a second link.
        if (peerAgents == null || peerAgents.length < 1) {
            PadConnectLog.logDebug(TAG, "onFindPeerAgentsResponse peerAgents = null");
        } else if (result != 0) {
            StringUtils.logDebugIntConcat("onFindPeerAgentsResponse result == ", result, TAG);
        } else if (ConnectPadState.fileConsumerConnected) {
            PadConnectLog.logInfo(TAG, "onFindPeerAgentsResponse is connected ");
        } else {
            PeerAgent highSpeedAgent = ICDFAgentSelector.Companion.getInstance().getHighSpeedAgent(peerAgents);
            // Stored even when null, which clears any earlier agent so that stale connection
            // callbacks are ignored.
            this.mPeerAgent = highSpeedAgent;
            if (highSpeedAgent == null) {
                PadConnectLog.logError(TAG, "no peerAgent's name match");
            } else {
                // The outcome arrives in onConnectionStateChanged, which matches it against the
                // agent just stored.
                connectPeerAgent(highSpeedAgent);
            }
        }
    }
}
