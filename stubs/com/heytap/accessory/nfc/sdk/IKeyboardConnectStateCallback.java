package com.heytap.accessory.nfc.sdk;

/**
 * Stand-in (HeyTap accessory NFC SDK): hears when the NFC keyboard connects or disconnects.
 */
public interface IKeyboardConnectStateCallback {
    void onKeyboardConnectStateChange(boolean connected);
}
