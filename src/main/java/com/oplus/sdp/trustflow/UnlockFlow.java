/*
 * Unlocks this device for a peer over an OAF link by verifying a stored escrow token through a
 * trust agent service, and waits for an NFC section broadcast before finishing. onConnected checks
 * two secure settings, registers the section receiver with a 5 second timeout and sends a public
 * key. onAttestResult then asks NFCUnlockService to verify the device's escrow token.
 * notifyVerified stores the outcome and finishes at once when nfcSection is 2, or otherwise waits.
 * stopFlow leaves the link, drops the receiver and timeout, and resets the shared state.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.padconnect.nfc.unlock.oaf.CMD;
import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.padconnect.nfc.unlock.token.NFCToken;
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.DeviceFragmentHolder;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.oaflink.OAFLinkManager;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.token.TokenHolder;
import com.oplus.sdp.unlock.TrustAgentHolder;
import com.oplus.sdp.unlock.TrustAgentManager;
import com.oplus.sdp.unlock.TrustCommand;
import com.oplus.sdp.util2.StringUtils;

import java.lang.reflect.Method;

public class UnlockFlow extends BaseAttestFlow {
    private static final String TAG = "UnlockFlow";

    /**
     * Holds the latest verification outcome: notifyVerified writes it, stopFlow clears it, and the
     * password-free subclass presets it as successful.
     */
    public final EscrowTokenRecord verifyResult = new EscrowTokenRecord();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted for 5000 ms when the section receiver is registered, and removed again in stopFlow.
     */
    public final DispatchRunnable timeoutTask = new DispatchRunnable(this, 12);

    /**
     * Last NFC section value. With 2, a successful verification unlocks at once; with 3, it fails.
     * stopFlow resets it to -1.
     */
    public int nfcSection;
    /**
     * Non-null exactly while the section receiver is registered, which keeps
     * registerSectionReceiver from registering it twice.
     */
    public DeviceFragmentHolder sectionReceiver;

    /**
     * Reports to the peer over the OAF link whether the unlock succeeded, as the result parameter
     * of an UNLOCK_DEVICE_RESULT message.
     */
    public static void sendUnlockResult(boolean result) {
        OAFMsg msg = new OAFMsg(CMD.UNLOCK_DEVICE_RESULT);
        msg.addParams("result", result);
        OAFManagerHolder.manager.sendMessage(msg);
    }

    // Calls the hidden OplusWindowManager API through reflection.
    public static void exitKeyguardForNearbyUnlock(long handle, byte[] cipherToken) {
        // Any failure, from a missing class or method to an exception thrown inside the call, is
        // only logged, so callers carry on as if the exit had been requested.
        try {
            Class<?> windowManagerClass = Class.forName("android.view.OplusWindowManager");
            Object windowManager = windowManagerClass.getDeclaredMethod("getInstance").invoke(windowManagerClass);
            Method methodResult = windowManagerClass.getMethod("doExitKeyguardForNearbyUnlock",
                    long.class, byte[].class);
            methodResult.setAccessible(true);
            methodResult.invoke(windowManager, handle, cipherToken);
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause(TAG, "doExitKeyguardForNearbyUnlock error", e);
        }
    }

    public UnlockFlow(Context context, SdpUtils sdpUtils) {
        super(context, sdpUtils);
    }

    @Override
    public String getFlowName() {
        return TAG;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // Both settings read -1 when unset, and -1 counts as allowed. The flow is refused only
        // when interaction is exactly 1 or unlock is exactly 0. For example, interaction -1 with
        // unlock 1 proceeds, while unlock 0 sends a false result without stopping the flow.
        int nfcInteractionSettingsState = Settings.Secure.getInt(context.getContentResolver(),
                "nfc_near_interation_settings", -1);
        int unlockSettingsState = Settings.Secure.getInt(context.getContentResolver(),
                "nfc_near_unlock_settings", -1);
        PadConnectLog.logInfo(TAG, "nfcInteractionSettingsState = " + nfcInteractionSettingsState + ", unlockSettingsState = " + unlockSettingsState);
        if (nfcInteractionSettingsState == 1 || unlockSettingsState == 0) {
            sendUnlockResult(false);
        } else {
            // The receiver and its timeout are in place before the public key goes out, so a
            // section broadcast sent in response cannot arrive unheard.
            registerSectionReceiver();
            OAFMsg msg = new OAFMsg(CMD.UNLOCK_DEVICE);
            msg.addParams("public_key", generatePublicKey());
            OAFManagerHolder.manager.sendMessage(msg);
        }
    }

    /**
     * Any non-success result, or nfcSection 3, sends false, reports FAILURE and stops the flow.
     * Success in section 2 finishes the unlock now, and success in any other section only records
     * the result. For example, SUCCESS with nfcSection 1 logs "wait nfc animation broadcast" and
     * returns with the flow still running.
     */
    public final void notifyVerified(ResultCode result, long handle, byte[] cipherToken) {
        boolean success = result == ResultCode.SUCCESS;
        StringUtils.logDebugBoolean("notify verified result = ", success, TAG);
        this.verifyResult.successful = success;
        this.verifyResult.handle = handle;
        this.verifyResult.escrowToken = cipherToken;
        FlowListener flowListener = this.listener;
        if (success && this.nfcSection != 3) {
            PadConnectLog.logInfo(TAG, "current nfc section = " + this.nfcSection);
            if (this.nfcSection == 2) {
                sendUnlockResult(true);
                // The peer receives the true result before the keyguard exit is requested with the
                // same handle and escrow token.
                exitKeyguardForNearbyUnlock(handle, cipherToken);
                if (flowListener != null) {
                    flowListener.onUnlockResult(ResultCode.SUCCESS);
                }
                stopFlow(ResultCode.SUCCESS);
                return;
            }
            PadConnectLog.logInfo(TAG, "wait nfc animation broadcast");
            return;
        }
        PadConnectLog.logWarning(TAG, "verified failure or nfc animation error");
        sendUnlockResult(false);
        if (flowListener != null) {
            flowListener.onUnlockResult(ResultCode.FAILURE);
        }
        stopFlow(ResultCode.FAILURE);
    }

    @Override
    public final void onAttestResult(boolean verified) {
        StringUtils.logDebugBoolean("verify attest info result = ", verified, getFlowName());
        if (verified) {
            TrustAgentManager manager = TrustAgentHolder.manager;
            UnlockFlowCallback callback = new UnlockFlowCallback();
            callback.unlockFlow = this;
            manager.registerCallback(callback);
            NFCToken token = TokenHolder.tokenStore.queryToken(deviceId);
            if (token == null) {
                PadConnectLog.logError(TAG, "verify escrow token, but nfc token is null");
                notifyVerified(ResultCode.FAILURE, 0L, null);
                return;
            }
            long handle = token.getHandle();
            byte[] escrowToken = token.getEscrowToken();
            // If the service is not running, or startService throws IllegalStateException, the
            // manager is told that the service stopped, and no verify command is delivered.
            if (!manager.trustAgentServiceRunning) {
                PadConnectLog.logWarning("TrustAgentManager",
                        "verify escrow token, but trust agent service is not running");
                manager.notifyServiceStopped();
            } else {
                PadConnectLog.logInfo("TrustAgentManager", "verify escrow token");
                Intent intent = new Intent(context, NFCUnlockService.class);
                intent.putExtra("cmd", TrustCommand.stringValue(TrustCommand.CMD_VERIFY_TOKEN));
                intent.putExtra("handle", handle);
                intent.putExtra("escrowToken", escrowToken);
                try {
                    context.startService(intent);
                } catch (IllegalStateException e) {
                    manager.notifyServiceStopped();
                }
            }
            return;
        }
        notifyVerified(ResultCode.FAILURE, 0L, null);
    }

    @Override
    public final void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // Any status other than 0 counts as link loss: notifyVerified then fails the unlock with
        // OAF_DISCONNECT, which also calls stopFlow.
        if (status != 0) {
            notifyVerified(ResultCode.OAF_DISCONNECT, 0, null);
        }
    }

    @Override
    public final void onError() {
        super.onError();
        FlowListener flowListener = this.listener;
        if (flowListener != null) {
            flowListener.onUnlockResult(ResultCode.OAF_ERROR);
        }
    }

    public final void registerSectionReceiver() {
        if (sectionReceiver == null) {
            PadConnectLog.logInfo(TAG, "register nfc section receiver");
            sectionReceiver = new DeviceFragmentHolder(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("bd_update_nfc_section");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(sectionReceiver, intentFilter);
            // The timeout starts only on a fresh registration; a repeated call logs a warning and
            // neither reposts nor extends it.
            handler.postDelayed(timeoutTask, 5000);
            return;
        }
        PadConnectLog.logWarning(TAG, "has registered section receiver");
    }

    public final void stopFlow(ResultCode result) {
        PadConnectLog.logInfo(getFlowName(), "flow stop, resultCode = " + result);
        OAFLinkManager manager = OAFManagerHolder.manager;
        // This still runs when no receiver is registered, so calling it again is allowed; once the
        // field is null, the receiver cleanup is skipped.
        manager.unregisterListener(this);
        manager.disconnect();
        if (sectionReceiver != null) {
            PadConnectLog.logInfo(TAG, "unregister nfc section receiver");
            handler.removeCallbacks(timeoutTask);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(sectionReceiver);
            sectionReceiver = null;
        } else {
            PadConnectLog.logInfo(TAG, "has unregistered nfc section receiver");
        }
        // Resetting nfcSection to -1 and clearing verifyResult returns the object to its starting
        // state for another run.
        nfcSection = -1;
        verifyResult.successful = false;
        verifyResult.handle = 0L;
        verifyResult.escrowToken = null;
    }
}
