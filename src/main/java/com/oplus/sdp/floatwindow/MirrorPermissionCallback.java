/*
 * Receives the result of the location-availability check started by MaskStartTask. On success it
 * shows the reconnect state through MaskViewHelper with the stored toolbar, config and manual
 * flag, and counts a manual reconnect. On failure it only logs, so the mask is left as it was.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.accessory.discovery.IPermissionGrantCallback;
import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

public final class MirrorPermissionCallback implements IPermissionGrantCallback {
    public final MaskViewHelper helper;
    public final FloatConfig config;
    public final boolean manual;
    public final ConstraintLayout topToolbar;

    public MirrorPermissionCallback(ConstraintLayout topToolbar, MaskViewHelper helper, FloatConfig config, boolean manual) {
        this.helper = helper;
        this.config = config;
        this.manual = manual;
        this.topToolbar = topToolbar;
    }

    @Override
    public final void onGrantedFail(int errorCode) {
        PadConnectLog.logError("MaskViewHelper", "onGrantedFail");
    }

    @Override
    public final void onGrantedSuccess() {
        PadConnectLog.logDebug("MaskViewHelper", "onGrantedSuccess");
        FloatConfig config = this.config;
        MaskViewHelper helper = this.helper;
        helper.showAbnormalReConnect(topToolbar, config, manual);
        int transferType = PadStatistics.transferType;
        Context applicationContext = helper.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Unlike the direct path in MaskStartTask, this path records no start-mirror count or last
        // event time.
        PadStatistics.addEventCount(applicationContext, "CHR_PAD_EXCEPTION_RECONNECT_MANUAL_COUNT");
    }
}
