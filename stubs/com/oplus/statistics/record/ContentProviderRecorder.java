package com.oplus.statistics.record;

/**
 * Stand-in (OplusTrack statistics SDK): writes events to the statistics provider; here only its
 * log messages remain, since events are kept by OplusTrack.
 */
public final class ContentProviderRecorder {
    private ContentProviderRecorder() {
    }

    public static String a() {
        return "provider: insert";
    }

    public static String b(Exception e) {
        return "provider: insert failed " + e;
    }

    public static String c() {
        return "provider: client released";
    }

    public static String d() {
        return "provider: no client";
    }
}
