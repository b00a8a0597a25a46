/*
 * Animator update listener that copies each animated value into one part of a COUIEditText, chosen
 * by mode: a float into k0, an integer into j0, or, for any other mode, a float passed to a.h.
 */
package com.oplus.sdp.inputui;

import android.animation.ValueAnimator;

import com.garberex.appcompat.edittext.COUIEditText;

public final class EditTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final COUIEditText view;

    public EditTextAnimatorListener(COUIEditText view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs an animator producing Float values, or the cast throws
                // ClassCastException; invalidate then redraws the view with the new k0.
                this.view.k0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.view.invalidate();
                return;
            case 1:
                // Mode 1 needs Integer values, as from a ValueAnimator built with ofInt.
                this.view.j0 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                this.view.invalidate();
                return;
            default:
                this.view.a.h((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
