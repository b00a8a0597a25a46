/*
 * Callback for a job agent request: once the agent is available it is cast to FileServiceProvider
 * and stored through the FileServiceManager passed to the constructor, while on failure only the
 * reason code is logged and the message text is dropped.
 */
package com.oplus.sdp.fileservice;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.fileservice.provider.FileServiceManager;
import com.oplus.padconnect.icdf.fileservice.provider.FileServiceProvider;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class FileServiceCallback implements BaseJobAgent.RequestAgentCallback {
    public final FileServiceManager fileServiceManager;

    public FileServiceCallback(FileServiceManager fileServiceManager){
        this.fileServiceManager = fileServiceManager;
    }

    @Override
    public void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logDebug("FileServiceManager", "get FileServiceProvider onAgentAvailable ");
        // The cast throws ClassCastException for any other agent type.
        FileServiceManager.setFileServiceProvider(this.fileServiceManager,(FileServiceProvider) baseJobAgent);
    }

    @Override
    public void onError(int reason, String errorMsg) {
        PadConnectLog.logError("FileServiceManager", "get FileServiceProvider onError: " + reason);
    }
}
