/*
 * Declares an empty abstract type; only its subclasses can be instantiated.
 */
package com.oplus.sdp.base;

public abstract class SdpBaseMarker {
}
