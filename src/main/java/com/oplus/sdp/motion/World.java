package com.oplus.sdp.motion;

import android.view.Choreographer;

import com.oplus.sdp.collection.BehaviorList;
import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.engine.ParticleList;
import com.oplus.sdp.geometry.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The physics world of a set of behaviors. Started behaviors sit in running; while any runs, the
 * scheduler asks for a frame, and on each frame a behavior that reports itself finished is
 * stopped. The bodies and particles of the behaviors are kept in particles.
 */
public final class World {
    public final ArrayList behaviors = new ArrayList();
    public final BehaviorList running = new BehaviorList();
    public final ParticleList particles = new ParticleList();
    public final FrameScheduler scheduler = new FrameScheduler();
    public HashMap bodyMap;
    public boolean isRunning;
    public boolean needsSort;

    public World() {
        scheduler.world = this;
        scheduler.choreographer = Choreographer.getInstance();
        scheduler.frameCallback = frameTimeNanos -> doFrame();
    }

    /** Makes the behavior one of its world's behaviors, once. */
    public static void addBehavior(Behavior behavior) {
        if (behavior.world != null && !behavior.world.behaviors.contains(behavior)) {
            behavior.world.behaviors.add(behavior);
        }
    }

    /** A new body at position, linked in front of the world's bodies. */
    public BoundsConstraint createBody(Vector2 position, int type, int typeIndex, float width, float height, String name) {
        BoundsConstraint body = new BoundsConstraint(position, type, typeIndex, width, height, name);
        body.next = particles.tail;
        if (particles.tail != null) {
            particles.tail.prev = body;
        }
        particles.tail = body;
        ++particles.size;
        return body;
    }

    private void doFrame() {
        scheduler.isScheduled = false;
        for (int i = running.size - 1; i >= 0; i--) {
            Behavior behavior = (Behavior) running.items[i];
            if (behavior.isFinished()) {
                behavior.stop();
            }
        }
        isRunning = running.size > 0;
        if (isRunning) {
            scheduler.scheduleNextFrame();
        }
    }
}
