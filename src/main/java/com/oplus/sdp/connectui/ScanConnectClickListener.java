/*
 * Forwards a tap on the scan-connect view to its page callback's execute, with no null check; for
 * a DeviceConnectCallback, variant 1 ends the dialog and other variants restart discovery.
 */
package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.ScanConnectView;

public final class ScanConnectClickListener implements View.OnClickListener {
    public final ScanConnectView scanConnectView;

    public ScanConnectClickListener(ScanConnectView scanConnectView2) {
        this.scanConnectView = scanConnectView2;
    }

    @Override
    public void onClick(View view) {
        this.scanConnectView.connectPageCallback.execute();
    }
}
