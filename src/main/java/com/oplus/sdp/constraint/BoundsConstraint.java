package com.oplus.sdp.constraint;

import com.oplus.sdp.geometry.Vector2;
import com.oplus.sdp.tracker.TransportAdapter;

/**
 * A body of the physics world that one property of a UI item follows. origin is where it is,
 * reference where it started, current its velocity; scaledOrigin is origin times scale. links
 * heads the list of particles attached to it, and prev and next link it into the world's bodies.
 */
public final class BoundsConstraint {
    public final String name;
    public final int type;
    public final int typeIndex;
    public float width;
    public float height;
    public float scale = 1.0f;
    public boolean pinned;
    public final Vector2 origin = new Vector2();
    public final Vector2 reference = new Vector2();
    public final Vector2 scaledOrigin = new Vector2();
    public final Vector2 current = new Vector2();
    public final Vector2 transform = new Vector2();
    public TransportAdapter links;
    public BoundsConstraint prev;
    public BoundsConstraint next;

    public BoundsConstraint(Vector2 position, int type, int typeIndex, float width, float height, String name) {
        this.type = type;
        this.typeIndex = typeIndex;
        this.width = width;
        this.height = height;
        this.name = name;
        origin.set(position);
        reference.set(position);
        scaledOrigin.set(position).scale(scale);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
