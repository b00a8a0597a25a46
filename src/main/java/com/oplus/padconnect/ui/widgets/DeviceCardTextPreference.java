/*
 * Keeps a single tips TextView for a device card row. onBindViewHolder captures the view, and
 * setConnectTips writes to it directly, so tips take effect only after a bind has found the view.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garberex.appcompat.preference.COUIPreference;
import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.res.Ids;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceCardTextPreference extends COUIPreference {
    public TextView connectTipsView;

    public DeviceCardTextPreference(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public DeviceCardTextPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public /* synthetic */ DeviceCardTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with 0;
        // mask 6 from the one-argument constructor does both.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DeviceCardTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is stored, so before the first bind, or when the bound view isn't a TextView, the
     * call has no effect. Both branches end with the text set and the view VISIBLE, so an empty
     * string shows a blank view rather than hiding it.
     */
    public final void setConnectTips(String connectTips) {
        PadConnectLog.logDebug("DeviceCardCardPreference", "setConnectTips");
        if (Intrinsics.areEqual(connectTips, "")) {
            TextView tipsTextView = this.connectTipsView;
            if (tipsTextView != null) {
                tipsTextView.setText("");
            }
            TextView tipsView = this.connectTipsView;
            if (tipsView != null) {
                tipsView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        TextView tipsTextView = this.connectTipsView;
        if (tipsTextView != null) {
            tipsTextView.setText(connectTips);
        }
        TextView tipsView = this.connectTipsView;
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        PadConnectLog.logInfo("DeviceCardCardPreference", "onBindViewHolder");
        View view = holder.findViewById(Ids.device_connected_tips);
        // Any other view type, or no view, leaves the field null and makes setConnectTips a no-op.
        this.connectTipsView = view instanceof TextView ? (TextView) view : null;
    }
}
