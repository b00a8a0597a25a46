package com.oplus.sdp.reporter;

import android.util.Log;

/**
 * Records the result of a card intent once it has been handed to its callback.
 */
public final class ResultReporter {
    private ResultReporter() {
    }

    public static void report(int resultCode, int flag, String tag) {
        Log.i("SEEDLING_SUPPORT_SDK(3000002)", "intent result " + resultCode + ", flag " + flag + ", tag " + tag);
    }
}
