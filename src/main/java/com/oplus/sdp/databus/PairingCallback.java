/*
 * Receives connection events for a LinkManager and relays them to the manager's p2pCallback
 * listener. Failure records statistics and stops advertising. Initiation forwards the device
 * wrapped in a DeviceInfoWrapper. Success stops advertising and restarts a 20-second
 * ConnectTimeoutRunnable on the main handler, which sends the connect-failed broadcast unless
 * removed first. Each handler logs an error and skips its listener work when the listener is null.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionCallback;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

/**
 * 配对回调
 */

public final class PairingCallback implements GlobalDeviceConnectionCallback {

    public final LinkManager linkManager;

    public PairingCallback(LinkManager linkManager) {
        this.linkManager = linkManager;
    }

    @Override
    public final void onConnectionFailure(DisplayDevice displayDevice, Throwable throwable) {
        int statisticFlag = PadStatistics.CLASS_INIT;
        LinkManager linkManager = this.linkManager;
        // Statistics are recorded before the listener check, so they count even when no listener
        // is set.
        PadStatistics.addEventCount(linkManager.context.getApplicationContext(), "CHR_PAD_CONNECT_FAILED_COUNT");
        PadStatistics.uploadConnectExceptionEvent(1, linkManager.context.getApplicationContext(), "1#1004 ; 1#");
        PadConnectLog.logDebug("LinkManager", "onPairFailure: ");
        if (linkManager.p2pCallback == null) {
            PadConnectLog.logError("LinkManager", "onPairFailure, mAdvertiseCallback is null");
        } else {
            // Left unchanged when the listener is null, since this branch is then skipped.
            linkManager.advertisingRecent = false;
            linkManager.stopAdvertise();
            linkManager.p2pCallback.onConnected();
        }
    }

    @Override
    public final void onConnectionInitiated(DisplayDevice displayDevice) {
        LinkManager linkManager = this.linkManager;
        DeviceStateListener deviceStateListener = linkManager.p2pCallback;
        // A null device is rejected the same way as a missing listener.
        if (deviceStateListener == null || displayDevice == null) {
            PadConnectLog.logError("LinkManager", "onRequestConnect, param is null");
        } else {
            DeviceInfoWrapper deviceInfoWrapper = new DeviceInfoWrapper(displayDevice);
            deviceStateListener.onDeviceInfo(deviceInfoWrapper);
        }
    }

    @Override
    public final void onConnectionSuccess(DisplayDevice displayDevice, GlobalDeviceConnectionInfo globalDeviceConnectionInfo) {
        // displayDevice is dereferenced here before any check, so a null device throws.
        PadConnectLog.logDebug("LinkManager", "onPairSuccess , PeerDeviceName: " + displayDevice.getDisplayName() + " , ConnectType" + displayDevice.getConnectedTypes());
        LinkManager linkManager = this.linkManager;
        // Cleared before the listener check, whereas the failure path clears it only when a
        // listener is set.
        linkManager.advertisingRecent = false;
        if (linkManager.p2pCallback == null) {
            PadConnectLog.logError("LinkManager", "onPairSuccess, mAdvertiseCallback is null");
            return;
        }
        linkManager.stopAdvertise();
        // Removing, replacing and posting happen under one lock on ConnectTimeoutRunnable.class.
        // Concurrent successes therefore replace the pending runnable one at a time, and only the
        // last one stays posted.
        synchronized (ConnectTimeoutRunnable.class) {
            if (this.linkManager.pendingRunnable != null) {
                PadConnectLog.logDebug("LinkManager", "removeCallbacks mConnectTimeoutRunnable1-" + System.currentTimeMillis());
                this.linkManager.getMainHandler().removeCallbacks(this.linkManager.pendingRunnable);
            }
            // The new runnable holds this callback; when it fires, it reads the manager from it
            // and clears pendingRunnable.
            this.linkManager.pendingRunnable = new ConnectTimeoutRunnable(this, 0);
            PadConnectLog.logDebug("LinkManager", "creat mConnectTimeoutRunnable-" + System.currentTimeMillis());
            this.linkManager.getMainHandler().postDelayed(this.linkManager.pendingRunnable, 20000L);
        }
        DeviceStateListener deviceStateListener = this.linkManager.p2pCallback;
        new DeviceInfoWrapper(displayDevice);
        deviceStateListener.onDisconnected();
    }
}
