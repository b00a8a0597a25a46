/*
 * Adds no members; it only gives ViewStateCallback a distinct type.
 */
package com.oplus.sdp.callbacks;

import com.oplus.sdp.attest.ViewStateCallback;

public interface ConnectTipsCallback extends ViewStateCallback {
}
