/*
 * Per-frame listener that copies named PropertyValuesHolder values from a running ValueAnimator
 * into fields of a COUIInstallLoadProgress view, then calls invalidate so the view redraws. The
 * two narrow-holder modes also call the view's j() after writing the rounded X and Y. The animator
 * must declare every holder name that the chosen mode reads.
 */
package com.oplus.sdp.progress;

import android.animation.ValueAnimator;

import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;

// Applies animated holder values to the progress view; animationType selects which holders are read
public final class ProgressAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final int animationType;
  public final COUIInstallLoadProgress progressView;

  public ProgressAnimatorUpdater(COUIInstallLoadProgress progressView, int animationType) {
    this.animationType = animationType;
    this.progressView = progressView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Types 0 and 2 read brightness plus narrow X, Y and font, and type 1 reads circle radius and
    // brightness. Any other value also reads the circle in and out alpha holders. getAnimatedValue
    // returns null for an undeclared name, and the unboxing cast then throws NullPointerException.
    switch (animationType) {
      case 0:
        progressView.y0 = (float) animation.getAnimatedValue("brightnessHolder");
        float progressX = (float) animation.getAnimatedValue("narrowHolderX");
        float progressY = (float) animation.getAnimatedValue("narrowHolderY");
        float progressFont = (float) animation.getAnimatedValue("narrowHolderFont");

        // The floor applies only when both X and Y are under 0.5% of the measured size. On a
        // 400×100 view, (1, 0.3) is raised to (2, 0.5), but (1, 3) stays as it is.
        if (progressX < progressView.getMeasuredWidth() * 0.005F
            && progressY < progressView.getMeasuredHeight() * 0.005F) {
          progressX = progressView.getMeasuredWidth() * 0.005F;
          progressY = progressView.getMeasuredHeight() * 0.005F;
        }

        // Adding 0.5 before the int cast rounds non-negative values to the nearest integer, e.g.
        // 2.4 gives 2 and 2.6 gives 3.
        progressView.E0 = (int) (progressX + 0.5);
        progressView.D0 = (int) (progressY + 0.5);
        progressView.F0 = progressFont;
        progressView.j();
        progressView.invalidate();
        break;

      case 1:
        progressView.W = (float) animation.getAnimatedValue("circleRadiusHolder");
        progressView.y0 = (float) animation.getAnimatedValue("circleBrightnessHolder");
        progressView.invalidate();
        break;

      // Reads the same holders as type 0 but applies no minimum-size floor.
      case 2:
        progressView.y0 = (float) animation.getAnimatedValue("brightnessHolder");
        float normalX = (float) animation.getAnimatedValue("narrowHolderX");
        float normalY = (float) animation.getAnimatedValue("narrowHolderY");
        progressView.F0 = (float) animation.getAnimatedValue("narrowHolderFont");

        progressView.E0 = (int) (normalX + 0.5);
        progressView.D0 = (int) (normalY + 0.5);
        progressView.j();
        progressView.invalidate();
        break;

      default:
        float circleRadius = (float) animation.getAnimatedValue("circleRadiusHolder");
        float circleBrightness = (float) animation.getAnimatedValue("circleBrightnessHolder");
        // The alpha holders animate ints, so these casts are to Integer; a float-valued holder
        // here would throw ClassCastException.
        int inAlpha = (int) animation.getAnimatedValue("circleInAlphaHolder");
        int outAlpha = (int) animation.getAnimatedValue("circleOutAlphaHolder");

        progressView.W = circleRadius;
        progressView.y0 = circleBrightness;
        progressView.a0 = inAlpha;
        progressView.b0 = outAlpha;
        progressView.invalidate();
        break;
    }
  }
}
