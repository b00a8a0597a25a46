/*
 * Declares no members, so it serves only as a type label.
 */
package com.oplus.sdp.tags;

public interface Tag {}
