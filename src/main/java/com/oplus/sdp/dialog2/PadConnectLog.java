/*
 * Static wrappers over android.util.Log that prefix each tag with PadConnect_. Verbose output is
 * gated by a flag read once from a system property when the class loads.
 */
package com.oplus.sdp.dialog2;

import android.util.Log;

import com.oplus.wrapper.os.SystemProperties;

public abstract class PadConnectLog
{
  private static final String LOG_PREFIX = "PadConnect_";
  public static final boolean debugEnabled;

  public static void logDebug(String tag, String message) {
    Log.d(LOG_PREFIX + tag, message);
  }

  public static void logError(String tag, String message) {
    Log.e(LOG_PREFIX + tag, message);
  }
  
  static {
    // A missing or unreadable property leaves verbose logging off; the exception is logged and not
    // rethrown.
    boolean bl = false;
    try {
      bl = SystemProperties.getBoolean("persist.sys.padconnect.vlog", false);
    }
    catch (Exception e) {
      Log.d(LOG_PREFIX, "isOplusDebugEnable e: " + e);
    }
    debugEnabled = bl;
  }

  public static void logErrorWithCause(String tag, String message, Throwable cause) {
    Log.e(LOG_PREFIX + tag, message, cause);
  }

  public static void logInfo(String tag, String message) {
    Log.i(LOG_PREFIX + tag, message);
  }

  public static void logVerbose(String tag, String message) {
    // Only verbose messages depend on debugEnabled; every other level always logs.
    if(debugEnabled) {
      Log.v(LOG_PREFIX.concat(tag), message);
    }
  }

  public static void logWarning(String tag, String message) {
    Log.w(LOG_PREFIX.concat(tag), message);
  }

  public static void logWarningWithCause(String tag, String message, Exception cause) {
    Log.w(LOG_PREFIX.concat(tag), message, cause);
  }
}
