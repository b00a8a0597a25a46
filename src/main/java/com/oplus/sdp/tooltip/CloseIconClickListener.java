/*
 * Click handler for a tooltip's close icon: it dismisses the popup held by the tooltip's host and,
 * when a settings listener is attached, records in preferences that the connect tips were shown.
 */
package com.oplus.sdp.tooltip;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.devicecard.DeviceCardMoreSettingsListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.DialogHolder;

public final class CloseIconClickListener implements View.OnClickListener {
    public final TooltipHolder tooltip;

    public CloseIconClickListener(TooltipHolder tooltipHolder) {
        this.tooltip = tooltipHolder;
    }

    @Override
    public void onClick(View view) {
        DialogHolder userActivity = this.tooltip.host;

        ((DevicePopupWindow) userActivity.popupWindow).dismiss();
        // Read from the same popup after the dismissal; a null listener means only the dismissal
        // happens.
        DeviceCardMoreSettingsListener moreSettingsListener = ((DevicePopupWindow) userActivity.popupWindow).moreSettingsListener;
        if (moreSettingsListener != null) {
            int i = DeviceCardPreferenceFragment.CLASS_INIT;
            Fragment fragment = moreSettingsListener.fragment;
            // Throws if the listener's fragment is null.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            PadConnectLog.logDebug(SdpUtils.getSimpleClassName(fragment), " mFirstConnectTips onCloseIconClick");
            // Stores true under this key in the preferences reached through the fragment's
            // activity.
            SdpUtils.setBooleanPref(fragment.getActivity(), "is_ever_show_connect_tips", true);
        }
    }
}
