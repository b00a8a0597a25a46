/*
 * Mutable settings for building a Particle; defaults are a zero offset, stiffness 6 and damping
 * 0.8, while start and end stay null until set.
 */
package com.oplus.sdp.physics;

import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.geometry.Vector2;

public final class ParticleParams {
    public final Vector2 offset;
    public BoundsConstraint start;
    public BoundsConstraint end;
    public float stiffness;
    public float damping;

    public ParticleParams() {
        this.offset = new Vector2();
        this.offset.x = 0.0f;
        this.offset.y = 0.0f;
        this.stiffness = 6.0f;
        this.damping = 0.8f;
    }
}
