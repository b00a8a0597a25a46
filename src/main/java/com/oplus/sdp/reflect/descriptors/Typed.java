/*
 * Marker subtype of Annotated that declares no further methods.
 */
package com.oplus.sdp.reflect.descriptors;

public interface Typed extends Annotated {
}
