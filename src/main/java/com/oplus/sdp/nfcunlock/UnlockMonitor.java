/*
 * Reacts to link messages by starting a device-unlock flow; every command other than UNLOCK_DEVICE
 * is ignored. It reads the "nfc_section" parameter as an int and asks KeyguardManager whether the
 * device is secure. A secure device starts unlockFlow, and any other device starts
 * unlockWithoutPwdFlow. Both paths store the section in the flow, enable the trust agent list,
 * register the flow on the shared OAFLinkManager and then connect. The fields unlockFlow,
 * unlockWithoutPwdFlow and context must be set before a message arrives, or the calls that use
 * them fail.
 */
package com.oplus.sdp.nfcunlock;

import android.app.KeyguardManager;
import android.content.Context;

import com.oplus.padconnect.nfc.unlock.oaf.CMD;
import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.oaflink.OAFLinkManager;
import com.oplus.sdp.oaflink.OAFListener;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.trustflow.UnlockFlow;
import com.oplus.sdp.trustflow.UnlockWithoutPwdFlow;
import com.oplus.sdp.unlock.TrustAgentHolder;
import com.oplus.sdp.util2.StringUtils;

public final class UnlockMonitor implements OAFListener {
    public UnlockFlow unlockFlow;
    public UnlockWithoutPwdFlow unlockWithoutPwdFlow;
    public Context context;

    @Override // com.oplus.sdp.oaflink.OAFListener
    public final void onMessage(OAFMsg msg) {
        PadConnectLog.logInfo("NFCUnlockManager", "unlock monitor receive msg, msg = " + msg.cmd);
        if (msg.cmd == CMD.UNLOCK_DEVICE) {
            // A missing or non-numeric "nfc_section" value makes Integer.parseInt throw
            // NumberFormatException, so no flow starts.
            int parseInt = Integer.parseInt((String) msg.params.get("nfc_section"));
            StringUtils.logDebugIntConcat("nfc section = ", parseInt, "NFCUnlockManager");
            // "keyguard" is the system service name for KeyguardManager; isDeviceSecure is true
            // when a PIN, pattern or password is set.
            boolean isDeviceSecure = ((KeyguardManager) this.context.getSystemService("keyguard")).isDeviceSecure();
            StringUtils.logDebugBoolean("device is secure ? ", isDeviceSecure, "NFCUnlockManager");
            if (isDeviceSecure) {
                PadConnectLog.logInfo("NFCUnlockManager", "unlock device");
                UnlockFlow flow = this.unlockFlow;
                flow.nfcSection = parseInt;
                PadConnectLog.logInfo("UnlockFlow", "flow start");
                // The trust agent is enabled before any link work starts.
                TrustAgentHolder.manager.updateEnableTrustAgentList(flow.context, true);
                OAFLinkManager manager = OAFManagerHolder.manager;
                // The flow is registered as a listener before connect, so it is already listening
                // when the connection is attempted.
                manager.registerListener(flow);
                manager.connect(flow.context);
            } else {
                PadConnectLog.logInfo("NFCUnlockManager", "unlock device without psw");
                UnlockWithoutPwdFlow flow = this.unlockWithoutPwdFlow;
                flow.nfcSection = parseInt;
                PadConnectLog.logInfo("UnlockWithoutPwdFlow", "flow start");
                // Same start-up sequence as the secure branch, but with the flow that unlocks
                // without a password.
                TrustAgentHolder.manager.updateEnableTrustAgentList(flow.context, true);
                OAFLinkManager manager = OAFManagerHolder.manager;
                manager.registerListener(flow);
                manager.connect(flow.context);
            }
        }
    }
}
