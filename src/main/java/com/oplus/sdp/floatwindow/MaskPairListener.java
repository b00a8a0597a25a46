/*
 * Reacts to device-state callbacks on behalf of a MaskViewHelper. onDisconnected reports a pair
 * event, cancels the helper's reconnect timer and posts view state 3. onDeviceInfo confirms the
 * request for the given device. onConnected records reconnect statistics, reports a pair event and
 * posts view state 4.
 */
package com.oplus.sdp.floatwindow;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;

import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

public final class MaskPairListener implements DeviceStateListener {

    public final MaskViewHelper helper;

    public MaskPairListener(MaskViewHelper maskViewHelper) {
        this.helper = maskViewHelper;
    }

    @Override
    public final void onDisconnected() {
        PadConnectLog.logDebug("MaskViewHelper", "onPairSuccess");
        LinkManagerHolder.linkManagerInstance.handlePairEvent();
        helper.cancelReconnectTimer();
        // The view change is posted to the helper's handler, so it runs on that handler's thread
        // and not on the thread that delivered the callback.
        helper.handler.post(new ViewStateRunnable(helper, 3));
    }

    @Override
    public final void onDeviceInfo(DeviceInfoWrapper device) {
        PadConnectLog.logDebug("MaskViewHelper", "onRequestConnect");
        // The request is confirmed with true for any device, with no check.
        LinkManagerHolder.linkManagerInstance.requestConfirm(device, true);
    }

    @Override
    public final void onConnected() {
        PadConnectLog.logDebug("MaskViewHelper", "onPairFailure");
        int reportState = PadStatistics.transferType;

        Context applicationContext = helper.context.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // This ends the reconnect measurement, and the next call adds one to the reconnect-failed
        // counter event.
        PadStatistics.endReconnect(applicationContext);

        Context applicationContext2 = helper.context.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        PadStatistics.addEventCount(applicationContext2, "CHR_PAD_EXCEPTION_RECONNECT_FAILED_COUNT");
        LinkManagerHolder.linkManagerInstance.handlePairEvent();
        // State 4 is posted without cancelling the reconnect timer, unlike onDisconnected.
        helper.handler.post(new ViewStateRunnable(helper, 4));
    }

}
