package com.oplus.sdp.animation;

/**
 * Stand-in for the animation library's keyframe animation listener: told when an animated value
 * changes.
 */
public interface AnimationListener {
    void onValueChanged();
}
