/*
 * Holds exactly one of a view Animation or an Animator; each constructor sets the other field to
 * null, so callers test which one is non-null.
 */
package com.oplus.sdp.fragment.transition;

import android.animation.Animator;
import android.view.animation.Animation;

public final class TransitionAnimation {
    public final Animation animation;
    public final Animator animator;

    public TransitionAnimation(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public TransitionAnimation(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
