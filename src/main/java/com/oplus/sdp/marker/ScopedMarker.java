package com.oplus.sdp.marker;

/**
 * Marker interface with no members; types implement it only to be tagged.
 */
public interface ScopedMarker {
}
