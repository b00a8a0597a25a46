/*
 * Handles preference clicks on the settings screen, with the mode choosing the target. Mode 0
 * counts a feedback statistics event and then opens the feedback screen. Any other mode opens
 * SetDataTransActivity from the fragment's activity. Both modes return false.
 */
package com.oplus.sdp.devicecard;

import android.content.Intent;

import androidx.preference.Preference;

import com.oplus.padconnect.ui.SetDataTransActivity;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.statistic.PadStatistics;

public final class FeedbackDataListener implements Preference.OnPreferenceClickListener {

    public final int mode;

    public final ConnectPadSettingsFragment fragment;

    public FeedbackDataListener(final ConnectPadSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        switch (mode) {
            case 0:
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "feedback onPreference click");
                int value = PadStatistics.transferType;
                int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                // The event is counted before the feedback screen is opened, using the fragment's
                // context.
                PadStatistics.addEventCount(
                    fragment.context,
                    "CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS");
                PadFeedbackHelper.openFeedback2(fragment.context);
                break;
            default:
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "data onPreference click");
                value = ConnectPadSettingsFragment.DEFAULT_STATE;
                // This branch uses the fragment's activity, not its context, both to build and to
                // start the explicit intent.
                Intent intent = new Intent(fragment.activity, SetDataTransActivity.class);
                fragment.activity.startActivity(intent);
                break;
        }
        return false;
    }
}
