/*
 * Marker type for keys; its type parameter names the element stored under them.
 */
package com.oplus.sdp.coroutines;

public interface ContextKey<E extends ContextElement> {
}
