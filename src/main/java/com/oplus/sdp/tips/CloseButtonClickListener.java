/*
 * Forwards a click to the listener in the tips view's c_2 field. The field is read at click time,
 * so a listener assigned later still receives clicks, and a null field makes the click do nothing.
 */
package com.oplus.sdp.tips;

import android.view.View;

import com.garberex.appcompat.tips.def.COUIDefaultTopTipsView;

public final class CloseButtonClickListener implements View.OnClickListener {
    public final COUIDefaultTopTipsView tipsView;

    public CloseButtonClickListener(COUIDefaultTopTipsView tipsView) {
        this.tipsView = tipsView;
    }

    @Override
    public void onClick(View view) {
        COUIDefaultTopTipsView tipsView = this.tipsView;
        View.OnClickListener closeBtnClickListener = tipsView.c_2;
        if (closeBtnClickListener != null) {
            closeBtnClickListener.onClick(view);
        }
    }
}
