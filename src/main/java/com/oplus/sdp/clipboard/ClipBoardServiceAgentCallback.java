/*
 * Receives the result of an agent request and hands an available agent to the clipboard service
 * manager as its provider. It then starts clipboard listening when a provider is set and the
 * senseless connection state allows it. Errors are only logged.
 */
package com.oplus.sdp.clipboard;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceManager;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceProvider;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipBoardServiceAgentCallback implements BaseJobAgent.RequestAgentCallback {
    public ClipBoardServiceAgentCallback(ClipBoardServiceManager clipBoardServiceManager) {
        this.manager = clipBoardServiceManager;
    }

    /**
     * Manager that receives the provider; its static accessors are called with this same instance
     * below.
     */
    public final ClipBoardServiceManager manager;

    @Override
    public final void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logDebug("ClipBoardServiceManager", "RequestAgentCallback onAgentAvailable: agent=" + baseJobAgent);
        // The cast expects the delivered agent to be a ClipBoardServiceProvider; any other agent
        // type throws ClassCastException here.
        ClipBoardServiceProvider clipBoardServiceProvider = (ClipBoardServiceProvider) baseJobAgent;
        ClipBoardServiceManager clipBoardServiceManager = this.manager;
        ClipBoardServiceManager.setClipBoardServiceProvider(clipBoardServiceManager, clipBoardServiceProvider);
        // The provider is read back from the manager after the set, so the listener is added only
        // when the manager then holds a non-null provider.
        if (ClipBoardServiceManager.getClipBoardServiceProvider(clipBoardServiceManager) != null && ConnectPadState.isSenselessAllowed()) {
            clipBoardServiceManager.addClipListener();
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PadConnectLog.logError("ClipBoardServiceManager", "RequestAgentCallback onError: errorCode=" + errorCode + ", errorMessage=" + errorMessage);
    }
}
