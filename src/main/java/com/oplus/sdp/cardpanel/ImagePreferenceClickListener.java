/*
 * Click handler for DeviceCardImagePreference with two behaviours, chosen by action. Action 0
 * shows the popup tooltip anchored at the clicked view, with the not_found_tips_new text. It does
 * nothing when no popup exists or when one is already showing. Any other action logs the version
 * flag. It then shows the strengthen dialog, with a CallbackAdapter built from the preference and
 * 16, when DeviceUtil reports the feature unsupported, and otherwise calls handleOperateClick
 * directly.
 */
package com.oplus.sdp.cardpanel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.tooltip.DevicePopupWindow;
import com.oplus.sdp.tooltip.TooltipHolder;

public final class ImagePreferenceClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceCardImagePreference preference;

    public ImagePreferenceClickListener(DeviceCardImagePreference preference, int action) {
        this.action = action;
        this.preference = preference;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        DeviceCardImagePreference deviceCardImagePreference = this.preference;
        switch (i) {
            case 0:
                DevicePopupWindow devicePopupWindow = deviceCardImagePreference.popupDialog;
                // The isShowing check keeps repeated taps from showing the same popup twice.
                if (devicePopupWindow != null && !devicePopupWindow.isShowing()) {
                    String string = deviceCardImagePreference.getContext().getString(StringResources.not_found_tips_new);
                    TooltipHolder tooltipHolder = devicePopupWindow.holder;
                    TextView textView = tooltipHolder.textView;
                    if (textView != null) {
                        textView.setText(string);
                    } else {
                        // The text view does not exist yet, so keep the text for later
                        tooltipHolder.text = string;
                    }
                    // The text is set before show, so the popup opens with the new tips text.
                    devicePopupWindow.show(view);
                }
                break;
            default:
                StringBuilder sb = new StringBuilder("mIsNewVersion ");
                sb.append(deviceCardImagePreference.isNewVersion);
                sb.append(";is need open oaf、onet、dsf、metis");
                PadConnectLog.logDebug("DeviceCardImagePreference", sb.toString());
                Context context = deviceCardImagePreference.getContext();
                // The support check runs on every click with the preference's context, so the
                // outcome can change between clicks.
                if (DeviceUtil.isFeatureUnsupported(context)) {
                    DialogUtils.showStrengthenDialog(context, new CallbackAdapter(deviceCardImagePreference, 16), null);
                } else {
                    deviceCardImagePreference.handleOperateClick();
                }
                break;
        }
    }
}
