package com.oplus.sdp.epona;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface RouteFilter {
}
