/*
 * An empty abstract class with no members; it can only be subclassed, never instantiated directly.
 */
package com.oplus.sdp.task2;

public abstract class EventBase {}
