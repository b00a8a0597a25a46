/*
 * Six discovery strategies: BLE, NSD, classic Bluetooth, WiFi, automatic choice and LAN only, kept
 * in declaration order.
 */
package com.oplus.pantaconnect.sdk.discovery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * [DiscoveryStrategy]枚举定义发现周边可用设备策略
 */
public enum DiscoveryStrategy {

    /**
     * 基于BLE协议传输和发现数据包。主要用于一对多连接和低带宽数据需求。
     */
    BLE,

    /**
     * Network Service Discovery：普通网络服务发现
     */
    NSD,

    /**
     * 基于蓝牙CLASS协议传输数据包和发现设备。主要用于一对一连接和低带宽数据传输。
     */
    BASED_CONNECT,

    /**
     * 基于WiFi协议传输数据包和发现设备。主要用于多对多连接和高带宽数据传输。
     */
    RTC,

    /**
     * 基于设备自动在多个策略中根据实际应用场景选择最佳处理策略
     */
    AUTO,

    /**
     * 基于WIFI和蓝牙传输数据包，且只能发现局域网设备
     */
    LAN;

    /**
     * Built once at class load from values(), so every caller of getEntries shares one list in
     * declaration order, with BLE first and LAN last.
     */
    private static final EnumEntries<DiscoveryStrategy> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DiscoveryStrategy> getEntries() {
        return entries;
    }
}
