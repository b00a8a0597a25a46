package com.oplus.sdp.motion;

/**
 * Stand-in (the UI library's physics engine): hears each frame's new position of a running
 * behavior's UI item (its uiItem.velocity transform, in pixels).
 */
public interface BehaviorUpdateListener {
    void onBehaviorUpdate(Behavior behavior);
}
