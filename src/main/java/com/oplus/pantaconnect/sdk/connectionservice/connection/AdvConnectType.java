/*
 * Enumerates the connection types carried in advertisements, each holding an integer code read
 * through getType. Apart from UNKNOWN at 0, the codes are distinct single bits from 0x01 to 0x20,
 * so each type occupies its own bit.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 广播携带的连接枚举
 */
public enum AdvConnectType {
    CONNECT_TYPE_UNKNOWN(0x00),
    CONNECT_TYPE_BT(0x01),
    CONNECT_TYPE_P2P(0x02),
    CONNECT_TYPE_BLE(0x04),
    CONNECT_TYPE_NETWORK_CONNECT(0x08),
    CONNECT_TYPE_LAN(0x10),
    CONNECT_TYPE_BT_INSECURE(0x20);

    private static final EnumEntries<AdvConnectType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    AdvConnectType(int i) {
        this.type = i;
    }

    public static EnumEntries<AdvConnectType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
