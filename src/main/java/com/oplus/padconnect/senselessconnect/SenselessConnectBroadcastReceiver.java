/*
 * Turns connection-state broadcasts about a senseless link to a phone into app state,
 * notifications and published status. onReceive parses the state code and a Gson-encoded device
 * message, and drops any device that is not a phone. For the connected and connecting states it
 * records the device's name and ID, then branches on the state. A connect runs
 * startSenselessConnectActivity, a disconnect runs handleSenselessDisconnect, and the error,
 * connecting and unknown states only update ConnectPadState's senseless state code. Both handlers
 * end in notifyConnectState, which does work only for the connected state. Most of this state
 * lives in static fields of ConnectPadState and CommonUtils.
 */
package com.oplus.padconnect.senselessconnect;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.SenselessConnectionGuideActivity;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.linkmanager.ResultDispatcher;
import com.oplus.padconnect.linkmanager.bean.SenselessConnectDeviceMessage;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.databus.ConnectedUnitePublishCallback;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.databus.MultiModeCallback;
import com.oplus.sdp.databus.StatusPublishCallback;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.statistic.PadStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * for Senseless connection connect state broadcast
 **/
public class SenselessConnectBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SenselessConnectionReceiver";
    /**
     * Fallback for the three Settings.Global integer reads below, used when a key is absent.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Runs the whole connected-state flow: it sets the senseless state code to 2, shows the
     * first-run guide, then requests a series of status publishes and settings writes. It relies
     * on onReceive having already stored this device's ID in ConnectPadState.deviceId.
     */
    public static void startSenselessConnectActivity(Context context, SenselessConnectDeviceMessage deviceMessage) {
        ConnectPadState.setSenselessConnectStates(2);
        LinkManagerHolder.linkManager.initConnect();

        PadConnectLog.logDebug(TAG, "startSenselessConnectActivity ");
        try {
            NotificationHelper2.getInstance();
            PadConnectLog.logDebug("NotificationManager", "showSenselessNotification");
            PadConnectLog.logDebug("NotificationManager", "Don't support show SenselessNotification");
            // The flag defaults to true and is written false right after the guide starts, so the
            // guide appears only on the first connect. If startActivity throws, the write is
            // skipped and the guide is tried again on the next connect.
            boolean isFirstGuideDialogShouldShow = CommonUtils.getBooleanFromProvider(PadConnectApplication.appContext, "guide_dialog_should_show", true);
            PadConnectLog.logDebug("SecurityUtils", "isFirstGuideDialog = " + isFirstGuideDialogShouldShow);
            if (isFirstGuideDialogShouldShow) {
                PadConnectLog.logDebug(TAG, "isFirstGuideDialog");
                PadStatistics.addEventCount(context, "CHR_SENSELESS_GUIDE_COUNT");
                Intent guideIntent = new Intent(context, SenselessConnectionGuideActivity.class);
                // Android requires a new task to start an activity from a context that is not an
                // Activity.
                guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(guideIntent);
                CommonUtils.putBooleanToProvider(PadConnectApplication.appContext, "guide_dialog_should_show", false);
                PadConnectLog.logDebug("SecurityUtils", "isFirstGuideDialog = false");
            }
        } catch (Exception e) {
            // A failure here only skips the guide; the connect steps below still run.
            StringLogHelper.logExceptionMessage("start startActivity failed , ex =  ", e, TAG);
        }
        // Set even when the guide step above failed.
        ConnectPadState.setConnectSucceed(true);
        CommonUtils.switchToPadMode = false;
        ContentSettings.putString(PadConnectApplication.appContext.getContentResolver(), "PhoneSupportD2DStaus", "0");
        DbsPublisherManager dbsPublisherManager = DbsPublisherManager.getInstance();
        LinkManager.getCachedDevices(2, new StatusPublishCallback(dbsPublisherManager, 1));
        ConnectUtil.clearConnectingDevice(deviceMessage.getDeviceId());
        Intent intent = new Intent("bd_update_device");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Intent connectIntent = new Intent("update_connect_status");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(connectIntent);
        notifyConnectState(deviceMessage.getDeviceId(), ConnectState.STATE_CONNECTED);
        // Publishes "1" when auto-connect is on and "0" otherwise.
        if (ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.appContext)) {
            DbsPublisherManager.getInstance().publishHeySynergyStatus("1");
        } else {
            DbsPublisherManager.getInstance().publishHeySynergyStatus("0");
        }
        DbsPublisherManager dbsPublisherManager2 = DbsPublisherManager.getInstance();
        LinkManager.getCachedDevices(2, new StatusPublishCallback(dbsPublisherManager2, 6));
        ConnectPadState.setPeerConflictCheck(false);
        DbsPublisherManager dbsPublisherManager3 = DbsPublisherManager.getInstance();
        LinkManager.getCachedDevices(2, new StatusPublishCallback(dbsPublisherManager3, 2));
        PadConnectLog.logDebug(TAG, String.valueOf(deviceMessage.getSameAccountFlag()));
        ArrayList<DevicePropertyInternal> deviceProperties = new ArrayList<>();
        // Exact, case-sensitive match: any other value counts as a different account. A null flag
        // counts as a different account.
        if ("true".equals(deviceMessage.getSameAccountFlag())) {
            ConnectPadState.setSameAccount(true);
            // Uses the ID that onReceive stored from this same message just before, not
            // deviceMessage directly.
            deviceProperties.add(new DevicePropertyInternal("sameAccountStatus", "1", ConnectPadState.deviceId));
        } else {
            ConnectPadState.setSameAccount(false);
            deviceProperties.add(new DevicePropertyInternal("sameAccountStatus", "0", ConnectPadState.deviceId));
        }
        SynergyRepository.getInstance().updateDeviceProperties(deviceProperties);
        DbsPublisherManager dbsPublisherManager4 = DbsPublisherManager.getInstance();
        LinkManager.getCachedDevices(2, new StatusPublishCallback(dbsPublisherManager4, 8));
        DbsPublisherManager.getInstance().publishD2dSupport();
        DbsPublisherManager dbsPublisherManager5 = DbsPublisherManager.getInstance();
        boolean isFileManagerSupported = MessageUtils.isFileManagerSupported();
        LinkManager.getCachedDevices(2, new ConnectedUnitePublishCallback(dbsPublisherManager5, isFileManagerSupported));
        // A missing key reads as DEFAULT_VALUE, so an unset SIM load state is published as "0";
        // the int is sent as its decimal string.
        int loadState = Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "VCOMM_SIM_LOAD_STATE", DEFAULT_VALUE);
        PadConnectLog.logDebug(TAG, "use phone enable status changed:" + loadState);
        DbsPublisherManager.getInstance().publishPadConnectStatus(loadState + "");

        int shareNetworkStatus = Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "VCOMM_SHARE_NETWORK_SHORTCUT", DEFAULT_VALUE);
        PadConnectLog.logDebug(TAG, "use phone switch status:" + shareNetworkStatus);
        DbsPublisherManager.getInstance().publishAcrossDeviceStatus(shareNetworkStatus + "");
        DbsPublisherManager.getInstance().publishDeviceStatus();
        MessageUtils.sendInitialBattery();

        // Toggle the recover trigger so observers see a change
        int recoverStatus = Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "TRIGGER_RECOVER_PHONE_NET", DEFAULT_VALUE);
        // Example: 0 becomes 1, while 1 or any other value becomes 0.
        Settings.Global.putInt(PadConnectApplication.appContext.getContentResolver(), "TRIGGER_RECOVER_PHONE_NET", recoverStatus == 0 ? 1 : 0);
    }

    /**
     * Undoes the connect side: it hands the message to a ResultDispatcher with code 6, clears the
     * connecting entry and stores the device as the recent BT device. It then removes both
     * notifications. The material capsule is reshown with false only when capsule type 1 is
     * showing.
     */
    public static void handleSenselessDisconnect(Context context, SenselessConnectDeviceMessage deviceMessage) {
        PadConnectLog.logDebug(TAG, "handleSenselessDisConnectedMessage");
        LinkManager.getCachedDevices(2, new ResultDispatcher(6, deviceMessage, context));
        ConnectUtil.clearConnectingDevice(deviceMessage.getDeviceId());
        CommonUtils.setRecentBtConnectDeviceId(context, deviceMessage.getDeviceId());
        NotificationHelper2.getInstance();
        NotificationHelper2.removeMaterialFlowNotification();
        if (MaterialFlowCapsuleUtil.showCapsuleType == 1) {
            MaterialFlowCapsuleUtil.showMaterialCapsule(1, false);
        }
        NotificationHelper2.getInstance();
        NotificationHelper2.removeSenselessConnectNotification();
        notifyConnectState(deviceMessage.getDeviceId(), ConnectState.STATE_DISCONNECTED);
        CommonUtils.castRequestedFlag = false;
    }

    /**
     * Only the connected state triggers work, a MultiModeCallback for this device through
     * getCachedDevices(0). The disconnected state just logs, and every other state does nothing.
     */
    public static void notifyConnectState(String deviceId, ConnectState connectState) {
        switch (connectState) {
            case STATE_CONNECTED:
                LinkManager.getCachedDevices(0, new MultiModeCallback(deviceId, 2));
                return;
            case STATE_DISCONNECTED:
                PadConnectLog.logDebug(TAG, "STATE_DISCONNECTED");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PadConnectLog.logDebug(TAG, "intent.getAction(): " + intent.getAction());
        // Any other action falls through to the info log at the end.
        if ("com.oplus.onet.broadcast.SENSELESS".equals(intent.getAction())) {
            try {
                PadConnectLog.logDebug(TAG, "ACTION_SENSELESS");
                // A missing state extra reads as 0 and goes through ConnectState.fromInt like any
                // other code.
                ConnectState connectState = ConnectState.fromInt(intent.getIntExtra("connected_state", 0));
                String deviceInfo = intent.getStringExtra("connected_device");
                // A missing or malformed device JSON, or a non-numeric device type, throws here or
                // on the next line and ends in the catch, which only logs.
                SenselessConnectDeviceMessage deviceMessage = (SenselessConnectDeviceMessage) new Gson().fromJson(deviceInfo, SenselessConnectDeviceMessage.class);
                // Only phones proceed: the type string is parsed as an int and compared with the
                // code for DeviceType.PHONE.
                if (Integer.parseInt(deviceMessage.getDeviceType()) != SdpUtils.toDeviceTypeCode(DeviceType.PHONE)) {
                    PadConnectLog.logDebug(TAG, "device type dot not support, " + deviceMessage.getDeviceType());
                    return;
                }
                // Name and ID are stored before the switch so that startSenselessConnectActivity
                // can read the ID from ConnectPadState.
                if (connectState == ConnectState.STATE_CONNECTED || connectState == ConnectState.STATE_CONNECTING) {
                    PadConnectLog.logDebug(TAG, "recard value");
                    boolean sameDevice = ConnectPadState.deviceListActivityStatus;
                    ConnectPadState.setDeviceName(deviceMessage.getDeviceName());
                    ConnectPadState.setDeviceId(deviceMessage.getDeviceId());
                }
                switch (connectState) {
                    case STATE_CONNECTED:
                        PadConnectLog.logDebug(TAG, "SENSELESS CONNECTED");
                        ConnectPadState.setFirstShowCapsule(true);
                        startSenselessConnectActivity(context, deviceMessage);
                        PadStatistics.addEventCount(context, "CHR_SENSELESS_SUCCESS_COUNT");
                        return;
                    case STATE_CONNECTING:
                        PadConnectLog.logDebug(TAG, "SENSELESS CONNECTING");
                        ConnectPadState.setSenselessConnectStates(1);
                        return;
                    case STATE_DISCONNECTED:
                        PadConnectLog.logDebug(TAG, "SENSELESS DISCONNECTED");
                        ConnectPadState.setFirstShowCapsule(false);
                        handleSenselessDisconnect(context, deviceMessage);
                        PadStatistics.addEventCount(context, "CHR_PAD_SENSELESS_DISCONNECT_COUNT");
                        return;
                    case STATE_ERROR:
                        PadConnectLog.logDebug(TAG, "SENSELESS ERROR");
                        // Code 2 is set when the connect flow begins, so an error that arrives
                        // after that only logs. Otherwise the code becomes 4,
                        // update_connect_status listeners are told and a failure is counted.
                        if (ConnectPadState.senselessConnectStates != 2) {
                            PadConnectLog.logDebug(TAG, "update status");
                            ConnectPadState.setSenselessConnectStates(4);
                            Intent connectIntent = new Intent("update_connect_status");
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(connectIntent);
                            PadStatistics.addEventCount(context, "CHR_SENSELESS_FAILED_COUNT");
                            return;
                        }
                        return;
                    case STATE_UNKNOWN:
                        PadConnectLog.logDebug(TAG, "SENSELESS UNKNOWN");
                        // Resets the senseless state code to 0.
                        ConnectPadState.setSenselessConnectStates(0);
                        return;
                    default:
                        PadConnectLog.logDebug(TAG, "SENSELESS STATE ERROR");
                        return;
                }
            } catch (Exception e) {
                PadConnectLog.logDebug(TAG, e.toString());
                return;
            }
        }
        PadConnectLog.logInfo(TAG, "action: " + intent.getAction());
    }
}
