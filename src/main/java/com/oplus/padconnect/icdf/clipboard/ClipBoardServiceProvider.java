/*
 * Service job provider for the clipboard channel with id 104, built on ServiceJobProvider. The
 * static getInstance registers it by class name together with the agent callback. readServiceImpl
 * names ClipBoardServiceImpl as the implementation class, and both connection checks accept every
 * peer. destroy hands teardown to the base class.
 */
package com.oplus.padconnect.icdf.clipboard;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.oaf.ServiceJobProvider;

/**
 * clip board service provider
 *
 */
public class ClipBoardServiceProvider extends ServiceJobProvider {
    private static final String TAG = "ClipBoardServiceProvider";

    /**
     * Used by the one-argument constructor; the three-argument constructor lets callers choose the
     * name and channel instead.
     */
    private static final int DEFAULT_CHANNEL_ID = 104;

    private static final String DEFAULT_SERVICE_IMPL = "com.oplus.padconnect.icdf.clipboard.ClipBoardServiceImpl";

    /**
     * 构造函数
     *
     * @param context {@link Context}
     */
    public ClipBoardServiceProvider(Context context) {
        super(context, "ClipBoardServiceProvider", DEFAULT_CHANNEL_ID);
        PadConnectLog.logDebug(TAG, "ClipBoardServiceProvider");
    }

    /**
     * 构造函数
     *
     * @param context {@link Context}
     * @param name 类名
     * @param channelId channelId
     */
    public ClipBoardServiceProvider(Context context, String name, int channelId) {
        super(context, name, channelId);
        PadConnectLog.logDebug(TAG, "ClipBoardServiceProvider 2");
    }

    /**
     * 获取实例
     *
     * @param context {@link Context}
     * @param requestAgentCallback {@link BaseJobAgent.RequestAgentCallback}
     */
    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback requestAgentCallback) {
        ServiceJobProvider.getInstance(context, ClipBoardServiceProvider.class.getName(), requestAgentCallback);
    }

    @Override
    public String readServiceImpl() {
        PadConnectLog.logDebug(TAG, "readServiceImpl");
        // Kept as a plain string, so it has to be updated by hand if ClipBoardServiceImpl is moved
        // or renamed.
        return DEFAULT_SERVICE_IMPL;
    }

    public boolean consumerRequestPre(PeerAgent peerAgent) {
        PadConnectLog.logDebug(TAG, "consumerRequestPre");
        return true;
    }

    @Override
    public boolean onConnectionRequest(PeerAgent peerAgent) {
        PadConnectLog.logDebug(TAG, "onConnectionRequest");
        // Accepts every request without inspecting the peer.
        return true;
    }

    @Override
    public void onConnectionStateChanged(PeerAgent peerAgent, int state) {
        // The base class handles the state change first, and only then is the new state logged.
        super.onConnectionStateChanged(peerAgent, state);
        PadConnectLog.logInfo(TAG, "onConnectionStateChanged: peerAgent=" + peerAgent.toString() + ", state=" + state);
    }

    @Override
    public void destroy() {
        PadConnectLog.logDebug(TAG, "destroy");
        // Delegates to the inherited destory method, with no teardown of its own.
        destory();
    }
}
