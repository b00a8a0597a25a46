/*
 * Holds one particle's state: start and end BoundsConstraint references, vectors for anchor,
 * position, velocity and force, neighbour links, and spring stiffness and damping copied from a
 * ParticleParams. The constructor zeroes the links and scalar position and allocates fresh vectors
 * and holders. When the params pass the sign check, it places the particle at the params offset,
 * transformed by the end constraint.
 */
package com.oplus.sdp.physics;

import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.geometry.Vector2;
import com.oplus.sdp.tracker.TransportAdapter;

public final class Particle {
    public final BoundsConstraint left;
    public final BoundsConstraint right;
    public final Vector2 anchor;
    public final Vector2 parent;
    public final Vector2 position;
    public final Vector2 velocity;
    public final Vector2 force;
    public final TypedHolder history;
    public float posX;
    public float posY;
    /**
     * Neighbour links start null; the constructor never wires them.
     */
    public Particle previous;
    public Particle next;
    public boolean active;
    public final TransportAdapter connectors;
    public final TransportAdapter connectorsB;

    public float radius;
    public float stiffness;
    public float damping;

    public Particle(Vector2 parent, ParticleParams params) {
        this.previous = null;
        this.next = null;
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.position = new Vector2();
        this.velocity = new Vector2();
        this.anchor = new Vector2();
        this.force = new Vector2();
        this.history = new TypedHolder(26);
        this.parent = parent;
        this.left = params.start;
        this.right = params.end;
        this.active = false;
        this.connectors = new TransportAdapter(17);
        this.connectorsB = new TransportAdapter(17);
        // Negative stiffness or damping leaves the particle unconfigured
        if (!(params.stiffness < 0.0f) && !(params.damping < 0.0f)) {
            this.anchor.set(params.offset);
            // Position starts as a copy of the anchor, and only position is transformed, by
            // params.end, which must be non-null here.
            this.position.x = this.anchor.x;
            this.position.y = this.anchor.y;
            this.position.transformBy(this.right.transform);
            this.stiffness = params.stiffness;
            this.damping = params.damping;
        }
    }
}
