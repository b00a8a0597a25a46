/*
 * Handles the NFC unlock fragment's login tip. A click starts an account login status query, whose
 * answer goes to NfcFragmentCallback with code 2, and hides the login preference straight away.
 */
package com.oplus.sdp.nfcunlock2;

import android.view.View;

import androidx.preference.Preference;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;
import com.oplus.sdp.deviceutil.DeviceUtil;

public final class NfcLoginClickListener implements View.OnClickListener, Preference.OnPreferenceClickListener {
    public final NFCUnlockFragment fragment;

    @Override
    public void onClick(View view) {
        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "login onPreference click");
        int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
        NFCUnlockFragment fragment = this.fragment;
        fragment.getClass();
        // The query runs asynchronously; the tip is hidden below without waiting for its answer.
        DeviceUtil.queryAccountLoginStatus(new NfcFragmentCallback(fragment, 2));
        fragment.loginPreference.setVisible(false);
    }

    /** A click on the login preference itself does what the tip's close button does. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        onClick(null);
        // Returning false reports the click as not consumed, so the preference's own click
        // handling may still run.
        return false;
    }

    public NfcLoginClickListener(NFCUnlockFragment fragment) {
        this.fragment = fragment;
    }
}
