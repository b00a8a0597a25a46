package com.oplus.sdp.layout;

/**
 * Marker interface with no members; types implement it only to be tagged.
 */
public interface LayoutMarker {
}
