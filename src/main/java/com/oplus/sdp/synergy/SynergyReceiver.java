/*
 * Handles SynergyService broadcasts, and type chooses the receiver's role. Type 0 watches the BLE
 * dialog status and stops the service when the dialog is dismissed abnormally. Type 1 resets the
 * connect and mirror status to 0 on shutdown or reboot. Any other type reacts to locale changes,
 * and to system dialogs closing while casting.
 */
package com.oplus.sdp.synergy;

import com.oplus.sdp.link.LinkManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.handler.ConnectionStarter;

public final class SynergyReceiver extends BroadcastReceiver {

    /**
     * 0 is the BLE dialog receiver, 1 the shutdown receiver, and any other value the system event
     * receiver.
     */
    public final int type;
    public final SynergyService service;

    public SynergyReceiver(SynergyService synergyService, int type) {
        this.type = type;
        this.service = synergyService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        SynergyService synergyService = this.service;
        switch (i) {
            case 0:
                if (intent == null) {
                    PadConnectLog.logError("SynergyService", "onReceive() mBLEDialogStatusReceiver  intent is null");
                    return;
                }
                PadConnectLog.logDebug("SynergyService", "onReceive()mBLEDialogStatusReceiver intent action : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                // Only the abnormal-dismiss action acts. It takes the service's connect callback
                // off the link manager and then stops the service; every other action is just logged.
                if (!action.equals("com.oplus.padconnect.action.BC_DIALOG_DISMISS_ABNORMAL")) {
                    PadConnectLog.logError("SynergyService", "mBLEDialogStatusReceiver action not matched \uFF01");
                } else {
                    PadConnectLog.logDebug("SynergyService", "mBLEDialogStatusReceiver stopSelf()");
                    // The callback is cleared only while the link manager still holds this
                    // service's socketConnectedFailCallback, so a callback installed by other code
                    // is left in place.
                    if (LinkManagerHolder.linkManagerInstance.connectCallback == synergyService.socketConnectedFailCallback) LinkManagerHolder.linkManagerInstance.connectCallback = null;
                    synergyService.stopSelf();
                }
                return;
            case 1:
                String action2 = intent.getAction();
                PadConnectLog.logDebug("SynergyService", "mShutdownReceiver action = " + action2);
                // Both shutdown actions are matched ignoring case. An empty action or any other
                // action changes nothing.
                if (!TextUtils.isEmpty(action2) && (action2.equalsIgnoreCase("android.intent.action.ACTION_SHUTDOWN") || action2.equalsIgnoreCase("android.intent.action.REBOOT"))) {
                    ConnectPadUtil.setConnectStatus(synergyService.appContext, 0);
                    ConnectPadUtil.setMirrorStatus(synergyService.appContext, 0);
                    return;
                }
                return;
            default:
                PadConnectLog.logDebug("SynergyService", "onReceive : " + intent.getAction());
                String action3 = intent.getAction();
                action3.getClass();
                // For any action other than closing system dialogs, only a locale change acts, and
                // it passes the app context to ConnectionStarter.
                if (!action3.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    if (action3.equals("android.intent.action.LOCALE_CHANGED")) {
                        PadConnectLog.logDebug("SynergyService", "Intent.ACTION_LOCALE_CHANGED");
                        ConnectionStarter.onLocaleChanged(synergyService.appContext);
                        return;
                    }
                    return;
                }
                String stringExtra = intent.getStringExtra("reason");
                PadConnectLog.logDebug("SynergyService", "reason: " + stringExtra);
                // The reason extra matters only while casting or while a cast stop is pending.
                // Otherwise the broadcast is just logged.
                if (ConnectPadState.isCasting() || SynergyService.isPendingCastStop) {
                    String lastRelayDeviceId = SynergyService.sLastRelayDeviceId;
                    synergyService.getClass();
                    // Only the homekey and recentapps reasons count. A null or other reason does
                    // nothing, because the literal sits on the left of equals.
                    if ("homekey".equals(stringExtra) || "recentapps".equals(stringExtra)) {
                        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                        // The menu click is sent only when the normal float window exists and its
                        // config reports it as shown.
                        if (helper != null && helper.config.isShow()) {
                            helper.onMenuClick(1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
