package com.oplus.sdp.devicecard;

import android.view.View;

import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Close button of the login tips on the settings screen: the login entry is hidden.
 */
public final class TipsCloseListener implements View.OnClickListener {
    public final ConnectPadSettingsFragment fragment;

    public TipsCloseListener(ConnectPadSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PadConnectLog.logDebug("ConnectPadSettingsFragment", "login tips closed");
        fragment.loginPreference.setVisible(false);
    }
}
