/*
 * Click listener that forwards every click to v on the COUIMarkWithDividerPreference given at
 * construction; the clicked view is not used.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;

import com.garberex.appcompat.preference.COUIMarkWithDividerPreference;

public final class MarkWithDividerActionListener implements View.OnClickListener {
    public final COUIMarkWithDividerPreference preference;

    public MarkWithDividerActionListener(COUIMarkWithDividerPreference cOUIMarkWithDividerPreference) {
        this.preference = cOUIMarkWithDividerPreference;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.preference.v();
    }
}
