package com.oplus.sdp.insets;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Stand-in (customer feedback SDK): the SDK's build and bar helpers. Plain Android runs no export
 * build of the vendor OS; the bar mode follows the system's night mode.
 */
public final class FeedbackUtil {
    private FeedbackUtil() {
    }

    public static boolean isExpVersion() {
        return false;
    }

    /** 1 for light bar content on a dark page (night mode), else 0. */
    public static int getBarMode() {
        int night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }
}
