package com.oplus.sdp.animvalue;

/**
 * Stand-in (EffectiveAnimation library): where an animated value stands in the current frame,
 * handed to a value callback.
 */
public final class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
