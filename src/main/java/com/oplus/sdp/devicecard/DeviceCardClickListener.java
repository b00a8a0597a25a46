/*
 * Handles clicks on a device card's function icons, with action choosing the behaviour: 0 toggles
 * screen mirroring, 1 and 2 switch network sharing through global settings, and any other value
 * opens the file manager for the card's device. Every branch works through fields of the fragment
 * it was built with: its switch preferences, main-thread handler, tips window, click timestamp and
 * device id. State leaves the class through Settings.Global keys, ConnectPadState, the databus
 * publisher and statistics uploads. The mirror branch also hands follow-up work to
 * DeviceCardRefreshRunnable through the fragment's handler.
 */
package com.oplus.sdp.devicecard;

import com.oplus.sdp.link.LinkManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.padconnect.ui.widgets.PadCardIconPreference;
import com.oplus.sdp.removableapp2.RemovableAppProviderUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.databus.DbsPublishTask;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.tooltip.DevicePopupWindow;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;

/**
 * Keeps no state beyond its two final fields, so each click reads the fragment's fields as they
 * are at that moment.
 */
public final class DeviceCardClickListener implements View.OnClickListener {

    /**
     * Fragment that owns the icons; the branches read and write its preferences, mainHandler,
     * tipsWindow, lastUpdateTime, isOpenMirror and deviceId.
     */
    public final DeviceCardPreferenceFragment fragment;
    // Selects which card view this listener handles
    public final int action;

    /**
     * No action value is rejected: 0 is mirroring, 1 and 2 are network sharing, and every other
     * value reaches the file manager branch.
     */
    public DeviceCardClickListener(DeviceCardPreferenceFragment deviceCardPreferenceFragment, int action) {
        this.action = action;
        this.fragment = deviceCardPreferenceFragment;
    }

