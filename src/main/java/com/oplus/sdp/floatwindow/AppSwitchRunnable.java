/*
 * Runs one of four registration actions for the app-switch observers held by a
 * MaterialFlowController, chosen by an int code fixed at construction. Codes 0 and 2 unregister
 * the capsule observer and the plain app-switch observer; code 1 registers the capsule observer,
 * and any other value registers the plain observer. Each observer has its own AtomicBoolean, which
 * makes repeated register or unregister runs no-ops. Both register paths rebuild the same
 * switchActivityList and the same appSwitchConfig entry under key 1, so the most recent
 * registration decides what that shared config holds.
 */
package com.oplus.sdp.floatwindow;

import com.oplus.app.OplusAppSwitchConfig;
import com.oplus.app.OplusAppSwitchManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AppSwitchRunnable implements Runnable {
    /**
     * Code 0 unregisters the capsule observer, 1 registers it, 2 unregisters the plain observer,
     * and any other value registers the plain observer.
     */
    public final int action;
    public final MaterialFlowController owner;


    public AppSwitchRunnable(MaterialFlowController oplusAppSwitchHelper, int action) {
        this.action = action;
        this.owner = oplusAppSwitchHelper;
    }

    @Override
    public final void run() {
        int action = this.action;
        MaterialFlowController appSwitchHelper = this.owner;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(appSwitchHelper, "this$0");
                // getAndSet(false) returns true only when the observer was marked registered, so a
                // second unregister run skips the manager call.
                if (appSwitchHelper.capsuleObserverRegistered.getAndSet(false)) {
                    PadConnectLog.logInfo("OplusAppSwitchHelper", "unRegisterAppSwitchCapluseObserver");
                    OplusAppSwitchManager.getInstance().unregisterAppSwitchObserver(PadConnectApplication.context, appSwitchHelper.capsuleObserver);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(appSwitchHelper, "this$0");
                // The flag is set before the work starts, so a concurrent or repeated register run
                // returns here instead of registering twice.
                if (appSwitchHelper.capsuleObserverRegistered.getAndSet(true)) {
                    return;
                }
                PadConnectLog.logInfo("OplusAppSwitchHelper", "registerAppSwitchCapluseObserver");

                ArrayList<String> appConfig = appSwitchHelper.switchActivityList;
                // Clearing the list and removing key 1 drops entries left by either register path
                // before the list is rebuilt.
                appConfig.clear();
                OplusAppSwitchConfig appConfigCapluseAppSwitchConfig = appSwitchHelper.appSwitchConfig;

                appConfigCapluseAppSwitchConfig.removeAppConfig(1);
                appConfig.addAll(PadConnectRUSDataManager.getSwitchActivityList());
                String topActivity = MaterialFlowController.getTopActivityName();

                if (topActivity != null) {
                    PadConnectLog.logInfo("OplusAppSwitchHelper", "top activity: ".concat(topActivity));

                    // The contains check keeps the top activity from being added twice when the
                    // downloaded list already names it.
                    if (appConfig.contains(topActivity)) {
                        PadConnectLog.logInfo("OplusAppSwitchHelper", "already in list");
                    } else if (Pattern.matches("cn\\.wps\\.moffice\\.(writer|presentation|spreadsheet|pdf)\\.multiactivity\\.(Writer|Presentation|Spreadsheet|PDFReader)\\d+", topActivity)) {
                        PadConnectLog.logInfo("OplusAppSwitchHelper", "wps activity, ready add to list");
                        appConfig.add(topActivity);
                    } else {
                        PadConnectLog.logInfo("OplusAppSwitchHelper", "not support wps activity, ignore");
                    }
                }

                // Key 1 is re-added with the merged list: the downloaded entries plus the top
                // activity when it matched the pattern.
                appConfigCapluseAppSwitchConfig.addAppConfig(1, appConfig);

                OplusAppSwitchManager.getInstance().registerAppSwitchObserver(PadConnectApplication.context, appSwitchHelper.capsuleObserver, appConfigCapluseAppSwitchConfig);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(appSwitchHelper, "this$0");
                if (appSwitchHelper.appSwitchObserverRegistered.getAndSet(false)) {
                    PadConnectLog.logInfo("OplusAppSwitchHelper", "unRegisterAppSwitchObserver");
                    OplusAppSwitchManager.getInstance().unregisterAppSwitchObserver(PadConnectApplication.context, appSwitchHelper.appSwitchObserver);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(appSwitchHelper, "this$0");
                if (appSwitchHelper.appSwitchObserverRegistered.getAndSet(true)) {
                    return;
                }
                // With no top activity nothing is registered, and appSwitchObserverRegistered
                // is cleared again.
                String activityName = MaterialFlowController.getTopActivityName();
                if (activityName != null) {
                    PadConnectLog.logInfo("OplusAppSwitchHelper", "registerAppSwitchObserver ".concat(activityName));

                    ArrayList<String> appConfig2 = appSwitchHelper.switchActivityList;
                    appConfig2.clear();
                    OplusAppSwitchConfig appConfigAppSwitchObserver = appSwitchHelper.appSwitchConfig;

                    appConfigAppSwitchObserver.removeAppConfig(1);
                    // The plain observer watches only the current top activity, replacing whatever
                    // the capsule path put in the shared list.
                    appConfig2.add(activityName);

                    appConfigAppSwitchObserver.addAppConfig(1, appConfig2);

                    OplusAppSwitchManager.getInstance().registerAppSwitchObserver(PadConnectApplication.context, appSwitchHelper.appSwitchObserver, appConfigAppSwitchObserver);
                    return;
                }
                appSwitchHelper.appSwitchObserverRegistered.set(false);
                return;
        }
    }
}
