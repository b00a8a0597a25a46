/*
 * Empty marker interface; implementing it adds no behavior or members.
 */
package com.oplus.sdp.tags;

public interface Marker {}
