/*
 * Carries out work that a device card fragment defers, one task per action code. Action 0 applies
 * the stored connect status, 1 re-syncs the card with the global connection state in
 * ConnectPadState, and 3 binds the function views. Actions 2, 4, 5 and 6 show the first-connected
 * tips, and any other code dismisses the tips window. Actions 0, 1 and 3 finish by nulling
 * connectFailTask, refreshTask and deferredUpdateTask respectively. DeviceCardClickListener
 * schedules action 7, which lands in the default branch.
 */
package com.oplus.sdp.devicecard;

import android.content.Context;

import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.tooltip.DevicePopupWindow;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.datatype.SdpUtils;

import java.util.Iterator;
import java.util.List;

public final class DeviceCardRefreshRunnable implements Runnable {

    /**
     * Fragment whose fields each action reads and updates; run touches no other object's views.
     */
    public final DeviceCardPreferenceFragment fragment;
    // Selects which of the fragment's deferred tasks this runnable performs
    public final int action;

    public DeviceCardRefreshRunnable(DeviceCardPreferenceFragment deviceCardPreferenceFragment, int action) {
        this.action = action;
        this.fragment = deviceCardPreferenceFragment;
    }

    /**
     * Every branch touches the fragment's preferences or tips window, so the runnable belongs on
     * the thread that owns those views.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.fragment;
                // New-version cards get lastConnectStatus back on both the preference and
                // connectStatus. Old-version cards show DEVICE_NOT_FOUND on the preference only,
                // leaving connectStatus as it was. isNewVersion is the field that action 1 sets
                // from the isDeviceCardNewVersion property.
                if (deviceCardPreferenceFragment.isNewVersion) {
                    DeviceCardImagePreference deviceCardImagePreference = deviceCardPreferenceFragment.deviceInfoPreference;
                    if (deviceCardImagePreference != null) {
                        deviceCardImagePreference.setConnectStatus(deviceCardPreferenceFragment.lastConnectStatus, true);
                    }
                    deviceCardPreferenceFragment.connectStatus = deviceCardPreferenceFragment.lastConnectStatus;
                    DeviceCardImagePreference deviceCardImagePreference2 = deviceCardPreferenceFragment.deviceInfoPreference;
                    if (deviceCardImagePreference2 != null) {
                        deviceCardImagePreference2.setNewVersion(true);
                    }
                } else {
                    DeviceCardImagePreference deviceCardImagePreference3 = deviceCardPreferenceFragment.deviceInfoPreference;
                    if (deviceCardImagePreference3 != null) {
                        deviceCardImagePreference3.setConnectStatus(DeviceConnectStatus.DEVICE_NOT_FOUND.ordinal(), false);
                    }
                    DeviceCardImagePreference deviceCardImagePreference4 = deviceCardPreferenceFragment.deviceInfoPreference;
                    if (deviceCardImagePreference4 != null) {
                        deviceCardImagePreference4.setNewVersion(false);
                    }
                }
                // Nulled on both paths, after the status has been applied.
                deviceCardPreferenceFragment.connectFailTask = null;
                return;
            case 1:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment2 = this.fragment;
                String simpleClassName = SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2);
                // The card counts as the connected device only when its deviceId equals
                // ConnectPadState.deviceId; equals is called on the card's id, so that id must not
                // be null.
                String connectedDeviceId = ConnectPadState.deviceId;
                String cardDeviceId = deviceCardPreferenceFragment2.deviceId;
                StringLogHelper.logBoolMessage("refreshFounction ", cardDeviceId.equals(connectedDeviceId), simpleClassName);
                if (cardDeviceId.equals(ConnectPadState.deviceId)) {
                    String simpleClassName2 = SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2);
                    int status = deviceCardPreferenceFragment2.connectStatus;
                    boolean isBTConnect = ConnectPadState.connectState == 2;
                    boolean isP2PConnected = ConnectPadState.p2pConnected;
                    StringBuilder append = new StringBuilder("mDeviceConnectStatus ").append(status).append(";isBTconnect ").append(isBTConnect).append(";isP2Pconnect ");
                    StringLogHelper.appendBoolAndLog(append, isP2PConnected, simpleClassName2);
                    // Connected means connectState equals 2 or p2pConnected is set; for example,
                    // connectState 1 with P2P up still counts as connected.
                    boolean connected = ConnectPadState.connectState == 2 || ConnectPadState.p2pConnected;
                    // The relay category is only ever hidden by this action, never shown.
                    if (!connected) {
                        Preference preference = deviceCardPreferenceFragment2.relayCategory;
                        if (preference != null) {
                            preference.setVisible(false);
                        }
                    }
                    // The connected flag goes into the shared cardState before
                    // refreshFunctionStatus runs with the same value.
                    DeviceCardPanelActivity.cardState.isConnected = connected;
                    deviceCardPreferenceFragment2.refreshFunctionStatus(connected);
                    // The cast success event fires only when connectStatus equals DEVICE_CONNECTED
                    // and both connectState 2 and p2pConnected hold. It also clears isOpenMirror,
                    // which the mirror click sets.
                    if (deviceCardPreferenceFragment2.connectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal() && deviceCardPreferenceFragment2.connectStatus != DeviceConnectStatus.DEVICE_COLLABORATION.ordinal() && ConnectPadState.connectState == 2 && ConnectPadState.p2pConnected) {
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2), "P2P connect success event");
                        deviceCardPreferenceFragment2.isOpenMirror = false;
                        Context context = PadConnectApplication.sContext;
                        PadStatistics.uploadOneCardResultEvent(context, "cast_result", "success");
                    }
                } else {
                    // A card for a device other than the connected one is always treated as
                    // disconnected.
                    Preference preference2 = deviceCardPreferenceFragment2.relayCategory;
                    if (preference2 != null) {
                        preference2.setVisible(false);
                    }
                    DeviceCardPanelActivity.cardState.isConnected = false;
                    deviceCardPreferenceFragment2.refreshFunctionStatus(false);
                }
                // The device info update is chosen in order. Another device re-applies
                // connectStatus; the same device with connectState 2 and no P2P shows
                // DEVICE_CONNECTED; the same device with P2P shows DEVICE_COLLABORATION; otherwise
                // connectStatus is re-applied. The two connected cases also copy the name and the
                // account flag from ConnectPadState.
                DeviceCardImagePreference deviceCardImagePreference5 = deviceCardPreferenceFragment2.deviceInfoPreference;
                if (deviceCardImagePreference5 != null) {
                    String cardId = deviceCardPreferenceFragment2.deviceId;
                    if (cardId.equals(ConnectPadState.deviceId)) {
                        // Example: connectState 2 with p2pConnected true passes this test through
                        // P2P and ends in collaboration, while connectState 2 with P2P down takes
                        // the else branch.
                        if (ConnectPadState.connectState != 2 || ConnectPadState.p2pConnected) {
                            if (ConnectPadState.p2pConnected) {
                                String deviceName4 = ConnectPadState.deviceName;
                                deviceCardPreferenceFragment2.deviceIdText = deviceName4;
                                DeviceCardPanelActivity.cardState.deviceName = deviceName4;
                                deviceCardImagePreference5.setDeviceName(deviceName4);
                                deviceCardImagePreference5.setSameAccount(ConnectPadState.sameAccount);
                                deviceCardPreferenceFragment2.updateCardConnectStatus(DeviceConnectStatus.DEVICE_COLLABORATION.ordinal());
                            } else {
                                deviceCardPreferenceFragment2.updateCardConnectStatus(deviceCardPreferenceFragment2.connectStatus);
                            }
                        } else {
                            deviceCardPreferenceFragment2.updateCardConnectStatus(DeviceConnectStatus.DEVICE_CONNECTED.ordinal());
                            deviceCardImagePreference5.setSameAccount(ConnectPadState.sameAccount);
                            String deviceName5 = ConnectPadState.deviceName;
                            deviceCardPreferenceFragment2.deviceIdText = deviceName5;
                            DeviceCardPanelActivity.cardState.deviceName = deviceName5;
                            deviceCardImagePreference5.setDeviceName(deviceName5);
                        }
                        StringBuilder append2 = new StringBuilder("isSameAccount ");
                        StringBuilder append3 = append2.append(ConnectPadState.sameAccount).append(", phoneIsCharging ").append(CommonUtils.mirrorStarting).append(", phoneElectricity ").append(CommonUtils.batteryLevel).append(", phoneNewVersion ");
                        boolean isPhoneNewVersion = CommonUtils.isNewVersion;
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2), append3.append(isPhoneNewVersion).toString());
                        boolean isPhoneIsCharging = CommonUtils.mirrorStarting;
                        // isCharging is fed from CommonUtils.mirrorStarting. notifyChangedHandler
                        // runs only when a value actually changed, once per changed field.
                        if (deviceCardImagePreference5.isCharging != isPhoneIsCharging) {
                            deviceCardImagePreference5.isCharging = isPhoneIsCharging;
                            deviceCardImagePreference5.notifyChangedHandler();
                        }
                        int phoneElectricity = CommonUtils.batteryLevel;
                        if (deviceCardImagePreference5.batteryLevel != phoneElectricity) {
                            deviceCardImagePreference5.batteryLevel = phoneElectricity;
                            deviceCardImagePreference5.notifyChangedHandler();
                        }
                        // Version flag precedence: a true CommonUtils.isNewVersion wins. Otherwise
                        // the fragment's isDeviceCardNewVersion property decides, and when there
                        // is no such property or no list, the CommonUtils value is applied, which
                        // was false when read above.
                        if (CommonUtils.isNewVersion) {
                            deviceCardImagePreference5.setNewVersion(true);
                        } else {
                            List<DevicePropertyInternal> list = deviceCardPreferenceFragment2.devicePropertyList;
                            if (list != null) {
                                Iterator<DevicePropertyInternal> it = list.iterator();
                                // Stays true while no "isDeviceCardNewVersion" property has been seen
                                boolean noVersionProperty = true;
                                // The loop has no early exit, so when several properties match,
                                // the last one decides isNewVersion.
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    DevicePropertyInternal next = it.next();
                                    // Kotlin's StringsKt.equals with ignoreCase false compares
                                    // case-sensitively and accepts null on either side, so a null
                                    // id never matches and a null value gives false.
                                    if (kotlin.text.StringsKt.equals(next.propertyId, "isDeviceCardNewVersion", false)) {
                                        // Writes the fragment's isNewVersion, which action 0 reads
                                        // to choose its branch.
                                        deviceCardPreferenceFragment2.isNewVersion = kotlin.text.StringsKt.equals(next.value, "1", false);
                                        DeviceCardImagePreference deviceCardImagePreference6 = deviceCardPreferenceFragment2.deviceInfoPreference;
                                        if (deviceCardImagePreference6 != null) {
                                            deviceCardImagePreference6.setNewVersion(deviceCardPreferenceFragment2.isNewVersion);
                                        }
                                        StringLogHelper.logBoolMessage("phoneNewVersion: ", deviceCardPreferenceFragment2.isNewVersion, SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2));
                                        noVersionProperty = false;
                                    }
                                }
                                if (noVersionProperty) {
                                    deviceCardImagePreference5.setNewVersion(CommonUtils.isNewVersion);
                                }
                            } else {
                                deviceCardImagePreference5.setNewVersion(CommonUtils.isNewVersion);
                            }
                        }
                    } else {
                        deviceCardPreferenceFragment2.updateCardConnectStatus(deviceCardPreferenceFragment2.connectStatus);
                    }
                }
                // Nulled on every path of this action, including when deviceInfoPreference is
                // null.
                deviceCardPreferenceFragment2.refreshTask = null;
                return;
            case 2:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment3 = this.fragment;
                // Actions 2, 4, 5 and 6 all make only this same call.
                deviceCardPreferenceFragment3.showFirstConnectedTips();
                return;
            case 3:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment4 = this.fragment;
                // Views are bound before deferredUpdateTask is cleared.
                deviceCardPreferenceFragment4.bindFunctionViews();
                deviceCardPreferenceFragment4.deferredUpdateTask = null;
                return;
            case 4:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment5 = this.fragment;
                deviceCardPreferenceFragment5.showFirstConnectedTips();
                return;
            case 5:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment6 = this.fragment;
                deviceCardPreferenceFragment6.showFirstConnectedTips();
                return;
            case 6:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment7 = this.fragment;
                deviceCardPreferenceFragment7.showFirstConnectedTips();
                return;
            default:
                // Default, reached by action 7 from the mirror click: dismisses the tips window
                // only if it is still showing, and otherwise does nothing.
                DeviceCardPreferenceFragment deviceCardPreferenceFragment8 = this.fragment;
                DevicePopupWindow devicePopupWindow = deviceCardPreferenceFragment8.tipsWindow;
                if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                    DevicePopupWindow devicePopupWindow2 = deviceCardPreferenceFragment8.tipsWindow;
                    if (devicePopupWindow2 != null) {
                        devicePopupWindow2.dismiss();
                    }
                }
                return;
        }
    }
}
