/*
 * Looks up the process Application once, when the class loads, by calling
 * ActivityThread.currentActivityThread and then getApplication through reflection.
 */
package com.oplus.sdp.dialog2;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Caches ActivityThread-provided Application context
 */
public abstract class ApplicationContextHolder {

  public static final Context context;

  static {
    Context appContext = null;
    try {
      final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      final Method currentActivityThreadMethod =
          activityThreadClass.getMethod("currentActivityThread");
      // currentActivityThread is static, so the receiver passed to invoke is ignored.
      final Object activityThread = currentActivityThreadMethod.invoke(activityThreadClass);
      final Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
      appContext = (Context) getApplicationMethod.invoke(activityThread);
    } catch (Exception e) {
      // Any failure, including a null activity thread, is logged and leaves context null.
      PadConnectLog.logErrorWithCause("ContextUtils", "newContext, Exception: ", e);
    }
    context = appContext;
  }
}
