package com.oplus.padconnect;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application. Its callers reach the one application instance and its context under several names,
 * all set in onCreate; startedActivityCount is kept by the activity lifecycle callbacks.
 */
public class PadConnectApplication extends Application {
    private static final String TAG = "PadConnectApplication";

    public static PadConnectApplication instance;
    public static PadConnectApplication application;
    public static PadConnectApplication sInstance;
    public static PadConnectApplication sApplication;
    public static Context appContext;
    public static Context sAppContext;
    public static Context sContext;
    public static Context context;
    public static Context f;
    public static int startedActivityCount;

    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public static PadConnectApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        sInstance = this;
        sApplication = this;
        Context ctx = getApplicationContext();
        appContext = ctx;
        sAppContext = ctx;
        sContext = ctx;
        context = ctx;
        f = ctx;
    }
}
