/*
 * Finds and connects to a peer that serves clipboard file content, keeps the session channel and
 * reports the outcome through a StatusListener. findProvider registers the method and starts
 * discovery. onFindPeerAgentsResponse then filters the agents and picks one, and it either
 * connects, asks for P2P or fails. onConnectionStateChanged records the channel and transport type
 * in ClipboardFileManager on success; otherwise it resets them and signals failure there and to
 * the listener. The listener is read at each callback, so it must be set before findProvider to
 * hear the results.
 */
package com.oplus.padconnect.icdf.clipboard.consumer;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.ICDFAgentSelector;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.clipboard2.ClipboardFileFactory;
import com.oplus.sdp.clipboard2.PeerAgentFilter;
import io.grpc.Channel;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.util2.StringUtils;

import io.grpc.oaf.ServiceJobConsumer;

import java.util.Arrays;

public class ClipboardFileServiceConsumer extends ServiceJobConsumer {
    private static final String TAG = "ClipboardFileServiceConsumer";

    private static final String METHOD_NAME = "ClipboardFileService/getUriContent";

    private static final int DEFAULT_CHANNEL_ID = 104;

    private Channel mChannel = null;

    /**
     * Optional; every use is null-checked, so when no listener is set, discovery failures are only
     * logged.
     */
    private StatusListener mStatusListener = null;

    public ClipboardFileServiceConsumer(Context context) {
        super(context, TAG, DEFAULT_CHANNEL_ID);
        PadConnectLog.logDebug(TAG, "ClipboardFileServiceConsumer");
    }

    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback callback) {
        ServiceJobConsumer.getInstance(context, ClipboardFileServiceConsumer.class.getName(), callback);
    }

    public void findProvider() {
        configMethod(METHOD_NAME, 2, DEFAULT_CHANNEL_ID, false);
        findPeerAgents();
    }

    @Override
    public void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int reason) {
        StringUtils.logDebugIntConcat("onFindPeerAgentsResponse: result=", reason, TAG);
        // This case and the non-zero result case both report initFail, whereas the text consumer
        // returns silently.
        if (peerAgents == null || peerAgents.length < 1) {
            PadConnectLog.logWarning(TAG,
                    "onFindPeerAgentsResponse: peerAgents is null or empty, not connected");
            if (mStatusListener != null) {
                mStatusListener.initFail();
            }
            return;
        }

        if (reason != 0) {
            PadConnectLog.logWarning(TAG, "onFindPeerAgentsResponse: result!=0, return");
            if (mStatusListener != null) {
                mStatusListener.initFail();
            }
            return;
        }
        PeerAgentFilter filter = new PeerAgentFilter();
        // The chosen agent comes only from agents that pass PeerAgentFilter; if none pass or none
        // is picked, the outcome is needP2pConnect rather than failure.
        PeerAgent[] wifiPeerAgents = (PeerAgent[]) Arrays.stream(peerAgents).filter(filter)
                .toArray(new ClipboardFileFactory());
        PeerAgent highPeerAgent = ICDFAgentSelector.Companion.getInstance().getHighSpeedAgent(wifiPeerAgents);
        if (highPeerAgent == null) {
            PadConnectLog.logInfo(TAG, "onFindPeerAgentsResponse: need to connect by P2P");
            if (mStatusListener != null) {
                mStatusListener.needP2pConnect();
            }
        } else {
            // Only transport types 8 and 1, the ones the log below calls WIFI or WIFI_LAN, lead to
            // a connection; the peer name is recorded before connectPeerAgent is called.
            int transportType = highPeerAgent.getAccessory().getTransportType();
            if (transportType == 8
                    || transportType == 1) {
                String peerDeviceName = highPeerAgent.getAccessory().getName();
                ClipboardFileManager.getInstance().setPeerDeviceName(peerDeviceName);
                PadConnectLog.logInfo(TAG, "onFindPeerAgentsResponse: connectPeerAgent");
                connectPeerAgent(highPeerAgent);
            } else {
                // Here both the failure report and its log line happen only when a listener
                // exists.
                if (mStatusListener != null) {
                    PadConnectLog.logInfo(TAG, "onFindPeerAgentsResponse: not WIFI or WIFI_LAN");
                    mStatusListener.initFail();
                }
            }
        }
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int reason,
                                         Channel sessionChannel) {
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged: result=" + reason + ", peerAgent=" + peerAgent
                + ", channel=" + sessionChannel);
        // For these two codes a new channel replaces the old one; when none is given, an existing
        // channel is kept, and the session is cleared only when neither exists.
        if (reason == 10005 || reason == 10009) {
            PadConnectLog.logInfo(TAG, "onConnectionStateChanged: ALREADY_EXIST or DUPLICATE_REQUEST");
            if (sessionChannel != null) {
                mChannel = sessionChannel;
                connectSuccess(peerAgent);
            } else if (mChannel != null) {
                connectSuccess(peerAgent);
            } else {
                clear();
            }
        } else if (reason == 0) {
            PadConnectLog.logInfo(TAG, "onConnectionStateChanged: success connection");
            mChannel = sessionChannel;
            connectSuccess(peerAgent);
        } else {
            // Every code other than 0, 10005 and 10009 ends in clear.
            PadConnectLog.logWarning(TAG, "onConnectionStateChanged: error connection");
            clear();
        }
    }

    /**
     * Resets the channel, sets the transport type to 0 and reports failure to the listener and to
     * ClipboardFileManager, including its P2P result and transfer latch.
     */
    private void clear() {
        mChannel = null;
        ClipboardFileManager.getInstance().setTransportType(0);
        if (mStatusListener != null) {
            mStatusListener.initFail();
        }
        ClipboardFileManager.getInstance().initIcdfCompleted(ClipboardFileManager.InitIcdfResult.FAIL);
        ClipboardFileManager.getInstance().initP2pConnectCompleted(false);
        ClipboardFileManager.getInstance().clearTransferCountDownLatch();
    }

    /**
     * Records the peer's transport type in ClipboardFileManager before telling the listener, so a
     * listener that reads the type sees the new value.
     */
    private void connectSuccess(PeerAgent peerAgent) {
        ClipboardFileManager.getInstance().setTransportType(peerAgent.getAccessory().getTransportType());
        if (mStatusListener != null) {
            mStatusListener.initSuccess();
        }
    }


    public void setStatusListener(StatusListener listener) {
        mStatusListener = listener;
    }

    public Channel getChannel() {
        return mChannel;
    }

    @Override
    public void destroy() {
        // clear runs after the base teardown, so destroying also sends initFail to the listener.
        super.destroy();
        PadConnectLog.logWarning(TAG, "destroy");
        clear();
    }

    private static PeerAgent[] buildPeerAgentArray(int size) {
        return new PeerAgent[size];
    }

    /**
     * Callbacks for the three outcomes: connected, failed, or no suitable agent so that a P2P link
     * is needed.
     */
    public interface StatusListener {
        void initSuccess();

        void initFail();

        void needP2pConnect();
    }

    /**
     * Returns an array of the given size whose slots all start null; for example, size 3 gives
     * three null entries.
     */
    public static PeerAgent[] createPeerAgentArray(int size) {
        return buildPeerAgentArray(size);
    }

    /**
     * Uses the same transport check as onFindPeerAgentsResponse: true only for types 1 and 8.
     */
    public static boolean isWifiAgent(PeerAgent agent) {
        return checkWifiTransport(agent);
    }

    private static boolean checkWifiTransport(PeerAgent agent) {
        return agent.getAccessory().getTransportType() == 1
                || agent.getAccessory().getTransportType()
                == 8;
    }
}
