/*
 * Ends a BackgroundConnectService connection attempt from device state events. onDisconnected
 * records success statistics and stops the service. onConnected records failure statistics, opens
 * DeviceConnectActivity with connect_state 6 and then stops the service. onDeviceInfo only logs.
 * Both ending paths clear the device list activity status before stopSelf.
 */
package com.oplus.sdp.synergy;

import android.content.Intent;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.service.BackgroundConnectService;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

public final class PairingCallback implements DeviceStateListener {

    public final BackgroundConnectService service;

    public PairingCallback(BackgroundConnectService backgroundConnectService) {
        this.service = backgroundConnectService;
    }

    @Override // com.oplus.sdp.connect.DeviceStateListener
    public final void onDisconnected() {
        PadConnectLog.logDebug("BackgroundConnectService", "onPairSuccess");
        BackgroundConnectService backgroundConnectService = this.service;
        // Called first in both ending paths, so the nearby connect timing ends before the success
        // or failure event is uploaded.
        PadStatistics.endNearbyConnect(backgroundConnectService.getApplicationContext());
        PadStatistics.uploadConnectSuccessEvent();
        ConnectPadState.setDeviceListActivityStatus(false);
        backgroundConnectService.stopSelf();
    }

    @Override // com.oplus.sdp.connect.DeviceStateListener
    public final void onConnected() {
        PadConnectLog.logDebug("BackgroundConnectService", "onPairFailure");
        BackgroundConnectService backgroundConnectService = this.service;
        PadStatistics.endNearbyConnect(backgroundConnectService.getApplicationContext());
        PadStatistics.uploadConnectFailedEvent();
        PadConnectLog.logDebug("BackgroundConnectService", "startConnectingActivity");
        Intent intent = new Intent(backgroundConnectService, (Class<?>) DeviceConnectActivity.class);
        // Required because the activity is started from a Service context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("connect_state", 6);
        // Started before stopSelf, while the service is still running.
        backgroundConnectService.startActivity(intent);
        ConnectPadState.setDeviceListActivityStatus(false);
        backgroundConnectService.stopSelf();
    }

    @Override // com.oplus.sdp.connect.DeviceStateListener
    public final void onDeviceInfo(DeviceInfoWrapper deviceInfoWrapper) {
        PadConnectLog.logDebug("BackgroundConnectService", "onRequestConnect");
    }
}
