/*
 * Preference whose summary text can be set before or after its view is bound. setCommonSummary
 * stores the text and writes it to the bound summary view if one exists. onBindViewHolder looks up
 * that view and applies the stored text again.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;

public class CommonPreference extends COUIPreference {

    public CommonPreference(Context context) {
        super(context);
    }

    public CommonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The most recently bound summary view; it is null until the first bind.
     */
    public TextView summaryTv;
    public String summary;

    public final void setCommonSummary(String text) {
        PadConnectLog.logInfo("CommonPreference", "setCommonSummary");
        summary = text;
        if (summaryTv != null) {
            summaryTv.setText(text);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        PadConnectLog.logInfo("CommonPreference", "onBindViewHolder");
        super.onBindViewHolder(preferenceViewHolder);
        summaryTv = (TextView) preferenceViewHolder.findViewById(ViewIds.summary);
        // With no stored summary, the layout's own summary text is left unchanged.
        if (summary != null) {
            summaryTv.setText(summary);
        }
    }
}
