/*
 * A settings-list row that fills a tips banner in its layout each time it is bound: text with a
 * formatted string inserted, a start icon, an empty negative button label and an open button. The
 * click handler for the open button comes from the public positiveListener field, which has to be
 * set before the row binds to take effect; a value set later is applied only at the next bind. The
 * banner found at the latest bind is kept in tipsView.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.tips.def.COUIDefaultTopTips;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;

public class TopTipsPreferenceNew extends COUIPreference {
    public final Context context;
    public View.OnClickListener positiveListener;
    public COUIDefaultTopTips tipsView;

    public TopTipsPreferenceNew(Context context) {
        super(context);
        this.context = context;
    }

    public TopTipsPreferenceNew(Context context, AttributeSet attributeSet, int i, String str) {
        super(context, attributeSet);
        this.context = context;
    }

    public TopTipsPreferenceNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        PadConnectLog.logInfo("TopTipsPreferenceNew", "onBindViewHolder");
        super.onBindViewHolder(preferenceViewHolder);
        // Runs after the base bind, so the base class has finished with the item view before the
        // banner is filled.
        initView(preferenceViewHolder.itemView);
    }

    private void initView(View view) {
        PadConnectLog.logInfo("TopTipsPreferenceNew", "initView");
        COUIDefaultTopTips tips = (COUIDefaultTopTips) view.findViewById(ViewIds.tips);
        this.tipsView = tips;
        // A layout without the tips id leaves tipsView null and skips all banner setup without
        // error.
        if (tips != null) {
            // The format string's placeholder receives the string resource named bluetooth.
            tips.setTipsText(String.format(this.context.getResources().getString(StringResources.notification_blutooth_new), this.context.getString(StringResources.bluetooth)));
            this.tipsView.setStartIcon(this.context.getResources().getDrawable(DrawableRes.ic_auto_connect_hint_new));
            // The negative button is given an empty label, while only the positive button gets
            // real text.
            this.tipsView.setNegativeButton("");
            this.tipsView.setPositiveButton(this.context.getResources().getString(StringResources.open));
            // With no listener set, the open button is still shown but nothing here reacts to its
            // clicks.
            if (this.positiveListener != null) {
                this.tipsView.setPositiveButtonListener(this.positiveListener);
            }
        }
    }
}
