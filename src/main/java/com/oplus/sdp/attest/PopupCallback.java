/*
 * Declares an interface with no methods, so it imposes no contract on implementers.
 */
package com.oplus.sdp.attest;

public interface PopupCallback {
}
