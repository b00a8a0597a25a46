package com.oplus.sdp.nfcunlock2;

import android.view.View;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;
import com.oplus.sdp.deviceutil.DeviceUtil;

public final class NfcLoginClickListener implements View.OnClickListener {
    public final NFCUnlockFragment fragment;

    @Override
    public void onClick(View view) {
        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "login onPreference click");
        int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
        NFCUnlockFragment fragment = this.fragment;
        fragment.getClass();
        // The status result goes to NfcFragmentCallback action 2, which passes it to
        // postUpdateVisibility. The preference is reset below regardless of that result.
        DeviceUtil.queryAccountLoginStatus(new NfcFragmentCallback(fragment, 2));
        fragment.loginPreference.setLoggedIn(false);
    }

    public NfcLoginClickListener(NFCUnlockFragment fragment) {
        this.fragment = fragment;
    }
}
