/*
 * Receives the result of the agent request made by ClipboardFileServiceConsumerManager. On success
 * it stores the consumer in the manager, attaches the manager's status listener and starts
 * provider discovery. On error it only logs, which leaves the manager without a consumer, so
 * getUriContent then reports onError.
 */
package com.oplus.padconnect.icdf.clipboard.consumer;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipboardFileAgentCallback implements BaseJobAgent.RequestAgentCallback {
    public final ClipboardFileServiceConsumerManager manager;

    public ClipboardFileAgentCallback(ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager) {
        this.manager = clipboardFileServiceConsumerManager;
    }

    @Override
    public final void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logInfo("ClipboardFileServiceConsumerManager",
                "RequestAgentCallback onAgentAvailable: agent=" + baseJobAgent);
        // The cast throws ClassCastException if the agent is of another type.
        ClipboardFileServiceConsumer consumer = (ClipboardFileServiceConsumer) baseJobAgent;
        ClipboardFileServiceConsumerManager manager = this.manager;
        ClipboardFileServiceConsumerManager.setClipboardFileServiceConsumer(manager, consumer);
        // The listener must be attached before findProvider, so that discovery results can reach
        // initFail or needP2pConnect.
        ClipboardFileServiceConsumerManager.getClipboardFileServiceConsumer(manager)
                .setStatusListener(ClipboardFileServiceConsumerManager.getStatusListener(manager));
        ClipboardFileServiceConsumerManager.getClipboardFileServiceConsumer(manager).findProvider();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PadConnectLog.logError("ClipboardFileServiceConsumerManager", "RequestAgentCallback onError: errorCode=" + errorCode + ", errorMessage=" + errorMessage);
    }
}
