/*
 * Trust agent that lets the NFC near-unlock feature manage device trust and escrow tokens. It
 * claims trust management when the secure setting "nfc_near_unlock_settings" is 1, on creation and
 * again on each start command. Commands arrive as start intents carrying a "cmd" extra that
 * selects adding, removing or verifying a token. Outcomes are passed to the TrustAgentManager
 * singleton, which also tracks whether this service is running. Add and remove results come back
 * asynchronously through the escrow callbacks. Verify results are reported directly from
 * onStartCommand.
 */
package com.oplus.padconnect.nfc.unlock.trust;

import android.content.Intent;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.trust.TrustAgentService;
import android.text.TextUtils;

import com.oplus.os.OplusLockPatternUtils;
import com.oplus.sdp.unlock.NfcNearInteractionObserver;
import com.oplus.sdp.unlock.TrustAgentManager;
import com.oplus.sdp.unlock.TrustCommand;
import com.oplus.sdp.dialog2.PadConnectLog;

public class NFCUnlockService extends TrustAgentService {
    private static final String TAG = "NFCUnlockService";
    public NfcNearInteractionObserver settingsObserver;
    public OplusLockPatternUtils lockPatternUtils;
    public boolean trustEnabled = false;

    @Override
    public final void onCreate() {
        PadConnectLog.logInfo(TAG, "onCreate");
        super.onCreate();
        // observer for the "nfc near interaction" setting
        settingsObserver = new NfcNearInteractionObserver(this);
        lockPatternUtils = new OplusLockPatternUtils();
        // The default of -1 covers a missing setting, so only an explicit 1 turns trust management
        // on here; any other value leaves trustEnabled false until a later start command sees 1.
        int closeNearUnlock = Settings.Secure.getInt(getContentResolver(),
                "nfc_near_unlock_settings", -1);
        if (closeNearUnlock == 1) {
            PadConnectLog.logInfo(TAG, "onCreate unlock switch on, set trust.");
            this.trustEnabled = true;
            setManagingTrust(this.trustEnabled);
        }
        TrustAgentManager.getInstance().setTrustAgentServiceRunning(true);
        // The observer is registered last, after the running flag is set, and onDestroy
        // unregisters it first.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("nfc_near_interation_settings"), false, settingsObserver);
    }

    @Override
    public final void onDestroy() {
        PadConnectLog.logInfo(TAG, "onDestroy");
        super.onDestroy();
        getContentResolver().unregisterContentObserver(settingsObserver);
        // Trust management is dropped and the flag reset before the running state is cleared, so
        // TrustAgentManager is told the service has stopped only after it no longer holds trust.
        setManagingTrust(false);
        this.trustEnabled = false;
        TrustAgentManager.getInstance().setTrustAgentServiceRunning(false);
    }

    @Override
    public final void onEscrowTokenAdded(byte[] token, long handle, UserHandle userHandle) {
        PadConnectLog.logInfo(TAG, "onEscrowTokenAdded, handle = " + handle);
        super.onEscrowTokenAdded(token, handle, userHandle);
        TrustAgentManager.getInstance().notifyEscrowTokenAdded(handle, token);
    }

    @Override
    public final void onEscrowTokenRemoved(long handle, boolean successful) {
        PadConnectLog.logInfo(TAG, "onEscrowTokenRemoved, handle = " + handle + ", successful = " + successful);
        super.onEscrowTokenRemoved(handle, successful);
        TrustAgentManager.getInstance().notifyEscrowTokenRemoved(handle, successful);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PadConnectLog.logInfo(TAG, "onStartCommand");
        // A null intent, as on a restart with no pending intent, skips both the trust check and
        // the command dispatch.
        if (intent == null) {
            PadConnectLog.logError(TAG, "onStartCommand, but intent is null");
            return super.onStartCommand(null, flags, startId);
        }
        // first, check & set trust
        boolean unlockEnabled = Settings.Secure.getInt(getContentResolver(), "nfc_near_unlock_settings", -1) == 1;
        // Trust is only ever switched on here, never off: if the setting was turned off after
        // trust was claimed, trustEnabled stays true until onDestroy.
        if (!this.trustEnabled && unlockEnabled) {
            PadConnectLog.logInfo(TAG, "onStartCommand, not set trust yet, unlock switch on, set trust.");
            this.trustEnabled = true;
            setManagingTrust(this.trustEnabled);
        }
        // process command
        String cmd = intent.getStringExtra("cmd");
        PadConnectLog.logInfo(TAG, "onStartCommand, cmd = " + cmd);
        // A cmd value that matches none of the three commands falls through with only the log
        // line, and the trust check above has still run.
        if (TextUtils.equals(cmd, TrustCommand.CMD_ADD_TOKEN.getValue())) {
            byte[] escrowToken = intent.getByteArrayExtra("escrowToken");
            PadConnectLog.logInfo(TAG, "add escrow token, token length = " + (escrowToken == null ? 0 : escrowToken.length));
            // Adding passes no handle; the handle is created by the framework and delivered later
            // in onEscrowTokenAdded.
            addEscrowToken(escrowToken, new UserHandle(getUserId()));
        } else if (TextUtils.equals(cmd, TrustCommand.CMD_REMOVE_TOKEN.getValue())) {
            // A missing "handle" extra becomes 0, so a remove or verify without it acts on handle
            // 0.
            long handle = intent.getLongExtra("handle", 0L);
            PadConnectLog.logInfo(TAG, "remove escrow token, handle = " + handle);
            removeEscrowToken(handle, new UserHandle(getUserId()));
        } else if (TextUtils.equals(cmd, TrustCommand.CMD_VERIFY_TOKEN.getValue())) {
            byte[] escrowToken = intent.getByteArrayExtra("escrowToken");
            long handle = intent.getLongExtra("handle", 0L);
            PadConnectLog.logInfo(TAG, "verify escrow token, token length = " + (escrowToken == null ? 0 : escrowToken.length) + ", handle = " + handle);
            // Verification happens synchronously by trying to unlock the current user with the
            // token. The boolean result, together with the same handle and token, is what
            // TrustAgentManager receives.
            boolean isValid = lockPatternUtils.unlockUserWithToken(handle, escrowToken, getUserId());
            TrustAgentManager.getInstance().notifyEscrowTokenVerified(handle, isValid, escrowToken);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        PadConnectLog.logInfo(TAG, "onUnbind");
        return super.onUnbind(intent);
    }
}
