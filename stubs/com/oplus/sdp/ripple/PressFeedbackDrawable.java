package com.oplus.sdp.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * Stand-in for the UI library's press-feedback drawable: a ripple in a translucent grey, clipped
 * to a rounded rectangle of the given radius.
 */
public class PressFeedbackDrawable extends RippleDrawable {
    private final GradientDrawable mask;

    public PressFeedbackDrawable(Context context) {
        this(new GradientDrawable());
    }

    private PressFeedbackDrawable(GradientDrawable mask) {
        super(ColorStateList.valueOf(Color.argb(0x1f, 0, 0, 0)), null, mask);
        this.mask = mask;
        mask.setColor(Color.WHITE);
    }

    public void setRadius(int radius) {
        mask.setCornerRadius(radius);
    }
}
