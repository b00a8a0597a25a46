/*
 * Holds the show and hide animators for a view's alpha, the last alpha applied, and a shared
 * default path interpolator.
 */
package com.oplus.sdp.animation;

import android.animation.ValueAnimator;

import com.oplus.sdp.interpolator.PresetPathInterpolator;

public final class AnimationHolder {
    public static final PresetPathInterpolator sDefault = new PresetPathInterpolator(0);
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    public Float alpha;
}
