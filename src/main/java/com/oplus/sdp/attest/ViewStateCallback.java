/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.oplus.sdp.attest;

public interface ViewStateCallback {
}
