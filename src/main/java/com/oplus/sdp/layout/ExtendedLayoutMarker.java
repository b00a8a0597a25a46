package com.oplus.sdp.layout;

/**
 * Empty interface extending LayoutMarker, so every implementer also counts as a LayoutMarker.
 */
public interface ExtendedLayoutMarker extends LayoutMarker {
}
