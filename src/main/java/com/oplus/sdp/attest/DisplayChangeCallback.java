/*
 * Declares an interface with no methods, so implementing it asks nothing of a class.
 */
package com.oplus.sdp.attest;

public interface DisplayChangeCallback {
}
