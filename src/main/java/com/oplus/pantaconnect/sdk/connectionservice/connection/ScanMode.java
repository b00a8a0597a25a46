/*
 * Holds the three scan modes, from low power to low latency, and getEntries returns them as one
 * cached EnumEntries list.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 扫描模式
 */
public enum ScanMode {
    /**
     * 扫描模式：低功耗
     */
    LOW_POWER,
    /**
     * 扫描模式：平衡
     */
    BALANCED,
    /**
     * 扫描模式：低延时
     */
    LOW_LATENCY;

    /**
     * The list is built once when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<ScanMode> entries = EnumEntriesKt.enumEntries(values());

    /**
     * 获取当前枚举条目实例的列表
     */
    public static EnumEntries<ScanMode> getEntries() {
        return entries;
    }

}
