/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.oplus.sdp.callback;

public interface Callback {
}
