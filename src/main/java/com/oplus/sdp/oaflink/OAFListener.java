package com.oplus.sdp.oaflink;

import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;

/**
 * Callbacks from OAFLinkManager; implementations must provide onMessage, and the other methods
 * default to doing nothing.
 */
public interface OAFListener {
    void onMessage(OAFMsg oafMsg);

    default void onConnected() {}

    default void onError() {}

    default void onStatusChanged(int i) {}
}
