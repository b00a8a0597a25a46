package com.oplus.sdp.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the animation library's keyframe animation: a value at a progress between 0 and 1,
 * whose listeners are told when the progress changes.
 */
public abstract class ValueAnimation {
    private final List<AnimationListener> listeners = new ArrayList<>();
    protected float progress;

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            for (AnimationListener listener : listeners) {
                listener.onValueChanged();
            }
        }
    }
}
