package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.DeviceType

/**
 * Stand-in (PantaConnect SDK): what every advertising option names, the device type and model.
 */
interface DeviceBaseOption {
    val deviceType: DeviceType
    val modelId: String
}
