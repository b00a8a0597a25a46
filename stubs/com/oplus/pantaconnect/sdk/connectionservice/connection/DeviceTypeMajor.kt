@file:JvmName("DeviceTypeMajor")

package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.DeviceType

/**
 * Stand-in (PantaConnect SDK): the major class code the service's records carry for a device type.
 */
fun DeviceType.major(): Int = DisplayDeviceExtension.toMajor(this)
