/*
 * Reacts to a dialog's dismissal in one of two activities, chosen by mode. Mode 0 expects the
 * owner to be a DialogRunnable and finishes its DeviceConnectActivity 100 ms later through
 * MultiTaskRunnable mode 0. Any other mode expects a SenselessConnectionGuideActivity owner and
 * finishes it at once if it is not yet initialized.
 */
package com.oplus.sdp.connectui;

import android.content.DialogInterface;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.SenselessConnectionGuideActivity;

/**
 * dismiss listener for dialogs in DeviceConnectActivity and SenselessConnectionGuideActivity
 *
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private static final int DEVICE_CONNECT_ACTIVITY_MODE = 0;

    public final int mode;

    public final Object owner;

    public DialogDismissListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mode == DEVICE_CONNECT_ACTIVITY_MODE) {
            runDeviceConnectActivityMode();
        } else {
            runSenselessConnectionguideActivityMode();
        }
    }

    private void runDeviceConnectActivityMode() {
        DeviceConnectActivity activity = ((DialogRunnable) owner).activity;
        // A dismissal while configChanged is set only clears the flag, so only the next dismissal
        // schedules the finish.
        if (!activity.configChanged) {
            // Kept in pendingRunnable, which the runnable clears again after finishing the
            // activity.
            activity.pendingRunnable = new MultiTaskRunnable(this, 0);
            activity.mainHandler.postDelayed(activity.pendingRunnable, 100L);
        } else {
            activity.configChanged = false;
        }
    }

    private void runSenselessConnectionguideActivityMode() {
        SenselessConnectionGuideActivity activity = (SenselessConnectionGuideActivity) owner;
        if (!activity.initialized) {
            activity.finish();
        }
    }
}
