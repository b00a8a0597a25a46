/*
 * Shows or hides the mask overlay and mirrors that state into a settings value. Showing writes 1,
 * hides the low-frequency view, makes the relay view or the mask visible depending on
 * SynergyService.isPendingCastStop, and lays out the mask for the window's shape. Hiding writes 0,
 * may show the low-frequency view at posX and posY when the helper flags a low network, and then
 * hides the mask and the relay view. Full screen is exited afterwards unless a cast stop is
 * pending.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.service.SynergyService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.popup.TouchFeedbackListener;
import com.oplus.sdp.provider.ContentSettings;

public final class ShowMaskRunnable implements Runnable {
    public final boolean visible;
    public final MaskViewHelper helper;
    public final FloatConfig config;
    public final ConstraintLayout topToolbar;
    public final boolean connected;
    public final int posX;
    public final int posY;

    public ShowMaskRunnable(boolean visible, MaskViewHelper helper, FloatConfig config, ConstraintLayout topToolbar, boolean connected, int posX, int posY) {
        this.visible = visible;
        this.helper = helper;
        this.config = config;
        this.topToolbar = topToolbar;
        this.connected = connected;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void run() {
        MaskViewHelper helper = this.helper;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        FloatConfig config = this.config;
        Intrinsics.checkNotNullParameter(config, "$config");
        ConstraintLayout topToolbar = this.topToolbar;
        Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
        boolean visible = this.visible;
        PadConnectLog.logDebug("MaskViewHelper", "showMaskView visible is " + visible);
        View maskView = MaskViewHelper.getMaskView();
        boolean connected = this.connected;
        // With a null mask view nothing is changed or written, but the full-screen step at the end
        // still runs.
        if (maskView != null) {
            boolean fallback = false;
            Context context = helper.context;
            if (visible) {
                ContentSettings.putInt(context.getContentResolver(), "key_settings_strengthen_service_padconnect", 1);
                View lowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
                if (lowFrequencyView != null) {
                    lowFrequencyView.setVisibility(View.GONE);
                }
                // The touch listener is replaced on every show and hide, with a different argument
                // for each state.
                maskView.setOnTouchListener(new TouchFeedbackListener(3));
                if (SynergyService.isPendingCastStop) {
                    View relayView = MaskViewHelper.getMaskRelayView();
                    if (relayView != null) {
                        relayView.setVisibility(View.VISIBLE);
                        // An aspect ratio of 1.0 or more passes true and anything below passes
                        // false; connected is forwarded unchanged.
                        helper.updateMaskViewParams(maskView, config, config.getAspectRatio() >= 1.0F ? true : fallback, connected);
                    }
                } else {
                    View fallbackMaskView = MaskViewHelper.getMaskView();
                    if (fallbackMaskView != null) {
                        fallbackMaskView.setVisibility(View.VISIBLE);
                        helper.updateMaskViewParams(maskView, config, config.getAspectRatio() >= 1.0F ? true : fallback, connected);
                    }
                }
            } else {
                ContentSettings.putInt(context.getContentResolver(), "key_settings_strengthen_service_padconnect", 0);
                maskView.setOnTouchListener(new TouchFeedbackListener(4));
                // The low-frequency view is placed at the stored posX and posY before the mask is
                // hidden.
                if (helper.isLowNet) {
                    helper.showLowFrequencyView(posX, posY, topToolbar, config, connected);
                }
                maskView.setVisibility(View.GONE);
                View relayView = MaskViewHelper.getMaskRelayView();
                if (relayView != null) {
                    relayView.setVisibility(View.GONE);
                }
            }
        }
        // While a cast stop is pending, full screen is kept for both show and hide.
        if (!SynergyService.isPendingCastStop) {
            helper.exitFullScreen(connected);
        }
    }
}
