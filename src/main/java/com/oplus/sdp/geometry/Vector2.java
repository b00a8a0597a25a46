package com.oplus.sdp.geometry;

/**
 * A point or offset of the physics world, in world units.
 */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2 set(Vector2 other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public Vector2 scale(float factor) {
        x *= factor;
        y *= factor;
        return this;
    }

    /** Moves this point by the offset of a body. */
    public Vector2 transformBy(Vector2 offset) {
        x += offset.x;
        y += offset.y;
        return this;
    }
}
