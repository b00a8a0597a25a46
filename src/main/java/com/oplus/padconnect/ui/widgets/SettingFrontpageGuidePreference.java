/*
 * Another settings-list row that only replaces the default layout with its own and binds exactly
 * as the base class does, leaving the layout's views static.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import androidx.preference.PreferenceViewHolder;

public class SettingFrontpageGuidePreference extends COUIPreference {
    public SettingFrontpageGuidePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Look for this log line under the tag written here, not under the class name; the message
        // carries the context's string form.
        PadConnectLog.logDebug("SettingGuidePreference", "init" + context);
        setLayoutResource(LayoutResources.cc_setting_frontpage_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
    }
}
