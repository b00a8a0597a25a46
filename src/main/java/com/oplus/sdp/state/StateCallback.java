package com.oplus.sdp.state;

/**
 * Marks a callback the state listeners of the app accept; it declares no method of its own.
 */
public interface StateCallback {
}
