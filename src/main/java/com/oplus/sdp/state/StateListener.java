/*
 * Callback interface with a single argument-less method for state changes.
 */
package com.oplus.sdp.state;

public interface StateListener {
    void onStateChange();
}
