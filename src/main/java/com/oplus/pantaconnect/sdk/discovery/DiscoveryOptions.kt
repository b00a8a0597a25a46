package com.oplus.pantaconnect.sdk.discovery

/**
 *  Discovery options，扫描配置
 *
 *  @property strategy 扫描策略
 *  @property extensionType 扩展类型
 */
data class DiscoveryOptions(
    val strategy: DiscoveryStrategy = DiscoveryStrategy.BASED_CONNECT
) {
    /**
     * Outside the constructor, so equals, hashCode and copy() neither compare nor carry it.
     */
    var extensionType = ""
}
