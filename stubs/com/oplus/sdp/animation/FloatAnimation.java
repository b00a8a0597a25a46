package com.oplus.sdp.animation;

/**
 * Stand-in for the animation library's float keyframe animation: moves linearly from start to end
 * as the progress goes from 0 to 1.
 */
public class FloatAnimation extends ValueAnimation {
    private final float start;
    private final float end;

    public FloatAnimation(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public float getFloatValue() {
        return start + (end - start) * progress;
    }
}
