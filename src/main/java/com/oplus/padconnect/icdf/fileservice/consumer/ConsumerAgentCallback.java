/*
 * Receives the outcome of requesting a file-service consumer agent. On success it casts the agent
 * to FileServiceConsumer, stores it in the shared static FileServiceConsumerImpl.sFileConsumer and
 * starts provider discovery, while on failure it only logs the code.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ConsumerAgentCallback implements BaseJobAgent.RequestAgentCallback {
    @Override
    public final void onAgentAvailable(BaseJobAgent agent) {
        PadConnectLog.logDebug("FileServiceConsumerImpl", "get FileServiceConsumer onAgentAvailable");
        FileServiceConsumer fileServiceConsumer = (FileServiceConsumer) agent;
        FileServiceConsumerImpl.sFileConsumer = fileServiceConsumer;
        // A null agent still overwrites the static field, but discovery is skipped.
        if (fileServiceConsumer != null) {
            fileServiceConsumer.findProvider();
        }

    }

    @Override
    public final void onError(int errCode, String errCodeDescription) {
        PadConnectLog.logError("FileServiceConsumerImpl", "get FileServiceConsumer onError: " + errCode);
    }
}
