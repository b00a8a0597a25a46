package com.oplus.tblplayer.utils;

import android.util.Log;

/** Stand-in for the vendor media player's log helper: hands on to Android's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
