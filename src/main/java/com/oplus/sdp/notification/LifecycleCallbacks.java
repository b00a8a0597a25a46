/*
 * Receives activity lifecycle events in one of two behaviours, fixed at construction by mode. Mode
 * 0 logs each event under the PadConnectApplication tag. It also counts started activities in
 * PadConnectApplication.startedActivityCount and flips ConnectPadState.isAppFrontDesk when that
 * count moves between zero and one. When the app goes to the background while firstShowCapsule is
 * set, it requests cached devices with a DispatchAdapter. The other mode checks arguments for
 * null, logs under LifecycleUtils and, on resume, keeps the activity in ActivityHolder as a weak
 * reference. The foreground count stays correct only if every start is matched by a stop on the
 * same mode 0 instance's callbacks.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.link.LinkManager;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.oplus.padconnect.PadConnectApplication;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.panic2.ActivityHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Only 0 and 1 are assigned by the constructors; every value other than 0 takes the default
     * branches.
     */
    public final int mode;

    @Override
    public void onActivityResumed(Activity activity) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityResumed activity = " + activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityResumed");
                Reference<Activity> reference = ActivityHolder.activityReference;
                if(reference != null){
                    // The old reference is cleared first, so anything still holding it no longer
                    // reaches the previous activity.
                    reference.clear();
                }
                // A weak reference does not keep the resumed activity alive after it is destroyed.
                ActivityHolder.activityReference = new WeakReference<>(activity);
                return;
        }
    }

    public LifecycleCallbacks() {
        // The no-argument form selects the LifecycleUtils behaviour.
        this.mode = 1;
    }

    public LifecycleCallbacks(int modeIndex) {
        // The argument is not read; this form always selects mode 0.
        this.mode = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityCreated activity = " + activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityCreated");
                return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityStarted");
                // A count of 0 before the increment means this is the first visible activity. For
                // example, the count goes from 0 to 1 and isAppFrontDesk becomes true, while a
                // second start moves it to 2 and leaves the flag alone.
                if (PadConnectApplication.startedActivityCount == 0){
                    boolean isDeviceListVisible = ConnectPadState.deviceListActivityStatus;
                    PadConnectLog.logDebug("Global","IsAppFrontDesk " + true);
                    ConnectPadState.isAppFrontDesk = true;
                    PadConnectLog.logDebug("PadConnectApplication",">>>>>>>>>>>>>>>>>>>Cut to the front desk lifecycle");
                }
                PadConnectApplication.startedActivityCount ++;
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityStarted");
                return;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityPaused activity = " + activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityPaused");
                return;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityStopped");
                // The count is decremented before it is tested, so the stop that takes it from 1
                // to 0 marks the move to the background.
                PadConnectApplication.startedActivityCount--;
                if (PadConnectApplication.startedActivityCount == 0){
                    boolean isDeviceListVisible = ConnectPadState.deviceListActivityStatus;
                    PadConnectLog.logDebug("Global","IsAppFrontDesk " + false);
                    ConnectPadState.isAppFrontDesk = false;
                    // The cached-device request with a DispatchAdapter is made only when
                    // firstShowCapsule is set at that moment.
                    if (ConnectPadState.firstShowCapsule){
                        DispatchAdapter dispatchAdapter;
                        dispatchAdapter = new DispatchAdapter(1);
                        LinkManager.getCachedDevices(2, dispatchAdapter);
                    }
                    PadConnectLog.logDebug("PadConnectApplication",">>>>>>>>>>>>>>>>>>>Cut to background lifecycle");
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityStopped");
                return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivitySaveInstanceState activity = " + activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                // outState is checked under the name p1, so a null bundle fails with that label.
                Intrinsics.checkNotNullParameter(outState,"p1");
                PadConnectLog.logDebug("LifecycleUtils","onActivitySaveInstanceState");
                return;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (this.mode){
            case 0:
                PadConnectLog.logDebug("PadConnectApplication", "onActivityDestroyed activity = " + activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(activity,"activity");
                PadConnectLog.logDebug("LifecycleUtils","onActivityDestroyed");
                return;
        }
    }
}
