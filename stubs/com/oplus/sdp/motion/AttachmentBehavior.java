package com.oplus.sdp.motion;

import android.graphics.RectF;

import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.units.PhysicsUnits;

/**
 * Stand-in (the UI library's physics engine): on start, picks the resting place of the item in
 * bounds (pixels): the left or right side, whichever is nearer to where its motion carries its
 * centre, at its height kept inside bounds; a spring takes the body there.
 */
public class AttachmentBehavior extends Behavior {
    public final RectF bounds;
    /** Takes new bounds and re-aims the behavior at them. */
    public final Bounds boundsConstraint = new Bounds();
    private float frequency = 5.5f;
    private float damping = 1.1f;
    private float destX;
    private float destY;

    public AttachmentBehavior(RectF bounds) {
        this.bounds = bounds;
    }

    public void configure(float frequency, float damping) {
        this.frequency = frequency;
        this.damping = damping;
    }

    /** Ends the current settling. */
    public void reset() {
        stop();
    }

    /** Puts the body where its UI item now is, at rest, and settles it again from there. */
    public void refresh() {
        BoundsConstraint body = this.propertyBody;
        if (body == null) {
            return;
        }
        body.origin.x = uiItem.position.x / PhysicsUnits.unitScale + body.reference.x;
        body.origin.y = uiItem.position.y / PhysicsUnits.unitScale + body.reference.y;
        body.current.x = 0.0f;
        body.current.y = 0.0f;
        updateVelocity();
        stop();
        start();
    }

    @Override
    public void initialize() {
        BoundsConstraint body = this.propertyBody;
        float scale = PhysicsUnits.unitScale;
        // where the item is, and where a tenth of a second of its motion carries it, in pixels
        float x = (body.origin.x - body.reference.x) * scale + body.current.x * scale * 0.1f;
        float y = (body.origin.y - body.reference.y) * scale + body.current.y * scale * 0.1f;
        float width = uiItem.width;
        float height = uiItem.height;
        float left = x + width / 2 < bounds.centerX() ? bounds.left : bounds.right - width;
        float top = Math.max(bounds.top, Math.min(y, bounds.bottom - height));
        destX = left / scale + body.reference.x;
        destY = top / scale + body.reference.y;
    }

    @Override
    public void step(float dt) {
        springStep(destX, destY, frequency, damping, dt);
        BoundsConstraint body = this.propertyBody;
        float scale = PhysicsUnits.unitScale;
        // within the threshold (pixels) and slower than ten thresholds a second, it rests there
        if (Math.abs(destX - body.origin.x) * scale < valueThreshold && Math.abs(destY - body.origin.y) * scale < valueThreshold
                && Math.abs(body.current.x) * scale < valueThreshold * 10 && Math.abs(body.current.y) * scale < valueThreshold * 10) {
            body.origin.x = destX;
            body.origin.y = destY;
            body.current.x = 0.0f;
            body.current.y = 0.0f;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isFinished() {
        BoundsConstraint body = this.propertyBody;
        return body.origin.x == destX && body.origin.y == destY && body.current.x == 0.0f && body.current.y == 0.0f;
    }

    @Override
    public void bindBody(BoundsConstraint body) {
        this.propertyBody = body;
        onBodyChanged();
    }

    @Override
    public void onBodyChanged() {
    }

    /** New bounds for a behavior; applying them re-aims it when it is settling. */
    public static final class Bounds {
        private final RectF rect = new RectF();

        public void setBounds(RectF bounds) {
            rect.set(bounds);
        }

        public void apply(AttachmentBehavior behavior) {
            behavior.bounds.set(rect);
            if (behavior.isStarted) {
                behavior.initialize();
            }
        }
    }
}
