/*
 * Passes each frame of a float ValueAnimator to a navigation bar item view. In any nonzero mode
 * the animated value and the fixed scale go to the item's d method, and in mode 0 the value is
 * read and discarded.
 */
package com.oplus.sdp.attest;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavItemAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public final float scale;

    public final FrameLayout view;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        if (mode != 0) {
            NavigationBarItemView navigationBarItemView = (NavigationBarItemView) this.view;
            // The animator must produce Float values or the cast throws, and view must be a
            // NavigationBarItemView in this mode.
            navigationBarItemView.d(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.scale);
            return;
        }
        ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }

    public NavItemAnimationListener(FrameLayout view, float scale, int mode) {
        this.mode = mode;
        this.view = view;
        this.scale = scale;
    }
}
