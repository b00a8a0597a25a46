/*
 * Wraps android.util.Log with per-level gates. A message is written when the fixed logLevel allows
 * its level, when its own tag is loggable at that level, or when the "COUI" tag was loggable at
 * that level when the class loaded. With logLevel at 4 (the value of Log.INFO), info, warn and
 * error always pass, while debug and verbose need one of the tag checks.
 */
package com.oplus.sdp.log;

import android.util.Log;

public abstract class CouiLogger {

    // Log等级
    public static final int LEVEL_INFO = 4;

    // 是否打开verbose日志
    public static final boolean verboseEnabled = Log.isLoggable("COUI", Log.VERBOSE);

    // 是否打开debug日志
    public static final boolean debugEnabled = Log.isLoggable("COUI", Log.DEBUG);

    // 是否打开info日志
    public static final boolean infoEnabled = Log.isLoggable("COUI", Log.INFO);

    // 是否打开warn日志
    public static final boolean warnEnabled = Log.isLoggable("COUI", Log.WARN);

    // 是否打开error日志
    public static final boolean errorEnabled = Log.isLoggable("COUI", Log.ERROR);

    static {
        Log.isLoggable("COUI", Log.ASSERT);
    }

    // 设置日志输出等级
    public static final int logLevel = LEVEL_INFO;

    // debug
    public static void debug(String tag, String s) {
        // 4 > DEBUG (3) is true, so debug output needs the tag or the COUI flag; the tag is
        // checked on every call, the flag only once at class load.
        if (logLevel > Log.DEBUG && !Log.isLoggable(tag, Log.DEBUG)
                && !debugEnabled) {
            return;
        }
        Log.d(tag, s);
    }

    // debug page_indicator
    public static void debugPageIndicator(String s, boolean debugPageIndicator) {
        // Uses the fixed "COUIPageIndicator" tag and ignores every level setting; the caller's
        // flag alone decides.
        if (debugPageIndicator) {
            Log.d("COUIPageIndicator", s);
        }
    }

    // error
    public static void error(String tag, String s) {
        // 4 > ERROR (6) is false, so the whole condition fails and every error message is logged.
        if (logLevel > Log.ERROR && !Log.isLoggable(tag, Log.ERROR)
                && !errorEnabled) {
            return;
        }
        Log.e(tag, s);
    }

    // info
    public static void info(String tag, String s) {
        // 4 > INFO (4) is false, so every info message is logged.
        if (logLevel > Log.INFO && !Log.isLoggable(tag, Log.INFO)
                && !infoEnabled) {
            return;
        }
        Log.i(tag, s);
    }

    // verbose
    public static void verbose(String tag, String s) {
        // 4 > VERBOSE (2) is true, so verbose output depends on the tag or the COUI flag, as in
        // debug.
        if (logLevel > Log.VERBOSE && !Log.isLoggable(tag, Log.VERBOSE)
                && !verboseEnabled) {
            return;
        }
        Log.v(tag, s);
    }

    // warn
    public static void warn(String tag, String s) {
        // 4 > WARN (5) is false, so every warning is logged.
        if (logLevel > Log.WARN && !Log.isLoggable(tag, Log.WARN)
                && !warnEnabled) {
            return;
        }
        Log.w(tag, s);
    }
}
