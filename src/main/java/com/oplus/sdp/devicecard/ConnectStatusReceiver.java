/*
 * Receives broadcasts for the settings fragment. Mode 0 watches Bluetooth adapter state changes
 * and refreshes the top bar. Any other mode dispatches on app-level action strings. Device-list
 * and status changes are posted to the fragment's main handler as DeviceStatusTask or SwitchTask.
 * Values read from the intent are written to the fragment's pendingText and pendingTitle before
 * posting.
 */
package com.oplus.sdp.devicecard;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.sdp.animation.CompatHelper;
import com.oplus.sdp.connectui.AccountStatusCallback;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task.SwitchTask;

import java.util.concurrent.ConcurrentHashMap;

public final class ConnectStatusReceiver extends BroadcastReceiver {
    public static final int DEFAULT_TYPE = 0x00;

    public final int mode;

    public final ConnectPadSettingsFragment fragment;

    public ConnectStatusReceiver(final ConnectPadSettingsFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                String logTag = "ConnectPadSettingsFragment";
                String action = intent.getAction();
                PadConnectLog.logDebug(logTag, "mBtBroadCastReceiver action = " + action);
                // In this mode a null action would throw on equals. Any action other than a state
                // change is only logged.
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                    fragment.showTopBar();
                }
                break;
            default:
                String tag = "ConnectPadSettingsFragment";

                PadConnectLog.logVerbose(tag, "onReceive : " + intent.getAction());
                // The default branch calls equals on the constant strings, so a null action
                // matches nothing and is ignored.
                if ("update_connect_status".equals(intent.getAction())) {
                    // Status updates are dropped while connectDeviceCategory is null, and in that
                    // case pendingText and pendingTitle are left unchanged.
                    if (fragment.connectDeviceCategory != null) {
                        boolean changeBySameAccount = intent.getBooleanExtra("update_status_by_sameaccount", false);
                        fragment.pendingText = intent.getStringExtra("update_by_devicename_change");
                        // For example, an extra of "Pad" gives true, while a missing extra or ""
                        // gives false.
                        boolean changeByDeviceName = (fragment.pendingText != null && !fragment.pendingText.isEmpty());
                        PadConnectLog.logInfo(tag, "onReceive changeBySameAccount: " + changeBySameAccount + "onReceive chanetByDeviceName " + changeByDeviceName);
                        fragment.pendingTitle = intent.getStringExtra("update_name_deviceid");
                        fragment.getMainHandler().post(new DeviceStatusTask(this, changeByDeviceName, changeBySameAccount, intent, DEFAULT_TYPE));
                    }
                } else if ("bd_exit_app".equals(intent.getAction())) {
                    PadConnectLog.logInfo(tag, "exit app ");
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    fragment.requireActivity().finish();
                } else if ("bd_update_device_list".equals(intent.getAction())) {
                    PadConnectLog.logInfo(tag, "dealwiht deleted device ");
                    String deviceIds = intent.getStringExtra("deviceId");
                    int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                    // The deviceId string is passed as read from the intent and is null when the
                    // extra is absent.
                    fragment.getMainHandler().post(new SwitchTask(19, this, deviceIds));
                } else {
                    if ("bd_update_device_card_status".equals(intent.getAction())) {
                        boolean changeType =
                            intent.getBooleanExtra("ChangeType", false);
                        // When ChangeType is true nothing is posted and the cards keep their
                        // current state.
                        if (changeType) {
                            PadConnectLog.logInfo(tag, "don't refresh");
                        } else {
                            // CompatHelper's result must be a ConcurrentHashMap or null, otherwise
                            // the cast throws.
                            ConcurrentHashMap changedIds = (ConcurrentHashMap) CompatHelper.getChangeDeviceId(intent);
                            PadConnectLog.logDebug(tag, "changedIdMap : " + changedIds);
                            int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
                            fragment.getMainHandler().post(new SwitchTask(20, this, changedIds));
                        }
                    } else if ("update_onet_status".equals(intent.getAction())) {
                        PadConnectLog.logInfo(tag, "login preference setVisible false");
                        // This only starts a login status query with an AccountStatusCallback in
                        // mode 4; the UI change is left to that callback.
                        DeviceUtil.queryAccountLoginStatus(new AccountStatusCallback(this, 4));
                    }
                }
                break;
        }
    }
}
