package com.oplus.pantaconnect.sdk.discovery

/**
 * 广播信息配置
 *
 * @property extensionType 扩展类型
 * @property strategy 广播策略
 * @property discoverableDeviceLevel 可扫描设备级别
 */
data class AdvertisingOptions @JvmOverloads constructor(
    val strategy: DiscoveryStrategy = DiscoveryStrategy.BASED_CONNECT,
    val discoverableDeviceLevel: DiscoverableDeviceLevel = DiscoverableDeviceLevel.ALL,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var extensionType = ""
}
