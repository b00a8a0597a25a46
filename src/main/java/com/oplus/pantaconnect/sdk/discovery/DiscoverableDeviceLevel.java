/*
 * Two discovery scopes, devices under the same remote account or all remote devices; the list of
 * both constants is built once from values() and handed out by getEntries.
 */
package com.oplus.pantaconnect.sdk.discovery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * [DiscoverableDeviceLevel] descripe the discoverable level
 */
public enum DiscoverableDeviceLevel {
    /**
     * 可发现相同远端账号下的所有设备
     */
    SAME_ACCOUNT,

    /**
     * 可发现所有远端设备
     */
    ALL;

    private static final EnumEntries<DiscoverableDeviceLevel> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DiscoverableDeviceLevel> getEntries() {
        return entries;
    }
}
