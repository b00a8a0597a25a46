package com.oplus.statistics.util;

import android.content.Context;

/**
 * Stand-in (OplusTrack statistics SDK): the app's package information for the events.
 */
public final class ApkInfoUtil {
    private ApkInfoUtil() {
    }

    public static String a() {
        return "get package info failed";
    }

    public static String b(Context context) {
        return context.getPackageName();
    }

    public static String b(android.content.pm.PackageInfo info) {
        return "package " + info.packageName + " version " + info.versionName;
    }
}
