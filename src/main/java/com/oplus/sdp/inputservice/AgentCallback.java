/*
 * Handles the reply to a request for an input-service job agent. On success the agent is stored on
 * the owning InputServiceManager as its consumer, and that consumer is then asked to find a
 * provider. On failure only the error code is logged and no consumer is set.
 */
package com.oplus.sdp.inputservice;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.inputservice.InputServiceConsumer;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class AgentCallback
    implements BaseJobAgent.RequestAgentCallback {
    public final InputServiceManager manager;
    public AgentCallback(InputServiceManager m) {
        manager = m;
    }
    @Override
    public void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logDebug("InputServiceManager",
                               "get mInputServiceConsumerCallback onAgentAvailable ");
        // The cast assumes the agent handed over here is an InputServiceConsumer, and findProvider
        // runs only when the stored consumer reads back non-null.
        InputServiceManager.setInputServiceConsumer(manager, (InputServiceConsumer)baseJobAgent);
        if (InputServiceManager.getInputServiceConsumer(manager) != null) {
            InputServiceManager.getInputServiceConsumer(manager).findProvider();
        }
    }

    @Override
    public void onError(int errCode,
                        String errMsg) {
        PadConnectLog.logError("InputServiceManager",
                               "get mInputServiceConsumerCallback onError: " + errCode);
    }
}
