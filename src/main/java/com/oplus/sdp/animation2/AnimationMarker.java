/*
 * Empty marker interface that declares no methods.
 */
package com.oplus.sdp.animation2;

public interface AnimationMarker {
}
