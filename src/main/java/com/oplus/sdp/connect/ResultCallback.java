/*
 * Single-method sink for an untyped result; the actions in this package deliver their values
 * through it.
 */
package com.oplus.sdp.connect;

public interface ResultCallback {
    void onResult(Object result);
}
