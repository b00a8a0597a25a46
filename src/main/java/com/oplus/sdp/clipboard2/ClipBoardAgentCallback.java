/*
 * Handles the reply to an agent request. When an agent becomes available, it is cast to the
 * clipboard service consumer, stored on the owning ClipBoardConsumerImpl, and provider discovery
 * starts on it. An error is only logged.
 */
package com.oplus.sdp.clipboard2;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipBoardConsumerImpl;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipBoardServiceConsumer;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipBoardAgentCallback implements BaseJobAgent.RequestAgentCallback{
    public final ClipBoardConsumerImpl consumer;
    public ClipBoardAgentCallback(ClipBoardConsumerImpl clipBoardConsumerImpl) {
        consumer = clipBoardConsumerImpl;
    }

    @Override // com.heytap.accessory.BaseJobAgent.RequestAgentCallback
    public final void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logInfo("ClipBoardConsumerImpl", "onAgentAvailable onAgentAvailable: agent=" + baseJobAgent);
        // The cast assumes the requested agent is a ClipBoardServiceConsumer, so any other
        // BaseJobAgent throws ClassCastException here.
        ClipBoardServiceConsumer clipBoardServiceConsumer = (ClipBoardServiceConsumer) baseJobAgent;
        ClipBoardConsumerImpl clipBoardConsumerImpl = consumer;
        ClipBoardConsumerImpl.setClipBoardServiceConsumer(clipBoardConsumerImpl, clipBoardServiceConsumer);
        // The consumer is read back through the owner after it is stored, so findProvider runs on
        // the instance just set.
        ClipBoardConsumerImpl.getClipBoardServiceConsumer(clipBoardConsumerImpl).findProvider();
    }

    @Override // com.heytap.accessory.BaseJobAgent.RequestAgentCallback
    public final void onError(int errorCode, String errorMessage) {
        PadConnectLog.logError("ClipBoardConsumerImpl", "RequestAgentCallback onError: errorCode=" + errorCode + ", errorMessage=" + errorMessage);
    }
}
