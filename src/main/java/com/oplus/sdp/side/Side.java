/*
 * Four constants, with ordinals running from BOTH at 0 to NONE at 3.
 */
package com.oplus.sdp.side;

public enum Side {
    BOTH,
    LEFT,
    RIGHT,
    NONE
}
