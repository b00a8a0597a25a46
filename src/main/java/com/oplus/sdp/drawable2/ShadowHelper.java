/*
 * Static helpers that turn a shadow size and corner radius into the room a drawable's shadow needs
 * and how far it shifts.
 */
package com.oplus.sdp.drawable2;

import android.graphics.drawable.Drawable;

public abstract class ShadowHelper extends Drawable {
    public static final double cos45 = Math.cos(Math.toRadians(45.0));

    /**
     * With size 4, radius 10 and corners, 10 × (1 − cos 45°) ≈ 2.93 is added to 6, giving about
     * 8.93; without corners the result is just 6.
     */
    public static float computeShadowSize(float size, float radius, boolean withCorners) {
        return withCorners ? (float) ((1.0d - cos45) * radius + size * 1.5f) : size * 1.5f;
    }

    public static float computeShadowOffset(float size, float radius, boolean withCorners) {
        return withCorners ? (float) (size + (radius * (1.0d - cos45))) : size;
    }
}
