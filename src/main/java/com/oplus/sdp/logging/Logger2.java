/*
 * Sends formatted messages to the Android debug and error logs, but only while debugEnabled is
 * true. The flag starts from the persist.sys.assert.panic system property, which counts as false
 * when unset, and it can be refreshed at runtime by assigning isPanicEnabled() to it again.
 */
package com.oplus.sdp.logging;

import android.os.SystemProperties;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Logger2 {
    public static volatile Logger2 instance;
    public static boolean debugEnabled = isPanicEnabled();
    public static final AtomicBoolean panicFlag = new AtomicBoolean(false);

    public static void debug(String tag, String format, Object... args) {
        if (debugEnabled) {
            String message;
            // A null format logs an empty message. With no args the format is logged as it stands,
            // so a literal % is never parsed; with args, String.format fills it in.
            if (format == null) {
                message = "";
            } else if (args.length > 0) {
                message = String.format(format, args);
            } else {
                message = format;
            }
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (debugEnabled) {
            String result;
            if (format == null) {
                result = "";
            } else if (args.length > 0) {
                result = String.format(format, args);
            } else {
                result = format;
            }
            Log.e(tag, result);
        }
    }

    public static boolean isPanicEnabled() {
        return SystemProperties.getBoolean("persist.sys.assert.panic", false);
    }
}
