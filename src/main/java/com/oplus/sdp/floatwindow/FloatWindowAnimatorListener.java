/*
 * Restores the float window's layout flags when an animation finishes by writing a fixed flag
 * value into the helper's layout params and reapplying them through the window manager. The start,
 * repeat and cancel callbacks only check their argument. A cancelled animation reaches
 * onAnimationEnd too, because Animator calls it after onAnimationCancel.
 */
package com.oplus.sdp.floatwindow;

import android.animation.Animator;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class FloatWindowAnimatorListener implements Animator.AnimatorListener {
    public final FloatingWindowHelper helper;

    public FloatWindowAnimatorListener(FloatingWindowHelper floatingWindowHelper) {
        this.helper = floatingWindowHelper;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        FloatingWindowHelper floatingWindowHelper = this.helper;
        WindowManager.LayoutParams params = floatingWindowHelper.params;
        floatingWindowHelper.generalHandlerHolder.getClass();
        // The flags are replaced outright, not OR-ed, so any flag set on the params before the
        // animation ends is lost.
        params.flags = 201334181;
        // The new flags do not take effect until the window layout is updated with the same
        // params.
        FloatingWindowHelper.updateWindowLayout(floatingWindowHelper.getWindowManager(), floatingWindowHelper.rootLayout, floatingWindowHelper.params);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }
}
