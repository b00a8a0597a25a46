/*
 * Callback that receives an animated value together with a progress value.
 */
package com.oplus.sdp.animation2;

public interface AnimationUpdateListener {
    void onAnimationUpdate(float value, float progress);
}
