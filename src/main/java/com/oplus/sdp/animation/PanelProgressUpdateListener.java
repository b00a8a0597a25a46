/*
 * Turns each frame of a float ValueAnimator into its position along the start-to-end range and
 * passes that fraction, together with the inverted flag, to BottomSheetDialog.updateProgress.
 */
package com.oplus.sdp.animation;

import android.animation.ValueAnimator;

public final class PanelProgressUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetDialog panel;
    public final float startValue;
    public final float endValue;
    public final boolean inverted;

    public PanelProgressUpdateListener(BottomSheetDialog panel, float startValue, float endValue, boolean inverted) {
        this.panel = panel;
        this.startValue = startValue;
        this.endValue = endValue;
        this.inverted = inverted;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (Float) animator.getAnimatedValue();
        float fraction = 0.0f;
        // When the endpoints are equal, the division would be by zero, so the fraction stays 0.
        // Example: start 200, end 0 and value 50 give (50 - 200) / (0 - 200) = 0.75. Values
        // outside the range are not clamped.
        if (this.startValue != this.endValue) {
            fraction = (animatedValue - this.startValue) / (this.endValue - this.startValue);
        }
        BottomSheetDialog.updateProgress(panel, fraction, inverted);
    }
}
