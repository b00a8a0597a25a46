/*
 * Runs a deferred step of DeviceConnectActivity, chosen by the mode fixed at construction. Modes 0
 * and 1 take separate routes, but both end the connect flow through onConnectFinished.
 */
package com.oplus.sdp.connectui;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;

public final class ActivityTaskRunnable implements Runnable {
    private static final int FLOATWINDOW_MODE = 0;
    private static final int RESTART_MODE = 1;

    public final int mode;
    public final DeviceConnectActivity activity;

    public ActivityTaskRunnable(DeviceConnectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (mode == FLOATWINDOW_MODE) {
            runFloatWindowMode();
        } else if (mode == RESTART_MODE) {
            runRestartMode();
        } else {
            // Any mode other than 0 or 1, for example 2, restarts scanning instead of ending the
            // flow.
            runBindSignalMode();
        }
    }

    private void runFloatWindowMode() {
        activity.onConnectFinished();
    }

    private void runRestartMode() {
        activity.onConnectFinished();
    }

    private void runBindSignalMode() {
        activity.startScanConnect();
    }
}
