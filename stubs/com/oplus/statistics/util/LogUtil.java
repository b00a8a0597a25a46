package com.oplus.statistics.util;

import android.util.Log;

/**
 * Stand-in (OplusTrack statistics SDK): the SDK's error log, whose message is built only when
 * written.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void e(String tag, Supplier message) {
        Log.e(tag, String.valueOf(message.get()));
    }
}
