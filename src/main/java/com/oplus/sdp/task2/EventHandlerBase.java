/*
 * An abstract, memberless base type; it can be extended but not constructed.
 */
package com.oplus.sdp.task2;

public abstract class EventHandlerBase {}
