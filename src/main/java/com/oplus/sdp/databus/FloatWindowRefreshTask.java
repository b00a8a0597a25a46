/*
 * Shows or hides the low-frequency warning on the normal floating window, and runs on the main
 * looper, where WifiNetworkCallback.setLowFrequencyViewVisible posts it. Both paths do nothing
 * unless the helper, its top toolbar and its mask view helper are all present. Showing hands the
 * display size, window config and full-screen flag to showLowFrequencyView. Hiding clears the
 * low-net state and the client flag, then hides the view, clears the global visibility flag,
 * restores the privacy mask, refreshes the views and leaves full screen.
 */
package com.oplus.sdp.databus;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.MaskViewHelper;
import com.oplus.sdp.helper.FloatViewUtils;

public final class FloatWindowRefreshTask implements Runnable {
    /**
     * Fixed when the task is built. True takes the show path and false takes the hide path.
     */
    public final boolean visible;

    public FloatWindowRefreshTask(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void run() {
        // The helper is looked up by key when the task runs, not when it is posted. A window that
        // is gone by then yields null, and the task does nothing.
        FloatingWindowHelper floatWindow = FloatWindowManager.getHelper("float_window_normal");
        if (floatWindow != null) {
            if (visible) {
                ConstraintLayout layout = floatWindow.topToolBar;
                if (layout != null) {
                    MaskViewHelper maskViewHelper = floatWindow.maskViewHelper;
                    if (maskViewHelper != null) {
                        int positionX = floatWindow.displayWidth;
                        int positionY = floatWindow.displayHeight;
                        boolean isLandscape = floatWindow.fullScreen;
                        // The helper's displayWidth, displayHeight and fullScreen values are
                        // passed as they stand in the helper fields at run time.
                        maskViewHelper.showLowFrequencyView(positionX, positionY, layout, floatWindow.config, isLandscape);
                    }
                }
            } else {
                ConstraintLayout layout = floatWindow.topToolBar;
                if (layout != null) {
                    MaskViewHelper maskViewHelper = floatWindow.maskViewHelper;
                    if (maskViewHelper != null) {
                        int positionX = floatWindow.displayWidth;
                        int positionY = floatWindow.displayHeight;
                        boolean isLandscape = floatWindow.fullScreen;
                        FloatConfig config = floatWindow.config;
                        // isLowNet and the client flag are reset even while disconnected, because
                        // this happens before the isDisConnect check.
                        maskViewHelper.isLowNet = false;
                        // The helper is looked up again by the same key instead of reusing
                        // floatWindow, so the client flag is set on whatever the lookup returns
                        // now.
                        FloatingWindowHelper normalWindow = FloatWindowManager.getHelper("float_window_normal");
                        if (normalWindow != null) {
                            normalWindow.setClient(false);
                        }
                        // While disconnected every view change is skipped. The global visibility
                        // flag is then not reset either, so WifiNetworkCallback still reads it as
                        // visible.
                        if (!maskViewHelper.isDisConnect) {
                            PadConnectLog.logDebug("MaskViewHelper", "hideLowFrequencyView");
                            // The warning view comes from a static accessor and can be null, so
                            // the view is hidden only when it exists.
                            View view = MaskViewHelper.getAbnormalLowFrequencyView();
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            ConnectPadState.setLowFrequencyViewVisible(false);
                            // The privacy mask comes back when it was on, using the size and
                            // orientation read above.
                            if (maskViewHelper.isDisMask) {
                                maskViewHelper.showPrivacyMaskView(true, config, positionX, positionY, isLandscape, layout);
                            }
                            FloatViewUtils.updateViews();
                            // The full-screen switch is refreshed only while not mirroring.
                            if (!SynergyService.isMirroring) {
                                maskViewHelper.exitFullScreen(isLandscape);
                            }
                        }
                    }
                }
            }
        }
    }
}
