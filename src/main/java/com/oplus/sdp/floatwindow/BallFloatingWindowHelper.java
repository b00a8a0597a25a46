/*
 * Shows, hides and builds the two floating windows kept in FloatWindowManager under the tags
 * "float_window_normal" and "float_window_minimize", and builds the view tree for the minimized
 * one. The static methods toggle visibility between those tags, send the matching window-state
 * command through OldCmdManagerUtils or CmdManagerUtils and record statistics. minimizeWindow
 * first checks isAnimationIdle, then delegates to showMinimizedView, which reuses an existing
 * minimized helper or asks the notification FloatWindowManager to create one. The instance method
 * addMinStateFloatView builds the minimized window's views, adds them to the WindowManager and
 * fills the instance fields; getFrameLayout may only be called after that.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oplus.padconnect.cast.ui.CirclePercentView;
import com.oplus.padconnect.core.CmdManagerUtils;
import com.oplus.padconnect.core.OldCmdManagerUtils;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.widgets.FloatWindowMinimizeView;
import com.oplus.padconnect.widget.ParentFrameLayout;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.SidePattern;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.SwitchTask;

/**
 * The type Float window helper.
 */
public final class BallFloatingWindowHelper {

    /**
     * Main handler Handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Root of the minimized window, set by addMinStateFloatView; read it through getFrameLayout,
     * which throws while it is still null.
     */
    public FrameLayout frameLayout;
    /**
     * Drag controller made from the same FloatConfig when the minimized view is added.
     */
    public DragHelper viewController;
    /**
     * Progress circle looked up in the minimized layout; stays null if the layout has no view with
     * that id.
     */
    public CirclePercentView circleProgress;

