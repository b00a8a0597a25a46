package com.oplus.sdp.panic2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.lang.ref.Reference;

/**
 * The app's most recently resumed activity (kept by LifecycleCallbacks, weakly, so it can still be
 * collected), and whether the platform's app service is installed.
 */
public final class ActivityHolder {
    private static final String APP_PLATFORM_PACKAGE = "com.oplus.appplatform";

    public static volatile Reference<Activity> activityReference;

    private ActivityHolder() {
    }

    /** Whether an activity of the app is still alive. */
    public static boolean hasActivity() {
        Reference<Activity> reference = activityReference;
        Activity activity = reference == null ? null : reference.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Forgets the activity. */
    public static void clear() {
        Reference<Activity> reference = activityReference;
        if (reference != null) {
            reference.clear();
        }
        activityReference = null;
    }

    /** Finishes the activity that is still open, then forgets it. */
    public static void clearActivities() {
        Reference<Activity> reference = activityReference;
        Activity activity = reference == null ? null : reference.get();
        if (activity != null && !activity.isFinishing()) {
            PadConnectLog.logDebug("LifecycleUtils", "finish " + activity);
            activity.finish();
        }
        clear();
    }

    public static boolean isAppPlatformInstalled() {
        Context context = PadConnectApplication.appContext;
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(APP_PLATFORM_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
