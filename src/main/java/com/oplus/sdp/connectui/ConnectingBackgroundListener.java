/*
 * Moves an in-progress connection to the background from the connecting view. It may start
 * BackgroundConnectService, then shows a short connecting toast, closes the connect dialog and
 * counts the event. Starting the service is the only conditional step; the toast, the dismissal
 * and the count run on every tap.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.cast.ui.ConnectingView;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.service.BackgroundConnectService;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.statistic.PadStatistics;

public final class ConnectingBackgroundListener implements View.OnClickListener {
    public final ConnectingView view;

    public ConnectingBackgroundListener(ConnectingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DeviceConnectCallback callback = (DeviceConnectCallback) view.connectingPageCallback;
        PadConnectLog.logDebug("DeviceConnectActivity", "startBackgroundConnectService ");
        boolean isRunning = LinkManagerHolder.linkManager.isP2pConnecting;
        AppCompatActivity activity = callback.activity;
        // The service is skipped when the activity asks to skip it, or when a P2P connection is
        // running and the start-cast info is already handled. For example, isP2pConnecting true
        // with handleStartCastInfo false still starts the service.
        if ((!isRunning || !ConnectPadState.handleStartCastInfo) && !((DeviceConnectActivity)activity).skipBackgroundService) {
            try {
                Intent intent = new Intent((DeviceConnectActivity) activity, BackgroundConnectService.class);
                ((DeviceConnectActivity)activity).startService(intent);
            } catch (Exception e) {
                StringLogHelper.logExceptionMessage("startBackgroundConnectService ex = ", e, "DeviceConnectActivity");
            }
        }
        DeviceConnectActivity connectActivity = (DeviceConnectActivity) activity;
        Toast.makeText(connectActivity, connectActivity.getResources().getString(StringResources.connecting),
                Toast.LENGTH_SHORT).show();
        connectActivity.dismissConnectDialog();
        PadStatistics.addEventCount(connectActivity.getApplicationContext(), "CHR_PAD_CONNECT_ACTIVITY_CONNECTING_BACKGROUND_COUNT");
    }
}
