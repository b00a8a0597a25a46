@file:JvmName("ConnectionServiceClientsImplKt")

package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.discovery.DiscoveryStrategy
import com.oplus.sdp.device.ExceptionInfoCreator

/*
 * Stand-in (PantaConnect SDK): the record values of a device as the SDK's types. The device type
 * is found by its major class code (the inverse of DisplayDeviceExtension.toMajor); an unknown
 * code is UNSPECIFIED, and an unknown strategy AUTO.
 */

fun toDeviceType(major: Int): DeviceType =
    DeviceType.values().firstOrNull { it != DeviceType.UNSPECIFIED && it.major() == major } ?: DeviceType.UNSPECIFIED

fun toDiscoveryStrategy(strategy: ExceptionInfoCreator): DiscoveryStrategy =
    if (strategy == ExceptionInfoCreator.UNRECOGNIZED) DiscoveryStrategy.AUTO else DiscoveryStrategy.valueOf(strategy.name)
