/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.oplus.sdp.marker4;

public interface MarkerInterface {}
