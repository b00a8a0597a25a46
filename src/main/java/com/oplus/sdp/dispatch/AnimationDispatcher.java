package com.oplus.sdp.dispatch;

/**
 * The dispatcher of an owner, read as owner or target by the tasks it goes with: the frame
 * callback dispatcher of the animation handler copy, and the event listener of a sink session
 * (its errors and infos, display, video size and rotation changes go to the session).
 */
public final class AnimationDispatcher {
    public final Object owner;
    public final Object target;

    public AnimationDispatcher(Object owner) {
        this.owner = owner;
        this.target = owner;
    }
}
