/*
 * Preference row showing the app currently being relayed, with its icon and name read from static
 * fields on SynergyService, and a stop control. Each bind reads those fields again, so the row
 * shows their values as of the last bind. Taps on the stop view go to a StopRelayClickListener
 * that holds this preference.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.cardpanel.StopRelayClickListener;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;

public class CardRelayPreference extends COUIPreference {

    public boolean isDarkMode = false;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView stopView;

    public final Context context;

    /**
     * Both constructors set the same layout, so a row built in code and one inflated from XML look
     * the same.
     */
    public CardRelayPreference(final Context context) {
        super(context);
        this.context = context;
        setLayoutResource(LayoutResources.card_relay_layout);
    }

    public CardRelayPreference(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setLayoutResource(LayoutResources.card_relay_layout);
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        View rootView = preferenceViewHolder.itemView;
        // Read again on every bind, so a theme change takes effect the next time the row is bound.
        isDarkMode = SdpUtils.isDarkMode(context);
        appIconView = rootView.findViewById(ViewIds.device_relay_app_icon);
        appNameView = rootView.findViewById(ViewIds.device_relay_app_name);
        stopView = rootView.findViewById(ViewIds.device_relay_stop);

        appIconView.setImageBitmap(SynergyService.relayIconBitmap);
        appNameView.setText(SynergyService.relayAppName);
        stopView.setOnClickListener(new StopRelayClickListener(this));

        // The name color is overridden only in dark mode; otherwise the layout's
        // own color stays.
        if (isDarkMode) {
            appNameView.setTextColor(context.getColor(ColorIds.mainBackground));
        }
    }
}
