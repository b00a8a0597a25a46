/*
 * Plain mutable holder for a segment's tangents, start point, frame range and duration.
 */
package com.oplus.sdp.animation3;

public final class KeyframeBounds {
    public Object startTangent;
    public float startValueX;
    public float startValueY;
    public Object endTangent;
    public float startFrame;
    public float endFrame;
    public float duration;
}
