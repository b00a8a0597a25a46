/*
 * Keeps a process-wide registry of float window helpers keyed by tag and shows or hides a
 * registered window with an animation. A lookup with a null tag uses "default". setFloatVisible
 * updates the helper's config first (needShow, show, orientation). It then builds a ValueAnimator
 * whose update listener drives the root layout, card view and texture view, and schedules it on
 * the helper's normal handler.
 */
package com.oplus.sdp.floatwindow;

import kotlin.text.StringsKt;
import kotlin.Unit;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.sdp.animation.AnimatorStartTask;
import com.oplus.sdp.animation.EnterAnimatorListener;
import com.oplus.sdp.animation.ExitAnimatorListener;
import com.oplus.sdp.anim.FloatWindowAnimator;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.BezierInterpolator;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FloatWindowManager {

    /**
     * Concurrent map, so lookups from other threads, such as the navigation bar and action
     * runnables, do not need a lock.
     */
    public static final ConcurrentHashMap<String, FloatingWindowHelper> helpers = new ConcurrentHashMap<>();
    public static FloatingWindowHelper getHelper(String tag) {
        return helpers.get(tag == null ? "default" : tag);
    }

    /**
     * Returns null only when no helper exists for the tag. If the root layout is missing or has no
     * child, only an error is logged and Unit.INSTANCE is still returned, so the return value
     * does not report that failure.
     */
    public static Unit setFloatVisible(String tag, boolean isVisible, boolean needShow) {
        FloatingWindowHelper helper = getHelper(tag);
        if (helper != null) {
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ViewGroup rootLayout = helper.rootLayout;
            // Needs the root layout's first child, so an empty or missing root only logs.
            if (rootLayout == null || rootLayout.getChildCount() < 1) {
                PadConnectLog.logError("FloatingWindowHelper", "setVisible fail");
            } else {
                FloatConfig config = helper.config;
                config.setNeedShow(needShow);
                ViewGroup vg = helper.rootLayout;
                Intrinsics.checkNotNull(vg);
                View firstChild = vg.getChildAt(0);
                PadConnectLog.logDebug("FloatingWindowHelper", config.getFloatTag() + " setVisible =" + (visibility == View.VISIBLE));
                // editTextFlagDefault is cleared on every visibility change.
                helper.editTextFlagDefault = false;
                HandlerThreadManager handlerThreadManager = helper.normalHandlerHolder;
                Context context = helper.context;
                if (visibility == View.VISIBLE) {
                    Intrinsics.checkNotNull(firstChild);
                    View view2 = helper.rootLayout;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    config.setShow(true);
                    config.getCallbacks();
                    if (StringsKt.equals(config.getFloatTag(), "float_window_minimize", false)) {
                        // Orientation code: the minimized window always stores 0. Other windows
                        // store 2 when the aspect ratio is at least 1 (1.78 gives 2) and 1
                        // otherwise (0.56 gives 1).
                        config.setLastScreenOrientationIsLand(0);
                    } else {
                        config.setLastScreenOrientationIsLand(config.getAspectRatio() >= 1.0f ? 2 : 1);
                    }
                    FrameLayout frameLayout = helper.rootLayout;
                    CardView cardView = helper.cardView;
                    TextureView textureView = helper.textureView;
                    handlerThreadManager.getClass();
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    // Enter runs the animator from 0 to 1 with update mode 0; exit below runs it
                    // from 1 to 0 with mode 1.
                    ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    showAnimator.setInterpolator(new BezierInterpolator());
                    PadConnectLog.logDebug("FloatingAnimator", config.getFloatTag() + " enterAnimation");
                    FloatWindowAnimator listener = new FloatWindowAnimator(handlerThreadManager, config, frameLayout, cardView, textureView, 0);
                    showAnimator.addUpdateListener(listener);
                    showAnimator.addListener(new EnterAnimatorListener(config, handlerThreadManager, context, frameLayout, helper.generalHandlerHolder));
                    if (StringsKt.equals(config.getFloatTag(), "float_window_minimize", false)) {
                        // The minimized window starts after 200 ms and the others after 100 ms,
                        // each through its own AnimatorStartTask variant.
                        handlerThreadManager.handler.postDelayed(new AnimatorStartTask(showAnimator, 0), 200);
                    } else {
                        handlerThreadManager.handler.postDelayed(new AnimatorStartTask(showAnimator, 1), 100);
                    }
                    config.getFloatCallbacks();
                } else {
                    // On hide, show is set false before the animation even starts, while the root
                    // layout's visibility is not changed in this method.
                    config.setShow(false);
                    config.getCallbacks();
                    FrameLayout frameLayout2 = helper.rootLayout;
                    CardView cardView2 = helper.cardView;
                    TextureView textureView2 = helper.textureView;
                    handlerThreadManager.getClass();
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    ValueAnimator animator2 = ValueAnimator.ofFloat(1.0f, 0.0f);
                    PadConnectLog.logInfo("FloatingAnimator", config.getFloatTag() + " exitAnimation");
                    animator2.setInterpolator(new BezierInterpolator());
                    animator2.addListener(new ExitAnimatorListener(config, handlerThreadManager, frameLayout2));
                    FloatWindowAnimator floatWindowAnimator = new FloatWindowAnimator(handlerThreadManager, config, frameLayout2, cardView2, textureView2, 1);
                    animator2.addUpdateListener(floatWindowAnimator);
                    if (StringsKt.equals(config.getFloatTag(), "float_window_minimize", false)) {
                        // The minimized window starts its exit at once with a 300 ms duration; the
                        // others start after 200 ms with no duration set here.
                        animator2.setDuration(300L).start();
                    } else {
                        handlerThreadManager.handler.postDelayed(new AnimatorStartTask(animator2, 2), 200);
                    }
                    config.getFloatCallbacks();
                }
            }
            return Unit.INSTANCE;
        }
        return null;
    }
}
