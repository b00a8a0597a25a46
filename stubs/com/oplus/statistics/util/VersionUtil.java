package com.oplus.statistics.util;

import android.content.pm.PackageManager;

/**
 * Stand-in (OplusTrack statistics SDK): the message logged when the app version cannot be read.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static String a(PackageManager.NameNotFoundException e) {
        return "get version failed: " + e;
    }
}
