/*
 * Drives one animated property of a target through a physics world. prepareBody finds or builds a
 * UI item and a pinned bounds body for the target, and reuses those already held by other
 * behaviors on the same target. start copies starting values in, runs the subclass initialize,
 * writes the body's offset into the item's velocity transform and adds the behavior to the world's
 * running list; stop takes it out again. Starting a behavior stops any other running behavior on
 * the same target and body. attachProperty and detachBody link particles and their connector lists
 * into the world's particle list. uiItem and propertyBody must be set before start or the body
 * helpers run, since they dereference both.
 */
package com.oplus.sdp.motion;

import android.view.View;

import com.oplus.sdp.collection.BehaviorList;
import com.oplus.sdp.constraint.BoundsConstraint;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.engine.ParticleList;
import com.oplus.sdp.geometry.Vector2;
import com.oplus.sdp.physics.Particle;
import com.oplus.sdp.physics.ParticleParams;
import com.oplus.sdp.tracker.TransportAdapter;
import com.oplus.sdp.units.PhysicsUnits;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class Behavior {
    // 存储属性名称和对应的值
    public HashMap valueMap;
    // 效果关联的目标对象
    public Object target;
    // 值变化的阈值
    public float valueThreshold = 1.0f;
    public Runnable stopCallback; // 效果停止时回调
    public BoundsConstraint propertyBody;   // 属性边界主体
    public boolean isEnabled = false; // 标记是否启用
    public boolean isStarted = false; // 标记是否已添加到世界
    /**
     * When non-null, prepareBody picks property type 0 rather than 1 for the body it looks up or
     * creates.
     */
    public PropertyValue propertyValue = null;
    public World world = null; // 物理模拟世界
    public Particle animator = null; // 动画执行器
    public ParticleParams property; // 动画属性对象
    public UiItem uiItem;  // UI 元素对象

    // 获取效果类型（如属性动画类型）
    public abstract int getType();
    // 判断效果是否完成（是否应停止）
    public abstract boolean isFinished();
    // 绑定效果到指定的属性主体
    public abstract void bindBody(BoundsConstraint body);

    // 初始化效果
    public abstract void initialize();

    public abstract void onBodyChanged();// 属性边界主体被设置后的回调

    /**
     * The callback is cleared before stopping, so a removal never runs stopCallback, while a plain
     * stop does.
     */
    public void remove() {
        if (SdpUtils.initialized) {
            SdpUtils.logDebug("onRemove mIsStarted =:" + this.isStarted + ",this =:" + this);
        }
        this.stopCallback = null;
        stop();
    }

    // 启动效果（将属性动画添加到动画世界）
    public void start() {
        if (!isStarted) {
            // Values not set this frame fall back to startValue before being copied into the
            // item's x position.
            if (valueMap == null) {
                Transform velocity = uiItem.velocity;
                uiItem.position.x = velocity.positionX;
                uiItem.position.y = velocity.positionY;
            } else {
                Collection values = valueMap.values();

                final Iterator<PropertyValue> iterator = values.iterator();
                while (iterator.hasNext()) {
                    PropertyValue value = iterator.next();
                    if (value == null) continue;
                    if (!value.isSet) {
                        value.value = value.startValue;
                    }
                    uiItem.position.x = value.value;
                }

            }

            // initialize runs before updateVelocity so the subclass can set up the body before its
            // offset is copied into the UI item.
            initialize();
            updateVelocity();
            this.world.addBehavior(this);
            BehaviorList behaviors = this.world.running;
            // A behavior already in the running list of a running world skips re-registration and
            // only gets isStarted set.
            if (!behaviors.contains(this) || !this.world.isRunning) {
                if (SdpUtils.initialized) {
                    SdpUtils.logDebug("startBehavior behavior =:" + this );
                }

                // 停止作用于同一目标和同一属性主体的其他效果
                for (int i = 0; i < behaviors.size; i++) {
                    Behavior behavior = (Behavior) behaviors.items[i];
                    if (behavior != null && behavior.target != null && this.target != null &&
                            behavior.target == this.target && behavior.propertyBody != null &&
                            this.propertyBody != null && behavior.propertyBody == this.propertyBody && behavior.stop()) {
                        // A successful stop removes that behavior from this list, shifting later
                        // entries down, so the index is stepped back to visit the entry that moved
                        // into this slot.
                        i--;
                    }
                }

                behaviors.add(this);
                this.world.needsSort = true;

                // The frame callback is scheduled only when the world was idle; a world already
                // running keeps its existing schedule.
                World world3 = this.world;
                if (!world3.isRunning) {
                    world3.scheduler.scheduleNextFrame();
                    world3.isRunning = true;
                }
                if (this.world.bodyMap != null) {
                    Object body = this.world.bodyMap.get(this);
                }
            }


            // Set even when registration was skipped, so a second start call does nothing until
            // stop clears it.
            this.isStarted = true;

        }
    }


    /** Moves the body by one frame of dt seconds; a behavior with no motion of its own keeps it still. */
    public void step(float dt) {
    }

    /**
     * Moves the body toward (targetX, targetY), in world units, as a spring of the given frequency
     * (Hz) and damping ratio does in dt seconds, in steps of at most 1 ms.
     */
    protected final void springStep(float targetX, float targetY, float frequency, float damping, float dt) {
        BoundsConstraint body = this.propertyBody;
        float omega = (float) (2 * Math.PI * frequency);
        // A frame is split into equal substeps of at most 1 ms: dt 0.0025 gives ceil(2.5) = 3
        // steps of about 0.00083 s, and dt 0 still gives one step with h 0, which moves nothing.
        int steps = Math.max(1, (int) Math.ceil(dt / 0.001f));
        float h = dt / steps;
        for (int i = 0; i < steps; i++) {
            // current holds velocity and origin position; acceleration is omega squared times the
            // distance to the target minus 2 times damping times omega times velocity, e.g. 2 Hz
            // gives omega of about 12.57.
            body.current.x += (omega * omega * (targetX - body.origin.x) - 2 * damping * omega * body.current.x) * h;
            body.current.y += (omega * omega * (targetY - body.origin.y) - 2 * damping * omega * body.current.y) * h;
            // Position uses the velocity just updated, so each substep is a semi-implicit Euler
            // step.
            body.origin.x += body.current.x * h;
            body.origin.y += body.current.y * h;
        }
    }

    // 更新属性值（基于物理属性）
    public void updateVelocity() {
        // 获取当前 UI 元素
        UiItem ui = this.uiItem;
        BoundsConstraint body = this.propertyBody;
        Vector2 origin = body.origin;
        // The body's offset from its reference point, converted by unitScale: origin.x 3,
        // reference.x 1 and unitScale 100 give positionX 200.
        float posX = origin.x - body.reference.x;
        float deltaY = (origin.y - body.reference.y) * PhysicsUnits.unitScale;
        float deltaX = posX * PhysicsUnits.unitScale;
        Transform velocity = ui.velocity;
        velocity.positionX = deltaX;
        velocity.positionY = deltaY;
    }


    /**
     * Returns false only when not started; otherwise it deregisters the behavior and returns true,
     * which start relies on when clearing rivals.
     */
    public boolean stop() {
        if (!this.isStarted) {
            return false;
        }
        // Only type 0 keeps the UI item's delta; other types reset it to zero.
        if (getType() != 0) {
            this.uiItem.delta.x = 0.0f;
            this.uiItem.delta.y = 0.0f;
        }
        World world = this.world;
        BehaviorList behaviors = world.running;
        behaviors.remove(this);
        if (SdpUtils.initialized) {
            SdpUtils.logDebug("stopBehavior behavior =:" + this + ",mCurrentRunningBehaviors.size() =:" + behaviors.size);
        }

        if (world.bodyMap != null) {
            Object body = world.bodyMap.get(this);
        }

        // Cleared before the callback runs, so the callback sees this behavior as stopped and may
        // start it again.
        this.isStarted = false;
        Runnable runnable = this.stopCallback;
        if (runnable != null) {
            runnable.run();
        }

        return true;
    }

    /**
     * Does nothing without a world or when a body is already bound, so repeated calls keep the
     * first body.
     */
    public final void prepareBody() {
        if (this.world == null) {
            return;
        }
        if (this.propertyBody != null) {
            return;
        }
        UiItem uiItem = null;
        Object target = this.target;
        boolean debugEnabled = SdpUtils.initialized;
        if (debugEnabled) {
            SdpUtils.logDebug("getOrCreateUIItem : target =:" + target);
        }
        // 优先复用其他效果中绑定同一目标的 UI 元素
        Iterator it = this.world.behaviors.iterator();
        // The first behavior in the world whose UI item targets this same object, by identity,
        // supplies the item; with no match, a new one is built from the target.
        do {
            if (!it.hasNext()) {
                // A View is snapshotted once here: measured size, current x and y and scale are
                // copied, not tracked afterwards.
                if ( target instanceof View) {
                    View view = (View) target;
                    UiItem snapshot = new UiItem(target);
                    snapshot.width = view.getMeasuredWidth();
                    snapshot.height = view.getMeasuredHeight();
                    float x = view.getX();
                    float y = view.getY();
                    snapshot.position.x = x;
                    snapshot.position.y = y;
                    float scaleX = view.getScaleX();
                    float scaleY = view.getScaleY();
                    snapshot.scale.x = scaleX;
                    snapshot.scale.y = scaleY;
                    uiItem = snapshot;
                } else if (target instanceof UiItem) {
                    uiItem = (UiItem) target;
                } else {
                    // Any other target, null included, gets an empty item of zero size.
                    uiItem = new UiItem(null);
                    uiItem.width = 0.0f;
                    uiItem.height = 0.0f;
                }
                break;
            } else {
                Behavior other = (Behavior) it.next();
                uiItem = other.uiItem;
                if (uiItem == null) {
                    continue;
                } else {
                    Object uiObj = uiItem.target;
                    if (uiObj != null && target != null && uiObj == target) {
                        break;
                    }
                }
            }
        } while (true);

        this.uiItem = uiItem;

        int propertyType = 1;
        if (this.propertyValue != null) {
            propertyType = 0;
        }

        if (SdpUtils.initialized) {
            SdpUtils.logDebug("getOrCreatePropertyBody : uiItem =:" + uiItem + ",propertyType =:" + propertyType);
        }
        // 优先复用同一 UI 元素上相同属性类型的属性主体
        Iterator it2 = this.world.behaviors.iterator();
        BoundsConstraint propertyBody = null;
        while (true) {
            if (it2.hasNext()) {
                Behavior other = (Behavior) it2.next();
                UiItem otherItem = other.uiItem;
                // A body is reused only when it belongs to the very same UI item and has the same
                // type index.
                if (otherItem != null && otherItem == uiItem && (propertyBody = other.propertyBody) != null && propertyBody.typeIndex == propertyType) {
                    break;
                }
            } else {
                World world = this.world;
                ParticleList allParticles = world.particles;
                // The particle list's shared scratch vector is overwritten to pass the position,
                // converted from pixels into world units by dividing by unitScale.
                Vector2 pos = (Vector2) allParticles.scratch;
                float posX = uiItem.position.x;
                float scale = PhysicsUnits.unitScale;
                pos.x = posX / scale;
                pos.y = uiItem.position.y / scale;
                // Only type 0 or 1 can reach here, so the body is named "custom" or "position".
                BoundsConstraint boundsConstraint = world.createBody(pos, 1, propertyType, uiItem.width / scale, uiItem.height / scale, propertyType != 1 ? propertyType != 2 ? propertyType != 3 ? propertyType != 4 ? "custom" : "alpha" : "rotation" : "scale" : "position");
                boundsConstraint.current.x = 0.0f;
                boundsConstraint.current.y = 0.0f;
                // The new body starts at rest and pinned; configurePropertyBody unpins the bodies
                // it returns.
                boundsConstraint.pinned = true;
                propertyBody = boundsConstraint;
                break;
            }
        }

        this.propertyBody = propertyBody;
        onBodyChanged();
        if (SdpUtils.initialized) {
            SdpUtils.logDebug("verifyBodyProperty : mActiveUIItem =:" + this.uiItem + ",mPropertyBody =:" + this.propertyBody + ",this =:" + this);
        }
    }

    /**
     * With no body given, a copy of the bound body (origin, type, type index, size) is created
     * under name; a given body is resized to match instead. The result inherits the bound body's
     * velocity when its type is non-zero and is always returned unpinned.
     */
    public final BoundsConstraint configurePropertyBody(final String name, BoundsConstraint body) {
        Vector2 current;
        if (body == null) {
            body = this.propertyBody;
            final World world = this.world;
            final Vector2 origin = body.origin;
            final int type = body.type;
            final int typeIndex = body.typeIndex;
            final float width = body.width;
            final float height = body.height;
            body = world.createBody(origin, type, typeIndex, width, height, name);
        }else {
            body.setSize(this.propertyBody.width, this.propertyBody.height);
        }
        final Vector2 sourceCurrent = this.propertyBody.current;
        current = body.current;
        if (body.type != 0) {
            current.set(sourceCurrent);
        }
        body.pinned = false;
        return body;
    }

    /**
     * Returns null when either argument is null; body only supplies the offset, while the two ends
     * linked below come from the new particle's left and right.
     */
    public final Particle attachProperty(final ParticleParams property, final BoundsConstraint body) {
        Particle behaviorBinder = null;
        if (property != null && body != null) {
            final Vector2 current = body.scaledOrigin;
            property.offset.set(current);
            final World world = this.world;
            final ParticleList list = world.particles;
            Vector2 scratch = (Vector2) list.scratch;
            behaviorBinder = new Particle(scratch, property);
            // 插入到粒子链表头部
            behaviorBinder.previous = null;
            // The particle is pushed onto the head of the list and the version bumped.
            behaviorBinder.next = (Particle) list.head;
            if (behaviorBinder.next != null) {
                ((Particle) list.head).previous = behaviorBinder;
            }
            list.head = behaviorBinder;
            ++list.version;
            // 每个连接器挂在一端主体的链表上，并指向另一端主体
            TransportAdapter connectors = behaviorBinder.connectors;
            connectors.first = behaviorBinder;
            BoundsConstraint left = behaviorBinder.left;
            connectors.second = left;
            connectors.third = null;
            BoundsConstraint right = behaviorBinder.right;
            TransportAdapter links = right.links;
            // In each body's links list, fourth is the next entry and third the previous
            // one. The new connector becomes the head.
            connectors.fourth = links;
            if (links != null) {
                links.third = connectors;
            }
            right.links = connectors;
            TransportAdapter transportAdapter = behaviorBinder.connectorsB;
            transportAdapter.first = behaviorBinder;
            transportAdapter.second = right;
            transportAdapter.third = null;
            TransportAdapter leftLinks = left.links;
            transportAdapter.fourth = leftLinks;
            if (leftLinks != null) {
                leftLinks.third = transportAdapter;
            }
            left.links = transportAdapter;
        }
        return behaviorBinder;
    }
    /**
     * scaledOrigin is recomputed from the new origin with the body's scale, keeping the two in
     * step.
     */
    public static void applyTransform(final BoundsConstraint boundsConstraint, final Vector2 origin) {
        boundsConstraint.origin.set(origin);
        final Vector2 scaledOrigin = boundsConstraint.scaledOrigin;
        scaledOrigin.x = origin.x;
        scaledOrigin.y = origin.y;
        scaledOrigin.scale(boundsConstraint.scale);
    }

    /**
     * Does nothing for a null constraint or an empty particle list.
     */
    public final void detachBody(final BoundsConstraint constraint) {
        World world = this.world;
        if (constraint != null) {
            final ParticleList list = world.particles;
            if (list.size > 0) {
                TransportAdapter nextConnector;
                // fourth is read before anything is removed, since it is the only way on to the
                // next connector.
                for (TransportAdapter connectors = constraint.links; connectors != null; connectors = nextConnector) {
                    nextConnector = (TransportAdapter) connectors.fourth;
                    final Particle particle = (Particle) connectors.first;
                    if (particle != null) {
                        list.remove(particle);
                    }
                    // The head advances with each step, so links never points at a connector
                    // already handled.
                    constraint.links = nextConnector;
                }
                constraint.links = null;
                if (constraint.prev != null) {
                    constraint.prev.next = constraint.next;
                }
                if (constraint.next != null) {
                    constraint.next.prev = constraint.prev;
                }
                // If the constraint was the tail, the tail moves to its next entry.
                if (constraint == list.tail) {
                    list.tail = constraint.next;
                }
                --list.size;
            }
        }
    }

    @Override
    public final String toString() {
        // hashCode is appended to tell apart behaviors with equal fields.
        return "Behavior{type=" + getType() + ", mValueThreshold=" + valueThreshold + ", mTarget=" + target
                + ", mPropertyBody=" + propertyBody + "}@" + hashCode();
    }

}
