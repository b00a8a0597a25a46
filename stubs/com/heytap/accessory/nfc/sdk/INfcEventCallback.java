package com.heytap.accessory.nfc.sdk;

/**
 * Stand-in (HeyTap accessory NFC SDK): hears what becomes of an NFC event registration.
 */
public interface INfcEventCallback {
    void onRegistered(boolean result);

    void onError(int errorCode);

    void onTransmitReady();
}
