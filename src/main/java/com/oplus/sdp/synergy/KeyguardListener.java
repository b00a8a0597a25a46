/*
 * Ties the service's synergyTask to the lock screen. Locking posts it through HandlerThreadManager
 * with a delay of 3600000, and unlocking cancels it.
 */
package com.oplus.sdp.synergy;

import android.app.KeyguardManager;

import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;

public final class KeyguardListener implements KeyguardManager.KeyguardLockedStateListener {

    public final SynergyService service;

    public KeyguardListener(SynergyService synergyService) {
        this.service = synergyService;
    }

    public final void onKeyguardLockedStateChanged(boolean locked) {
        PadConnectLog.logInfo("SynergyService", "LockedStateChanged, Status:" + locked);
        // Both steps happen only while a float_window_normal helper exists. Without one, lock
        // changes are only logged.
        if (FloatWindowManager.getHelper("float_window_normal") != null) {
            if (locked) {
                HandlerThreadManager.getInstance().postDelayed(3600000L, this.service.synergyTask);
            } else {
                HandlerThreadManager.getInstance().cancel(this.service.synergyTask);
            }
        }
    }
}
