/*
 * Enumerates four pairing actions: accept, reject, PIN authentication and customized
 * authentication. getEntries returns an entries list built once from values().
 */
package com.oplus.pantaconnect.sdk.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PairAction {
    ACCEPT,

    REJECT,

    PIN_AUTH,

    CUSTOMIZE_AUTH;

    private static final EnumEntries<PairAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PairAction> getEntries() {
        return $ENTRIES;
    }
}
