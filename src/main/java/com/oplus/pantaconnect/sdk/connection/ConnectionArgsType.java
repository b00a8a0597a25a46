/*
 * Defines a single-constant enum of connection argument kinds, AUTH_MESSAGE, whose getEntries
 * returns an entries list built once from values().
 */
package com.oplus.pantaconnect.sdk.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionArgsType {
    AUTH_MESSAGE;

    private static final EnumEntries<ConnectionArgsType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConnectionArgsType> getEntries() {
        return $ENTRIES;
    }
}
