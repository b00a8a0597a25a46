/*
 * When the requested agent becomes available, it is stored as the clipboard file service provider
 * of the given manager. An error is only logged with its code and message.
 */
package com.oplus.sdp.clipboard;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.clipboard.ClipboardFileServiceProvider;
import com.oplus.padconnect.icdf.clipboard.ClipboardFileServiceProviderManager;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipboardFileServiceAgentCallback implements BaseJobAgent.RequestAgentCallback {
    public ClipboardFileServiceAgentCallback(ClipboardFileServiceProviderManager clipboardFileServiceProviderManager) {
        this.manager = clipboardFileServiceProviderManager;
    }

    public final ClipboardFileServiceProviderManager manager;

    @Override
    public final void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logDebug("ClipboardFileServiceProviderManager", "RequestAgentCallback onAgentAvailable: agent=" + baseJobAgent);
        // The cast expects the delivered agent to be a ClipboardFileServiceProvider; unlike the
        // text clipboard callback, no listener is started here.
        ClipboardFileServiceProviderManager.setClipboardFileServiceProvider(this.manager, (ClipboardFileServiceProvider) baseJobAgent);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PadConnectLog.logError("ClipboardFileServiceProviderManager", "RequestAgentCallback onError: errorCodd=" + errorCode + ", errorMessage=" + errorMessage);
    }
}
