/*
 * Passes screen power and unlock broadcasts on to the peer and to the floating window. Screen off
 * marks the screen locked, sends a screen_status command with body 0, and puts the
 * float_window_normal helper into client mode with its normal switch unregistered. Screen on sends
 * body 1 and leaves client mode. The unlocked flag and the switch come back only on USER_PRESENT.
 */
package com.oplus.sdp.synergy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.socket.SocketServerHolder;

public final class ScreenStateReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        PadConnectLog.logDebug("SynergyService", "onReceive() intent: " + intent);
        if (intent == null) {
            return;
        }
        // Looked up once per broadcast. Each case skips the helper calls when no float window
        // exists, but the socket commands are still sent.
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        PadConnectLog.logDebug("SynergyService", "onReceive() action: " + intent.getAction());
        String action = intent.getAction();
        switch (action) {
            case "android.intent.action.SCREEN_OFF": {
                // Screen on does not undo this, so the screen counts as locked until the user
                // unlocks it.
                ConnectPadState.setScreenUnlocked(false);
                SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("screen_status").setBody("0").build();
                SocketServerHolder.server.sendSynergyCmd(synergyCmd);
                if (helper != null) {
                    helper.unregisterNormalSwitch(true);
                    helper.setClient(true);
                }
                break;
            }
            case "android.intent.action.SCREEN_ON": {
                SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("screen_status").setBody("1").build();
                SocketServerHolder.server.sendSynergyCmd(synergyCmd);
                if (helper != null) {
                    helper.setClient(false);
                }
                break;
            }
            case "android.intent.action.USER_PRESENT":
                ConnectPadState.setScreenUnlocked(true);
                if (helper != null) {
                    helper.registerNormalSwitch(true);
                }
                break;
            default:
                break;
        }
    }
}
