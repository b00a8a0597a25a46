package com.oplus.pantaconnect.sdk.connectionservice.connection

/**
 * Every flag defaults to null. A default instance is what GlobalDeviceConnectOptions sends when
 * extra is null.
 */
data class OptionExtensionArgs  @JvmOverloads constructor(
    /**
     * if need force to connect
     */
    val force: Boolean? = null,
    /**
     * 连接超时是否需要添加黑名单
     */
    val addBlacklist: Boolean? = null,
    /**
     * 是否关闭所有协议，只针对逻辑通道
     */
    val isCloseAll: Boolean? = null,
)
