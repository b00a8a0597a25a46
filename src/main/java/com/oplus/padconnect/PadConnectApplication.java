/*
 * Sets up process-wide state when the app process starts. onCreate first fills the static instance
 * and context fields that other code reads, then registers the activity callbacks, the
 * system-event receiver and the unlock monitor, and finally queues the daily statistics job. Those
 * static fields hold null until onCreate runs. The main-thread handler is built at construction,
 * so it can be used before then. The class also implements Configuration.Provider, so WorkManager
 * takes its configuration from this class.
 */
package com.oplus.padconnect;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.oplus.padconnect.statistic.EventTrackTimerWorker;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.nfcunlock.UnlockMonitor;
import com.oplus.sdp.notification.LifecycleCallbacks;
import com.oplus.sdp.notification.SystemEventReceiver;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.trustflow.UnlockFlow;
import com.oplus.sdp.trustflow.UnlockWithoutPwdFlow;

import java.util.concurrent.TimeUnit;

/**
 * The application. Its callers reach the one application instance and its context under several names,
 * all set in onCreate; startedActivityCount is kept by the activity lifecycle callbacks. It registers the
 * lifecycle callbacks, the receiver that relays battery, charger and screen state to the phone and the NFC
 * unlock monitor, and schedules the statistics upload.
 */
public class PadConnectApplication extends Application implements Configuration.Provider {
    private static final String TAG = "PadConnectApplication";

    /**
     * These four fields all point to the same object. Any code that runs before onCreate sees
     * null, and that includes a content provider's onCreate, which Android calls earlier.
     */
    public static PadConnectApplication instance;
    public static PadConnectApplication application;
    public static PadConnectApplication sInstance;
    public static PadConnectApplication sApplication;
    /**
     * These five fields all hold the application context rather than an activity, so keeping them
     * static holds no activity alive.
     */
    public static Context appContext;
    public static Context sAppContext;
    public static Context sContext;
    public static Context context;
    public static Context f;
    public static int startedActivityCount;

    /**
     * Built on the main looper, so a runnable posted through getMainThreadHandler runs on the UI
     * thread, whichever thread posts it.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public static PadConnectApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // getContext and getAppContext both return appContext, so both give null before onCreate.
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /** WorkManager starts on demand with its defaults. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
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
        // Two separate callback objects are registered, one built with 0 and one with the
        // no-argument constructor. Each one receives every activity lifecycle event, in
        // registration order.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(0));
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver also delivers the last
        // battery intent right away.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver, while these system
        // broadcasts still reach it.
        registerReceiver(new SystemEventReceiver(0), filter, Context.RECEIVER_NOT_EXPORTED);
        // The monitor's three fields are all set before registerListener, so the first listener
        // call finds it fully set up.
        UnlockMonitor unlockMonitor = new UnlockMonitor();
        unlockMonitor.context = ctx;
        unlockMonitor.unlockFlow = new UnlockFlow(ctx, SdpUtils.INSTANCE);
        unlockMonitor.unlockWithoutPwdFlow = new UnlockWithoutPwdFlow(ctx, SdpUtils.INSTANCE);
        OAFManagerHolder.manager.registerListener(unlockMonitor);
        // EventTrackTimerWorker finds its own works by this tag
        String tag = EventTrackTimerWorker.class.getName();
        // With KEEP, a periodic job already queued under this name stays in place and the new
        // request is dropped. As a result, each app start leaves exactly one daily job and does
        // not restart its timing.
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(EventTrackTimerWorker.class, 1, TimeUnit.DAYS).addTag(tag).build());
    }
}
