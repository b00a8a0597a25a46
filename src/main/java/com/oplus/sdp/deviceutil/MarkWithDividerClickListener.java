/*
 * Click listener bound to a COUIMarkWithDividerPreference whose onClick only calls getClass on it,
 * so a click changes no state of the preference or the view.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;

import com.garberex.appcompat.preference.COUIMarkWithDividerPreference;

public final class MarkWithDividerClickListener implements View.OnClickListener {
    public final COUIMarkWithDividerPreference preference;

    public MarkWithDividerClickListener(COUIMarkWithDividerPreference cOUIMarkWithDividerPreference) {
        this.preference = cOUIMarkWithDividerPreference;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.preference.getClass();
    }
}
