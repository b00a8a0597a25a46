/*
 * Turns a progress value in 0..10000 into a color between startColor (0) and endColor, moving it
 * with a lazily created spring AnimationTracker. setValue maps progress to an ARGB color and
 * invalidates the drawable and view, if present, so they redraw from the color field. animateTo
 * either starts the spring from currentValue or, when not animated, settles any running spring at
 * the target and applies the value at once. Every public entry point calls ensureSpring first.
 * endThreshold is a one-shot trigger checked in setValue, and Float.MAX_VALUE keeps it from
 * firing.
 */
package com.oplus.sdp.focusring;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.oplus.sdp.animation2.AnimationTracker;
import com.oplus.sdp.progress.ProgressCompletionListener;
import com.oplus.sdp.property.AnimationTarget;
import com.oplus.sdp.spring.SpringForce;

public final class FocusColorAnimator {
    /**
     * setValue attaches this listener when the threshold is crossed at full progress, and
     * animateTo detaches it.
     */
    public final ProgressCompletionListener updateListener;
    public AnimationTracker spring;
    public static final ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * The last progress applied, which is also the spring's start value on an animated retarget.
     */
    public float currentValue = 0.0f;
    public float endThreshold;
    public final Drawable drawable;
    public final View view;
    public final AnimationTarget animation;
    /**
     * The color that drawing code reads; it stays 0 until setValue first runs.
     */
    public int color;
    public int endColor;
    /**
     * Always 0, so a progress of 0 yields color 0, which is fully transparent.
     */
    public final int startColor;


    public FocusColorAnimator(Drawable drawable, View view, String name, int endColor) {
        updateListener = new ProgressCompletionListener(this, 1);
        endThreshold = Float.MAX_VALUE;
        this.drawable = drawable;
        this.view = view;
        animation = new AnimationTarget(4, name, this);
        // Creating the spring here means the spring setters can be called right after
        // construction.
        ensureSpring();
        startColor = 0;
        this.endColor = endColor;
    }

    // Moves the progress (0..10000) to value, either animated or by jumping straight to it.
    public final void animateTo(float value, boolean animated) {
        ensureSpring();
        AnimationTracker spring = this.spring;
        ProgressCompletionListener updateListener = this.updateListener;
        // Each retarget starts without the listener that an earlier threshold crossing may have
        // attached.
        spring.removeListener(updateListener);
        if(animated) {
            AnimationTracker spring2 = this.spring;
            // Starting from the shown progress lets a retarget partway through continue without a
            // jump.
            spring2.setStartValue(currentValue);
            AnimationTracker spring3 = this.spring;
            spring3.animateTo(value);
        } else {
            AnimationTracker spring4 = this.spring;
            // Only a running spring has to be stopped; an idle one just takes the new value below.
            if(spring4.running) {
                AnimationTracker spring5 = this.spring;
                spring5.animateTo(value);
                AnimationTracker spring6 = this.spring;
                // Jumping to the end requires canSkipToEnd, otherwise this throws.
                if(!spring6.canSkipToEnd()) {
                    throw new UnsupportedOperationException("Spring animations can only come to an end when there is damping");
                } else {
                    AnimationTracker spring7 = this.spring;
                    spring7.endAnimation();
                    AnimationTracker spring8 = this.spring;
                    // pendingPosition holds a target not yet applied to the spring force, and
                    // Float.MAX_VALUE means there is none.
                    float m = spring8.pendingPosition;
                    if(m != Float.MAX_VALUE) {
                        AnimationTracker spring9 = this.spring;
                        spring9.springForce.finalPosition = m;
                        AnimationTracker spring10 = this.spring;
                        spring10.pendingPosition = Float.MAX_VALUE;
                    }

                    // Parks the tracker at the final position with zero velocity and no pending
                    // end request, so a later animated call starts from rest.
                    AnimationTracker spring11 = this.spring;
                    AnimationTracker spring12 = this.spring;
                    float updateState = spring12.springForce.getFinalPosition();
                    spring11.value = updateState;
                    spring11.velocity = 0.0f;
                    spring11.endRequested = false;
                }

            }
            // For example, animateTo(10000, false) sets color to endColor immediately.
            setValue(value);
        }

        endThreshold = Float.MAX_VALUE;
    }

    public final void ensureSpring() {
        if(spring != null) {
            return;
        }

        spring = new AnimationTracker(this, animation);
        spring.springForce = new SpringForce(1);
    }

    public final void setValue(float f) {
        currentValue = f;
        // For example, f = 0 gives fraction 0 and color 0, while f = 10000 gives fraction 1 and
        // endColor.
        color = (Integer)evaluator.evaluate(f / 10000.0f, Integer.valueOf(startColor), Integer.valueOf(endColor));
        if(drawable != null) {
            Drawable drawable = this.drawable;
            drawable.invalidateSelf();
        }

        if(view != null) {
            View localView = view;
            localView.invalidate();
        }

        // While endThreshold is Float.MAX_VALUE, this returns here.
        if(!(currentValue > endThreshold)) {
            return;
        }

        endThreshold = Float.MAX_VALUE;
        // Below full progress the color springs back to 0. At full progress the listener is
        // attached instead.
        if(currentValue < 10000.0f) {
            animateTo(0.0f, true);
        } else {
            AnimationTracker spring = this.spring;
            spring.addListener(updateListener);
        }
    }

    public final void snapToStart() {
        ensureSpring();
        spring.springForce.setBounce(0.0f);
    }

    /**
     * Sets the spring force's response to 0.3.
     */
    public final void configureSpring() {
        ensureSpring();
        spring.springForce.setResponse(0.3f);
    }
}
