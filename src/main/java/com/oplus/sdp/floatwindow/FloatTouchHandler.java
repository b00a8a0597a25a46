/*
 * Moves the ball floating window with the finger and passes the release velocity to a
 * DragBehavior. handleTouch reads the DragHelper from the ball helper's viewController and checks
 * the raw touch point against the window's layout x and y and the float view's size. It then
 * drives the down, move, and up or cancel steps. Between events it keeps the last touch point and
 * a VelocityTracker in that DragHelper. FloatConfig decides whether dragging is enabled, blocks it
 * during an animation, and records whether the current gesture has become a drag.
 */
package com.oplus.sdp.floatwindow;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;

import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.motion.DragBehavior;
import com.oplus.sdp.touch.TouchEventHandler;

public final class FloatTouchHandler
        implements TouchEventHandler {
    public FloatTouchHandler(BallFloatingWindowHelper ballFloatingWindowHelper) {
        this.helper = ballFloatingWindowHelper;
    }

    public final BallFloatingWindowHelper helper;

    // Returns false when the touch is outside the float view and no drag is in progress.
    public final boolean handleTouch(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        BallFloatingWindowHelper helper = this.helper;
        DragHelper dragHelper = helper.viewController;
        boolean consumed = false;
        // Also returns false while viewController is null or its windowParams is not set; every
        // path not covered by these checks or the outside-bounds case returns true.
        if (dragHelper != null) {
            View floatView = helper.getFrameLayout();
            if (dragHelper.windowParams == null) {
                PadConnectLog.logDebug("TouchUtils", "windowParams not init yet.");
            } else {
                FloatConfig floatConfig = dragHelper.config;
                floatConfig.getCallbacks();
                floatConfig.getFloatCallbacks();
                int action = motionEvent.getAction();
                handled: {
                    // When dragging is disabled or an animation runs, the event is still consumed
                    // but the drag flag is cleared, so a later move must pass the slop again.
                    if (floatConfig.getDragEnable() && !floatConfig.isAnim()) {
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        WindowManager.LayoutParams params = dragHelper.windowParams;
                        if (params == null) {
                            Intrinsics.throwUninitializedProperty("windowParams");
                            throw null;
                        }
                        int x = params.x;
                        insideView: {
                            // Bounds are inclusive on both edges: with x 100 and width 50, a raw x
                            // from 100 to 150 counts as inside.
                            if (rawX >= x && rawX <= floatView.getWidth() + x) {
                                WindowManager.LayoutParams params1 = dragHelper.windowParams;
                                if (params1 == null) {
                                    Intrinsics.throwUninitializedProperty("windowParams");
                                    throw null;
                                }
                                int y = params1.y;
                                if (rawY >= y && rawY <= floatView.getHeight() + y) {
                                    break insideView;
                                }
                            }
                            DragBehavior dragBehavior = dragHelper.dragBehavior;
                            if (dragBehavior == null) {
                                Intrinsics.throwUninitializedProperty("dragBehavior");
                                throw null;
                            }
                            // Outside the bounds, events are still handled while dragBehavior
                            // reports a drag in progress, so a finger that leaves the window keeps
                            // moving it.
                            if (!dragBehavior.dragging) {
                                return consumed;
                            }
                        }
                        // Masking with 0xFF drops the pointer index bits, leaving 0 for down, 1
                        // for up, 2 for move and 3 for cancel; other actions, such as a second
                        // pointer going down, are consumed with no effect.
                        int maskedAction = action & 0xFF;
                        if (maskedAction != 0) {
                            if (maskedAction != 1) {
                                if (maskedAction == 2) {
                                    // Before a drag starts, dx and dy are measured from the down
                                    // point; once dragging, touchX and touchY are updated on each
                                    // move, so the deltas become the step since the last move.
                                    float dx = motionEvent.getRawX() - dragHelper.touchX;
                                    float dy = motionEvent.getRawY() - dragHelper.touchY;
                                    // ignore moves within the touch slop until a drag has started
                                    if (!floatConfig.isDrag() && dy * dy + dx * dx < 81.0f) {
                                        break handled;
                                    }
                                    // A move of dx 6 and dy 6 sums to 72 and is ignored above,
                                    // while dx 6 and dy 7 sums to 85 and reaches here, turning the
                                    // gesture into a drag; the threshold is a radius of 9 pixels.
                                    floatConfig.setDrag(true);
                                    if (floatConfig.isDrag()) {
                                        // The tracker is also obtained here, not only on down, so
                                        // a move that arrives after an up released it still
                                        // records velocity.
                                        if (dragHelper.velocityTracker == null) {
                                            dragHelper.velocityTracker = VelocityTracker.obtain();
                                        }
                                        VelocityTracker tracker = dragHelper.velocityTracker;
                                        if (tracker != null) {
                                            tracker.addMovement(motionEvent);
                                        }
                                        DragBehavior dragBehavior = dragHelper.dragBehavior;
                                        if (dragBehavior == null) {
                                            Intrinsics.throwUninitializedProperty("dragBehavior");
                                            throw null;
                                        }
                                        // DragBehavior receives the absolute raw point, not the
                                        // delta; the delta only decides whether the slop has been
                                        // passed.
                                        dragBehavior.onTouchMove(rawX, rawY);
                                        dragHelper.touchX = motionEvent.getRawX();
                                        dragHelper.touchY = motionEvent.getRawY();
                                    }
                                    break handled;
                                }
                                if (maskedAction != 3) {
                                    break handled;
                                }
                            }
                            // up or cancel: release with the tracked velocity
                            VelocityTracker tracker = dragHelper.velocityTracker;
                            if (tracker != null) {
                                // A unit of 1000 gives velocities in pixels per second, with each
                                // axis capped by maxFlingVelocity.
                                tracker.computeCurrentVelocity(1000, dragHelper.maxFlingVelocity);
                            }
                            VelocityTracker tracker1 = dragHelper.velocityTracker;
                            float yVelocity = 0.0f;
                            // Without a tracker, both velocities stay 0.
                            float xVelocity = tracker1 != null ? tracker1.getXVelocity() : 0.0f;
                            VelocityTracker tracker2 = dragHelper.velocityTracker;
                            if (tracker2 != null) {
                                yVelocity = tracker2.getYVelocity();
                            }
                            DragBehavior dragBehavior = dragHelper.dragBehavior;
                            if (dragBehavior == null) {
                                Intrinsics.throwUninitializedProperty("dragBehavior");
                                throw null;
                            }
                            dragBehavior.onTouchUp(xVelocity, yVelocity);
                            VelocityTracker tracker3 = dragHelper.velocityTracker;
                            if (tracker3 != null) {
                                tracker3.recycle();
                            }
                            // Recycled and set to null so that the next down obtains a fresh
                            // tracker.
                            dragHelper.velocityTracker = null;
                        } else {
                            // A down resets the drag flag, so a tap without movement past the slop
                            // never becomes a drag.
                            floatConfig.setDrag(false);
                            dragHelper.touchX = motionEvent.getRawX();
                            dragHelper.touchY = motionEvent.getRawY();
                            VelocityTracker tracker = dragHelper.velocityTracker;
                            if (tracker == null) {
                                dragHelper.velocityTracker = VelocityTracker.obtain();
                            } else {
                                // An existing tracker is cleared so that velocity from an earlier
                                // gesture does not carry into this one.
                                tracker.clear();
                            }
                            VelocityTracker tracker1 = dragHelper.velocityTracker;
                            if (tracker1 != null) {
                                tracker1.addMovement(motionEvent);
                            }
                            DragBehavior dragBehavior = dragHelper.dragBehavior;
                            if (dragBehavior == null) {
                                Intrinsics.throwUninitializedProperty("dragBehavior");
                                throw null;
                            }
                            WindowManager.LayoutParams params1 = dragHelper.windowParams;
                            if (params1 == null) {
                                Intrinsics.throwUninitializedProperty("windowParams");
                                throw null;
                            }
                            // dragBehavior receives the touch point together with the window's
                            // layout x and y at the moment of the down.
                            dragBehavior.onTouchDown(rawX, rawY, params1.x, params1.y);
                        }
                    } else {
                        floatConfig.setDrag(false);
                    }
                }
                consumed = true;
            }
        }
        return consumed;
    }
}
