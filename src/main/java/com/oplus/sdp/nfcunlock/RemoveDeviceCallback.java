/*
 * Handles the result of removing a trusted device, and the kind value picks what happens. Kind 0
 * logs the result and clears the trust devices held by a MultiHolder target. Kind 1 sends a local
 * "bd_remove_device" broadcast on success and records the outcome in the target preference's
 * selected flag. Any other kind sends the same broadcast through a ConnectClickListener's context
 * on success and does nothing on failure. The target must be of the class its kind expects, or the
 * cast throws ClassCastException.
 */
package com.oplus.sdp.nfcunlock;

import android.content.Intent;

import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockDevicePreference;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.dialog2.ConnectClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.trustflow.FlowListener;

public final class RemoveDeviceCallback implements FlowListener {
    /**
     * Chooses the branch in onRemoveResult and, with it, the class that target is cast to: 0 for
     * MultiHolder, 1 for NFCUnlockDevicePreference, anything else for ConnectClickListener.
     */
    public final int kind;
    public final Object target;

    public RemoveDeviceCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.oplus.sdp.trustflow.FlowListener
    public final void onRemoveResult(ResultCode resultCode) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 clears trust devices for every result code, success or not.
            case 0:
                PadConnectLog.logInfo("NFCUnlockManager", "onRemovedResult, resultCode = " + resultCode);
                ((MultiHolder) target).clearTrustDevices();
                return;
            case 1:
                // On success selected becomes true; any other result code falls through and sets
                // it to false, so the flag always reflects the latest removal attempt.
                if (resultCode == ResultCode.SUCCESS) {
                    Intent intent = new Intent();
                    intent.setAction("bd_remove_device");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(((NFCUnlockDevicePreference) target).context).sendBroadcast(intent);
                    PadConnectLog.logDebug("NFCUnlockDevicePreference", "remove success and send broadcast bd_update_device");
                    NFCUnlockDevicePreference preference = (NFCUnlockDevicePreference) target;
                    preference.selected = true;
                    StringLogHelper.appendBoolAndLog(new StringBuilder("setNfcRemoved: "), preference.selected, "NFCUnlockDevicePreference");
                    return;
                }
                NFCUnlockDevicePreference preference = (NFCUnlockDevicePreference) target;
                preference.selected = false;
                StringLogHelper.appendBoolAndLog(new StringBuilder("setNfcRemoved: "), preference.selected, "NFCUnlockDevicePreference");
                return;
            default:
                // On failure this branch neither broadcasts nor logs.
                if (resultCode == ResultCode.SUCCESS) {
                    Intent intent = new Intent();
                    intent.setAction("bd_remove_device");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(((ConnectClickListener) target).context).sendBroadcast(intent);
                    PadConnectLog.logDebug("DialogUtils", "remove trust device and send broadcast bd_update_device");
                    return;
                }
                return;
        }
    }
}
