/*
 * Receives the outcome of OAFLinkManager.connect's agent request. On success it casts the agent to
 * NFCUnlockAgent and starts a peer search without storing the agent. On failure it logs the code
 * and message and calls onError on each listener of the linked manager.
 */
package com.oplus.sdp.oaflink;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.nfc.unlock.oaf.NFCUnlockAgent;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.Iterator;

public final class OAFRequestCallback implements BaseJobAgent.RequestAgentCallback {
    /**
     * Set by OAFLinkManager's constructor; onError reads it without a null check.
     */
    public OAFLinkManager linkManager;

    @Override
    public final void onAgentAvailable(BaseJobAgent baseJobAgent) {
        PadConnectLog.logInfo("OAFLinkManager", "onAgentAvailable");
        NFCUnlockAgent nFCUnlockAgent = (NFCUnlockAgent) baseJobAgent;
        nFCUnlockAgent.getClass();
        PadConnectLog.logInfo("NFCUnlockAgent", "find Peers");
        nFCUnlockAgent.findPeerAgents();
    }

    @Override
    public final void onError(int code, String message) {
        PadConnectLog.logError("OAFLinkManager", "onError, code = " + code + ", msg = " + message);
        OAFLinkManager oAFLinkManager = this.linkManager;
        oAFLinkManager.getClass();
        PadConnectLog.logDebug("OAFLinkManager", "oaf error");
        Iterator it = oAFLinkManager.listeners.iterator();
        while (it.hasNext()) {
            ((OAFListener) it.next()).onError();
        }
    }
}
