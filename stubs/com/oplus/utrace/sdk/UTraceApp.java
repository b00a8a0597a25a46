package com.oplus.utrace.sdk;

import android.content.Context;
import android.util.SparseIntArray;

/**
 * Stand-in (uTrace SDK): the SDK's entry point; keeps the application context and package name
 * the trace proxy binds and names its records with, and the flags the app sets.
 */
public final class UTraceApp {
    public static volatile Context context;
    public static volatile String pkgName = "";
    private static final SparseIntArray FLAGS = new SparseIntArray();

    private UTraceApp() {
    }

    public static void init(Context appContext) {
        Context application = appContext.getApplicationContext();
        context = application != null ? application : appContext;
        pkgName = appContext.getPackageName();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getContext$utrace_sdk_release() {
        return context;
    }

    public static synchronized void setFlag(int key, int value) {
        FLAGS.put(key, value);
    }
}
