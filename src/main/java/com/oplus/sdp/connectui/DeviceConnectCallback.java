/*
 * Implements many small callback interfaces on one object wrapped around an activity, so each UI
 * piece can hold it by whichever interface it needs. The variant changes behaviour only in
 * resetConnection and execute; the other methods ignore it. Most methods cast the activity to
 * DeviceConnectActivity, while onAccepted casts it to SenselessConnectionGuideActivity, so each
 * method works only with an activity of the type it casts to. The work is done by changing the
 * activity's flags and calling its view-state and dialog methods.
 */
package com.oplus.sdp.connectui;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.SenselessConnectionGuideActivity;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.databus.DbsEventHandler;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.SwitchTask;

public final class DeviceConnectCallback implements ConnectingCallback, ExecutableCallback, ViewCallback, DeviceCallback, ActivityStateCallback, ConnectFailedCallback, DbsEventHandler, ConnectActionTarget, DialogCallback {
    // Selects which of the shared callback behaviours this instance performs.
    public final int variant;
    /**
     * Stored as the common base type and cast in each method; a mismatched activity throws
     * ClassCastException at the cast.
     */
    public final AppCompatActivity activity;

    public DeviceConnectCallback(AppCompatActivity appCompatActivity, int variant) {
        this.variant = variant;
        this.activity = appCompatActivity;
    }

    /**
     * Variant 6 only marks the exit and dismisses. Every other variant first clears waitingBtReady
     * and sets isAdvertising, so both flags already hold their new values when the dialog closes.
     */
    public final void resetConnection() {
        int i = this.variant;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 6:
                DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) appCompatActivity;
                deviceConnectActivity.needsExitBroadcast = true;
                deviceConnectActivity.dismissConnectDialog();
                return;
            default:
                DeviceConnectActivity deviceConnectActivity2 = (DeviceConnectActivity) appCompatActivity;
                deviceConnectActivity2.waitingBtReady = false;
                deviceConnectActivity2.isAdvertising = true;
                deviceConnectActivity2.needsExitBroadcast = true;
                deviceConnectActivity2.dismissConnectDialog();
                return;
        }
    }

    @Override
    public final void onTypeEvent(int code) {
        // Only logs the failure code; no state changes.
        PadConnectLog.logError("DeviceConnectActivity", "QR,onGetMsgFail: " + code);
    }

    @Override
    public final void execute() {
        // Variant 1 abandons the session; every other variant restarts discovery.
        int i = this.variant;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 1:
                DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) appCompatActivity;
                deviceConnectActivity.waitingBtReadyForQr = false;
                deviceConnectActivity.waitingWifiReady = false;
                deviceConnectActivity.needsExitBroadcast = true;
                deviceConnectActivity.dismissConnectDialog();
                return;
            default:
                DeviceConnectActivity deviceConnectActivity2 = (DeviceConnectActivity) appCompatActivity;
                // Both flags are cleared, so the radio broadcast receiver can no longer resume
                // through them; waitingBtReady is left as it is.
                deviceConnectActivity2.waitingBtReadyForQr = false;
                deviceConnectActivity2.waitingWifiReady = false;
                // The radios are switched on only when DeviceUtil reports the connection
                // unavailable.
                if (DeviceUtil.isConnectionUnavailable(deviceConnectActivity2)) {
                    DeviceUtil.enableBluetooth(deviceConnectActivity2);
                    DeviceUtil.enableWifi(deviceConnectActivity2);
                }
                PadConnectLog.logInfo("DeviceConnectActivity", "mIsScanConnecting " + deviceConnectActivity2.isAllowConnectState);
                // Global advertising is stopped only when isAllowConnectState is false; the view
                // moves to FIND_DEVICE either way.
                if (!deviceConnectActivity2.isAllowConnectState) {
                    PantaSdkWrapper pantaSdkWrapper = SdpUtils.getHolder();
                    PadConnectLog.logDebug("PantaSdkWrapper", "stopGlobalDeviceQrCode");
                    pantaSdkWrapper.connectionService.stopGlobalDeviceAdvertising();
                }
                deviceConnectActivity2.changeViewState(DeviceConnectState.FIND_DEVICE);
                return;
        }
    }

    /**
     * Dismisses first, then posts the device follow-up 200 ms later on the main handler. A null
     * device skips that post, but the exit flag and the disagree statistic are still recorded.
     * Here the exit flag is set after the dismiss call, the reverse of the order in
     * resetConnection and execute.
     */
    public final void onDeviceCancel(DeviceInfoWrapper deviceInfoWrapper) {
        DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) this.activity;
        int i = DeviceConnectActivity.NONE;
        deviceConnectActivity.dismissConnectDialog();
        if (deviceInfoWrapper != null) {
            deviceConnectActivity.mainHandler.postDelayed(new MultiTaskRunnable(deviceInfoWrapper), 200L);
        } else {
            PadConnectLog.logDebug("DeviceConnectActivity", "onCancel, deviceInfo = null");
        }
        deviceConnectActivity.needsExitBroadcast = true;
        int i2 = PadStatistics.transferType;
        PadStatistics.addEventCount(deviceConnectActivity.getApplicationContext(), "CHR_PAD_CONNECT_ACTIVITY_DISAGREE_COUNT");
    }

    @Override
    public final void onAccepted() {
        // Does nothing unless a permission dialog is needed. An existing checker has its dialog
        // dismissed and is reused; otherwise a new one is created for this activity before
        // permissions are checked.
        if (CommonUtils.needsPermissionDialog(PadConnectApplication.instance)) {
            SenselessConnectionGuideActivity senselessConnectionGuideActivity = (SenselessConnectionGuideActivity) this.activity;
            senselessConnectionGuideActivity.initialized = true;
            int i = SenselessConnectionGuideActivity.DEFAULT_FLAG;
            PadConnectLog.logInfo("SenselessConnectionGuideActivity", "firstUseSynergy true");
            PadConnectLog.logDebug("SenselessConnectionGuideActivity", "checkRuntimePermissions");
            PermissionAlert permissionAlert = senselessConnectionGuideActivity.permissionChecker;
            if (permissionAlert == null) {
                senselessConnectionGuideActivity.permissionChecker = new PermissionAlert(senselessConnectionGuideActivity);
            } else {
                permissionAlert.dismissDialog();
            }
            senselessConnectionGuideActivity.permissionChecker.checkRuntimePermissions(senselessConnectionGuideActivity);
        }
    }

    @Override
    public final void onResult(Object result) {
        // A null bitmap is dropped; otherwise the bitmap is posted to the main handler as task 14,
        // together with this callback.
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            ((DeviceConnectActivity) this.activity).mainHandler.post(new SwitchTask(14, this, bitmap));
        }
    }
}
