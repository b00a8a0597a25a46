/*
 * A ServiceJobProvider on channel 104 that accepts every incoming connection and names
 * FileServiceImpl as the class serving requests. The static getInstance passes this class's name
 * and the caller's agent callback to the base class. destroy logs and then calls the base
 * teardown.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.oaf.ServiceJobProvider;

public class FileServiceProvider extends ServiceJobProvider {
    private static final String Tag = "FileServiceProvider";

    private static final String DEFAULT_SERVICE_IMPL = "com.oplus.padconnect.icdf.fileservice.provider.FileServiceImpl";

    private static final int DEFAULT_CHANNEL_ID = 104;

    /**
     * This field is not assigned in this class, so readServiceImpl falls back to the default class
     * name unless it is set elsewhere.
     */
    private static String sImplName;

    public FileServiceProvider(Context context) {
        super(context, Tag, DEFAULT_CHANNEL_ID);
    }

    public FileServiceProvider(Context context, String serviceImplName, int channelId) {
        super(context, serviceImplName, channelId);
    }

    public static void getInstance(Context context, BaseJobAgent.RequestAgentCallback callback) {
        ServiceJobProvider.getInstance(context, FileServiceProvider.class.getName(), callback);
    }

    /**
     * Accepts every peer after logging.
     */
    public boolean consumerRequestPre(PeerAgent peerAgent) {
        PadConnectLog.logDebug(Tag, "onConnectionRequest");
        return true;
    }

    @Override
    public void destroy() {
        PadConnectLog.logDebug(Tag, "destroy");
        super.destory();
    }

    @Override
    public boolean onConnectionRequest(PeerAgent peerAgent) {
        PadConnectLog.logDebug(Tag, "onConnectionRequest");
        return true;
    }

    @Override
    public String readServiceImpl() {
        PadConnectLog.logDebug(Tag, "readServiceImpl");
        // A null or empty name selects DEFAULT_SERVICE_IMPL.
        return TextUtils.isEmpty(sImplName) ? DEFAULT_SERVICE_IMPL : sImplName;
    }
}
