/*
 * Two user choices about occupying the P2P link, each holding a fixed int code, 0 for confirm and
 * 1 for cancel, which getValue returns.
 */
package com.oplus.padconnect.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum P2POccupyConfig {
    USER_CONFIRM_OCCUPY_P2P(0),
    USER_CANCEL_OCCUPY_P2P(1);

    public static EnumEntries<P2POccupyConfig> getEntries() {
        return entries;
    }
    private final int value;
    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<P2POccupyConfig> entries = EnumEntriesKt.enumEntries(values());

    P2POccupyConfig(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
