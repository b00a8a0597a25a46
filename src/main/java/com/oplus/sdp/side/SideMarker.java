/*
 * Marker interface declaring no methods, so implementing it adds no behavior.
 */
package com.oplus.sdp.side;

public interface SideMarker {
}
