/*
 * Static logging switch that forwards messages to Android's log only while enabled is true. The
 * flag is set either by enableLog, which can run at any time and stops a later init from reading
 * settings, or once by init from the log_switch_type system setting.
 */
package com.oplus.sdp.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class LogUtils {
    private static final String LOG_TAG = "SDP_SDK.";

    public static boolean enabled = false;
    public static boolean initialized = false;

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(LOG_TAG + tag, msg);
        }
    }

    public static void enableLog(boolean enable) {
        LogUtils.enabled = enable;
        LogUtils.initialized = true;
    }

    public static void init(Context cxt) {
        if (!initialized) {
            try {
                // Only the value 1 turns logging on, and a missing setting defaults to 0. Any
                // exception leaves enabled unchanged but still marks initialization as done.
                int switchType = Settings.System.getInt(cxt.getContentResolver(), "log_switch_type", 0);
                enabled = (switchType == 1);
                initialized = true;
            } catch (Exception settingsException) {
                initialized = true;
            }
            if (enabled) {
                LogUtils.d("LogUtils", "enable log");
            }
            initialized = true;
        }
    }

    public static void v(String tag, String msg) {
        if (enabled) {
            Log.d(LOG_TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (enabled) {
            Log.e(tag, msg, e);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
