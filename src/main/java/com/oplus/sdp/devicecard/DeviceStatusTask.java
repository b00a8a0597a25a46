/*
 * Applies a device connection or status change to the device list of one of two settings screens,
 * as a Runnable built from a broadcast receiver. The mode picks the screen: 0 treats the receiver
 * as a ConnectStatusReceiver and edits its ConnectPadSettingsFragment's cachedDevices, and any
 * other value treats it as a DeviceFragmentHolder and edits its SetMyDeviceFragment's deviceList.
 * In each branch the two flags choose the update. bySameAccount takes a device id and account
 * state from the intent, byName renames a device, and with neither flag the entry for
 * ConnectPadState.deviceId is updated or a new entry is put first. Every change is followed by a
 * refreshDeviceList call on that fragment.
 */
package com.oplus.sdp.devicecard;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.handler.DeviceFragmentHolder;

import java.util.ArrayList;

public final class DeviceStatusTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the settings-fragment path and any other value for the
     * device-holder path. It must agree with the receiver's real type, or the cast in run throws
     * ClassCastException.
     */
    public final int mode;
    /**
     * Supplies the fragment to update; run casts it according to mode.
     */
    public final BroadcastReceiver receiver;
    /**
     * When true and bySameAccount is false, run renames the matching entry instead of checking its
     * account state.
     */
    public final boolean byName;
    /**
     * Takes priority over byName; when true, the device id and the new account value come from the
     * intent extras.
     */
    public final boolean bySameAccount;
    /**
     * Read only on the bySameAccount path, for its two update_status extras.
     */
    public final Intent intent;

    /**
     * Stores the arguments unchanged; parent becomes receiver.
     */
    public DeviceStatusTask(BroadcastReceiver parent, boolean byName, boolean bySameAccount, Intent intent, int mode) {
        this.mode = mode;
        receiver = parent;
        this.byName = byName;
        this.bySameAccount = bySameAccount;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Any mode other than 0 falls to the default branch.
        switch (mode) {
            case 0: {
                int index;
                ArrayList<DeviceListItemInfo> copied;
                ConnectStatusReceiver connectStatusReceiver = (ConnectStatusReceiver) receiver;
                ConnectPadSettingsFragment fragment = connectStatusReceiver.fragment;
                // Work is done only when the senseless connection state is 2 or a P2P link is up,
                // unless the event is itself an account or name update, which passes regardless of
                // connection state.
                if (ConnectPadState.senselessConnectStates == 2 || ConnectPadState.p2pConnected || bySameAccount || byName) {
                    PadConnectLog.logInfo("ConnectPadSettingsFragment", "dealwith connected device ");
                    // An empty list is only filled for plain connection changes, not for account or name updates
                    if (fragment.cachedDevices != null && fragment.cachedDevices.size() != 0 || !bySameAccount && !byName) {
                        // copied is the same list object as cachedDevices, so the changes below go
                        // to the fragment's own list.
                        copied = fragment.cachedDevices;
                        if (copied == null || copied.size() == 0) {
                            PadConnectLog.logInfo("ConnectPadSettingsFragment", "device list is null, connected a new device");
                            // Reaching here means both flags are false, because the check above
                            // rejects flag updates on an empty list; the list is created if null
                            // and given the single entry from buildLocalDeviceInfo.
                            DeviceListItemInfo deviceListInfo = ConnectPadSettingsFragment.buildLocalDeviceInfo();

                            if (fragment.cachedDevices == null) {
                                fragment.cachedDevices = new ArrayList<>();
                            }
                            fragment.cachedDevices.add(deviceListInfo);
                            fragment.refreshDeviceList(fragment.cachedDevices);
                        } else {
                            // bySameAccount is checked before byName, so if both are set only the
                            // account update runs.
                            if (bySameAccount) {
                                PadConnectLog.logInfo("ConnectPadSettingsFragment", "bySameAccount");
                                // A missing boolean extra reads as false, so an intent without it
                                // marks the device as not on the same account.
                                boolean sameaccount_status = intent.getBooleanExtra("update_status_by_sameaccount_value", false);
                                String sameaccount_device = intent.getStringExtra("update_status_sameaccount_device");
                                // Linear search for the first entry whose deviceId equals the
                                // extra. A missing device extra gives null, which equals never
                                // matches, so index stays -1 and nothing is refreshed. Example:
                                // ids [A, B, C] with extra B give index 1, and only that entry's
                                // isSameAccount changes.
                                index = -1;
                                for (int i = 0; i < fragment.cachedDevices.size(); i++) {
                                    if (fragment.cachedDevices.get(i).deviceId.equals(sameaccount_device)) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index != -1) {
                                    PadConnectLog.logInfo("ConnectPadSettingsFragment", "have device sameaccount status changed");
                                    fragment.cachedDevices.get(index).isSameAccount = sameaccount_status;
                                    fragment.refreshDeviceList(fragment.cachedDevices);
                                }
                            } else {
                                if (byName) {
                                    PadConnectLog.logInfo("ConnectPadSettingsFragment", "byName");
                                    String sameaccount_deviceid = ConnectPadState.deviceId;
                                    index = -1;
                                    for (int i = 0; i < fragment.cachedDevices.size(); i++) {
                                        // An entry matches either the connected device's id or
                                        // pendingTitle compared as a device id; the first such
                                        // entry takes pendingText as its new name.
                                        if (fragment.cachedDevices.get(i).deviceId.equals(sameaccount_deviceid) || fragment.cachedDevices.get(i).deviceId.equals(fragment.pendingTitle)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        PadConnectLog.logInfo("ConnectPadSettingsFragment", "have device name status changed");
                                        fragment.cachedDevices.get(index).deviceName = fragment.pendingText;
                                        fragment.refreshDeviceList(fragment.cachedDevices);
                                    }
                                } else {
                                    String sameaccount_deviceid = ConnectPadState.deviceId;
                                    index = -1;
                                    // With neither flag set, the entry for the connected device is
                                    // looked up by ConnectPadState.deviceId.
                                    for (int i = 0; i < fragment.cachedDevices.size(); i++) {
                                        if (fragment.cachedDevices.get(i).deviceId.equals(sameaccount_deviceid)) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        PadConnectLog.logInfo("ConnectPadSettingsFragment", "device status changed is existing device");
                                        // Only a changed account flag triggers a refresh, so
                                        // repeated broadcasts for the same state leave the list
                                        // untouched.
                                        if (fragment.cachedDevices.get(index).isSameAccount != ConnectPadState.sameAccount) {
                                            PadConnectLog.logInfo("ConnectPadSettingsFragment", "isSameAccount is change");
                                            fragment.cachedDevices.get(index).isSameAccount = ConnectPadState.sameAccount;
                                            PadConnectLog.logInfo("ConnectPadSettingsFragment", "list is changed refresh show");
                                            fragment.refreshDeviceList(fragment.cachedDevices);
                                        }
                                    } else {
                                        PadConnectLog.logInfo("ConnectPadSettingsFragment", "device status changed is new device");
                                        DeviceListItemInfo deviceListInfo = ConnectPadSettingsFragment.buildLocalDeviceInfo();

                                        // An unknown connected device is inserted at index 0, so
                                        // the newest device shows first; in the empty-list case
                                        // above the append lands at that same position.
                                        fragment.cachedDevices.add(0, deviceListInfo);
                                        fragment.refreshDeviceList(fragment.cachedDevices);
                                    }
                                }
                            }
                        }
                    }
                }
                // pendingText is cleared after every mode-0 run, even when the gate or the list
                // check skipped all updates, so a later run does not reuse an old name.
                fragment.pendingText = "";
                break;
            }
            default: {
                int index;
                DeviceFragmentHolder deviceFragmentHolder = (DeviceFragmentHolder) receiver;
                // The holder's fragment is cast to SetMyDeviceFragment; this path reads deviceList
                // with no null or empty check, unlike mode 0.
                SetMyDeviceFragment setMyDeviceFragment = (SetMyDeviceFragment) deviceFragmentHolder.fragment;
                // Same gate as mode 0: connection state 2, a P2P link, or an explicit account or
                // name update.
                if (ConnectPadState.senselessConnectStates == 2 || ConnectPadState.p2pConnected || bySameAccount || byName) {
                    PadConnectLog.logInfo("SetMyDeviceFragment", "dealwiht connected device ");
                    if (bySameAccount) {
                        PadConnectLog.logInfo("SetMyDeviceFragment", "bySameAccount");
                        // As in mode 0, a missing boolean extra reads as false and a missing
                        // device extra matches no entry.
                        boolean sameaccount_status = intent.getBooleanExtra("update_status_by_sameaccount_value", false);
                        String sameaccount_device = intent.getStringExtra("update_status_sameaccount_device");
                        index = -1;
                        for (int i = 0; i < setMyDeviceFragment.deviceList.size(); i++) {
                            if (setMyDeviceFragment.deviceList.get(i).deviceId.equals(sameaccount_device)) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            PadConnectLog.logInfo("SetMyDeviceFragment", "have device sameaccount status changed");
                            setMyDeviceFragment.deviceList.get(index).isSameAccount = sameaccount_status;
                            setMyDeviceFragment.refreshDeviceList();
                        }
                    } else {
                        if (byName) {
                            PadConnectLog.logInfo("SetMyDeviceFragment", "byName");
                            // Unlike mode 0, only ConnectPadState.deviceId is matched here, and
                            // the new name comes from the fragment's text field, which this task
                            // does not clear.
                            String sameaccount_device = ConnectPadState.deviceId;
                            index = -1;
                            for (int i = 0; i < setMyDeviceFragment.deviceList.size(); i++) {
                                if (setMyDeviceFragment.deviceList.get(i).deviceId.equals(sameaccount_device)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                PadConnectLog.logInfo("SetMyDeviceFragment", "have device sameaccount status changed");
                                setMyDeviceFragment.deviceList.get(index).deviceName = setMyDeviceFragment.text;
                                setMyDeviceFragment.refreshDeviceList();
                            }
                        } else {
                            String sameaccount_device = ConnectPadState.deviceId;
                            index = -1;
                            for (int i = 0; i < setMyDeviceFragment.deviceList.size(); i++) {
                                if (setMyDeviceFragment.deviceList.get(i).deviceId.equals(sameaccount_device)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                PadConnectLog.logInfo("SetMyDeviceFragment", "device status changed is existing device");
                                // A refresh happens only when the stored account flag differs from
                                // ConnectPadState.sameAccount.
                                if (setMyDeviceFragment.deviceList.get(index).isSameAccount != ConnectPadState.sameAccount) {
                                    PadConnectLog.logInfo("SetMyDeviceFragment", "isSameAccount is change");
                                    setMyDeviceFragment.deviceList.get(index).isSameAccount = ConnectPadState.sameAccount;
                                    PadConnectLog.logInfo("SetMyDeviceFragment", "list is changed refresh show");
                                    setMyDeviceFragment.refreshDeviceList();
                                }
                            } else {
                                PadConnectLog.logInfo("SetMyDeviceFragment", "device status changed is new device");
                                // Built inline from ConnectPadState rather than through
                                // buildLocalDeviceInfo; the stored status is an enum ordinal.
                                DeviceListItemInfo deviceListInfo = new DeviceListItemInfo();
                                deviceListInfo.deviceName = ConnectPadState.deviceName;
                                deviceListInfo.isSameAccount = ConnectPadState.sameAccount;
                                deviceListInfo.deviceId = ConnectPadState.deviceId;

                                // A live P2P link is recorded as collaboration. Otherwise the gate
                                // means the senseless connection state was 2, which is recorded as
                                // connected.
                                if (ConnectPadState.p2pConnected) {
                                    deviceListInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_COLLABORATION.ordinal();
                                } else {
                                    deviceListInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_CONNECTED.ordinal();
                                }
                                // The new device goes first, and refreshDeviceList here takes no
                                // list argument.
                                setMyDeviceFragment.deviceList.add(0, deviceListInfo);
                                setMyDeviceFragment.refreshDeviceList();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
