/*
 * Holds the details of a connection: its type and channel, plus an address, IP and SSID whose
 * meaning depends on Bluetooth versus WiFi.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.connection.ConnectionType

data class GlobalDeviceConnectionInfo @JvmOverloads constructor(
    val connectionType: ConnectionType,
    val channelType: ChannelType,
    /**
     * 蓝牙的话是mac地址。WiFi为空
     */
    val address: String? = null,
    /**
     * Wifi连接的话是移动端的WiFi-IP数组的第一个IP;蓝牙连接的话是本地网络wifi的IP
     *  */
    val ip: String? = null,
    /**
     * 本地网络wifi名字。蓝牙为空
     */
    val ssid: String? = null
)
