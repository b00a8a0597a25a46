/*
 * Click handler on the failed view. It switches the searching activity to SCAN_CONNECT and then
 * calls ConnectUtil.getQrMessage, passing an AnimationCache built on that activity.
 */
package com.oplus.sdp.searchconnect;

import android.content.Context;
import android.view.View;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectFromSearchingFailedView;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.clickable.ContextClickable;

public final class ScanConnectClickListener extends ContextClickable {
    public final ConnectFromSearchingFailedView failedView;

    public ScanConnectClickListener(ConnectFromSearchingFailedView connectFromSearchingFailedView, Context context) {
        super(context);
        this.failedView = connectFromSearchingFailedView;
    }

    @Override
    public void onClick(View view) {
        FailedTarget failedTarget = this.failedView.failPageCallback;
        // Without a failure callback, neither the state switch nor the request happens.
        if (failedTarget != null) {
            // The callback must be an AnimationDispatcher whose host is the
            // ConnectDeviceFromSearchingActivity, or these casts throw.
            AnimationDispatcher animationDispatcher = (AnimationDispatcher) failedTarget;
            ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity = (ConnectDeviceFromSearchingActivity) animationDispatcher.host;
            DeviceConnectState deviceConnectState = DeviceConnectState.SCAN_CONNECT;
            int i = ConnectDeviceFromSearchingActivity.DEFAULT_FROM_SCENE;
            // The switch runs before getQrMessage, so the activity is already in SCAN_CONNECT when
            // the request is made.
            connectDeviceFromSearchingActivity.switchConnectState(deviceConnectState);
            ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity2 = (ConnectDeviceFromSearchingActivity) animationDispatcher.host;
            // A null host throws here, before the AnimationCache is built or any request is sent.
            connectDeviceFromSearchingActivity2.getClass();
            ConnectUtil.getQrMessage(new AnimationCache(connectDeviceFromSearchingActivity2));
        }
    }
}
