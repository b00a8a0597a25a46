package com.customer.feedback.sdk.util;

import android.util.Log;

/** Stand-in (customer feedback SDK): the SDK's log; hands on to Android's Log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
