/*
 * Names the two QR code connect-parameter kinds and returns them from getEntries as an EnumEntries
 * list created once from values().
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QrCodeType {
    CONNECT_PARAMS_P2P_MAC,
    CONNECT_PARAMS_P2P_BT_MAC;

    private static final EnumEntries<QrCodeType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<QrCodeType> getEntries() {
        return entries;
    }

}
