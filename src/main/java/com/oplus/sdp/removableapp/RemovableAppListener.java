package com.oplus.sdp.removableapp;

/**
 * Told by RemovableAppConnection when the removable-app service is connected.
 */
public interface RemovableAppListener {
    void onConnected();
}
