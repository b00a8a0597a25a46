package com.oplus.sdp.panic;

import android.os.SystemProperties;
import android.util.Log;

/**
 * Log of the signature and caller checks, under one tag. Errors are always written; info lines
 * only while the panic switch (persist.sys.assert.panic, followed by PanicPropertyObserver) is on.
 */
public final class SecurityLog {
    private static final String TAG = "AppPlatform.Shield";
    public static volatile boolean enabled = SystemProperties.getBoolean("persist.sys.assert.panic", false);

    private SecurityLog() {
    }

    public static void recordPanic(boolean panic) {
        enabled = panic;
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logError(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }
}
