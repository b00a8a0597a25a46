/*
 * A settings-list row that inflates its own layout and, at every bind, finds the animation view in
 * that layout and loads one of two animation resources depending on whether the saved context's
 * configuration is in night mode. The configuration is read at each bind, not at construction, so
 * the choice follows the mode in force when the row is bound.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ResourceIds;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;

public class SettingAppGuidePreference extends COUIPreference {
    public EffectiveAnimationView animationView;
    public final Context context;

    public SettingAppGuidePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        PadConnectLog.logDebug("SettingAppGuidePreference", "init");
        // Set in the constructor so the preference framework inflates this layout instead of the
        // default row; the bind step depends on this layout containing the app_relay_animation id.
        setLayoutResource(LayoutResources.cc_setting_app_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // Fetched again at every bind because the row's item view can be a different one each
        // time; the field holds only the view from the latest bind.
        this.animationView = (EffectiveAnimationView) preferenceViewHolder.itemView.findViewById(ViewIds.app_relay_animation);
        // Night mode gets the night variant of the animation
        if ((this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            this.animationView.setAnimation(ResourceIds.app_relay_night);
        } else {
            // Any night value other than UI_MODE_NIGHT_YES, including the undefined state, selects
            // the day animation.
            this.animationView.setAnimation(ResourceIds.app_relay);
        }
    }
}
