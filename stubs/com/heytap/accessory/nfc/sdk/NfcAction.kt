package com.heytap.accessory.nfc.sdk

/**
 * Stand-in (HeyTap accessory NFC SDK): an action an NFC touch started, by the code the accessory
 * service knows it by.
 */
enum class NfcAction(val value: Int) {
    /** The touch connects the two devices. */
    INTERCONNECT(1),
}
