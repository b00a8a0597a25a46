package com.oplus.sdp.v4;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.color.DynamicColors;

/**
 * Stand-in (COUI theme overlay helper): applies the system's theme overlay (the user's accent
 * colours) to a screen before it inflates its views; Android provides it as Material's dynamic
 * colours.
 */
public final class ThemeHelper {
    public static final ThemeHelper INSTANCE = new ThemeHelper();

    private ThemeHelper() {
    }

    public void applyTheme(Context context) {
        if (context instanceof Activity) {
            DynamicColors.applyToActivityIfAvailable((Activity) context);
        }
    }

    /** Re-applies the overlay after the system theme changed. */
    public void switchTheme(Context context) {
        applyTheme(context);
    }
}
