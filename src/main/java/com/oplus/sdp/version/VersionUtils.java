/*
 * Reports whether the OS version from OplusBuild is 22 or higher, and returns false after logging
 * when the lookup throws.
 */
package com.oplus.sdp.version;

import android.util.Log;

import com.oplus.os.OplusBuild;

public abstract class VersionUtils {

    public static final int status;

    public static boolean isVersionSupported() {
        boolean isVersionsupport = false;
        // The catch takes any Throwable, so errors as well as exceptions from the lookup yield
        // false.
        try {
            if (OplusBuild.getOplusOSVERSION() >= 22) {
                isVersionsupport = true;
            }
        } catch (Throwable e) {
            Log.d("VersionUtils", "Get OsVersion Exception : " + e.toString());
        }
        return isVersionsupport;
    }

    static {
        status = 0;
        isVersionSupported();
        isVersionSupported();
    }
}
