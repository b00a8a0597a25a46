/*
 * Lists three advertising modes, LOW_POWER, BALANCED and LOW_LATENCY. getEntries returns their
 * entries list, created once at class initialization.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 广播模式
 */
public enum AdvertiseMode {
    LOW_POWER,

    BALANCED,

    LOW_LATENCY;

    private static final EnumEntries<AdvertiseMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdvertiseMode> getEntries() {
        return $ENTRIES;
    }
}
