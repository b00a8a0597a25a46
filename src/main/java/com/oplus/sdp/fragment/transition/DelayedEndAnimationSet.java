/*
 * Wraps a view Animation so that the container's view transition ends only after the animation's
 * last frame has been drawn, or after a posting cycle with no frame. The getTransformation
 * overloads record each frame and mark the end. run is first posted from the constructor and later
 * reposted or called as a pre-draw listener, and it decides when to call endViewTransition.
 */
package com.oplus.sdp.fragment.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public final class DelayedEndAnimationSet extends AnimationSet implements Runnable {
    public final ViewGroup container;
    public boolean detached;
    public boolean finished;
    public boolean keepPosting;
    public final View view;

    public DelayedEndAnimationSet(Animation animation, ViewGroup container, View view) {
        // false lets the wrapped animation keep its own interpolator instead of sharing the set's.
        super(false);
        this.keepPosting = true;
        this.container = container;
        this.view = view;
        addAnimation(animation);
        container.post(this);
    }

    @Override // android.view.animation.Animation
    public boolean getTransformation(long currentTime, Transformation transformation) {
        this.keepPosting = true;
        // Once finished, this returns true until run has ended the transition, so the final
        // transformation keeps being applied; after that it returns false.
        if (this.finished) {
            return !this.detached;
        } else if (super.getTransformation(currentTime, transformation)) {
            return true;
        } else {
            // Returning true asks for one more frame, and the pre-draw listener calls run just
            // before that frame draws, when finished is already true.
            this.finished = true;
            OneShotPreDrawListener.add(this.container, this);
            return true;
        }
    }

    @Override // android.view.animation.Animation
    public boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        this.keepPosting = true;
        if (this.finished) {
            return !this.detached;
        } else if (super.getTransformation(currentTime, transformation, scale)) {
            return true;
        } else {
            this.finished = true;
            OneShotPreDrawListener.add(this.container, this);
            return true;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Re-post while the animation is still producing frames; end the view transition once it has stopped.
        if (!this.finished && this.keepPosting) {
            this.keepPosting = false;
            this.container.post(this);
            return;
        }
        this.container.endViewTransition(this.view);
        this.detached = true;
    }
}
