/*
 * Names four kinds of advertisement: one carrying a discovery model ID, and three for fast pair by
 * model ID, account, or device ID.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 广播类型
 */
public enum AdvertiseType {
    DISCOVERY_MODEL_ID,

    FAST_PAIR_MODEL_ID,

    FAST_PAIR_ACCOUNT,

    FAST_PAIR_DEVICE_ID;

    private static final EnumEntries<AdvertiseType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdvertiseType> getEntries() {
        return $ENTRIES;
    }
}
