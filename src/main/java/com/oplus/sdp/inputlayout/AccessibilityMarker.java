/*
 * An empty marker interface that declares no methods or constants.
 */
package com.oplus.sdp.inputlayout;

public interface AccessibilityMarker {
}
