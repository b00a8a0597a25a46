/*
 * Follows a float window's enter animator and keeps that window's state in step with it.
 * onAnimationStart sets the config's animating flag. onAnimationEnd clears the flag, looks up the
 * helper in FloatWindowManager by the config's float tag, and sets that helper's
 * editTextFlagDefault to true.
 */
package com.oplus.sdp.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.FrameLayout;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

/**
 * Enter animation of a float window: the config is marked animating while it runs, and at its end
 * the window's helper is idle again, so a minimize or restore may follow.
 */
public final class EnterAnimatorListener extends AnimatorListenerAdapter {
    public final FloatConfig config;
    public final HandlerThreadManager handlerThreadManager;
    public final Context context;
    public final FrameLayout layout;
    public final HandlerThreadManager handlerHolder;

    public EnterAnimatorListener(FloatConfig config, HandlerThreadManager handlerThreadManager, Context context,
                                 FrameLayout layout, HandlerThreadManager handlerHolder) {
        this.config = config;
        this.handlerThreadManager = handlerThreadManager;
        this.context = context;
        this.layout = layout;
        this.handlerHolder = handlerHolder;
    }

    /**
     * Set before the first frame, so code that checks the config sees the window as busy for the
     * whole animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        config.setAnim(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The float tag in the log line tells apart the windows whose enter animations end.
        PadConnectLog.logDebug("FloatingAnimator", config.getFloatTag() + " enterAnimation end");
        config.setAnim(false);
        FloatingWindowHelper helper = FloatWindowManager.getHelper(config.getFloatTag());
        // When no helper is registered under the tag, only the animating flag is cleared.
        if (helper != null) {
            helper.editTextFlagDefault = true;
        }
    }
}
