/*
 * Callback that receives the finished tracker, whether it was canceled, and its final value.
 */
package com.oplus.sdp.animation2;

public interface AnimationEndListener {
    void onAnimationEnd(AnimationTracker animation, boolean canceled, float finalValue);
}
