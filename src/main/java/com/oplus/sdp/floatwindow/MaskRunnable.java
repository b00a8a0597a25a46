/*
 * Runs one of four mask or floating-window actions, selected by kind. Its fields are typed as
 * Object so one class can carry either a MaskViewHelper and toolbar layout or a
 * BallFloatingWindowHelper and Context. Kinds 0 and 1 hide the mask and low-frequency views and
 * show the disconnect view, whose button click goes to ReconnectClickListener; kind 2 reports that
 * reconnection failed; any other kind minimizes the ball window when flag is set. The first
 * constructor takes kind from the caller, the other two fix it at 2 and 3, and run casts helper
 * and target according to kind.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.service.SynergyService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.DimensionIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.text.StringUtils;

import java.util.Locale;

public final class MaskRunnable implements Runnable {
    /**
     * Kind must match the stored objects: kinds 0 to 2 expect a MaskViewHelper and a
     * ConstraintLayout, and any other value expects a BallFloatingWindowHelper and a Context;
     * otherwise run's casts throw ClassCastException.
     */
    public final int kind;
    public final Object helper;
    public final FloatConfig config;
    public final Object target;
    /**
     * Kinds 0 and 1 forward this to exitFullScreen and the click listener, kind 2 forwards it to
     * showAbnormalReConnectFailed, and other kinds use it as the minimize condition.
     */
    public final boolean flag;

    public MaskRunnable(int kind, ConstraintLayout target, MaskViewHelper helper, FloatConfig config, boolean flag) {
        this.kind = kind;
        this.helper = helper;
        this.config = config;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixes kind at 2, so run only reports the reconnect failure.
     */
    public MaskRunnable(ConstraintLayout target, MaskViewHelper helper, FloatConfig config, boolean flag) {
        kind = 2;
        this.helper = helper;
        this.config = config;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Fixes kind at 3, which falls to the default case and treats helper and target as a
     * BallFloatingWindowHelper and a Context.
     */
    public MaskRunnable(boolean flag, BallFloatingWindowHelper helper, Context target, FloatConfig config) {
        kind = 3;
        this.flag = flag;
        this.helper = helper;
        this.target = target;
        this.config = config;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean isTrue = true;
        boolean flag = this.flag;
        FloatConfig config = this.config;
        Object target = this.target;
        Object helper = this.helper;
        switch (kind) {
            case 0:
                {
                    MaskViewHelper maskHelper = (MaskViewHelper) helper;
                    ConstraintLayout topToolbar = (ConstraintLayout) target;
                    Intrinsics.checkNotNullParameter(maskHelper, "this$0");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
                    // Each view comes from a static getter on MaskViewHelper, may be null, and is
                    // skipped when it is.
                    View maskView = MaskViewHelper.getMaskView();
                    if (maskView != null) {
                        // The mask and the low-frequency view are hidden so the disconnect view
                        // is the only overlay shown.
                        maskView.setVisibility(View.GONE);
                    }
                    View lowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
                    if (lowFrequencyView != null) {
                        lowFrequencyView.setVisibility(View.GONE);
                    }
                    View disconnectView = MaskViewHelper.getAbnormalDisconnectView();
                    boolean flagValue = this.flag;
                    if (disconnectView != null) {
                        disconnectView.setVisibility(View.VISIBLE);
                        // An aspect ratio of 1.0 or more passes true (1.6 gives true, 0.75 gives
                        // false); the last argument is false in both kinds.
                        maskHelper.updateDisConnectViewParams(disconnectView, config.getAspectRatio() >= 1.0F, false);
                        COUIButton button = (COUIButton) disconnectView.findViewById(ViewIds.abnormal_btn);
                        if (button != null) {
                            String language = Locale.getDefault().getLanguage();
                            PadConnectLog.logDebug("MaskViewHelper", "language: " + language);
                            Intrinsics.checkNotNull(language);
                            // Languages in the comma list get the default_sp_12 dimension and all
                            // others get default_sp_14; the language is read from the default
                            // locale when run executes.
                            if (StringUtils.isInList("kk,ta,de", language)) {
                                // The pixel unit matches getDimension, since that already
                                // returns pixels.
                                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, disconnectView.getResources().getDimension(DimensionIds.default_sp_12));
                            } else {
                                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, disconnectView.getResources().getDimension(DimensionIds.default_sp_14));
                            }
                            button.setText(disconnectView.getContext().getString(StringResources.try_again));
                            // A click reaches ReconnectClickListener kind 0, which retries with
                            // the same toolbar, config and flag.
                            button.setOnClickListener(new ReconnectClickListener(0, topToolbar, maskHelper, config, flagValue));
                        }
                    }
                    // This runs even when the disconnect view is null, so full screen is exited
                    // either way.
                    maskHelper.exitFullScreen(flagValue);
                    FloatingWindowHelper window = FloatWindowManager.getHelper("float_window_normal");
                    if (window != null) {
                        // The normal floating window's full-screen switch is refreshed from the
                        // helper's connection check and SynergyService's backup flag; this is
                        // skipped when no window is registered under that name.
                        boolean connected = !maskHelper.isConnectionAbnormal();
                        Boolean sNfcConnectFlagBackup = SynergyService.sNfcConnectFlagBackup;
                        Intrinsics.checkNotNullExpressionValue(sNfcConnectFlagBackup, "sIsInWhiteList");
                        window.refreshFullScreenSwitch(connected, sNfcConnectFlagBackup);
                    }
                    return;
                }
            case 1:
                {
                    MaskViewHelper maskHelper = (MaskViewHelper) helper;
                    ConstraintLayout topToolbar = (ConstraintLayout) target;
                    Intrinsics.checkNotNullParameter(maskHelper, "this$0");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
                    View maskView = MaskViewHelper.getMaskView();
                    if (maskView != null) {
                        maskView.setVisibility(View.GONE);
                    }
                    View lowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
                    if (lowFrequencyView != null) {
                        lowFrequencyView.setVisibility(View.GONE);
                    }
                    View disconnectView = MaskViewHelper.getAbnormalDisconnectView();
                    boolean flagValue = this.flag;
                    if (disconnectView != null) {
                        disconnectView.setVisibility(View.VISIBLE);
                        // This is the same ratio test as in kind 0: 1.0 gives true and 0.99 gives
                        // false.
                        maskHelper.updateDisConnectViewParams(disconnectView, !(config.getAspectRatio() >= 1.0F) ? false : isTrue, false);
                        COUIButton button = (COUIButton) disconnectView.findViewById(ViewIds.abnormal_btn);
                        if (button != null) {
                            // Kind 1 shows a cancel label and keeps the button's text size; the
                            // click goes to ReconnectClickListener's default case, which stops the
                            // reconnect timer.
                            button.setText(disconnectView.getContext().getString(StringResources.cancel));
                            button.setOnClickListener(new ReconnectClickListener(1, topToolbar, maskHelper, config, flagValue));
                        }
                    }
                    // Unlike kind 0, this case refreshes no floating-window switch.
                    maskHelper.exitFullScreen(flagValue);
                    return;
                }
            case 2:
                {
                    MaskViewHelper maskHelper = (MaskViewHelper) helper;
                    ConstraintLayout topToolbar = (ConstraintLayout) target;
                    Intrinsics.checkNotNullParameter(maskHelper, "this$0");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    Intrinsics.checkNotNullParameter(topToolbar, "$topToolbar");
                    PadConnectLog.logDebug("MaskViewHelper", "after delay RECONNECTION_TIME showAbnormalReConnectFailed");
                    // Everything, including flag, is handed to showAbnormalReConnectFailed.
                    maskHelper.showAbnormalReConnectFailed(topToolbar, config, flag);
                    return;
                }
            default:
                {
                    BallFloatingWindowHelper ballHelper = (BallFloatingWindowHelper) helper;
                    Context context = (Context) target;
                    Intrinsics.checkNotNullParameter(ballHelper, "$ballFloatingWindowHelper");
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(config, "$config");
                    // When flag is false the task does nothing beyond the null checks.
                    if (flag) {
                        BallFloatingWindowHelper.minimizeWindow(context, config);
                    }
                    return;
                }
        }
    }
}
