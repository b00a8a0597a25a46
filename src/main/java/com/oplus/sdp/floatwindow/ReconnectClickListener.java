/*
 * Handles clicks on the disconnect view's button set up by MaskRunnable. Kind 0 (retry) reconnects
 * at once when Bluetooth is on, the feature is supported and Wi-Fi is enabled or enabling. If any
 * of these fails, it opens the connect dialog with a MaskStartTask that reconnects after
 * acceptance. Any other kind (cancel) stops the reconnect timer, shows the failed state and resets
 * the reconnect start time.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

public final class ReconnectClickListener implements View.OnClickListener {
    public final int kind;
    public final MaskViewHelper helper;
    public final FloatConfig config;
    public final boolean flag;
    public final ConstraintLayout topToolbar;

    public ReconnectClickListener(int kind, ConstraintLayout topToolbar, MaskViewHelper helper, FloatConfig config, boolean flag) {
        this.kind = kind;
        this.helper = helper;
        this.config = config;
        this.flag = flag;
        this.topToolbar = topToolbar;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean flag = this.flag;
        ConstraintLayout topToolbar = this.topToolbar;
        FloatConfig config = this.config;
        MaskViewHelper helper = this.helper;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
                    boolean bluetoothOn = DeviceUtil.isBluetoothOn();
                    Context context = helper.context;
                    // All three tests must hold; for example, Bluetooth on with Wi-Fi off fails
                    // the last test and goes to the dialog.
                    if (bluetoothOn && !DeviceUtil.isFeatureUnsupported(context) && (DeviceUtil.isWifiEnabled(context) || DeviceUtil.isWifiEnabling(context))) {
                        helper.showAbnormalReConnect(topToolbar, config, flag);
                        int transferType = PadStatistics.transferType;
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        PadStatistics.addEventCount(applicationContext, "CHR_PAD_EXCEPTION_RECONNECT_MANUAL_COUNT");
                    } else {
                        // The dialog's accept callback performs the reconnect and its statistics
                        // through MaskStartTask.
                        ConnectPadUtil.showConnectDialog(context, "", new MaskStartTask(topToolbar, helper, config, flag));
                    }
                    // This flag is cleared on both branches, right after the click and before any
                    // dialog is answered.
                    MessageUtils.mirrorActive = Boolean.FALSE;
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
                    // The timer is cancelled before the failed state is shown, and afterwards the
                    // reconnect start time is reset to 0.
                    helper.cancelReconnectTimer();
                    helper.showAbnormalReConnectFailed(topToolbar, config, flag);
                    int transferType = PadStatistics.transferType;
                    PadConnectLog.logDebug("StatisticEvent", "clearReconnectTime");
                    PadStatistics.reconnectStartTime = 0L;
                    return;
                }
        }
    }
}
