/*
 * Receives broadcasts in one of two behaviours chosen by the mode given at construction. Mode 0
 * turns battery, power and screen broadcasts into status published through DbsPublisherManager.
 * Some of these publish directly, and others go through callbacks handed to
 * LinkManager.getCachedDevices. Every other mode reads the Wi-Fi P2P group from the intent, stores
 * its frequency in SynergyService.castStatus and logs it. In mode 0, actions that match none of
 * the checks are only logged.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.link.LinkManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.databus.PadStatusPublishCallback;
import com.oplus.sdp.databus.StringStatusPublishCallback;
import com.oplus.sdp.util2.StringUtils;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int mode;

    public SystemEventReceiver(int modeIndex) {
        this.mode = modeIndex;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.mode){
            case 0:
                PadConnectLog.logInfo("PadConnectApplication", "onReceive : " + intent.getAction());
                // The constant goes first in each equals check, so a null action matches nothing
                // and only gets logged.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // A missing level extra gives 0. The level becomes a decimal string (57
                    // becomes "57") that is handed with the manager to the callback.
                    int level = intent.getIntExtra("level", 0);
                    DbsPublisherManager manager = DbsPublisherManager.getInstance();
                    String message = "" + level;
                    StringStatusPublishCallback task = new StringStatusPublishCallback(manager, message, 5);
                    LinkManager.getCachedDevices(2, task);
                } else if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                    // Power connected publishes "1" straight away, and power disconnected
                    // publishes "0".
                    DbsPublisherManager manager = DbsPublisherManager.getInstance();
                    String status = "1";
                    manager.publishMaterialFlowStatus(status);
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                    DbsPublisherManager manager = DbsPublisherManager.getInstance();
                    String status = "0";
                    manager.publishMaterialFlowStatus(status);
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Screen off and screen on pass 0 and 1 respectively as the callback's second
                    // argument.
                    DbsPublisherManager manager = DbsPublisherManager.getInstance();
                    PadStatusPublishCallback task = new PadStatusPublishCallback(manager, 0, 1);
                    LinkManager.getCachedDevices(2, task);
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    DbsPublisherManager manager = DbsPublisherManager.getInstance();
                    PadStatusPublishCallback task = new PadStatusPublishCallback(manager, 1, 1);
                    LinkManager.getCachedDevices(2, task);
                    // Screen on also sends the initial battery after queuing the screen status.
                    MessageUtils.sendInitialBattery();
                }
                return;
            default:
                // If the intent has no group extra, the cast returns null and castStatus keeps its
                // previous value.
                WifiP2pGroup wifiP2pGroup = (WifiP2pGroup)intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                if(wifiP2pGroup != null){
                    SynergyService.castStatus = wifiP2pGroup.getFrequency();
                    StringBuilder sb = new StringBuilder();
                    // Builds "p2pFrequence " and passes it with the stored frequency and the
                    // SynergyService tag to StringUtils.appendIntAndLog.
                    StringUtils.appendIntAndLog(sb.append("p2pFrequence "),SynergyService.castStatus,"SynergyService");
                }
                return;
        }
    }
}
