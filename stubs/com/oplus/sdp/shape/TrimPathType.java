package com.oplus.sdp.shape;

/**
 * Stand-in for the animation library's trim mode: trim each path on its own, or all together.
 */
public enum TrimPathType {
    SIMULTANEOUSLY,
    INDIVIDUALLY
}
