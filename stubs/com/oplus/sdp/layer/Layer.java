package com.oplus.sdp.layer;

import com.oplus.sdp.animation.ValueAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the animation library's layer: the animations it holds follow its progress.
 */
public class Layer {
    private final List<ValueAnimation> animations = new ArrayList<>();

    public void addAnimation(ValueAnimation animation) {
        animations.add(animation);
    }

    public void setProgress(float progress) {
        for (ValueAnimation animation : animations) {
            animation.setProgress(progress);
        }
    }
}
