/*
 * Runs one of three steps of the floating window's mask handling, chosen by mode. Mode 0 hides the
 * mask and shows the low-frequency warning view at the window size, or at full screen while a cast
 * stop is pending, then leaves full screen. Mode 1 fades the loading view out over 250 ms and
 * posts a mode-2 copy of itself with the same delay. Mode 2 then clears the normal helper's
 * closing and movable flags, may enable remote control, and refreshes the float window. The first
 * constructor always builds a mode-0 instance, and the second lets the caller choose.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.anim.ViewAnimationListener;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DisplayUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.popup.TouchFeedbackListener;

public final class LoadingAnimationRunnable implements Runnable {

    public final int mode;

    public final MaskViewHelper helper;

    public final FloatConfig config;

    public final ConstraintLayout topToolbar;

    /**
     * Passed to updateLowFrequencyView and exitFullScreen. In mode 0 it also decides whether the
     * full-screen sizing can apply.
     */
    public final boolean showLoading;

    /**
     * Window width and height in pixels, used in mode 0 unless the full-screen case applies. Both
     * are carried unchanged into the mode-2 copy.
     */
    public final int width;

    public final int height;

    /**
     * Width and height come first here, unlike in the second constructor.
     */
    public LoadingAnimationRunnable(int width, int height, ConstraintLayout constraintLayout, MaskViewHelper maskViewHelper, FloatConfig floatConfig, boolean showLoading) {
        this.mode = 0;
        this.helper = maskViewHelper;
        this.config = floatConfig;
        this.topToolbar = constraintLayout;
        this.showLoading = showLoading;
        this.width = width;
        this.height = height;
    }

    public LoadingAnimationRunnable(MaskViewHelper maskViewHelper, FloatConfig floatConfig, int width, int height, boolean showLoading, ConstraintLayout constraintLayout, int mode) {
        this.mode = mode;
        this.helper = maskViewHelper;
        this.config = floatConfig;
        this.width = width;
        this.height = height;
        this.showLoading = showLoading;
        this.topToolbar = constraintLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ConstraintLayout constraintLayout = this.topToolbar;
        FloatConfig floatConfig = this.config;
        MaskViewHelper maskViewHelper = this.helper;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                Intrinsics.checkNotNullParameter(floatConfig, "$config");
                Intrinsics.checkNotNullParameter(constraintLayout, "$topToolbar");
                View maskView = MaskViewHelper.getMaskView();
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                View abnormalLowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
                boolean z = this.showLoading;
                if (abnormalLowFrequencyView != null) {
                    // The size is written straight into the view's current LayoutParams object.
                    abnormalLowFrequencyView.getLayoutParams().width = this.width;
                    abnormalLowFrequencyView.getLayoutParams().height = this.height;
                    // Example: with showLoading true and a cast stop pending, a 1200x800 window
                    // size is replaced by the screen width and height for the config's
                    // orientation. In every other case 1200x800 is kept.
                    if (z && SynergyService.isPendingCastStop) {
                        ViewGroup.LayoutParams layoutParams = abnormalLowFrequencyView.getLayoutParams();
                        Point screenSize = DisplayUtils.stableScreenSize;
                        Context context = abnormalLowFrequencyView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        layoutParams.width = DisplayUtils.getScreenWidth(context, floatConfig.getOrientation());
                        ViewGroup.LayoutParams layoutParams2 = abnormalLowFrequencyView.getLayoutParams();
                        Context context2 = abnormalLowFrequencyView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                        layoutParams2.height = DisplayUtils.getScreenHeight(context2, floatConfig.getOrientation());
                    }
                    PadConnectLog.logDebug("MaskViewHelper", "showLowFrequencyView w:" + abnormalLowFrequencyView.getLayoutParams().width + " h:" + abnormalLowFrequencyView.getLayoutParams().height);
                    // The landscape flag is true when the aspect ratio is 1.0 or above, e.g. 1.6
                    // but not 0.75.
                    MaskViewHelper.updateLowFrequencyView(abnormalLowFrequencyView, floatConfig.getAspectRatio() >= 1.0f, z);
                    abnormalLowFrequencyView.setVisibility(View.VISIBLE);
                    // The view is fetched again to attach the touch-feedback listener with mode 5.
                    View abnormalLowFrequencyView2 = MaskViewHelper.getAbnormalLowFrequencyView();
                    if (abnormalLowFrequencyView2 != null) {
                        abnormalLowFrequencyView2.setOnTouchListener(new TouchFeedbackListener(5));
                    }
                    View settingButton = (COUIButton) abnormalLowFrequencyView.findViewById(ViewIds.abnormal_btn_setting);
                    if (settingButton != null) {
                        // The setting and disconnect buttons share one click-listener type, with
                        // modes 0 and 1 on the same warning view.
                        settingButton.setOnClickListener(new WifiClickListener(abnormalLowFrequencyView, 0));
                    }
                    View disconnectButton = (COUIButton) abnormalLowFrequencyView.findViewById(ViewIds.abnormal_btn_disconnect);
                    if (disconnectButton != null) {
                        disconnectButton.setOnClickListener(new WifiClickListener(abnormalLowFrequencyView, 1));
                    }
                    // The shared state records the warning as visible only when the view existed
                    // and was shown.
                    ConnectPadState.setLowFrequencyViewVisible(true);
                }
                // While a cast stop is pending, the window keeps its full-screen state. Otherwise
                // exitFullScreen runs even when the low-frequency view was absent.
                if (SynergyService.isPendingCastStop) {
                    return;
                }
                maskViewHelper.exitFullScreen(z);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                Intrinsics.checkNotNullParameter(floatConfig, "$config");
                Intrinsics.checkNotNullParameter(constraintLayout, "$topToolbar");
                View abnormalLoadingView = MaskViewHelper.getAbnormalLoadingView();
                PadConnectLog.logDebug("FloatingAnimator", "loadingDisappearAnimatin");
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(250L);
                // Because fillAfter is false, the alpha change is not kept after the fade ends.
                alphaAnimation.setFillAfter(false);
                if (abnormalLoadingView != null) {
                    abnormalLoadingView.startAnimation(alphaAnimation);
                }
                // The listener gets the view even if it is null. The animation starts on the next
                // drawn frame, so attaching the listener after startAnimation on the same thread
                // still comes before it starts.
                alphaAnimation.setAnimationListener(new ViewAnimationListener(abnormalLoadingView));
                // The follow-up is delayed by the same 250 ms as the fade and reuses this
                // instance's fields with mode 2.
                maskViewHelper.handler.postDelayed(new LoadingAnimationRunnable(maskViewHelper, floatConfig, this.width, this.height, this.showLoading, constraintLayout, 2), 250L);
                return;
            default:
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                Intrinsics.checkNotNullParameter(floatConfig, "$config");
                Intrinsics.checkNotNullParameter(constraintLayout, "$topToolbar");
                PadConnectLog.logDebug("MaskViewHelper", "hideAbnormalLoadingView end");
                FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                // If no normal helper is registered, the flags are skipped but the float window is
                // still refreshed.
                if (helper != null) {
                    helper.isClosing = false;
                    // Remote control is enabled only when isMovable is found true, and then only
                    // if isAutoHide is set. A later run with isMovable already false changes
                    // nothing.
                    if (helper.isMovable) {
                        helper.isMovable = false;
                        if (helper.isAutoHide) {
                            PadConnectLog.logInfo("FloatingWindowHelper", "firstHideLoading enable remote Control");
                            helper.remoteControlEnabled = true;
                        }
                    }
                }
                CommonUtils.refreshFloatWindow();
                return;
        }
    }
}
