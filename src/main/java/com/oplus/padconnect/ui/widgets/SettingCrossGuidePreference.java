/*
 * A settings-list row that only swaps in its own layout at construction and logs its creation;
 * binding adds nothing to the base class, so the layout's views show as inflated, with no data or
 * listeners attached.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import androidx.preference.PreferenceViewHolder;

public class SettingCrossGuidePreference extends COUIPreference {

    public SettingCrossGuidePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        PadConnectLog.logDebug("SettingCrossGuidePreference", "init");
        // Must run in the constructor, before the first bind, for the framework to inflate this
        // layout.
        setLayoutResource(LayoutResources.cc_setting_cross_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
    }
}
