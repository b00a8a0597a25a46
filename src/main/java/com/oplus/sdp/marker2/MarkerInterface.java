/*
 * An empty marker interface with no methods or constants.
 */
package com.oplus.sdp.marker2;

public interface MarkerInterface {
}
