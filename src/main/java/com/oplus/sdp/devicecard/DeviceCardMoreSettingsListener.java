/*
 * Handles the more-settings preference click: it hides the enclosing card panel sheet when there
 * is one, sets intentSetActivity in the panel activity's shared cardState and uploads a setting
 * statistic. Returning false leaves the preference's own click handling, such as firing its
 * intent, to run afterwards.
 */
package com.oplus.sdp.devicecard;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.animation.CardPanelSheet;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.datatype.SdpUtils;

public final class DeviceCardMoreSettingsListener implements Preference.OnPreferenceClickListener {

    public final DeviceCardPreferenceFragment fragment;

    public DeviceCardMoreSettingsListener(DeviceCardPreferenceFragment deviceCardPreferenceFragment) {
        this.fragment = deviceCardPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.fragment;
        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment), "device more set click");
        Fragment parentFragment = deviceCardPreferenceFragment.getParentFragment();
        // The sheet is looked for two levels up, as the parent of the parent. A missing parent, or
        // a grandparent of another type, skips the hide.
        Fragment grandParentFragment = parentFragment != null ? parentFragment.getParentFragment() : null;
        CardPanelSheet cardPanelSheet = grandParentFragment instanceof CardPanelSheet ? (CardPanelSheet) grandParentFragment : null;
        if (cardPanelSheet != null) {
            cardPanelSheet.hide();
        }
        DeviceCardPanelActivity.cardState.intentSetActivity = Boolean.TRUE;
        Context context = PadConnectApplication.sContext;
        PadStatistics.uploadOneCardEvent(context, "setting");
        return false;
    }
}
