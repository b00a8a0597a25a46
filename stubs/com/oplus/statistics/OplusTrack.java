package com.oplus.statistics;

import android.content.Context;
import android.util.Log;

import com.oplus.statistics.data.CommonBean;
import com.oplus.statistics.data.PeriodDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (OplusTrack statistics SDK): events are not uploaded; each one is logged and kept in
 * {@link #events()} so a run or a test can read what the app reported. The one-letter members
 * are the SDK's own log-message and upload steps that its code, merged into the app's classes,
 * calls.
 */
public final class OplusTrack {
    private static final String TAG = "OplusTrack";
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private OplusTrack() {
    }

    public static boolean onCommon(Context context, String appId, String logTag, String eventId, Map<String, String> logMap) {
        String event = appId + "/" + logTag + "/" + eventId + " " + new LinkedHashMap<>(logMap == null ? Collections.emptyMap() : logMap);
        Log.d(TAG, "onCommon " + event);
        EVENTS.add(event);
        return true;
    }

    /** What the app reported, oldest first. */
    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }

    static void record(String kind, Object what) {
        Log.d(TAG, kind + " " + what);
        EVENTS.add(kind + " " + what);
    }

    public static String i(String name, String value) {
        return "onCommon: " + name + "=" + value;
    }

    public static String w(String name, String value) {
        return "onStatistics: " + name + "=" + value;
    }

    public static String a(String name, String value) {
        return "onDebug: " + name + "=" + value;
    }

    public static String E(String arg) {
        return "onResume: " + arg;
    }

    public static String A(String arg) {
        return "onPause: " + arg;
    }

    public static String m(String arg) {
        return "onError: " + arg;
    }

    public static String y(String arg) {
        return "onKVEvent: " + arg;
    }

    public static String l(String arg) {
        return "onStaticEvent: " + arg;
    }

    public static String p(int version) {
        return "database upgraded to " + version;
    }

    public static String t(int version) {
        return "database created at " + version;
    }

    public static String d(CommonBean bean, int variant) {
        return "record " + variant + ": " + bean;
    }

    public static void r(CommonBean bean) {
        record("common", bean);
    }

    public static void v(CommonBean bean) {
        record("static", bean);
    }

    public static void C(Context context, PeriodDataBean bean) {
        record("period", bean);
    }

    public static String q(PeriodDataBean bean) {
        return "period event: " + bean;
    }

    public static String B(com.oplus.statistics.data.SettingKeyDataBean bean) {
        return "setting key event: " + bean;
    }
}
