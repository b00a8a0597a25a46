/*
 * Handles a click on the login prompt. It queries the account login status with a mode-2
 * ConnectPadSettingsListener, whose mode-2 LoginStatusTask requests a login intent only when the
 * user is not logged in.
 */
package com.oplus.sdp.devicecard;

import android.view.View;

import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class LoginClickListener implements View.OnClickListener {

    public final ConnectPadSettingsFragment fragment;

    public LoginClickListener(final ConnectPadSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        PadConnectLog.logDebug("ConnectPadSettingsFragment", "login onPreference click");
        int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;

        fragment.getClass();
        DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(fragment, 2));
        // The login preference is hidden at once, before the asynchronous status query returns.
        fragment.loginPreference.setVisible(false);
    }
}
