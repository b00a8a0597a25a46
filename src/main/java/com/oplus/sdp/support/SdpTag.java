package com.oplus.sdp.support;

/**
 * Marker interface.
 */
public interface SdpTag {
}
