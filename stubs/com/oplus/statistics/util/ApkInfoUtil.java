package com.oplus.statistics.util;

/**
 * Stand-in (OplusTrack statistics SDK): the app's package information for the events.
 */
public final class ApkInfoUtil {
    private ApkInfoUtil() {
    }

    public static String b(android.content.pm.PackageInfo info) {
        return "package " + info.packageName + " version " + info.versionName;
    }
}
