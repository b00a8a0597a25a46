package com.oplus.sdp.event;

/**
 * Marks a callback the event listeners of the app accept; it declares no method of its own.
 */
public interface EventCallback {
}
