/*
 * Scans the running services once per call.
 */
package com.oplus.sdp.service;

import android.app.ActivityManager;
import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.SynergyService;

/**
 * Whether the app's SynergyService is running, from the activity manager's list of this app's
 * running services.
 */
public final class ServiceStatus {
    private ServiceStatus() {
    }

    public static boolean isRunning() {
        Context context = PadConnectApplication.appContext;
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        // Without an activity manager, the service counts as not running.
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry, so no running service is left off the list.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SynergyService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
