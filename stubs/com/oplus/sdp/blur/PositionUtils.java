package com.oplus.sdp.blur;

import android.content.Context;

/**
 * Stand-in (UI library's anchored dialog positioning): whether the screen is a large one.
 */
public final class PositionUtils {
    private PositionUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
