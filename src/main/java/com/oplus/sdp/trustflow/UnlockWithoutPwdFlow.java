/*
 * Unlock flow variant without token verification: on connect it acts on the current NFC section
 * alone and checks only the interaction setting, not the unlock setting.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;
import android.provider.Settings;

import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.util2.StringUtils;

public final class UnlockWithoutPwdFlow extends UnlockFlow {
    private static final String TAG = "UnlockWithoutPwdFlow";

    public UnlockWithoutPwdFlow(Context context, SdpUtils sdpUtils) {
        super(context, sdpUtils);
    }

    @Override
    public final String getFlowName() {
        return TAG;
    }

    @Override
    public final void onConnected() {
        int nfcInteractionSettingsState = Settings.Secure.getInt(context.getContentResolver(), "nfc_near_interation_settings", -1);
        StringUtils.logDebugIntConcat("nfcInteractionSettingsState = ", nfcInteractionSettingsState, TAG);
        if (nfcInteractionSettingsState == 1) {
            UnlockFlow.sendUnlockResult(false);
            return;
        }
        PadConnectLog.logInfo(TAG, "nfc section = " + this.nfcSection);
        if (this.nfcSection == 2) {
            UnlockFlow.exitKeyguardForNearbyUnlock(0L, null);
            UnlockFlow.sendUnlockResult(true);
        } else if (this.nfcSection == 3) {
            UnlockFlow.sendUnlockResult(false);
        } else {
            this.verifyResult.successful = true;
            this.verifyResult.handle = 0L;
            this.verifyResult.escrowToken = null;
            registerSectionReceiver();
        }
    }
}
