/*
 * Handles the help tap on the find-phone page: it stops waiting for Bluetooth, cancels the peer
 * advertisement and switches the activity to CONNECT_HELP.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.view.View;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.FindPhoneView;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.databus.LinkManagerHolder;

public final class HelpClickListener implements View.OnClickListener {
    public final FindPhoneView findPhoneView;

    public HelpClickListener(FindPhoneView findPhoneView2) {
        this.findPhoneView = findPhoneView2;
    }

    @Override
    public void onClick(View view) {
        int i = FindPhoneView.DEFAULT_FLAG;
        PadConnectLog.logDebug("FindPhoneView", "mHelpView onClick");
        // Reaches the activity through the page callback, cast to DeviceConnectCallback with no
        // null check, so a null callback throws here.
        DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) ((DeviceConnectCallback) this.findPhoneView.findPageCallback).activity;
        deviceConnectActivity.waitingBtReady = false;
        LinkManagerHolder.linkManagerInstance.cancelPeerConnectDialogAdvertise();
        deviceConnectActivity.changeViewState(DeviceConnectState.CONNECT_HELP);
    }
}
