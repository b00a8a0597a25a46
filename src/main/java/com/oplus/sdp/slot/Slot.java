package com.oplus.sdp.slot;

/**
 * One mutable value, empty until set.
 */
public final class Slot {
    public Object value;
}
