/*
 * Handles preference clicks that open relay settings screens. Mode 0 opens the system wireless
 * settings page for communication sharing through an implicit intent, and any other mode opens
 * SetAppRelayActivity. Both return false.
 */
package com.oplus.sdp.devicecard;

import android.content.Intent;

import androidx.preference.Preference;

import com.oplus.padconnect.ui.SetAppRelayActivity;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class RelaySettingsListener implements Preference.OnPreferenceClickListener {

    public final int mode;

    public final ConnectPadSettingsFragment fragment;

    public RelaySettingsListener(final ConnectPadSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        Intent intent;
        int value;
        switch(mode) {
            case 0:
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "communication onPreference click");
                // The intent is limited by package and action. If no activity matches,
                // startActivity throws ActivityNotFoundException, and nothing here catches it.
                intent = new Intent();
                intent.setPackage("com.oplus.wirelesssettings");
                intent.setAction("wireless.settings.VCOMM_SHARE_SETTINGS");
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                fragment.activity.startActivity(intent);
                break;
            default:
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "app onPreference click");
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                intent = new Intent(fragment.activity, SetAppRelayActivity.class);
                fragment.activity.startActivity(intent);
        }

        // Returning false leaves the click reported as not handled.
        return false;
    }
}
