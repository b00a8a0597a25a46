/*
 * On each frame of a ValueAnimator, derives a velocity from the panel view's height and the stored
 * animator, logs it with the suggested frame rate, and hands it to the frame-rate manager for the
 * panel view. It reads the animator given at construction, not the one passed to the callback.
 */
package com.oplus.sdp.animation;

import android.animation.ValueAnimator;

import com.oplus.dynamicframerate.AnimationVelocityCalculator;
import com.oplus.dynamicframerate.DynamicFrameRateManager;
import com.oplus.sdp.log.CouiLogger;

public final class FrameRateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationVelocityCalculator calculator;
    public final ValueAnimator animator;
    public final SheetPanelDialog sheet;

    public FrameRateUpdateListener(SheetPanelDialog sheet, AnimationVelocityCalculator calculator, ValueAnimator animator) {
        this.sheet = sheet;
        this.calculator = calculator;
        this.animator = animator;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        SheetPanelDialog dialog = this.sheet;
        int height = dialog.panelView.getHeight();
        // Height is read on every frame, so a panel resized during the animation changes the
        // velocity input.
        float velocity = this.calculator.calculator(height, this.animator);
        StringBuilder sb = new StringBuilder("DynamicFrameRateManager.getSuggestFrameRate: v ");
        sb.append(velocity);
        sb.append(" frame ");
        sb.append(DynamicFrameRateManager.getSuggestFrameRate(velocity, 2));
        CouiLogger.debug("COUIBottomSheetDialog", sb.toString());
        // The int cast drops the fraction of the velocity; 10101 is passed unchanged, as in the
        // spring-based listener.
        DynamicFrameRateManager.setFrameRate(dialog.panelView, 10101, (int) velocity, null);
    }
}
