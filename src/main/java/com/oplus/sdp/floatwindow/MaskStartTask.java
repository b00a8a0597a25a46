/*
 * Acts as a dialog callback that, once the user accepts, starts a manual reconnect from the mask
 * view. When the af_is_foreign boolean resource is true, it first asks the discovery
 * CentralManager to check location availability and leaves the reconnect to
 * MirrorPermissionCallback. Otherwise it reconnects at once and records the manual-reconnect and
 * start-mirror statistics. ReconnectClickListener creates it when its Bluetooth, feature or Wi-Fi
 * test fails and hands it to the connect dialog.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.accessory.discovery.CentralManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.BoolRes;
import com.oplus.sdp.statistic.PadStatistics;

public final class MaskStartTask implements DialogCallback {
    public final MaskViewHelper helper;
    public final FloatConfig config;
    public final boolean manual;
    public final ConstraintLayout topToolbar;

    public MaskStartTask(ConstraintLayout topToolbar, MaskViewHelper helper, FloatConfig config, boolean manual) {
        this.helper = helper;
        this.config = config;
        this.manual = manual;
        this.topToolbar = topToolbar;
    }

    @Override
    public final void onAccepted() {
        try {
            MaskViewHelper helper = this.helper;
            Intrinsics.checkNotNullParameter(helper, "this$0");
            FloatConfig config = this.config;
            Intrinsics.checkNotNullParameter(config, "$config");
            ConstraintLayout topToolbar = this.topToolbar;
            Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
            Context context = helper.context;
            boolean foreign = context.getResources().getBoolean(BoolRes.af_is_foreign);
            boolean manual = this.manual;
            // On this path no statistics are recorded here; MirrorPermissionCallback adds only the
            // manual-reconnect count on success.
            if (foreign) {
                PadConnectLog.logDebug("MaskViewHelper", "is foreign model");
                CentralManager.getInstance().checkLocationIsAvailable(new MirrorPermissionCallback(topToolbar, helper, config, manual));
            } else {
                helper.showAbnormalReConnect(topToolbar, config, manual);
                int transferType = PadStatistics.transferType;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                PadStatistics.addEventCount(applicationContext, "CHR_PAD_EXCEPTION_RECONNECT_MANUAL_COUNT");
                PadConnectLog.logDebug("StatisticEvent", "startMirror");
                Context appContext = PadConnectApplication.sContext;
                Intrinsics.checkNotNullExpressionValue(appContext, "getContext(...)");
                PadStatistics.addEventCount(appContext, "CHR_PAD_START_MIRROR_COUNT");
                // The current time is stored as the last event time after both counters are added.
                PadStatistics.lastEventTime = System.currentTimeMillis();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged through
            // rethrowUnchecked's generic cast, so onAccepted declares no exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
