/*
 * Pairs a trusted device over the OAF link. startFlow enables the trust agent, registers this flow
 * and connects. On connect it sends a fresh public key, and the shared attestation steps then
 * exchange keys, collect device info and verify certificates. A passing attestation decodes the
 * hex escrow token and asks the unlock service to add it, and AddDeviceCallback completes the
 * flow. Failure, an error or a non-zero disconnect reason ends the flow instead.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.padconnect.nfc.unlock.oaf.CMD;
import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.oaflink.OAFLinkManager;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.unlock.TrustAgentHolder;
import com.oplus.sdp.unlock.TrustAgentManager;
import com.oplus.sdp.unlock.TrustCommand;
import com.oplus.sdp.util2.StringUtils;

public final class AddTrustDeviceFlow extends BaseAttestFlow {
    /**
     * Starts true so the first startFlow runs. It is false while the flow runs and is set back to
     * true by finishFlow, which guards against re-entry.
     */
    public boolean stopped = true;

    /**
     * Hex text taken from the peer's device info, decoded to bytes only after attestation passes.
     */
    public String escrowToken;

    public AddTrustDeviceFlow(Context context, FlowListener listener) {
        super(context, listener);
    }

    @Override
    public final void onAttestResult(boolean result) {
        StringUtils.logDebugBoolean("verify attest info result = ", result,
                "AddDeviceFlow");
        if (result) {
            TrustAgentManager manager = TrustAgentHolder.manager;
            AddDeviceCallback callback = new AddDeviceCallback();
            callback.flow = this;
            manager.registerCallback(callback);
            byte[] token = new byte[0];
            if (escrowToken == null) {
                token = new byte[0];
            } else if (!escrowToken.isEmpty()) {
                // hex string to bytes
                int len = escrowToken.length() / 2;
                token = new byte[len];
                for (int i = 0; i < len; i++) {
                    token[i] =
                            (byte) Integer.parseInt(escrowToken.substring(i * 2, i * 2 + 2), 16);
                }
            }
            // When the service isn't running, a stopped service is reported instead of sending the
            // add command.
            if (!manager.trustAgentServiceRunning) {
                PadConnectLog.logWarning("TrustAgentManager",
                        "add escrow token, but trust agent service is not running");
                manager.notifyServiceStopped();
            } else {
                PadConnectLog.logInfo("TrustAgentManager", "add escrow token");
                Intent intent = new Intent(context, NFCUnlockService.class);
                intent.putExtra("cmd", TrustCommand.stringValue(TrustCommand.CMD_ADD_TOKEN));
                intent.putExtra("escrowToken", token);
                try {
                    context.startService(intent);
                } catch (IllegalStateException e) {
                    manager.notifyServiceStopped();
                }
            }
        } else {
            finishFlow(ResultCode.FAILURE);
        }
    }

    @Override
    public final void onError() {
        super.onError();
        if (listener != null) {
            listener.onAddResult(ResultCode.OAF_ERROR);
        }
    }

    @Override
    public final void onStatusChanged(int reason) {
        super.onStatusChanged(reason);
        // Reason 0 only unregisters, through the base class; any other reason counts as a
        // disconnect and ends the flow.
        if (reason != 0) {
            finishFlow(ResultCode.OAF_DISCONNECT);
        }
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // Opens the exchange with this side's Base64 EC public key; an EXCHANGE_PUBLIC_KEY reply
        // is handled by the shared onMessage.
        OAFMsg requestMsg = new OAFMsg(CMD.ADD_TRUST_DEVICE);
        requestMsg.addParams("public_key", generatePublicKey());
        OAFManagerHolder.manager.sendMessage(requestMsg);
    }

    @Override
    public final String getFlowName() {
        return "AddDeviceFlow";
    }

    @Override
    public final void handleDeviceInfo(OAFMsg msg) {
        PadConnectLog.logInfo("AddDeviceFlow", "get device info");
        deviceId = (String) msg.params.get("deviceid");
        escrowToken = (String) msg.params.get("escrowtoken");
        deviceName = (String) msg.params.get("devicename");
        PadConnectLog.logInfo("AddDeviceFlow", "get device info, deviceName = " + deviceName);
        // All three fields are required here, unlike in the base version, because the escrow token
        // is both hashed and stored.
        if (deviceId == null || deviceId.isEmpty() || escrowToken == null || escrowToken.isEmpty()
                || deviceName == null || deviceName.isEmpty()) {
            PadConnectLog.logError("AddDeviceFlow", "device info error");
            onAttestResult(false);
        }
    }

    @Override
    public final String getInfoHash() {
        // Adds the escrow token to the hashed text, so the attestation also binds the token. A
        // null field concatenates as "null".
        return sha256Hex(deviceId + escrowToken + deviceName);
    }

    public final void startFlow() {
        if (stopped) {
            stopped = false;
            PadConnectLog.logInfo("AddDeviceFlow", "flow start");
            TrustAgentHolder.manager
                    .updateEnableTrustAgentList(context, true);
            OAFLinkManager manager = OAFManagerHolder.manager;
            manager.registerListener(this);
            manager.connect(context);
        } else {
            PadConnectLog.logWarning("AddDeviceFlow",
                    "AddTrustDeviceFlow is already running, ignore it");
        }
    }

    public final void finishFlow(ResultCode result) {
        boolean success = result == ResultCode.SUCCESS;
        // The peer gets a boolean: only SUCCESS is sent as true.
        OAFMsg responseMsg = new OAFMsg(CMD.UPDATE_TOKEN_STATUS);
        responseMsg.addParams("result", success);
        OAFLinkManager manager = OAFManagerHolder.manager;
        manager.sendMessage(responseMsg);
        if (listener != null) {
            listener.onAddResult(result);
        }
        PadConnectLog.logInfo("AddDeviceFlow", "flow stop, resultCode = " + result);
        manager.unregisterListener(this);
        manager.disconnect();
        // Reset last, so a new startFlow is accepted only after cleanup.
        stopped = true;
    }
}
