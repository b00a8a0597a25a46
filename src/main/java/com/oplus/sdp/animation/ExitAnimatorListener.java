/*
 * Follows a float window's exit animator. onAnimationStart marks the config as animating.
 * onAnimationEnd clears that flag, hides the root layout with GONE and sets editTextFlagDefault on
 * the helper found under the config's float tag.
 */
package com.oplus.sdp.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;

/**
 * Exit animation of a float window: the config is marked animating while it runs; at its end the
 * root layout is hidden and the window's helper is idle again.
 */
public final class ExitAnimatorListener extends AnimatorListenerAdapter {
    public final FloatConfig config;
    public final HandlerThreadManager handlerThreadManager;
    public final FrameLayout layout;

    public ExitAnimatorListener(FloatConfig config, HandlerThreadManager handlerThreadManager, FrameLayout layout) {
        this.config = config;
        this.handlerThreadManager = handlerThreadManager;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set at start, so the window counts as animating until the end callback runs.
        config.setAnim(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PadConnectLog.logDebug("FloatingAnimator", config.getFloatTag() + " exitAnimation end");
        config.setAnim(false);
        // A null layout is skipped; the flag and helper updates still happen.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        // The helper is looked up after the layout is hidden. If none is registered under the tag,
        // nothing more is done.
        FloatingWindowHelper helper = FloatWindowManager.getHelper(config.getFloatTag());
        if (helper != null) {
            helper.editTextFlagDefault = true;
        }
    }
}
