/*
 * Spring-shaped easing. computeSpringValue evaluates a damped spring's closed-form displacement
 * and returns 1 minus it, and getInterpolation divides that by the value at time 1 so the curve
 * ends at exactly 1. Stiffness, damping and mass are fixed; only the start velocity varies per
 * instance. The normalizer is computed on the first getInterpolation call and reused after that.
 */
package com.oplus.sdp.interpolator;

import android.view.animation.BaseInterpolator;

public final class SpringInterpolator extends BaseInterpolator {

  public final double naturalFrequency;
  public final double dampingRatio;
  public final double initialVelocity;
  public final float mass;
  public final double offsetCoefficient;
  public final boolean zeroStart;
  public float normalizer;

  /**
   * Velocity loses its sign, is capped at 20000 and is scaled by 1/15000, so initialVelocity lies
   * in [0, 1.333]; e.g. -3000 gives 0.2. naturalFrequency is sqrt(40), about 6.325.
   */
  public SpringInterpolator(double velocity) {
    normalizer = -1.0F;
    naturalFrequency = Math.sqrt(40.0);
    dampingRatio = 1.15;
    mass = 1.0F;
    initialVelocity = Math.min(Math.abs(velocity), 20000.0) / 15000.0F;
    // With dampingRatio fixed at 1.15 the else branch runs, giving offsetCoefficient of about
    // 7.273 (1.15 × 6.325) minus initialVelocity.
    if (Double.compare(1.0, dampingRatio) == 0) {
      offsetCoefficient = -initialVelocity + naturalFrequency;
    } else {
      offsetCoefficient = dampingRatio * naturalFrequency - initialVelocity;
    }
    zeroStart = true;
  }

  /**
   * With dampingRatio 1.15 only the overdamped branch runs. Worked for velocity 0: at time 0 the
   * spring term is 1, so the result is 0. At time 1, with dampedFrequency about 3.592 (6.325 ×
   * sqrt(0.3225)) and dampingFactor about 0.000694, the term is about 0.038, giving 0.962.
   */
  public final float computeSpringValue(float normalizedTime) {
    // Negative time is clamped to zero
    float input = normalizedTime * mass;
    if (normalizedTime < 0.0F) {
      input = 0.0F;
    }
    final double dampedNaturalFreq = dampingRatio * naturalFrequency;
    final double dampingFactor = Math.exp(-dampedNaturalFreq * input);
    final double currentValue;

    // 根据不同阻尼值计算
    if (dampingRatio < 1.0) {
      // underdamped 欠阻尼
      currentValue =
          dampingFactor
              * (Math.cos(0.0 * input)
                  + Math.sin(0.0 * input) * offsetCoefficient);
    } else if (Double.compare(1.0, dampingRatio) == 0) {
      // critically damped 临界阻尼
      currentValue = Math.exp(-input * naturalFrequency) * (input * offsetCoefficient + 1.0);
    } else {
      // overdamped 过阻尼
      final double dampedFrequency = naturalFrequency * Math.sqrt(dampingRatio * dampingRatio - 1.0);

      // The constructor sets zeroStart true, so the else branch runs and uses the clamped,
      // mass-scaled input. The first branch uses raw normalizedTime instead.
      if (!zeroStart) {
        currentValue =
            dampingFactor
                / dampedFrequency
                * (Math.sinh(dampedFrequency * normalizedTime)
                        * (naturalFrequency * dampingRatio - initialVelocity)
                    + Math.cosh(dampedFrequency * normalizedTime) * dampedFrequency);
      } else {
        currentValue =
            dampingFactor
                / dampedFrequency
                * (Math.sinh(dampedFrequency * input)
                        * (naturalFrequency * dampingRatio - initialVelocity)
                    + Math.cosh(dampedFrequency * input) * dampedFrequency);
      }
    }

    return (float) (1.0 - currentValue);
  }

  /**
   * 在 getInterpolation 方法中通过 computeSpringValue 计算出插值结果
   */
  @Override
  public final float getInterpolation(float normalizedTime) {
    // 初始化 normalizer，normalizeValue 即为 normalizer
    if (normalizer == -1.0F) {
      // A normalizer of -1 means it has not been computed yet. The value at time 1 (about 0.962
      // for zero velocity) becomes the divisor, so getInterpolation(1) returns 1.
      float normalizeValue = computeSpringValue(1.0F);
      // 无效值检查
      if ((normalizeValue == 0.0F) || Float.isNaN(normalizeValue)) {
        // Falling back to 1 avoids dividing by zero or spreading NaN, and leaves the raw spring
        // value unscaled.
        normalizer = 1.0F;
      } else {
        normalizer = normalizeValue;
      }
    }
    // 调用 computeSpringValue 计算 normalizedTime 的插值
    return computeSpringValue(normalizedTime) / normalizer;
  }
}
