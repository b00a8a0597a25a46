/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package com.oplus.sdp.markers;

public interface EmptyMarker {}
