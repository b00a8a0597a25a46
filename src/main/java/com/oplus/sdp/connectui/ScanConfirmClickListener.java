/*
 * Confirms a scan on the find-phone page by restarting the cast flow through the page's
 * DeviceConnectCallback; a null callback makes the click do nothing. Every variant clears
 * isAutoConnect first, so the flow starts with the activity marked as not auto-connecting.
 */
package com.oplus.sdp.connectui;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.cast.ui.FindPhoneView;
import com.oplus.sdp.clickable.ContextClickable;
import com.oplus.sdp.databus.LinkManagerHolder;

public final class ScanConfirmClickListener extends ContextClickable {
    public final FindPhoneView findPhoneView;

    public ScanConfirmClickListener(FindPhoneView findPhoneView2, Context context) {
        super(context);
        this.findPhoneView = findPhoneView2;
    }

    @Override
    public void onClick(View view) {
        ConnectActionTarget connectActionTarget = this.findPhoneView.findPageCallback;
        if (connectActionTarget != null) {
            DeviceConnectCallback deviceConnectCallback = (DeviceConnectCallback) connectActionTarget;
            int i = deviceConnectCallback.variant;
            AppCompatActivity adapter = deviceConnectCallback.activity;
            switch (i) {
                // Variant 6 leaves the peer advertisement running; every other variant cancels it
                // before starting the flow.
                case 6:
                    ((DeviceConnectActivity) adapter).isAutoConnect = false;
                    DeviceConnectActivity.startCastFlow((DeviceConnectActivity) adapter);
                    return;
                default:
                    ((DeviceConnectActivity) adapter).isAutoConnect = false;
                    LinkManagerHolder.linkManagerInstance.cancelPeerConnectDialogAdvertise();
                    DeviceConnectActivity.startCastFlow((DeviceConnectActivity) adapter);
                    return;
            }
        }
    }
}
