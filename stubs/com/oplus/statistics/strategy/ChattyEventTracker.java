package com.oplus.statistics.strategy;

import android.content.Context;

/**
 * Stand-in (OplusTrack statistics SDK): the limiter of over-frequent events; every event passes.
 */
public class ChattyEventTracker {
    public ChattyEventTracker(Object unused) {
    }

    public static void a(ChattyEventTracker tracker, Context context) {
    }
}
