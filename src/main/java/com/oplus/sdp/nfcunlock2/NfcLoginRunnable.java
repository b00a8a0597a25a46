/*
 * Applies an account login status to the NFC unlock fragment, with the action code choosing what
 * is done. Code 0 shows the login preference only when the user is not logged in and hides it
 * otherwise. Any other code, when the user is not logged in, asks the SDK wrapper for a login
 * intent and hands it to NfcFragmentCallback with code 3, which starts that intent. When the user
 * is already logged in, that path only logs.
 */
package com.oplus.sdp.nfcunlock2;

import kotlin.Lazy;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;
import com.oplus.sdp.connect.PantaSdkWrapper;

public final class NfcLoginRunnable implements Runnable {
    public final int action;
    public final NFCUnlockFragment fragment;
    public final Boolean loggedIn;

    @Override
    public final void run() {
        int action = this.action;
        Boolean loggedIn = this.loggedIn;
        NFCUnlockFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    // loggedIn is unboxed here, so a null status throws NullPointerException
                    // instead of choosing a branch.
                    if (loggedIn.booleanValue()) {
                        fragment.loginPreference.setVisible(false);
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "already login");
                    } else {
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "not login");
                        fragment.loginPreference.setVisible(true);
                    }
                    return;
                }
            default:
                {
                    int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    if (!loggedIn.booleanValue()) {
                        Lazy config = PantaSdkWrapper.lazyInstance;
                        PantaSdkWrapper wrapper = com.oplus.sdp.attest.SdpUtils.getHolder();
                        // Code 3 falls into NfcFragmentCallback's default branch, which treats the
                        // result as the login Intent and starts it.
                        NfcFragmentCallback callback = new NfcFragmentCallback(fragment, 3);
                        wrapper.getClass();
                        PantaSdkWrapper.requestAccountLoginIntent(callback);
                    } else {
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "already login");
                    }
                    return;
                }
        }
    }

    public NfcLoginRunnable(NFCUnlockFragment fragment, Boolean loggedIn, int action) {
        this.action = action;
        this.fragment = fragment;
        this.loggedIn = loggedIn;
    }
}
