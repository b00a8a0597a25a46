package com.oplus.sdp.disconnect;

/**
 * The side a float window keeps to when it is let go. The minimized ball settles on the nearer
 * horizontal side (RESULT_HORIZONTAL).
 */
public enum SidePattern {
    RESULT_HORIZONTAL
}
