/*
 * Listens for broadcasts on behalf of DeviceConnectActivity, and the variant picks one of three
 * roles: Wi-Fi and Bluetooth adapter state, system dialogs closing from the home or recents key,
 * and the connect-progress actions. Every branch reads and writes the activity's shared fields
 * (the waiting flags, needsExitBroadcast, connectDialog and currentState) and moves it on through
 * changeViewState or dismissConnectDialog. Empty actions, unknown actions and unmatched states
 * return without effect. Variants 0 and 1 have their own cases, so every other value falls to the
 * connect-progress handler.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.task4.DispatchRunnable;
import com.oplus.sdp.blur.StringLogHelper;

public final class ConnectStateReceiver extends BroadcastReceiver {
    // Selects which broadcasts this receiver handles.
    public final int variant;
    /**
     * The activity that every branch reads and changes; it is never checked for null.
     */
    public final DeviceConnectActivity activity;

    /**
     * The variant is final, so one instance serves one role for its whole lifetime.
     */
    public ConnectStateReceiver(DeviceConnectActivity deviceConnectActivity, int variant) {
        super();
        this.variant = variant;
        this.activity = deviceConnectActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.variant;
        DeviceConnectActivity deviceConnectActivity = this.activity;
        switch (i) {
            // Variant 0, radio state changes: losing either radio ends the session, while a radio
            // coming up resumes a connect that was waiting for it.
            case 0:
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    // Actions are matched ignoring case.
                    if (action.equalsIgnoreCase("android.net.wifi.WIFI_STATE_CHANGED")) {
                        // The default matches neither branch. The dialog closes as soon as Wi-Fi
                        // starts going down.
                        int wifiState = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED);
                        if (wifiState == WifiManager.WIFI_STATE_DISABLING) {
                            PadConnectLog.logDebug("DeviceConnectActivity", "mWifiAndBlueToothReceiver WIFI state = WIFI_STATE_DISABLING");
                            // The exit flag is set before dismissing, whereas the stop-cast action
                            // further down dismisses without setting it.
                            deviceConnectActivity.needsExitBroadcast = true;
                            deviceConnectActivity.dismissConnectDialog();
                            return;
                        } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                            PadConnectLog.logDebug("DeviceConnectActivity", "mWifiAndBlueToothReceiver WIFI state = WIFI_STATE_ENABLED");
                            // Only a connect parked on Wi-Fi resumes. The flag is cleared first,
                            // so a second ENABLED broadcast sees false and returns. The view then
                            // moves to SCAN_CONNECT and the next step is posted 50 ms later on the
                            // HandlerThreadManager instance.
                            if (deviceConnectActivity.waitingWifiReady) {
                                deviceConnectActivity.waitingWifiReady = false;
                                deviceConnectActivity.changeViewState(DeviceConnectState.SCAN_CONNECT);
                                HandlerThreadManager.getInstance().postDelayed(50L, new MultiTaskRunnable(this, 2));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (action.equalsIgnoreCase("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        // The Integer.MIN_VALUE default matches no state.
                        int bluetoothState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                        if (bluetoothState == BluetoothAdapter.STATE_OFF) {
                            PadConnectLog.logDebug("DeviceConnectActivity", "mWifiAndBlueToothReceiver Bluetooth action = STATE_OFF");
                            deviceConnectActivity.needsExitBroadcast = true;
                            deviceConnectActivity.dismissConnectDialog();
                            return;
                        } else if (bluetoothState == BluetoothAdapter.STATE_ON) {
                            PadConnectLog.logDebug("DeviceConnectActivity", "mWifiAndBlueToothReceiver Bluetooth action = STATE_ON");
                            // Either waiting flag resumes the connect, but only the QR flag also
                            // switches the view to SCAN_CONNECT. Unlike the Wi-Fi branch, this
                            // branch clears neither flag.
                            if (deviceConnectActivity.waitingBtReady || deviceConnectActivity.waitingBtReadyForQr) {
                                if (deviceConnectActivity.waitingBtReadyForQr) {
                                    deviceConnectActivity.changeViewState(DeviceConnectState.SCAN_CONNECT);
                                }
                                // This path posts a different runnable type from the Wi-Fi path,
                                // with the same 50 ms delay and argument 2.
                                HandlerThreadManager.getInstance().postDelayed(50L, new DispatchRunnable(this, 2));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Variant 1 handles the system closing transient dialogs. It acts only for the homekey
            // and recentapps reasons and only while the connect dialog is showing; a null reason
            // is ignored.
            case 1:
                String action2 = intent.getAction();
                PadConnectLog.logDebug("DeviceConnectActivity", "mHomeKeyReceiver , action = " + action2);
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action2)) {
                    String reason = intent.getStringExtra("reason");
                    StringLogHelper.logConcatTwo("mHomeKeyReceiver , reason = ", reason, "DeviceConnectActivity");
                    if (reason != null && (reason.equals("homekey") || reason.equals("recentapps"))) {
                        Dialog dialog = deviceConnectActivity.connectDialog;
                        if (dialog != null && dialog.isShowing()) {
                            // The peer advertisement is cancelled and the shared showing flag
                            // cleared even when the dialog is then kept open.
                            LinkManagerHolder.linkManagerInstance.cancelPeerConnectDialogAdvertise();
                            ConnectPadState.setDialogShowing(false);
                            DeviceConnectState currentState = deviceConnectActivity.currentState;
                            // The dialog stays up only while the state is CONNECTING or null. For
                            // example, pressing home during CONNECT_FAILED dismisses it, while
                            // pressing home during CONNECTING leaves it showing with the
                            // advertisement already cancelled.
                            if (currentState != null && currentState != DeviceConnectState.CONNECTING) {
                                deviceConnectActivity.needsExitBroadcast = true;
                                deviceConnectActivity.dismissConnectDialog();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any other variant handles connect-progress broadcasts, each mapped to a view state
            // of the activity.
            default:
                String action3 = intent.getAction();
                PadConnectLog.logDebug("DeviceConnectActivity", "mConnectFailReceiver action = " + action3);
                if (!TextUtils.isEmpty(action3)) {
                    // Stop-cast dismisses without setting needsExitBroadcast, unlike the radio-off
                    // and home-key exits.
                    if (action3.equalsIgnoreCase("bd_stop_cast_with_cmd")) {
                        int i2 = DeviceConnectActivity.NONE;
                        deviceConnectActivity.dismissConnectDialog();
                        return;
                    } else if (action3.equalsIgnoreCase("bd_scan_connecting_broadcast")) {
                        DeviceConnectState deviceConnectState = DeviceConnectState.CONNECTING;
                        int i3 = DeviceConnectActivity.NONE;
                        deviceConnectActivity.changeViewState(deviceConnectState);
                        return;
                    } else if (action3.equalsIgnoreCase("bd_scan_connect_success_broadcast")) {
                        DeviceConnectState deviceConnectState2 = DeviceConnectState.CONNECT_SUCCESS;
                        int i4 = DeviceConnectActivity.NONE;
                        deviceConnectActivity.changeViewState(deviceConnectState2);
                        // On success the shared connected flag is set. A local broadcast with
                        // action update_connect_status then goes through LocalBroadcastManager,
                        // using the context passed to onReceive, so it reaches only receivers
                        // registered with that in-process manager.
                        ConnectPadState.setConnected(true);
                        Intent statusIntent = new Intent("update_connect_status");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(statusIntent);
                        return;
                    } else if (action3.equalsIgnoreCase("bd_scan_connect_failed_broadcast")) {
                        DeviceConnectState deviceConnectState3 = DeviceConnectState.CONNECT_FAILED;
                        int i5 = DeviceConnectActivity.NONE;
                        deviceConnectActivity.changeViewState(deviceConnectState3);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
