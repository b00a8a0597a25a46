package com.oplus.sdp.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hands the end of an animation on to a listener: kind 0 for the panel's scale-in, kind 1 for the
 * float window's shrink. Start, cancel and repeat are not passed on.
 */
public final class AnimationCallbackWrapper extends AnimatorListenerAdapter {
    public final int kind;
    public final Animator.AnimatorListener listener;

    public AnimationCallbackWrapper(int kind, Animator.AnimatorListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd(animation);
    }
}
