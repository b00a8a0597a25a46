/*
 * Distinguishes logical from physical channel connections, each carrying an integer code read
 * through getType: 0 for CHANNEL_TYPE_LOGICAL and 1 for CHANNEL_TYPE_PHYSICAL. getEntries returns
 * the cached entries list.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 通道连接类型
 */
public enum ChannelType {
    CHANNEL_TYPE_LOGICAL(0),

    CHANNEL_TYPE_PHYSICAL(1);

    private static final EnumEntries<ChannelType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    ChannelType(int i) {
        this.type = i;
    }

    public static EnumEntries<ChannelType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
