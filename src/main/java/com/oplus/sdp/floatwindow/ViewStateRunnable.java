/*
 * Runs a visibility change or recovery step for MaskViewHelper's overlays, chosen by action.
 * Action 0 hides the disconnect view and 1 hides both record-authorize views. Action 2 replaces
 * the disconnect and low-frequency views with the loading view. Action 3 asks the normal floating
 * window to reconnect its maximized window unless the connection is abnormal, and any other value
 * runs the pair-failure sequence. Only action 3 uses the helper passed in; the failure sequence
 * uses the normal window helper's own mask helper.
 */
package com.oplus.sdp.floatwindow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ViewStateRunnable implements Runnable {

    /**
     * Values 0 to 3 select a branch, and every other value runs the pair-failure sequence.
     */
    public final int action;

    public final MaskViewHelper helper;

    public ViewStateRunnable(MaskViewHelper maskViewHelper, int action) {
        this.action = action;
        this.helper = maskViewHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        MaskViewHelper maskViewHelper = this.helper;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                View abnormalDisconnectView = MaskViewHelper.getAbnormalDisconnectView();
                if (abnormalDisconnectView != null) {
                    // GONE: the view takes no layout space.
                    abnormalDisconnectView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                View abnormalRecordAuthorizeView = MaskViewHelper.getAbnormalRecordAuthorizeView();
                if (abnormalRecordAuthorizeView != null) {
                    // INVISIBLE: both record-authorize views keep their layout space while
                    // hidden.
                    abnormalRecordAuthorizeView.setVisibility(View.INVISIBLE);
                }
                View abnormalRecordAuthorizeRelayView = MaskViewHelper.getAbnormalRecordAuthorizeRelayView();
                if (abnormalRecordAuthorizeRelayView != null) {
                    abnormalRecordAuthorizeRelayView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                View abnormalDisconnectView2 = MaskViewHelper.getAbnormalDisconnectView();
                if (abnormalDisconnectView2 != null) {
                    abnormalDisconnectView2.setVisibility(View.GONE);
                }
                View abnormalLowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
                if (abnormalLowFrequencyView != null) {
                    abnormalLowFrequencyView.setVisibility(View.GONE);
                }
                View abnormalLoadingView2 = MaskViewHelper.getAbnormalLoadingView();
                if (abnormalLoadingView2 != null) {
                    abnormalLoadingView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                // Reconnects only when the connection is not abnormal. If no normal helper is
                // registered, nothing happens.
                if (!maskViewHelper.isConnectionAbnormal()) {
                    FloatingWindowHelper normalHelper = FloatWindowManager.getHelper("float_window_normal");
                    if (normalHelper != null) {
                        normalHelper.reConnectMaxWindow();
                    }
                }
                return;
            // The failure sequence runs only if the normal helper, its top toolbar and its mask
            // helper all exist. The order is: show the
            // reconnect-failed view, hide loading at the helper's display size, then leave full
            // screen.
            default:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                if (helper != null) {
                    ConstraintLayout constraintLayout = helper.topToolBar;
                    if (constraintLayout != null) {
                        MaskViewHelper maskViewHelper2 = helper.maskViewHelper;
                        if (maskViewHelper2 != null) {
                            // The full-screen flag, display size and config come from the normal
                            // helper, not from this runnable.
                            boolean fullScreen = helper.fullScreen;
                            int width = helper.displayWidth;
                            int height = helper.displayHeight;
                            FloatConfig floatConfig = helper.config;
                            Intrinsics.checkNotNullParameter(floatConfig, "config");
                            PadConnectLog.logDebug("MaskViewHelper", "onPairFailureShow ");
                            maskViewHelper2.showAbnormalReConnectFailed(constraintLayout, floatConfig, fullScreen);
                            maskViewHelper2.hideAbnormalLoadingView(width, height, constraintLayout, floatConfig, fullScreen);
                            maskViewHelper2.exitFullScreen(fullScreen);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
