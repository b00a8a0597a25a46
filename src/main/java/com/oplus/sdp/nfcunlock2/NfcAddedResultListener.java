/*
 * Handles the outcome of adding a trusted NFC unlock device for one device preference. On SUCCESS
 * it asks the settings package to confirm the device password, launching that request through the
 * preference's callback. On any other code it turns the trust switch off and sends
 * bd_remove_device as a local broadcast, which NfcUpdateReceiver turns into a list refresh. It
 * then posts the device-not-supported dialog to the main thread.
 */
package com.oplus.sdp.nfcunlock2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockDevicePreference;

public final class NfcAddedResultListener implements com.oplus.sdp.trustflow.FlowListener {
    public final NFCUnlockDevicePreference preference;

    @Override
    public final void onAddResult(com.oplus.padconnect.nfc.unlock.ResultCode code) {
        NFCUnlockDevicePreference preference = this.preference;
        preference.getClass();
        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockDevicePreference", "onAddedResult: resultCode = " + code);
        if (code == com.oplus.padconnect.nfc.unlock.ResultCode.SUCCESS) {
            Context context = preference.context;
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            // Without a keyguard service nothing is launched and no failure cleanup runs, so the
            // switch is left as it is.
            if (keyguardManager == null) {
                return;
            }
            com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockDevicePreference", "onAddedResult == success");
            // Ask the settings app to confirm the device password
            Intent intent1 = new Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL");
            intent1.putExtra("confirm_only_password", true);
            intent1.putExtra("start_type", "customize_head");
            intent1.setPackage("com.android.settings");
            // The request goes through the preference's callback rather than startActivity, so its
            // outcome reaches whatever result handler registered that callback.
            preference.callback.launch(intent1);
        } else {
            com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockDevicePreference", "onAddedResult == fail");
            preference.trustSwitch.setChecked(false);
            Intent intent = new Intent();
            intent.setAction("bd_remove_device");
            LocalBroadcastManager.getInstance(preference.context).sendBroadcast(intent);
            // Action 0 of NfcDeviceNotSupportRunnable shows the dialog; posting to the main looper
            // keeps the dialog work on the UI thread even if this result arrives on another
            // thread.
            new Handler(Looper.getMainLooper()).post(new NfcDeviceNotSupportRunnable(preference, 0));
        }
    }

    public NfcAddedResultListener(NFCUnlockDevicePreference preference) {
        this.preference = preference;
    }
}
