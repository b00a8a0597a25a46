package com.oplus.statistics.strategy;

import android.content.Context;

import com.oplus.statistics.data.CommonBean;

/**
 * Stand-in (OplusTrack statistics SDK): the limiter of over-frequent events; every event passes.
 */
public class ChattyEventTracker {
    public ChattyEventTracker(Object unused) {
    }

    public static void a(ChattyEventTracker tracker, Context context) {
    }

    public static void b(ChattyEventTracker tracker, Context context, CommonBean bean) {
    }

    public static String c() {
        return "chatty event dropped";
    }
}
