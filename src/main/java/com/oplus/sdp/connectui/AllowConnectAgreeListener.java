/*
 * Handles the agree tap on AllowConnectView. It confirms the pending device through the shared
 * link manager, moves the activity to the connecting state and starts the nearby-connect timing.
 * The view's callback must be a DeviceConnectCallback holding a DeviceConnectActivity, or the
 * casts throw ClassCastException.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.view.View;

import com.oplus.padconnect.cast.ui.AllowConnectView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

/**
 * onclick listener for the agree button of AllowConnectView
 *
 */
public final class AllowConnectAgreeListener implements View.OnClickListener {

    public final AllowConnectView view;

    public AllowConnectAgreeListener(AllowConnectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewCallback callback = view.callback;
        DeviceInfoWrapper deviceInfoWrapper = view.deviceInfoWrapper;
        DeviceConnectCallback connectCallback = (DeviceConnectCallback) callback;
        DeviceConnectActivity activity = (DeviceConnectActivity) connectCallback.activity;
        // With no device info, nothing is confirmed and the state stays as it was, but the
        // statistics below still run.
        if (deviceInfoWrapper != null) {
            LinkManagerHolder.linkManager.requestConfirm(deviceInfoWrapper, true);
            activity.changeViewState(DeviceConnectState.CONNECTING);
        } else {
            PadConnectLog.logDebug("DeviceConnectActivity", "onAllow, deviceInfo = null");
        }
        PadStatistics.addEventCount(activity.getApplicationContext(), "CHR_PAD_CONNECT_ACTIVITY_AGREE_COUNT");
        PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
        // record the start time of the nearby connection
        long startTime = PadStatistics.nearbyConnectStartTime = System.currentTimeMillis();
        PadStatistics.nearbyConnectStep = 0;
        PadStatistics.nearbyStepStartTime = startTime;
    }
}
