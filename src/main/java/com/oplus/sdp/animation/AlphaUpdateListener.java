/*
 * Copies the animator's "bgAlpha" value into the shared holder's alpha field and applies it to the
 * view on each frame, so the holder keeps the last alpha shown on screen.
 */
package com.oplus.sdp.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationHolder state;
    public final int mode;
    public final View view;

    public AlphaUpdateListener(AnimationHolder state, View view, int mode) {
        this.mode = mode;
        this.state = state;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // Both branches do the same work, so the mode value does not change the result.
        switch (this.mode) {
            case 0:
                this.view.setAlpha(state.alpha = (Float) animator.getAnimatedValue("bgAlpha"));
                return;
            default:
                this.view.setAlpha(state.alpha = (Float) animator.getAnimatedValue("bgAlpha"));
                return;
        }
    }
}
