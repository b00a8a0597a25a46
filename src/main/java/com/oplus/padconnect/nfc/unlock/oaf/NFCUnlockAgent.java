/*
 * Job agent that picks a peer, connects, authenticates inbound requests and relays received JSON
 * messages to the listeners of OAFManagerHolder.manager. onFindPeerAgentsResponse asks to connect
 * to the first suitable peer. onServiceConnectionResponse then marks the agent connected, binds
 * the socket back to it and reports to the manager. The nested ServiceConnection socket decrypts
 * each payload with sharedSecretKey, parses it as an OAFMsg and fans it out. keyPair,
 * sharedSecretKey and connected are shared state that handleError and connection loss both clear
 * before notifying listeners.
 */
package com.oplus.padconnect.nfc.unlock.oaf;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.AuthenticationToken;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.backup.sdk.common.utils.GsonUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.oaflink.OAFLinkManager;
import com.oplus.sdp.oaflink.OAFListener;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.util2.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NFCUnlockAgent extends BaseJobAgent {
    /**
     * Success value for peer-search and authentication results.
     */
    public static final int RESULT_SUCCESS = 0;
    public final Context context;
    /**
     * Set true on an accepted connection response, and cleared by handleError and
     * onServiceConnectionLost.
     */
    public boolean connected;
    /**
     * Cleared together with sharedSecretKey on error or on loss of the link.
     */
    public KeyPair keyPair;
    /**
     * Socket from the last accepted response. It is not cleared on error, so a later response that
     * carries no socket can rebind it.
     */
    public ServiceConnection serviceConnection = null;
    /**
     * Raw AES key bytes read by the socket on every receive. Null until assigned, and reset to
     * null on error or disconnect.
     */
    public byte[] sharedSecretKey;

    /**
     * Socket type passed to the base agent in the constructor. It learns its agent and context
     * only when a connection response calls bindAgent and bindContext, so callbacks before that
     * see null fields.
     */
    public static class ServiceConnection extends BaseSocket {
        private NFCUnlockAgent mAgent;
        private Context mContext;

        public ServiceConnection() {
            super(ServiceConnection.class.getName());
        }

        public static void bindAgent(ServiceConnection serviceConnection, NFCUnlockAgent agent) {
            serviceConnection.setAgent(agent);
        }

        public static void bindContext(ServiceConnection serviceConnection, Context context) {
            serviceConnection.setContext(context);
        }

        private void setAgent(NFCUnlockAgent agent) {
            this.mAgent = agent;
        }

        private void setContext(Context context) {
            this.mContext = context;
        }

        @Override
        public void onError(int channelId, String errorMessage, int errorCode) {
            PadConnectLog.logError("NFCUnlockAgent", "onError, chanelId = " + channelId + ", errorMessage = " + errorMessage + ", errorCode = " + errorCode);
            NFCUnlockAgent agent = this.mAgent;
            if (agent != null) {
                int resultSuccess = NFCUnlockAgent.RESULT_SUCCESS;
                agent.handleError();
            }
        }

        @Override
        public void onReceive(long connectionId, int channelId, byte[] data) {
            // Null or empty payloads are logged and dropped before any decoding.
            if (data == null || data.length == 0) {
                PadConnectLog.logError("NFCUnlockAgent", "onReceive, but data is null");
                return;
            }
            String message = new String(data);
            PadConnectLog.logDebug("NFCUnlockAgent", "onReceive, data = " + CommonUtils.maskString(message));
            byte[] secretKey = this.mAgent.sharedSecretKey;
            // Without a shared key the received text is passed on as it is
            if (secretKey == null) {
                PadConnectLog.logError("EncryptUtils", "decrypt data ,but shared secret key is null");
            } else {
                try {
                    // The MIME decoder ignores line breaks in the Base64 text, for example text
                    // wrapped every 76 characters.
                    byte[] encrypted = Base64.getMimeDecoder().decode(message);
                    SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // The shared key also serves as the GCM IV
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(secretKey.length, secretKey));
                    // GCM checks the authentication tag, so data that does not match the key
                    // throws here and is caught below.
                    message = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    PadConnectLog.logErrorWithCause("EncryptUtils", "decrypt error ", e);
                    message = null;
                }
            }
            OAFLinkManager linkManager = OAFManagerHolder.manager;
            PadConnectLog.logDebug("OAFLinkManager", "on Receive, msg = " + CommonUtils.maskString(message));
            // Listeners only ever see parsed messages that carry a command; a missing object or
            // missing cmd stops here.
            OAFMsg msg = (OAFMsg) GsonUtil.fromJson(message, OAFMsg.class);
            if (msg == null || msg.cmd == null) {
                PadConnectLog.logError("OAFLinkManager", "on Receive, but msg is null");
                return;
            }
            // Every registered listener receives the same OAFMsg instance, in the list's iteration
            // order.
            Iterator<OAFListener> it = linkManager.listeners.iterator();
            while (it.hasNext()) {
                it.next().onMessage(msg);
            }
        }

        @Override // com.heytap.accessory.BaseSocket
        public void onServiceConnectionLost(long connectionId, int reason) {
            PadConnectLog.logDebug("NFCUnlockAgent", "onServiceConnectionLost, connectionId = " + connectionId + ", reason = " + reason);
            NFCUnlockAgent agent = this.mAgent;
            if (agent != null) {
                int resultSuccess = NFCUnlockAgent.RESULT_SUCCESS;
                StringUtils.logDebugIntConcat("agent disconnect, reason = ", reason, "NFCUnlockAgent");
                agent.keyPair = null;
                agent.sharedSecretKey = null;
                agent.connected = false;
                OAFLinkManager linkManager = OAFManagerHolder.manager;
                PadConnectLog.logInfo("OAFLinkManager", "oaf disconnected");
                Iterator<OAFListener> it = linkManager.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onStatusChanged(reason);
                }
            }
        }
    }

    /**
     * Passes ServiceConnection.class so the base agent knows which socket type to create.
     */
    public NFCUnlockAgent(Context context) {
        super("NFCUnlockAgent", context, ServiceConnection.class);
        this.context = context;
    }

    /**
     * Shared reset path for socket errors, agent errors and rejected connection responses. It
     * drops both keys and marks the agent disconnected, then calls onError on every listener. The
     * fields are cleared first, so listeners already see the reset state.
     */
    public final void handleError() {
        PadConnectLog.logDebug("NFCUnlockAgent", "on error");
        this.keyPair = null;
        this.sharedSecretKey = null;
        this.connected = false;
        OAFLinkManager linkManager = OAFManagerHolder.manager;
        PadConnectLog.logInfo("OAFLinkManager", "oaf error");
        Iterator<OAFListener> it = linkManager.listeners.iterator();
        while (it.hasNext()) {
            it.next().onError();
        }
    }

    @Override // com.heytap.accessory.BaseJobAgent
    public final void onAuthenticationResponse(PeerAgent peerAgent, AuthenticationToken authenticationToken, int error) {
        PadConnectLog.logDebug("NFCUnlockAgent", "onAuthenticationResponse, peerAgent = " + peerAgent + ", error = " + error);
        if (error != RESULT_SUCCESS) {
            PadConnectLog.logError("NFCUnlockAgent", "authentication failed, error = " + error);
            return;
        }
        acceptServiceConnectionRequest(peerAgent);
    }

    @Override // com.heytap.accessory.BaseJobAgent
    public final void onError(PeerAgent peerAgent, String errorMessage, int errorCode) {
        PadConnectLog.logError("NFCUnlockAgent", "errorMessage = " + errorMessage + ", errorCode = " + errorCode);
        // The base-class handling runs before the local reset.
        super.onError(peerAgent, errorMessage, errorCode);
        handleError();
    }

    @Override // com.heytap.accessory.BaseJobAgent
    public final void onFindPeerAgentsResponse(PeerAgent[] peerAgents, int result) {
        StringUtils.logDebugIntConcat("onFindPeerAgentResponse : result = ", result, "NFCUnlockAgent");
        if (result != RESULT_SUCCESS || peerAgents == null) {
            return;
        }
        for (PeerAgent peerAgent : peerAgents) {
            PadConnectLog.logDebug("NFCUnlockAgent", "peerAgent = " + peerAgent);
            int transportType = peerAgent.getAccessory().getTransportType();
            if (transportType == 2 || transportType == 1 || transportType == 4) {
                PadConnectLog.logDebug("NFCUnlockAgent", "request service connection, transport type = " + transportType);
                requestServiceConnection(peerAgent);
                return;
            }
        }
    }

    @Override // com.heytap.accessory.BaseJobAgent
    public final void onServiceConnectionRequested(PeerAgent peerAgent) {
        if (peerAgent != null) {
            authenticatePeerAgent(peerAgent);
        }
    }

    @Override // com.heytap.accessory.BaseJobAgent
    public final void onServiceConnectionResponse(PeerAgent peerAgent, BaseSocket socket, int result) {
        StringUtils.logDebugIntConcat("onServiceConnectionResponse,result = ", result, "NFCUnlockAgent");
        if (result != 0 && result != 10005) {
            handleError();
            return;
        }
        if (socket != null) {
            this.connected = true;
            ServiceConnection connection = (ServiceConnection) socket;
            this.serviceConnection = connection;
            ServiceConnection.bindContext(connection, this.context);
            ServiceConnection.bindAgent(this.serviceConnection, this);
            OAFManagerHolder.manager.onAgentConnected(this);
            return;
        }
        // When the response has no socket, the stored connection is rebound. For example, result
        // 10005 with a null socket after an earlier success reuses the old socket. With nothing
        // stored, the attempt is treated as an error.
        ServiceConnection existingConnection = this.serviceConnection;
        if (existingConnection == null) {
            handleError();
            return;
        }
        PadConnectLog.logDebug("NFCUnlockAgent", "Connection handler already exited");
        this.connected = true;
        ServiceConnection.bindContext(this.serviceConnection, this.context);
        ServiceConnection.bindAgent(this.serviceConnection, this);
        OAFManagerHolder.manager.onAgentConnected(this);
    }
}
