/*
 * Declares an empty marker interface with no methods.
 */
package com.oplus.sdp.marker3;

public interface Marker {
}
