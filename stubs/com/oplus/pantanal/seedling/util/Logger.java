package com.oplus.pantanal.seedling.util;

import android.util.Log;

/** Stand-in (Seedling card SDK): the SDK's log; hands on to Android's Log. */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
