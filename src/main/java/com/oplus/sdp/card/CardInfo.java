package com.oplus.sdp.card;

import android.view.View;

/**
 * State of one device card: its icon, title and description resources, whether it is selected
 * and enabled, and the listener its layout gets.
 */
public final class CardInfo {
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;
    public final boolean selected;
    public final boolean enabled;
    public final View.OnClickListener clickListener;

    public CardInfo(int iconRes, int titleRes, int descriptionRes, boolean selected, boolean enabled,
            View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.selected = selected;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }
}
