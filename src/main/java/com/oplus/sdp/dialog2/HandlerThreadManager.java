/*
 * Runs work on one lazily created background HandlerThread and holds two animation helpers for the
 * floating windows. getInstance builds the singleton once, starting the thread and binding handler
 * to its Looper. post, postDelayed and cancel all go through that handler, and each does nothing
 * when the handler or the runnable is null. startScaleAnimation and getMoveDirection are static
 * and use no instance state. getMoveDirection reads the positions and view sizes of the minimized
 * and normal windows kept by FloatWindowManager.
 */
package com.oplus.sdp.dialog2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.oplus.sdp.anim.AnimationCallbackWrapper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

public final class HandlerThreadManager {

    /**
     * Written only inside the synchronized block. Because it is volatile, a thread that sees it
     * non-null also sees the handler already assigned.
     */
    public static volatile HandlerThreadManager instance;
    /**
     * Null when the thread's Looper could not be obtained, which turns every posting method into a
     * no-op.
     */
    public Handler handler;

    /**
     * Pops the panel in over 400 ms: it scales from 0.85 to 1 on both axes while alpha fades from
     * 0 to 1, played together. The listener is attached only to the scale animator, wrapped in
     * AnimationCallbackWrapper, so its callbacks follow that animator rather than the set.
     */
    public static void startScaleAnimation(FrameLayout panel, Animator.AnimatorListener listener) {
        Intrinsics.checkNotNullParameter(listener, "animListener");
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        ObjectAnimator fullScreenScaleAnim = ObjectAnimator.ofPropertyValuesHolder(panel, PropertyValuesHolder.ofFloat("scaleX", 0.85f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.85f, 1f));
        Intrinsics.checkNotNullExpressionValue(fullScreenScaleAnim, "ofPropertyValuesHolder(...)");
        ObjectAnimator floatWindowScaleAnim = ObjectAnimator.ofFloat(panel, "alpha", 0.0f, 1f);
        scaleAnimatorSet.play(fullScreenScaleAnim).with(floatWindowScaleAnim);
        scaleAnimatorSet.setDuration(400L);
        fullScreenScaleAnim.addListener(new AnimationCallbackWrapper(0, listener));
        scaleAnimatorSet.start();
    }

    /**
     * Returns the horizontal and vertical direction from the normal window's center
     * towards the minimized window's center; 0 where a direction is not determined.
     */
    public static int[] getMoveDirection() {
        int centerMinimizeX = 0;
        int centerMinimizeY = 0;
        int centerNormalX = 0;
        int centerNormalY = 0;
        int normalHeight = 0;
        // horizontal starts at 1 and can only flip to -1, so equal X centers give 1; vertical
        // stays 0 unless the Y gap is large enough.
        int horizontal = 1;
        int vertical = 0;
        // Both windows must be registered; otherwise the result is 0, 0 and no direction is
        // computed.
        if (FloatWindowManager.getHelper("float_window_minimize") == null || FloatWindowManager.getHelper("float_window_normal") == null) {
            return new int[]{0, 0};
        }
        FloatingWindowHelper helperMinimize = FloatWindowManager.getHelper("float_window_minimize");
        if (helperMinimize != null) {
            int minimizeX = helperMinimize.getPosition().x;
            View view2 = helperMinimize.rootLayout;
            // Intrinsics.checkNotNull throws if the root layout is null, so a registered helper
            // without a view aborts the whole call.
            Intrinsics.checkNotNull(view2 == null ? null : Integer.valueOf(view2.getWidth()));
            centerMinimizeX = minimizeX + (view2.getWidth() / 2);
            int minimizeY = helperMinimize.getPosition().y;
            View view3 = helperMinimize.rootLayout;
            Intrinsics.checkNotNull(view3 == null ? null : Integer.valueOf(view3.getHeight()));
            centerMinimizeY = minimizeY + (view3.getHeight() / 2);
        }
        FloatingWindowHelper helperNormal = FloatWindowManager.getHelper("float_window_normal");
        if (helperNormal != null) {
            int normalX = helperNormal.getPosition().x;
            // The normal window's center comes from its cardView, not its root layout, and the
            // card's height sets the vertical threshold.
            View cardView = helperNormal.cardView;
            Intrinsics.checkNotNull(cardView == null ? null : Integer.valueOf(cardView.getWidth()));
            centerNormalX = normalX + (cardView.getWidth() / 2);
            int normalY = helperNormal.getPosition().y;
            View view4 = helperNormal.cardView;
            Intrinsics.checkNotNull(view4 == null ? null : Integer.valueOf(view4.getHeight()));
            centerNormalY = normalY + (view4.getHeight() / 2);
            View view5 = helperNormal.cardView;
            Intrinsics.checkNotNull(view5 == null ? null : Integer.valueOf(view5.getHeight()));
            normalHeight = view5.getHeight();
        }
        // Example: normal center X 400 and minimized center X 100 give 300 > 0, so horizontal
        // becomes -1.
        if (centerNormalX - centerMinimizeX > 0) {
            horizontal = -1;
        }
        // Vertical needs a gap of at least 40% of the normal card height. With height 500 the
        // threshold is 200: normal Y 900 against minimized Y 600 (gap 300) gives -1, and normal Y
        // 600 against 900 gives 1. A gap of 150 leaves 0.
        if (Math.abs(centerNormalY - centerMinimizeY) >= normalHeight * 0.4f) {
            if (centerNormalY - centerMinimizeY <= 0) {
                vertical = centerNormalY - centerMinimizeY < 0 ? 1 : 0;
            } else {
                vertical = -1;
            }
        }

        PadConnectLog.logDebug("FloatingAnimator", " horizontal " + horizontal + " ,vertical " + vertical + " ");
        return new int[]{horizontal, vertical};
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager is built, and the
     * inner check keeps two racing threads from each starting a HandlerThread.
     */
    public static HandlerThreadManager getInstance() {
        if (instance == null) {
            synchronized (HandlerThreadManager.class) {
                if (instance == null) {
                    HandlerThreadManager manager = new HandlerThreadManager();
                    manager.handler = null;
                    HandlerThread handlerThread = new HandlerThread("HandlerThreadManager");
                    handlerThread.start();
                    // getLooper blocks until the new thread has prepared its Looper, and returns
                    // null only if that thread is not alive.
                    Looper looper = handlerThread.getLooper();
                    if (looper != null) {
                        manager.handler = new Handler(looper);
                    } else {
                        PadConnectLog.logError("HandlerThreadManager", "onCreate looper = null");
                    }
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Runs r later on the background thread; a null runnable or a missing handler drops it
     * silently.
     */
    public void post(Runnable r) {
        if (r != null) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.post(r);
            }
        }
    }

    /**
     * The delay comes first in the argument list, the reverse of Handler.postDelayed.
     */
    public void postDelayed(long delayMillis, Runnable r) {
        if (r != null) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.postDelayed(r, delayMillis);
            }
        }
    }

    public void cancel(Runnable runnable) {
        if (runnable != null) {
            Handler handler2 = this.handler;
            // Removes only callbacks still queued; a runnable that is already executing is not
            // stopped.
            if (handler2 != null && handler2.hasCallbacks(runnable)) {
                handler2.removeCallbacks(runnable);
            }
        }
    }

}
