/*
 * Forwards a click to the listener stored in field b of the tips view. The field is read on every
 * click, so a later assignment takes effect, and a null value makes the click do nothing.
 */
package com.oplus.sdp.tips;

import android.view.View;

import com.garberex.appcompat.tips.def.COUIDefaultTopTipsView;

public final class NegativeButtonClickListener implements View.OnClickListener {
    public final COUIDefaultTopTipsView tipsView;

    public NegativeButtonClickListener(COUIDefaultTopTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public void onClick(View view) {
        COUIDefaultTopTipsView tipsView = this.tipsView;
        View.OnClickListener negativeBtnClickListener = tipsView.b;
        if (negativeBtnClickListener != null) {
            negativeBtnClickListener.onClick(view);
        }
    }
}
