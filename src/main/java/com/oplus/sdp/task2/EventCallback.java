/*
 * An abstract class with no members of its own, so it serves only as a supertype.
 */
package com.oplus.sdp.task2;

public abstract class EventCallback {}
