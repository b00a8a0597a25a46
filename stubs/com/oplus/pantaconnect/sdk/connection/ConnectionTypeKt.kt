@file:JvmName("ConnectionTypeKt")

package com.oplus.pantaconnect.sdk.connection

import com.oplus.pantaconnect.agents.ConnectType

/*
 * Stand-in (PantaConnect SDK): conversions between ConnectionType and the protocol's ConnectType,
 * which carry the same names.
 */

fun ConnectionType.toConnectType(): ConnectType = ConnectType.valueOf(name)

fun toConnectionType(type: ConnectType?): ConnectionType =
    if (type == null || type == ConnectType.UNRECOGNIZED) ConnectionType.NONE else ConnectionType.valueOf(type.name)
