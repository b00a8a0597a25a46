/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.oplus.sdp.misc;

public final class NoOpMarker {
}
