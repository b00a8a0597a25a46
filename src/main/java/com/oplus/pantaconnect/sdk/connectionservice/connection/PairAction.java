/*
 * Lists four pair actions (accept, reject, PIN auth and customized auth) and returns them from
 * getEntries as an EnumEntries list created once from values().
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PairAction {
    ACCEPT,
    REJECT,
    PIN_AUTH,
    CUSTOMIZE_AUTH;

    private static final EnumEntries<PairAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PairAction> getEntries() {
        return entries;
    }

}
