/*
 * Adds no members; it only gives DisplayChangeCallback a distinct type.
 */
package com.oplus.sdp.callbacks;

import com.oplus.sdp.attest.DisplayChangeCallback;

public interface ExtendedCallback extends DisplayChangeCallback {
}
