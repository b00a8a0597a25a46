/*
 * Describes one segment of an animation: a start and end value, the frame where it begins and
 * optionally where it ends, and either one interpolator or separate x and y interpolators.
 * Keyframes built without a composition always cover the whole progress range, 0 to 1. Keyframes
 * with a composition map their frames onto the composition's frame range. getEndProgress builds on
 * getStartProgress, and each stores its result in a progress field on first call, so the
 * composition's frames must be final before either is read.
 */
package com.oplus.sdp.animation3;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.oplus.sdp.composition.AnimationComposition;
import com.oplus.sdp.model.FloatPair;

public class Keyframe {
    public final AnimationComposition composition;
    public float startValueCache = -3.9876458E6f;
    public float endValueCache = -3.9876458E6f;
    public int startFrameCache = 784923401;
    public int endFrameCache = 784923401;
    // Float.MIN_VALUE marks a progress value that has not been computed yet.
    public float startProgress = Float.MIN_VALUE;
    /**
     * Null means the segment runs to the end of the progress range: getEndProgress then gives 1
     * when a composition is present.
     */
    public Float endFrame;
    public float endProgress = Float.MIN_VALUE;
    public final float startFrame;
    public final Object startValue;
    /**
     * Unlike startValue this is not final, so callers may replace it after construction.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Both control points stay null unless assigned from outside; no method here reads them.
     */
    public PointF startControlPoint = null;
    public PointF endControlPoint = null;

    /**
     * Single-interpolator form: the x and y interpolators are left null.
     */
    public Keyframe(
            AnimationComposition composition,
            Object startValue,
            Object endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form: endFrame is always null, so with a composition the end progress is 1.
     */
    public Keyframe(
            AnimationComposition composition,
            Object startValue,
            Object endValue,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Form that accepts all three interpolators at once, with PointF start and end values.
     */
    public Keyframe(
            AnimationComposition composition,
            PointF startValue,
            PointF endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe: start and end hold the same value, and with no interpolators isStatic is
     * true. With no composition the progress is fixed at 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Static keyframe between two FloatPair values; like the constant form it has no composition
     * and no interpolators.
     */
    public Keyframe(FloatPair startValue, FloatPair endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True only when none of the three interpolators is set, as in the two composition-less
     * constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1.0F;
        } else {
            // Computed once; later changes to endFrame or to the composition's frames are not
            // picked up.
            if (endProgress == Float.MIN_VALUE) {
                if (endFrame == null) {
                    endProgress = 1.0F;
                } else {
                    // End progress is start progress plus the segment length as a fraction of the
                    // composition. Example: composition frames 0 to 60, startFrame 15 and endFrame
                    // 30 give 0.25 + 15/60 = 0.5.
                    float startProgressValue = getStartProgress();
                    float endFrameValue = endFrame;
                    float compositionDuration =
                            composition.endFrame - composition.startFrame;
                    // If the composition's start and end frames are equal, the float division
                    // gives infinity or NaN rather than throwing.
                    endProgress = startProgressValue + ((endFrameValue - startFrame) / compositionDuration);
                }
            }
            return endProgress;
        }
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0.0F;
        } else {
            // Cached on first call; the composition's frames must not change afterwards.
            if (startProgress == Float.MIN_VALUE) {
                float compositionStart = composition.startFrame;
                float compositionDuration =
                        composition.endFrame - compositionStart;
                // Example: composition frames 0 to 60 and startFrame 15 give (15 - 0) / 60 = 0.25.
                startProgress = (startFrame - compositionStart) / compositionDuration;
            }
            return startProgress;
        }
    }

    /**
     * Leaves out the composition, the control points and the x and y interpolators.
     */
    @Override
    public final String toString() {
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + interpolator
                + '}';
    }
}
