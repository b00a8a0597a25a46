package com.oplus.sdp.outline;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface OutlineCallback {
}
