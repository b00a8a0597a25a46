package com.oplus.sdp.motion;

import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.units.PhysicsUnits;

/**
 * Stand-in (the UI library's physics engine): the body follows the finger on a spring while it is
 * down; on release it keeps the finger's velocity and the behavior finishes, so the next one (its
 * stopCallback) takes the motion over.
 */
public class DragBehavior extends Behavior {
    public boolean dragging;
    private float frequency = 16.0f;
    private float damping = 0.6f;
    private float grabX;
    private float grabY;
    private float targetX;
    private float targetY;

    public void setSpring(float frequency, float damping) {
        this.frequency = frequency;
        this.damping = damping;
    }

    /** The finger goes down at (rawX, rawY) on the item at (x, y), in pixels: the body rests there and follows. */
    public void onTouchDown(float rawX, float rawY, float x, float y) {
        if (propertyBody == null) {
            return;
        }
        grabX = rawX - x;
        grabY = rawY - y;
        targetX = x / PhysicsUnits.unitScale + propertyBody.reference.x;
        targetY = y / PhysicsUnits.unitScale + propertyBody.reference.y;
        propertyBody.origin.x = targetX;
        propertyBody.origin.y = targetY;
        propertyBody.current.x = 0.0f;
        propertyBody.current.y = 0.0f;
        dragging = true;
        start();
    }

    public void onTouchMove(float rawX, float rawY) {
        if (propertyBody != null) {
            targetX = (rawX - grabX) / PhysicsUnits.unitScale + propertyBody.reference.x;
            targetY = (rawY - grabY) / PhysicsUnits.unitScale + propertyBody.reference.y;
        }
    }

    /** The finger lifts with the given velocity in pixels per second. */
    public void onTouchUp(float xVelocity, float yVelocity) {
        dragging = false;
        if (propertyBody != null) {
            propertyBody.current.x = xVelocity / PhysicsUnits.unitScale;
            propertyBody.current.y = yVelocity / PhysicsUnits.unitScale;
        }
    }

    @Override
    public void step(float dt) {
        if (dragging) {
            springStep(targetX, targetY, frequency, damping, dt);
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isFinished() {
        return !dragging;
    }

    @Override
    public void bindBody(BoundsConstraint body) {
        this.propertyBody = body;
        onBodyChanged();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onBodyChanged() {
    }
}
