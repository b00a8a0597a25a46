/*
 * Empty marker interface with no members, so it adds no behaviour to implementers.
 */
package com.oplus.sdp.connect;

public interface SdkMarker {
}
