@file:JvmName("DeviceStateKt")

package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.sdp.device.ProtoDeviceState

/*
 * Stand-in (PantaConnect SDK): the device state of a device record as the SDK's DeviceState, which
 * carries the same names; an unknown number counts as DISCOVERED.
 */
fun toExternalType(state: ProtoDeviceState): DeviceState =
    if (state == ProtoDeviceState.UNRECOGNIZED) DeviceState.DISCOVERED else DeviceState.valueOf(state.name)
