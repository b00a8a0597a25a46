/*
 * Registers the clipboard file service as a ServiceJobProvider on channel 104. It accepts every
 * peer connection and names ClipboardFileServiceImpl as the implementation to run. Instances are
 * not built directly by callers: getInstance passes this class name and a callback to the base
 * class, which reports the result through that callback.
 */
package com.oplus.padconnect.icdf.clipboard;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.oaf.ServiceJobProvider;

/**
 * Clipboard file service provider
 */
public class ClipboardFileServiceProvider extends ServiceJobProvider {
    private static final String TAG = "ClipboardFileServiceProvider";

    /**
     * Returned by readServiceImpl; it must match the real package and class name of
     * ClipboardFileServiceImpl if either is renamed or moved.
     */
    private static final String DEFAULT_SERVICE_IMPL = "com.oplus.padconnect.icdf.clipboard.ClipboardFileServiceImpl";

    private static final int DEFAULT_CHANNEL_ID = 104;

    public ClipboardFileServiceProvider(Context context) {
        this(context, "ClipboardFileServiceProvider", DEFAULT_CHANNEL_ID);
    }

    public ClipboardFileServiceProvider(Context context, String name, int channelId) {
        super(context, name, channelId);
    }

    /**
     * get ClipboardFileServiceProvider instance
     *
     * @param context          context
     * @param requestAgentCallback       requestAgentCallback
     */
    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback requestAgentCallback) {
        // Returns nothing; the provider is delivered through requestAgentCallback.
        getInstance(context, ClipboardFileServiceProvider.class.getName(), requestAgentCallback);
    }

    @Override
    public void destroy() {
        super.destroy();
        PadConnectLog.logDebug(TAG, "destroy");
    }

    @Override
    public boolean onConnectionRequest(PeerAgent agent) {
        PadConnectLog.logDebug(TAG, "onConnectionRequest");
        // Every peer is accepted without inspecting the agent.
        return true;
    }

    @Override
    public String readServiceImpl() {
        PadConnectLog.logDebug(TAG, "readServiceImpl");
        return DEFAULT_SERVICE_IMPL;
    }
}
