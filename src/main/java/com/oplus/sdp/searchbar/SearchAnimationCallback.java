/*
 * Declares no methods, so implementing it requires no behavior at all.
 */
package com.oplus.sdp.searchbar;

public interface SearchAnimationCallback {
}
