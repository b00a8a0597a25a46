/*
 * Marker interface that declares no methods.
 */
package com.oplus.sdp.tips;

public interface TipsMarker {
}
