/*
 * Relays the link manager's pairing callbacks to the owning DeviceConnectActivity. A pairing
 * request triggers a repository lookup for the display device and posts a UI task to the
 * activity's main handler. A failure closes the nearby-connect statistic, uploads a failed event
 * and posts a UI task. A success closes the statistic and uploads a success event only.
 */
package com.oplus.padconnect.cast.ui;

import android.os.Handler;

import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.connectui.MultiTaskRunnable;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.ServiceTask;

/**
 * Forwards device pairing callbacks to DeviceConnectActivity, recording statistics and passing UI
 * work to its handler. The link manager reports a pairing request as onDeviceInfo, a failure as
 * onConnected and a success as onDisconnected (see databus.PairingCallback).
 */
public final class DeviceConnectListener implements DeviceStateListener {
    public final DeviceConnectActivity activity;

    public DeviceConnectListener(DeviceConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceInfo(DeviceInfoWrapper deviceInfo) {
        PadConnectLog.logDebug("DeviceConnectActivity", "onRequestConnect");
        // The lookup runs only when both the display device and its display name are present. It
        // is keyed by the protocol device id, and the reply goes to a callback that holds this
        // deviceInfo.
        if (deviceInfo.getDisplayDeviceDevice() != null && deviceInfo.getDisplayDeviceDevice().getDisplayName() != null) {
            SynergyRepository.getInstance().queryDeviceInfo(deviceInfo.getDisplayDeviceDevice().getProtocolDeviceId(), new DeviceConnectActivity$7$1(deviceInfo));
        }
        // mainHandler can be null, and then the UI task is dropped while the lookup above still
        // runs.
        Handler handler = this.activity.mainHandler;
        if (handler != null) {
            handler.post(new ServiceTask(13, this, deviceInfo));
        }
    }

    @Override
    public final void onConnected() {
        PadConnectLog.logDebug("DeviceConnectActivity", "onPairFailure");
        int i = PadStatistics.transferType;
        DeviceConnectActivity activity = this.activity;
        // The nearby-connect statistic is ended before the failed event is uploaded.
        PadStatistics.endNearbyConnect(activity.getApplicationContext());
        PadStatistics.uploadConnectFailedEvent();
        Handler handler = activity.mainHandler;
        if (handler != null) {
            handler.post(new MultiTaskRunnable(this, 3));
        }
    }

    @Override
    public final void onDisconnected() {
        PadConnectLog.logDebug("DeviceConnectActivity", "onPairSuccess");
        int i = PadStatistics.transferType;
        // Unlike the failure path, success posts nothing to the main handler.
        PadStatistics.endNearbyConnect(this.activity.getApplicationContext());
        PadStatistics.uploadConnectSuccessEvent();
    }
}
