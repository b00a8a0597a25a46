/*
 * Resizes every mask and abnormal-state overlay that MaskViewHelper currently holds, then
 * reapplies its layout parameters for the current FloatConfig. The width and height captured at
 * construction are the default size. The relay views always use the screen size for the config's
 * orientation, and the mask and low-frequency views use it while a cast stop is pending. The
 * loading view follows its own rule at the end. Each view comes from MaskViewHelper's static
 * getters and is skipped when null, so the task works with any subset of the overlays created.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.service.SynergyService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DisplayUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class MaskRefreshTask implements Runnable {

    public final MaskViewHelper owner;

    public final int width;

    public final int height;

    public final FloatConfig config;

    /**
     * Passed to every parameter update and used by the loading-view size rule at the end.
     */
    public final boolean isShown;

    public MaskRefreshTask(MaskViewHelper maskViewHelper, int width, int height, FloatConfig floatConfig, boolean isShown) {
        this.owner = maskViewHelper;
        this.width = width;
        this.height = height;
        this.config = floatConfig;
        this.isShown = isShown;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MaskViewHelper maskViewHelper = this.owner;
        FloatConfig floatConfig = this.config;
        Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
        Intrinsics.checkNotNullParameter(floatConfig, "$config");
        PadConnectLog.logDebug("MaskViewHelper", "start refreshMaskLayout");
        View abnormalDisconnectView = MaskViewHelper.getAbnormalDisconnectView();
        if (abnormalDisconnectView != null) {
            MaskViewHelper.setViewSize(abnormalDisconnectView, "DisconnectView", this.width, this.height);
            // The landscape flag is true when the aspect ratio is 1.0 or above.
            maskViewHelper.updateDisConnectViewParams(abnormalDisconnectView, floatConfig.getAspectRatio() >= 1.0f, this.isShown);
        }
        View abnormalRecordAuthorizeView = MaskViewHelper.getAbnormalRecordAuthorizeView();
        if (abnormalRecordAuthorizeView != null) {
            MaskViewHelper.setViewSize(abnormalRecordAuthorizeView, "RecordAuthorizeView", this.width, this.height);
            maskViewHelper.updateRecordAuthorizeViewParams(abnormalRecordAuthorizeView, floatConfig, this.isShown, floatConfig.getAspectRatio() >= 1.0f);
        }
        View abnormalRecordAuthorizeRelayView = MaskViewHelper.getAbnormalRecordAuthorizeRelayView();
        Context context = maskViewHelper.context;
        // The relay record-authorize view ignores the captured size and always takes the full
        // screen size.
        if (abnormalRecordAuthorizeRelayView != null) {
            Point screenSize = DisplayUtils.stableScreenSize;
            MaskViewHelper.setViewSize(abnormalRecordAuthorizeRelayView, "RelayRecordAuthorizeView", DisplayUtils.getScreenWidth(context, floatConfig.getOrientation()), DisplayUtils.getScreenHeight(context, floatConfig.getOrientation()));
            maskViewHelper.updateRecordAuthorizeViewParams(abnormalRecordAuthorizeRelayView, floatConfig, this.isShown, floatConfig.getAspectRatio() >= 1.0f);
        }
        View maskView = MaskViewHelper.getMaskView();
        if (maskView != null) {
            // While a cast stop is pending, the mask covers the whole screen instead of the window
            // area.
            if (SynergyService.isPendingCastStop) {
                Point screenSize = DisplayUtils.stableScreenSize;
                MaskViewHelper.setViewSize(maskView, "MaskView", DisplayUtils.getScreenWidth(context, floatConfig.getOrientation()), DisplayUtils.getScreenHeight(context, floatConfig.getOrientation()));
            } else {
                MaskViewHelper.setViewSize(maskView, "MaskView", this.width, this.height);
            }
            maskViewHelper.updateMaskViewParams(maskView, floatConfig, floatConfig.getAspectRatio() >= 1.0f, this.isShown);
        }
        View maskRelayView = MaskViewHelper.getMaskRelayView();
        if (maskRelayView != null) {
            Point screenSize = DisplayUtils.stableScreenSize;
            // Like the relay record-authorize view, the relay mask is always sized to the screen.
            MaskViewHelper.setViewSize(maskRelayView, "RelayMaskView", DisplayUtils.getScreenWidth(context, floatConfig.getOrientation()), DisplayUtils.getScreenHeight(context, floatConfig.getOrientation()));
            maskViewHelper.updateMaskViewParams(maskRelayView, floatConfig, floatConfig.getAspectRatio() >= 1.0f, this.isShown);
        }
        View abnormalLowFrequencyView = MaskViewHelper.getAbnormalLowFrequencyView();
        if (abnormalLowFrequencyView != null) {
            if (SynergyService.isPendingCastStop) {
                Point screenSize = DisplayUtils.stableScreenSize;
                MaskViewHelper.setViewSize(abnormalLowFrequencyView, "LowFrequencyView", DisplayUtils.getScreenWidth(context, floatConfig.getOrientation()), DisplayUtils.getScreenHeight(context, floatConfig.getOrientation()));
            } else {
                MaskViewHelper.setViewSize(abnormalLowFrequencyView, "LowFrequencyView", this.width, this.height);
            }
            // Unlike the other views, the low-frequency view is updated through a static helper
            // method.
            MaskViewHelper.updateLowFrequencyView(abnormalLowFrequencyView, floatConfig.getAspectRatio() >= 1.0f, this.isShown);
        }
        View abnormalLoadingView = MaskViewHelper.getAbnormalLoadingView();
        if (abnormalLoadingView != null) {
            // If isShown is false, or senseless connection is allowed, the loading view takes the
            // window size. It is swapped to height by width when a cast relay is active and
            // isShown is true, so 1200x800 becomes 800x1200. When it is shown and senseless
            // connection is not allowed, it fills the screen.
            if (!this.isShown || ConnectPadState.isSenselessAllowed()) {
                if (SynergyService.isCastRelayActive && this.isShown) {
                    MaskViewHelper.setViewSize(abnormalLoadingView, "LoadView", this.height, this.width);
                    return;
                } else {
                    MaskViewHelper.setViewSize(abnormalLoadingView, "LoadView", this.width, this.height);
                    return;
                }
            }
            Point screenSize = DisplayUtils.stableScreenSize;
            MaskViewHelper.setViewSize(abnormalLoadingView, "LoadView", DisplayUtils.getScreenWidth(context, floatConfig.getOrientation()), DisplayUtils.getScreenHeight(context, floatConfig.getOrientation()));
        }
    }
}
