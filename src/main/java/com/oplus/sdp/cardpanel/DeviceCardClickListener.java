/*
 * Handles a tap on a connected-device card: when the "is_first_click_device" preference flag is
 * true it logs and reports, once, the time elapsed since PadStatistics.lastDisconnectTime, then
 * clears the flag. It then starts DeviceCardPanelActivity for the card's device id. The flag is
 * read and cleared through SdpUtils, so the duration report fires only on the first click after
 * something sets the flag to true; later clicks go straight to the activity.
 */
package com.oplus.sdp.cardpanel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.ui.widgets.ConnectedDevicePreference;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;

public final class DeviceCardClickListener implements View.OnClickListener {
    public final ConnectedDevicePreference devicePreference;

    public DeviceCardClickListener(ConnectedDevicePreference devicePreference) {
        this.devicePreference = devicePreference;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ConnectedDevicePreference connectedDevicePreference = this.devicePreference;
        PadConnectLog.logDebug("ConnectedDevicePreference", "start device card activity");
        // A missing flag reads as false, so the report is skipped unless the flag was stored as
        // true.
        if (SdpUtils.getPadConnectPrefs(connectedDevicePreference.context).getBoolean("is_first_click_device", false)) {
            PadConnectLog.logDebug("ConnectedDevicePreference", "end click connect device");
            Context context = connectedDevicePreference.context;
            // Report how long it took until the device was shown, in seconds
            long duration = System.currentTimeMillis() - PadStatistics.lastDisconnectTime;
            PadConnectLog.logDebug("StatisticEvent", "endClickConnectDevice: " + duration);
            HashMap<String, String> map = new HashMap<>();
            // The duration is in milliseconds and is divided by 1000.0F before being turned into
            // text, so 2500 ms is sent as "2.5".
            map.put("CHR_PAD_SETTING_TO_SHOW_DEVICE_DURATION", String.valueOf(duration / 1000.0F));
            OplusTrack.onCommon(context, "APP_ID", "10910001", "PAD_CAST_STATISTICS", map);
            // Clearing the flag after the report keeps a second tap from sending the duration
            // again.
            SdpUtils.setBooleanPref(connectedDevicePreference.context, "is_first_click_device", false);
        }
        String deviceId = connectedDevicePreference.deviceInfo.deviceId;
        PadConnectLog.logDebug("ConnectedDevicePreference", "id:" + deviceId);
        Intent intent = new Intent(PadConnectApplication.appContext, DeviceCardPanelActivity.class);
        // The extras carry card type 1, an empty intent_type and the device id, under the keys
        // shown.
        intent.putExtra("device_card_intent_type", 1);
        intent.putExtra("intent_type", "");
        intent.putExtra("deviceId", deviceId);
        connectedDevicePreference.context.startActivity(intent);
    }
}
