package com.oplus.util;

import android.util.Log;

/** Stand-in for the OS log API: hands on to Android's log. */
public final class OplusLog {
    private OplusLog() {
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
