/*
 * Handles trust-agent callbacks for one add-device flow. When the escrow token is added, it
 * reports success to the flow. It then builds a token record from the flow's device id and name
 * plus the returned handle and token, serializes and encrypts it, and queues it as content values
 * in the shared token store. If the trust-agent service stops, it unregisters itself and fails the
 * flow.
 */
package com.oplus.sdp.trustflow;

import android.content.ContentValues;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.padconnect.nfc.unlock.token.NFCToken;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.shortdata.SdpEncryptedData;
import com.oplus.sdp.token.TokenHolder;
import com.oplus.sdp.unlock.TrustAgentCallback;
import com.oplus.sdp.unlock.TrustAgentHolder;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;

import java.util.Queue;

import org.json.JSONException;

public final class AddDeviceCallback implements TrustAgentCallback {

    /**
     * Must be set before the callback is registered, because every callback dereferences it.
     */
    public AddTrustDeviceFlow flow;

    @Override
    public final void onTokenAdded(long handle, byte[] token) {
        PadConnectLog.logInfo("AddDeviceFlow", "onEscrowTokenAdded");
        TrustAgentCallback.super.onTokenAdded(handle, token);
        // Success is reported before the token is persisted, so the listener hears SUCCESS even
        // when encryption later fails and nothing is queued.
        flow.finishFlow(ResultCode.SUCCESS);
        NFCToken nfcToken = new NFCToken(flow.deviceId);
        nfcToken.setEscrowToken(token);
        nfcToken.setHandle(handle);
        nfcToken.setDeviceName(flow.deviceName);
        TypedHolder typedHolder = TokenHolder.tokenStore;
        ContentValues values = new ContentValues();
        String id = nfcToken.getDeviceId();
        // The device id becomes the row key, the same value the remove flow later matches against
        // _id.
        values.put("_id", id);
        String serializedToken;
        try {
            serializedToken = SystemUtils.reflector.toJson(nfcToken);
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("error", e, "SystemUtils");
            serializedToken = null;
        }
        // A failed or empty serialization still queues the values with an empty "_info" under the
        // device id rather than skipping the store; a failed encryption skips the store.
        if (serializedToken == null || serializedToken.isEmpty()) {
            PadConnectLog.logError("TokenManager", "encrypt data, but data is null");
            serializedToken = "";
        } else {
            PadConnectLog.logInfo("TokenManager", "encrypt nfc token");
            SdpEncryptedData sdpData =
                    new SdpEncryptedData(PadConnectApplication.appContext, DataSecurityLevel.SECURITY_LEVEL_S3,
                    DataProtectionLevel.PROTECTION_LEVEL_CP);
            sdpData.setString(serializedToken);
            try {
                serializedToken = sdpData.getEncryptedData();
            } catch (KeyOperationException | JSONException | CipherOperationException e) {
                PadConnectLog.logErrorWithCause("TokenManager", "encrypt error", e);
                return;
            }
        }
        values.put("_info", serializedToken);
        ((Queue) typedHolder.secondary).poll();
        ((Queue) typedHolder.secondary).offer(values);
    }

    @Override
    public final void onServiceStopped() {
        // The service ending before the token callback means the add cannot complete, so the flow
        // is failed here.
        PadConnectLog.logError("AddDeviceFlow", "onError");
        TrustAgentHolder.manager.unregisterCallback(this);
        flow.finishFlow(ResultCode.FAILURE);
    }
}
