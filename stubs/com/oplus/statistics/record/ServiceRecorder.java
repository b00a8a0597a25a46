package com.oplus.statistics.record;

import android.content.Context;

/**
 * Stand-in (OplusTrack statistics SDK): hands events to the statistics service; here only its
 * log messages remain, since events are kept by OplusTrack.
 */
public final class ServiceRecorder {
    private ServiceRecorder() {
    }

    public static String b(Context context) {
        return "service: bind " + context.getPackageName();
    }
}
