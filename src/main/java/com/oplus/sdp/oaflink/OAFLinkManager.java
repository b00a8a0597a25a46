/*
 * Keeps one link to the NFCUnlockAgent accessory agent and passes its events to registered
 * OAFListener objects. connect asks BaseJobAgent for the agent, with an OAFRequestCallback as the
 * receiver. The agent field is set only in onAgentConnected, and isConnected stays false until
 * then. sendMessage turns a message into JSON, encrypts it with the agent's shared key and sends
 * it on the agent's socket. disconnect closes that socket and destroys the agent. Listeners live
 * in a copy-on-write list, so listeners can be notified while others register or unregister.
 */
package com.oplus.sdp.oaflink;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.BaseSocket;
import com.oplus.backup.sdk.common.utils.GsonUtil;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.oaf.NFCUnlockAgent;
import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OAFLinkManager {
    /**
     * Null until onAgentConnected runs and again after disconnect.
     */
    public NFCUnlockAgent agent;

    public final OAFRequestCallback callback;
    public final CopyOnWriteArrayList listeners;

    public OAFLinkManager() {
        Context appContext = PadConnectApplication.appContext;
        OAFRequestCallback requestCallback = new OAFRequestCallback();
        // The back-reference is set before the callback is handed to BaseJobAgent, so its onError
        // can reach this manager's listeners.
        requestCallback.linkManager = this;
        this.callback = requestCallback;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Synchronized with disconnect. A null context is logged and ignored, and an existing
     * connection only logs a warning.
     */
    public final synchronized void connect(Context context) {
        if (context == null) {
            PadConnectLog.logError("OAFLinkManager", "connect but context is null");
            return;
        }
        if (isConnected()) {
            PadConnectLog.logWarning("OAFLinkManager", "already connect oaf");
        } else {
            PadConnectLog.logInfo("OAFLinkManager", "connect oaf");
            // The outcome comes back through callback, as onAgentAvailable or onError.
            BaseJobAgent.requestAgent(context, NFCUnlockAgent.class.getName(), this.callback);
        }
    }

    public final synchronized void disconnect() {
        if (isConnected()) {
            PadConnectLog.logInfo("OAFLinkManager", "disconnect");
            NFCUnlockAgent nFCUnlockAgent = this.agent;
            BaseSocket baseSocket = nFCUnlockAgent.serviceConnection;
            // The socket is closed and cleared before the agent is destroyed, so the agent no
            // longer keeps a reference to a closed socket.
            if (baseSocket != null) {
                baseSocket.close();
                nFCUnlockAgent.serviceConnection = null;
            }
            this.agent.destroy();
            this.agent = null;
        } else {
            PadConnectLog.logWarning("OAFLinkManager", "agent not connected");
        }
    }

    public final boolean isConnected() {
        NFCUnlockAgent nFCUnlockAgent = this.agent;
        // Needs both a stored agent and the agent's own connected flag.
        return nFCUnlockAgent != null && nFCUnlockAgent.connected;
    }

    /**
     * Not synchronized; replaces any stored agent and then calls onConnected on each listener in
     * registration order.
     */
    public final void onAgentConnected(NFCUnlockAgent nFCUnlockAgent) {
        this.agent = nFCUnlockAgent;
        PadConnectLog.logDebug("OAFLinkManager", "oaf connected");
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((OAFListener) it.next()).onConnected();
        }
    }

    public final void registerListener(OAFListener oAFListener) {
        PadConnectLog.logInfo("OAFLinkManager", "register oaf listener, listener = " + oAFListener);
        // Runs before the duplicate check, so re-registering a listener while connected calls its
        // onConnected again but does not add it a second time.
        if (isConnected()) {
            PadConnectLog.logInfo("OAFLinkManager", "register oaf listener, on connected");
            oAFListener.onConnected();
        }
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList.contains(oAFListener)) {
            PadConnectLog.logError("OAFLinkManager", "register oaf listener, but this listener has register");
        } else {
            copyOnWriteArrayList.add(oAFListener);
        }
    }

    public final void sendMessage(OAFMsg oAFMsg) {
        if (!isConnected()) {
            PadConnectLog.logError("OAFLinkManager", "send data, but agent not connected");
            return;
        }
        // A message with a null cmd is logged and dropped before any serialization.
        if (oAFMsg.cmd == null) {
            PadConnectLog.logError("OAFLinkManager", "send data, but msg is empty");
            return;
        }
        String json = GsonUtil.toJson(oAFMsg);
        // The field is read again because this method is not synchronized, and disconnect may
        // clear the agent after the isConnected check.
        NFCUnlockAgent nFCUnlockAgent = this.agent;
        if (nFCUnlockAgent == null) {
            PadConnectLog.logError("OAFLinkManager", "send data, but agent not connected");
            return;
        }
        nFCUnlockAgent.getClass();
        PadConnectLog.logInfo("NFCUnlockAgent", "secure data, data = " + CommonUtils.maskString(json));
        BaseSocket baseSocket = nFCUnlockAgent.serviceConnection;
        if (baseSocket != null) {
            try {
                // Messages always go on the channel id the socket reports for index 0.
                int serviceChannelId = baseSocket.getServiceChannelId(0);
                String encryptAes = CommonUtils.encryptAes(json, nFCUnlockAgent.sharedSecretKey);
                PadConnectLog.logInfo("NFCUnlockAgent", "secure data, encryptData = " + CommonUtils.maskString(encryptAes));
                // The encrypted string is sent as bytes in the platform's default charset.
                nFCUnlockAgent.serviceConnection.secureSend(serviceChannelId, encryptAes.getBytes());
            } catch (IOException e) {
                PadConnectLog.logErrorWithCause("NFCUnlockAgent", "IOException", e);
            } catch (Exception e2) {
                PadConnectLog.logError("NFCUnlockAgent", "UnSupportException " + e2.getMessage());
            }
        } else {
            PadConnectLog.logError("NFCUnlockAgent", "send data, but handle is null");
        }
    }

    public final void unregisterListener(OAFListener oAFListener) {
        // Null and unregistered listeners are logged and ignored, so unregistering twice is
        // harmless.
        if (oAFListener == null) {
            PadConnectLog.logError("OAFLinkManager", "unregister oaf listener, but listener is null");
            return;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
        if (!copyOnWriteArrayList.contains(oAFListener)) {
            PadConnectLog.logError("OAFLinkManager", "unregister oaf listener, but this listener not register");
            return;
        }
        PadConnectLog.logInfo("OAFLinkManager", "unregister oaf listener, listener = " + oAFListener);
        copyOnWriteArrayList.remove(oAFListener);
    }
}
