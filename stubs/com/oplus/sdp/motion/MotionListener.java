package com.oplus.sdp.motion;

/**
 * Stand-in (the UI library's physics engine): hears that a behavior has come to rest and stopped.
 */
public interface MotionListener {
    default void onMotionStop(Behavior behavior) {
    }
}
