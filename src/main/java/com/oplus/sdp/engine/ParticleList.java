package com.oplus.sdp.engine;

import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.geometry.Vector2;
import com.oplus.sdp.physics.Particle;

/**
 * The particles of a physics world, linked from head, and its bodies, linked from tail with size
 * counting them. scratch is a vector shared by the world's computations; version counts changes.
 */
public final class ParticleList {
    public final Object scratch = new Vector2();
    public Object head;
    public BoundsConstraint tail;
    public int size;
    public int version;

    public void remove(Particle particle) {
        if (particle.previous != null) {
            particle.previous.next = particle.next;
        }
        if (particle.next != null) {
            particle.next.previous = particle.previous;
        }
        if (head == particle) {
            head = particle.next;
        }
        particle.previous = null;
        particle.next = null;
        ++version;
    }
}
