package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.connection.ConnectionType

/**
 * Stand-in (PantaConnect SDK): what a device advertises itself with, for how long, over which
 * link, and for reconnection which devices may answer. cancelAdvertise marks the short advert
 * that withdraws a pending connect dialog.
 */
class DeviceAdvertisingOptions @JvmOverloads constructor(
    val durationMillis: Long,
    override val modelId: String,
    override val deviceType: DeviceType,
    val connectionType: ConnectionType,
    val advertiseType: AdvertiseType,
    val advertiseMode: AdvertiseMode,
    val cancelAdvertise: Boolean,
    val flag: Boolean = false,
    val reconnectType: ReconnectType? = null,
    val deviceIds: Set<String> = emptySet()
) : DeviceBaseOption