    /**
     * Switches from the minimized window to the normal one. The minimize window is hidden before
     * the normal one is shown, so the two are never visible together.
     */
    public static void showNormalWindow(Context context) {
        FloatWindowManager.setFloatVisible("float_window_minimize", false, false);
        FloatWindowManager.setFloatVisible("float_window_normal", true, true);
        // The command channel follows the senseless state, the same choice minimizeWindow makes.
        if (ConnectPadState.isSenselessAllowed()) {
            OldCmdManagerUtils.normalWindowCmd();
        } else {
            CmdManagerUtils.normalWindowCmd();
        }
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper != null) {
            // Records 2 when the normal window is wider than tall (aspect ratio above 1.0) and 1
            // otherwise; minimizeWindow records 3.
            PadStatistics.addFloatWindowChange(helper.config.getAspectRatio() > 1.0f ? 2 : 1);
        }
        PadStatistics.addEventCount(context.getApplicationContext(), "CHR_PAD_USE_FOR_NORMAL");
        // Connect and mirror status are set to 1 only while no cast stop is pending.
        if (!SynergyService.isPendingCastStop) {
            ConnectPadUtil.setConnectStatus(context, 1);
            ConnectPadUtil.setMirrorStatus(context, 1);
        }
        if (ConnectPadState.flagP2pOwner) {
            InputServiceManager.getInstance(context).inputStart();
        }
    }

    /**
     * Returns true only when each of the two helpers is either absent or has editTextFlagDefault
     * set; one helper present with that flag cleared makes it false.
     */
    public static boolean isAnimationIdle() {
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper == null || helper.editTextFlagDefault) {
            FloatingWindowHelper minHelper = FloatWindowManager.getHelper("float_window_minimize");
            if (minHelper == null || minHelper.editTextFlagDefault) {
                return true;
            }
        }
        return false;
    }

    /**
     * minimize window
     */
    public static void minimizeWindow(Context context, FloatConfig config) {
        // Does nothing but log when isAnimationIdle is false, so no command or statistic is sent
        // in that case.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        if (!isAnimationIdle()) {
            PadConnectLog.logInfo("BallFloatingWindowHelper", "animation was running");
            return;
        }

        FloatWindowManager.setFloatVisible("float_window_normal", false, false);
        showMinimizedView(context, config);
        if (ConnectPadState.isSenselessAllowed()) {
            OldCmdManagerUtils.miniWindowCmd();
        } else {
            CmdManagerUtils.miniWindowCmd();
        }
        PadStatistics.addEventCount(context.getApplicationContext(), "CHR_PAD_USE_FOR_MINIMIZE");
        PadStatistics.addFloatWindowChange(3);
    }

    public static void showMinimizedView(Context context, FloatConfig config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        PadConnectLog.logInfo("BallFloatingWindowHelper", "show Min State Float View ");
        // minConfig only supplies the tag used as the key for the helpers lookup below; it is not
        // handed to the window that gets created.
        FloatConfig minConfig = new FloatConfig();
        minConfig.setFloatTag("float_window_minimize");
        String tag = minConfig.getFloatTag();
        minConfig.setFloatTag(tag != null ? tag : "default");

        String tagToCheck = minConfig.getFloatTag();
        Intrinsics.checkNotNull(tagToCheck);
        // If a minimized helper already exists it is only made visible again, and no second window
        // is built.
        if (FloatWindowManager.helpers.containsKey(tagToCheck)) {
            FloatWindowManager.setFloatVisible("float_window_minimize", true, true);
            return;
        }
        // Builds a new window: horizontal side pattern, the caller's orientation, no immersive
        // status bar, and a FloatWindowMinimizeView filled from the minimize layout as content.
        com.oplus.sdp.notification.FloatWindowManager helper = new com.oplus.sdp.notification.FloatWindowManager(context);
        FloatConfig floatConfig = helper.getConfig();
        floatConfig.setFloatTag("float_window_minimize");
        floatConfig.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        floatConfig.setOrientation(config.getOrientation());
        floatConfig.setImmersionStatusBar(false);

        FloatWindowMinimizeView layoutView = new FloatWindowMinimizeView(context, null, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(LayoutResources.float_window_minimize, layoutView);
        }
        floatConfig.setLayoutView(layoutView);
        floatConfig.setInvokeView(null);
        helper.showFloatWindow();
    }

    /**
     * Builds the minimized window's views from floatConfig, adds them to windowManager with
     * windowParams and returns the root. This call sets frameLayout, viewController and
     * circleProgress.
     */
    public final FrameLayout addMinStateFloatView(Context context, FloatConfig floatConfig,
                                                  WindowManager windowManager, WindowManager.LayoutParams windowParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(floatConfig, "config");
        PadConnectLog.logDebug("BallFloatingWindowHelper", "addMinStateFloatView");
        frameLayout = new ParentFrameLayout(context, floatConfig);
        getFrameLayout().setTag(floatConfig.getFloatTag());
        View layoutView = floatConfig.getLayoutView();
        // A ready-made layout view takes precedence. Otherwise layoutId must be set; checkNotNull
        // throws when it is null.
        if (layoutView != null) {
            getFrameLayout().addView(layoutView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            Integer layoutId = floatConfig.getLayoutId();
            Intrinsics.checkNotNull(layoutId);
            layoutView = inflater.inflate(layoutId, getFrameLayout(), true);
        }

        // While a cast stop is pending, the minimize button is hidden and the app icon area below
        // is shown with the relay icon. Otherwise the button is shown and the icon area hidden.
        // Each gets a listener with its own index, 0 or 1.
        ImageView ivMinFloatWindow = layoutView.findViewById(ViewIds.min_float_window);
        if (ivMinFloatWindow != null) {
            if (SynergyService.isPendingCastStop) {
                ivMinFloatWindow.setVisibility(View.GONE);
            } else {
                ivMinFloatWindow.setVisibility(View.VISIBLE);
                ivMinFloatWindow.setOnClickListener(new MinFloatClickListener(this, context, 0));
            }
        }
        RelativeLayout layoutAppIcon = layoutView.findViewById(ViewIds.min_float_window_app);
        if (layoutAppIcon != null) {
            if (SynergyService.isPendingCastStop) {
                Bitmap appIcon = SynergyService.relayIconBitmap;
                ImageView ivMinWindowApp = layoutView.findViewById(ViewIds.iv_min_window_app);
                if (ivMinWindowApp != null) {
                    ivMinWindowApp.setImageBitmap(appIcon);
                }
                layoutAppIcon.setVisibility(View.VISIBLE);
                layoutAppIcon.setOnClickListener(new MinFloatClickListener(this, context, 1));
            } else {
                layoutAppIcon.setVisibility(View.GONE);
            }
        }

        circleProgress = layoutView.findViewById(ViewIds.circle_percent_progress);

        viewController = new DragHelper(context, floatConfig);
        // Posted to the view's queue, so the task runs later on the main thread and not during
        // this call.
        getFrameLayout().post(new SwitchTask(15, this, windowParams));

        // The touch listener is attached after the view has been added to the window.
        windowManager.addView(getFrameLayout(), windowParams);
        // add touch listener
        ParentFrameLayout parentFrameLayout = (ParentFrameLayout) getFrameLayout();
        parentFrameLayout.setTouchListener(new FloatTouchHandler(this));
        return getFrameLayout();
    }

    public final FrameLayout getFrameLayout() {
        FrameLayout frameLayout = this.frameLayout;
        if (frameLayout != null) {
            return frameLayout;
        }
        // Reached only if addMinStateFloatView has not yet run; this throws, so the method never
        // returns null.
        Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
        throw null;
    }
}
