package com.oplus.sdp.shape;

import com.oplus.sdp.animation.FloatAnimation;

/**
 * Stand-in for the animation library's trim path description: the start, end (percent) and offset
 * (degrees) of the visible part of a path, each from a value at progress 0 to one at progress 1.
 */
public class TrimPathProperties {
    public final boolean enabled;
    public final TrimPathType type;
    public final Value start;
    public final Value end;
    public final Value offset;

    public TrimPathProperties(boolean enabled, TrimPathType type, Value start, Value end, Value offset) {
        this.enabled = enabled;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /** An animated float of the description. */
    public static final class Value {
        public final float from;
        public final float to;

        public Value(float from, float to) {
            this.from = from;
            this.to = to;
        }

        public FloatAnimation createAnimation() {
            return new FloatAnimation(from, to);
        }
    }
}
