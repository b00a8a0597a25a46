package com.oplus.sdp.theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Night-mode check shared by the preference widgets.
 */
public final class NightModeUtil {
    private NightModeUtil() {
    }

    /**
     * True when the context's configuration is in night mode (uiMode night bits set to YES).
     */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