    /**
     * Each case ends in its own return, so no branch falls through into the next, and the click
     * produces no result value.
     */
    @Override
    public final void onClick(View view) {
        // Locals used only by action 2: netRecover caches ConnectPadState.phoneNetRecover inside
        // the recover test, and newTrigger holds the flipped TRIGGER_RECOVER_PHONE_NET value.
        int netRecover;
        int newTrigger;
        switch (this.action) {
            case 0:
                // Mirror toggle: a switch that is on stops casting, and a switch that is off
                // starts the mirror request; either way the click is debounced first.
                DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.fragment;
                try {
                    // Ignore repeated clicks within 250 ms
                    if (System.currentTimeMillis() - deviceCardPreferenceFragment.lastUpdateTime <= 250) {
                        return;
                    }
                    // The timestamp is stored before any other check, so a click that then ends
                    // early, such as one with no mirrorPreference, still blocks the next 250 ms.
                    // With a stored time of 1000, a click at 1200 is dropped (200 <= 250) and one
                    // at 1251 goes on.
                    deviceCardPreferenceFragment.lastUpdateTime = System.currentTimeMillis();
                    PadCardIconPreference padCardIconPreference = deviceCardPreferenceFragment.mirrorPreference;
                    if (padCardIconPreference == null) {
                        return;
                    }
                    PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment), "mFunctionMirror switchStatus: " + padCardIconPreference.getSwitchStatus());
                    // Switch on means mirroring is running. This path sends the stop-cast
                    // broadcast, writes 0 to both connect and mirror status, turns the switch off
                    // and records a cast_switch event with value 0, then returns before any tips
                    // handling.
                    if (padCardIconPreference.getSwitchStatus()) {
                        CommonUtils.sendStopCastBroadcast(deviceCardPreferenceFragment.getActivity());
                        ConnectPadUtil.setConnectStatus(deviceCardPreferenceFragment.getActivity(), 0);
                        ConnectPadUtil.setMirrorStatus(deviceCardPreferenceFragment.getActivity(), 0);
                        padCardIconPreference.setSwitchStatus(false, true);
                        // The icon is replaced only while the fragment is attached; the switch
                        // itself is turned off either way.
                        if (deviceCardPreferenceFragment.isAdded()) {
                            padCardIconPreference.setFunctionIcon(PadConnectApplication.sContext.getResources().getDrawable(DrawableRes.mirror_off));
                        }
                        Context context = PadConnectApplication.sContext;
                        PadStatistics.uploadOneCardCastSwitchEvent(context, 0, "cast_switch");
                        return;
                    }
                    // A detached fragment passes a null resolver to ContentSettings. When the key
                    // is absent the default 0 applies, which selects the else branch below.
                    int permissionStatus = ContentSettings.getInt(deviceCardPreferenceFragment.getActivity() != null ? deviceCardPreferenceFragment.getActivity().getContentResolver() : null, "phonePermissionStatus", 0);
                    // Status 1 starts the mirror through the databus by setting start type 3 and
                    // publishing the NFC status. Any other value posts ActionRunnable(4) on the
                    // main handler after 250 ms, sets isOpenMirror and records a cast_switch event
                    // with value 1.
                    if (permissionStatus == 1) {
                        ConnectPadState.setStartMirrorFromType(3);
                        DbsPublisherManager.getInstance().publishNfcStatus();
                    } else {
                        deviceCardPreferenceFragment.mainHandler.postDelayed(new ActionRunnable(4), 250L);
                        deviceCardPreferenceFragment.isOpenMirror = true;
                        Context context2 = PadConnectApplication.sContext;
                        PadStatistics.uploadOneCardCastSwitchEvent(context2, 1, "cast_switch");
                    }
                    // Reached only on the turn-on path. The connect tip is marked as shown, then
                    // either a visible tips window is dismissed at once or a later check is
                    // scheduled.
                    SdpUtils.setBooleanPref(deviceCardPreferenceFragment.getActivity(), "is_ever_show_connect_tips", true);
                    DevicePopupWindow devicePopupWindow = deviceCardPreferenceFragment.tipsWindow;
                    if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                        DevicePopupWindow devicePopupWindow2 = deviceCardPreferenceFragment.tipsWindow;
                        if (devicePopupWindow2 != null) {
                            devicePopupWindow2.dismiss();
                            return;
                        }
                        return;
                    }
                    // Action 7 lands in DeviceCardRefreshRunnable's default branch, which
                    // dismisses the tips window one second later if it is showing by then.
                    deviceCardPreferenceFragment.mainHandler.postDelayed(new DeviceCardRefreshRunnable(deviceCardPreferenceFragment, 7), 1000L);
                    return;
                } catch (IllegalArgumentException e) {
                    PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment), "mFunctionMirror switchStatus: " + e);
                    return;
                }
            // Plain network toggle: it writes VCOMM_SHARE_NETWORK as the opposite of the current
            // switch state (on writes 0, off writes 1). It leaves the switch, the icon and the
            // statistics unchanged.
            case 1:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment2 = this.fragment;
                PadCardIconPreference padCardIconPreference2 = deviceCardPreferenceFragment2.useNetPreference;
                // Without a useNetPreference there is no switch state to invert, so nothing is
                // written.
                if (padCardIconPreference2 != null) {
                    PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment2), "Icon Click switchStatus: " + padCardIconPreference2.getSwitchStatus());
                    if (padCardIconPreference2.getSwitchStatus()) {
                        Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 0);
                        return;
                    } else {
                        Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 1);
                        return;
                    }
                }
                return;
            // Network shortcut handling: depending on the switch and three global settings, it
            // turns sharing off, turns it on, or asks for the phone network to be recovered.
            case 2:
                DeviceCardPreferenceFragment deviceCardPreferenceFragment3 = this.fragment;
                PadCardIconPreference padCardIconPreference3 = deviceCardPreferenceFragment3.useNetPreference;
                if (padCardIconPreference3 != null) {
                    // Absent keys read as 0 for the shortcut and the share setting, and as -1 for
                    // the share type; shareType is only logged and never affects the branch taken.
                    int useNet = Settings.Global.getInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK_SHORTCUT", 0);
                    int shareType = Settings.Global.getInt(PadConnectApplication.sContext.getContentResolver(), "oplus_virtual_data_share_type", -1);
                    int shareSetting = Settings.Global.getInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 0);
                    PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment3), "mFunctionNet switchStatus: " + padCardIconPreference3.getSwitchStatus() + " isUseNet:" + useNet + " shareType:" + shareType + "shareSetting:" + shareSetting);
                    // Switch-off happens only when the switch is on and the state is not "share
                    // setting 1 with shortcut 0". For example, switch on with shareSetting = 1 and useNet = 0
                    // takes the turn-on/recover branch.
                    if (padCardIconPreference3.getSwitchStatus() && (shareSetting != 1 || useNet != 0)) {
                        // Turn-off clears both the shortcut and the share setting, publishes
                        // across-device status 0, turns the switch off and records a network_share
                        // event with value 0.
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment3), "put int 0");
                        Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK_SHORTCUT", 0);
                        Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 0);
                        DbsPublisherManager.getInstance().publishAcrossDeviceStatus("0");
                        padCardIconPreference3.setSwitchStatus(false, true);
                        // The icon is swapped only while the fragment is attached, as in the
                        // mirror branch.
                        if (deviceCardPreferenceFragment3.isAdded()) {
                            padCardIconPreference3.setFunctionIcon(PadConnectApplication.sContext.getResources().getDrawable(DrawableRes.share_network_off));
                        }
                        Context context3 = PadConnectApplication.sContext;
                        PadStatistics.uploadOneCardCastSwitchEvent(context3, 0, "network_share");
                    } else {
                        boolean shortcutOff = false;
                        // shortcutOff is true exactly when the shortcut value was 0. Then the shortcut is
                        // set to 1 and the click time is recorded.
                        if (useNet == 0) {
                            // With the shortcut at 0 there are three cases. Share setting 1 with
                            // phoneNetRecover 0 or 2 shows the recovering label and passes a
                            // publish task carrying 1 to LinkManager.getCachedDevices. Share
                            // setting 0 turns sharing on. Share setting 1 with phoneNetRecover 1
                            // does neither, so only the shortcut and the click time below change.
                            if (shareSetting == 1 && ((netRecover = ConnectPadState.phoneNetRecover) == 0 || netRecover == 2)) {
                                padCardIconPreference3.setFunctionSecondName(deviceCardPreferenceFragment3.getString(StringResources.share_net_recovering));
                                DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
                                DbsPublishTask publishTask = new DbsPublishTask(publisherManager, "1", 2);
                                LinkManager.getCachedDevices(2, publishTask);
                            } else if (shareSetting == 0) {
                                Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 1);
                            }
                            shortcutOff = true;
                        }
                        if (shortcutOff) {
                            // Runs for every click that found the shortcut at 0, whichever inner
                            // case matched.
                            Settings.Global.putInt(PadConnectApplication.sContext.getContentResolver(), "VCOMM_SHARE_NETWORK_SHORTCUT", 1);
                            boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
                            ConnectPadState.setClickRecoverTime(System.currentTimeMillis());
                        }
                        // This block excludes the useNet == 0 block above, so a click issues at
                        // most one recover request; here the shortcut was already on and
                        // phoneNetRecover is 2.
                        if (useNet != 0 && ConnectPadState.phoneNetRecover == 2) {
                            padCardIconPreference3.setFunctionSecondName(deviceCardPreferenceFragment3.getString(StringResources.share_net_recovering));
                            DbsPublisherManager publisherManager2 = DbsPublisherManager.getInstance();
                            DbsPublishTask publishTask2 = new DbsPublishTask(publisherManager2, "1", 2);
                            LinkManager.getCachedDevices(2, publishTask2);
                            ConnectPadState.setClickRecoverTime(System.currentTimeMillis());
                            // Read then flip: a stored 0 becomes 1, a stored 1 becomes 0, and any
                            // other stored value, such as 5, also becomes 0.
                            int trigger = Settings.Global.getInt(PadConnectApplication.sContext.getContentResolver(), "TRIGGER_RECOVER_PHONE_NET", 0);
                            ContentResolver contentResolver = PadConnectApplication.sContext.getContentResolver();
                            // Toggle the value so observers see a change on every request
                            if (trigger == 0) {
                                newTrigger = 1;
                            } else {
                                newTrigger = 0;
                            }
                            Settings.Global.putInt(contentResolver, "TRIGGER_RECOVER_PHONE_NET", newTrigger);
                        }
                        // The connect tip is marked as shown only when a visible tips window is
                        // dismissed, whereas the mirror branch marks it on every turn-on.
                        DevicePopupWindow devicePopupWindow3 = deviceCardPreferenceFragment3.tipsWindow;
                        if (devicePopupWindow3 != null && devicePopupWindow3.isShowing()) {
                            SdpUtils.setBooleanPref(deviceCardPreferenceFragment3.getActivity(), "is_ever_show_connect_tips", true);
                            DevicePopupWindow devicePopupWindow4 = deviceCardPreferenceFragment3.tipsWindow;
                            if (devicePopupWindow4 != null) {
                                devicePopupWindow4.dismiss();
                            }
                        }
                        // Every path other than turn-off records a network_share event with value
                        // 1, including a click that only requested recovery.
                        Context context4 = PadConnectApplication.sContext;
                        PadStatistics.uploadOneCardCastSwitchEvent(context4, 1, "network_share");
                    }
                    return;
                }
                return;
            default:
                // File manager entry: the device-panel event with dfm_entrance 0 is sent first, so
                // it is recorded even when no activity can be started afterwards.
                DeviceCardPreferenceFragment deviceCardPreferenceFragment4 = this.fragment;
                Context context5 = PadConnectApplication.sContext;
                HashMap hashMap = new HashMap();
                hashMap.put("dfm_entrance", "0");
                PadConnectLog.logDebug("StatisticEvent", "uploadOneCardDFMEvent, props: " + hashMap);
                OplusTrack.onCommon(context5, "109100", "3007705", "event_device_panel_phone", hashMap);
                // If the file manager has been removed, the app-recover activity is started in a
                // new task instead and the click ends there.
                if (RemovableAppProviderUtils.isFileManagerAppRemoved()) {
                    Intent intent = new Intent();
                    intent.setClassName("com.oplus.apprecover", "com.oplus.apprecover.view.AppRecoverActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    deviceCardPreferenceFragment4.startActivity(intent);
                    return;
                }
                // A null context, package manager or launch intent ends the click silently, with
                // nothing started.
                Context context6 = deviceCardPreferenceFragment4.getContext();
                if (context6 != null) {
                    PackageManager packageManager = context6.getPackageManager();
                    if (packageManager != null) {
                        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.coloros.filemanager");
                        if (launchIntentForPackage != null) {
                            // CommonUtils.phoneVersion must parse as an int. Below the threshold
                            // the launch intent is started as returned, with no extras or extra
                            // flags.
                            if (Integer.parseInt(CommonUtils.phoneVersion) >= 140220070) {
                                // If the package lookup fails, fmVersion stays 0. That fails the version
                                // check, so the intent goes out without the extras.
                                long fmVersion = 0;
                                try {
                                    // Only getLongVersionCode of the package info is used.
                                    fmVersion = PadConnectApplication.sContext.getPackageManager().getPackageInfo("com.coloros.filemanager", PackageManager.GET_CONFIGURATIONS).getLongVersionCode();
                                    PadConnectLog.logDebug("DeviceUtil", "getFMAppVersion: " + fmVersion);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Only newer file manager versions accept the remote device extras
                                if (fmVersion >= 14016000) {
                                    // The card's deviceId goes in as remote_device_id, and
                                    // FLAG_ACTIVITY_CLEAR_TOP is added only on this path.
                                    launchIntentForPackage.putExtra("is_from_device", true);
                                    launchIntentForPackage.putExtra("remote_device_id", deviceCardPreferenceFragment4.deviceId);
                                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                } else {
                                    PadConnectLog.logDebug(SdpUtils.getSimpleClassName(deviceCardPreferenceFragment4), "not support FM version");
                                }
                            }
                            // Started through the fragment, so the fragment has to be attached to
                            // a host when this runs.
                            deviceCardPreferenceFragment4.startActivity(launchIntentForPackage);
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
