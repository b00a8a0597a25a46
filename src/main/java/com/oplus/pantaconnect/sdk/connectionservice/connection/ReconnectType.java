/*
 * Lists six reconnect types, pairing dialog or silent with all, recent or custom, and returns them
 * from getEntries as an EnumEntries list built once from values().
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReconnectType {
    DIALOG_ALL,
    DIALOG_RECENT,
    SILENT_ALL,
    SILENT_RECENT,
    DIALOG_CUSTOM,
    SILENT_CUSTOM;

    private static final EnumEntries<ReconnectType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReconnectType> getEntries() {
        return entries;
    }

}
