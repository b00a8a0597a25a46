/*
 * Closes a COUIMenuPreference's popup when the preference's row view leaves the window, so the
 * popup does not stay on screen without its row. Attaching does nothing. On detach the listener
 * also removes itself from the holder's item view, so it acts once per registration.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;

import com.garberex.appcompat.preference.COUIMenuPreference;
import com.oplus.sdp.popup.InputMethodPopupHelper;

public final class MenuPreferenceAttachListener implements View.OnAttachStateChangeListener {
    public final androidx.preference.PreferenceViewHolder holder;
    public final COUIMenuPreference preference;

    public MenuPreferenceAttachListener(COUIMenuPreference cOUIMenuPreference, androidx.preference.PreferenceViewHolder preferenceViewHolder) {
        this.preference = cOUIMenuPreference;
        this.holder = preferenceViewHolder;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        this.holder.itemView.removeOnAttachStateChangeListener(this);
        COUIMenuPreference cOUIMenuPreference = this.preference;
        InputMethodPopupHelper inputMethodPopupHelper = cOUIMenuPreference.M0;
        // M0 may be null or already hidden; only a showing popup is dismissed.
        if (inputMethodPopupHelper != null && inputMethodPopupHelper.popupWindow.isShowing()) {
            cOUIMenuPreference.M0.popupWindow.dismiss();
        }
    }
}
