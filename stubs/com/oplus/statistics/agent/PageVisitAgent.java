package com.oplus.statistics.agent;

import android.content.Context;

import com.oplus.statistics.OplusTrack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (OplusTrack statistics SDK): page visits; a resume starts the visit of a page, the
 * pause ends it and reports its duration.
 */
public final class PageVisitAgent {
    private static final Map<String, Long> RESUMED = new HashMap<>();

    private PageVisitAgent() {
    }

    public static synchronized void recordResume(Context context, String pageName, long time) {
        RESUMED.put(pageName, time);
    }

    public static synchronized void recordPause(Context context, String pageName, long time) {
        Long start = RESUMED.remove(pageName);
        Map<String, String> map = new HashMap<>();
        map.put("page", pageName);
        map.put("duration", String.valueOf(start == null ? 0 : time - start));
        OplusTrack.onCommon(context, "", "page_visit", "page_visit", map);
    }

    public static String a(String page) {
        return "recordResume: " + page;
    }

    public static String c(String page) {
        return "recordPause: " + page;
    }
}
