package com.heytap.accessory.nfc.sdk;

/**
 * Stand-in (HeyTap accessory NFC SDK): an action an NFC touch started, by the code the accessory
 * service knows it by.
 */
public enum NfcAction {
    /** The touch connects the two devices. */
    INTERCONNECT(1);

    public final int value;

    NfcAction(int value) {
        this.value = value;
    }
}
