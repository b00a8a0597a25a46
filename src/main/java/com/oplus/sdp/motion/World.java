package com.oplus.sdp.motion;

import android.view.Choreographer;

import com.oplus.sdp.collection.BehaviorList;
import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.engine.ParticleList;
import com.oplus.sdp.geometry.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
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
    /** Per behavior, the BehaviorUpdateListener told of each frame's new position. */
    public HashMap startListeners;
    /** Per behavior, the MotionListener told when it has come to rest. */
    public HashMap stopListeners;
    private long lastFrameNanos;
    public boolean isRunning;
    public boolean needsSort;

    public World() {
        scheduler.world = this;
        scheduler.choreographer = Choreographer.getInstance();
        scheduler.frameCallback = this::doFrame;
    }

    /**
     * Makes the behavior one of this world's behaviors, once, and binds it to a body: one of
     * another behavior on the same UI item where there is one.
     */
    public void addBehavior(Behavior behavior) {
        behavior.world = this;
        if (!behaviors.contains(behavior)) {
            behaviors.add(behavior);
        }
        behavior.prepareBody();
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

    /**
     * One frame: each running behavior moves its body by the time since the last frame (at most
     * 1/30 s), its UI item takes the new position and its update listener hears of it; a behavior
     * that reports itself finished is stopped and its stop listener told.
     */
    private void doFrame(long frameTimeNanos) {
        scheduler.isScheduled = false;
        float dt = lastFrameNanos == 0L ? 1f / 60f : Math.min((frameTimeNanos - lastFrameNanos) / 1e9f, 1f / 30f);
        lastFrameNanos = frameTimeNanos;
        Object[] frame = Arrays.copyOf(running.items, running.size);
        for (Object item : frame) {
            Behavior behavior = (Behavior) item;
            if (!behavior.isStarted) {
                continue;
            }
            behavior.step(Math.max(dt, 0f));
            behavior.updateVelocity();
            Object updateListener = startListeners == null ? null : startListeners.get(behavior);
            if (updateListener instanceof BehaviorUpdateListener) {
                ((BehaviorUpdateListener) updateListener).onBehaviorUpdate(behavior);
            }
            if (behavior.isFinished() && behavior.stop()) {
                Object stopListener = stopListeners == null ? null : stopListeners.get(behavior);
                if (stopListener instanceof MotionListener) {
                    ((MotionListener) stopListener).onMotionStop(behavior);
                }
            }
        }
        isRunning = running.size > 0;
        if (isRunning) {
            scheduler.scheduleNextFrame();
        } else {
            lastFrameNanos = 0L;
        }
    }
}
