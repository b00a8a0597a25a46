/*
 * Keeps pad-connect pairing callbacks and broadcast listeners alive while a background connect
 * runs. Each start command installs connectCallback as the shared link manager's p2pCallback and
 * marks the device list as active. The first start also registers cancelReceiver for an exported
 * cancel action, and scanResultReceiver for both in-app and local result broadcasts. onDestroy
 * undoes this, clearing the shared callback only if it is still this service's own.
 */
package com.oplus.padconnect.service;

import com.oplus.sdp.link.LinkManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.synergy.BackgroundConnectReceiver;
import com.oplus.sdp.synergy.PairingCallback;

public class BackgroundConnectService extends Service {
    private static final String TAG = "BackgroundConnectService";
    public final BackgroundConnectReceiver cancelReceiver = new BackgroundConnectReceiver(this, 0);
    public final BackgroundConnectReceiver scanResultReceiver = new BackgroundConnectReceiver(this, 1);
    /**
     * Installed into the shared LinkManagerHolder instance on every start command; onDestroy
     * compares against it by reference.
     */
    public final PairingCallback connectCallback = new PairingCallback(this);
    /**
     * Set once on the first start and never cleared, so later start commands skip registration and
     * each receiver is registered at most once.
     */
    private boolean receiversRegistered;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding yields no interface.
        return null;
    }

    public void onDestroy() {
        super.onDestroy();
        PadConnectLog.logDebug(TAG, "BackgroundConnectService onDestroy");
        // The reference check keeps a callback installed by another component from being wiped.
        if (LinkManagerHolder.linkManagerInstance.p2pCallback == this.connectCallback) {
            LinkManagerHolder.linkManagerInstance.p2pCallback = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.scanResultReceiver);
        // If unregistering cancelReceiver throws, the second call is skipped and the exception is
        // only logged.
        try {
            unregisterReceiver(this.cancelReceiver);
            unregisterReceiver(this.scanResultReceiver);
        } catch (Exception ex) {
            StringLogHelper.logExceptionMessage("unregisterReceiver failed ", ex, TAG);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PadConnectLog.logDebug(TAG, "BackgroundConnectService onStartCommand");
        LinkManagerHolder.linkManagerInstance.p2pCallback = this.connectCallback;
        ConnectPadState.setDeviceListActivityStatus(true);
        // Repeated starts still refresh the callback and status above before returning here.
        if (this.receiversRegistered) {
            return super.onStartCommand(intent, flags, startId);
        }
        this.receiversRegistered = true;
        IntentFilter cancelFilter = new IntentFilter("oplus.intent.action.CANCEL_PHONE_CONNECT");
        // The cancel action can be sent from outside this app.
        registerReceiver(this.cancelReceiver, cancelFilter, Context.RECEIVER_EXPORTED);
        IntentFilter resultFilter = new IntentFilter();
        resultFilter.addAction("bd_scan_connect_failed_broadcast");
        resultFilter.addAction("bd_scan_connect_success_broadcast");
        // The searching page's results come as local broadcasts, to the same receiver.
        IntentFilter localFilter = new IntentFilter("new_connect_phone_success");
        localFilter.addAction("new_connect_phone_failed");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.scanResultReceiver, localFilter);
        // The scan connect result broadcasts are only accepted from inside this app.
        registerReceiver(this.scanResultReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
        return super.onStartCommand(intent, flags, startId);
    }
}
