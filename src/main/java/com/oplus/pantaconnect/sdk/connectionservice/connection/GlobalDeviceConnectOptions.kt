/*
 * Builds a GlobalDeviceConnectParams message from these options and fills in defaults: a null
 * channelType becomes CHANNEL_TYPE_LOGICAL, and a null extra becomes an empty OptionExtensionArgs.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.connection.GlobalDeviceConnectParams
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.connection.toConnectType

data class GlobalDeviceConnectOptions @JvmOverloads constructor(
    val connectionType: ConnectionType,
    val channelType: ChannelType? = ChannelType.CHANNEL_TYPE_LOGICAL,
    val extra: OptionExtensionArgs? = null,
    val directDecision: DirectDecision? = null,
) {
    fun toParams(device: DisplayDevice? = null): GlobalDeviceConnectParams {
        val args = extra?: OptionExtensionArgs()
        return GlobalDeviceConnectParams.newBuilder()
            .setConnectType(connectionType.toConnectType().number)
            .setChannelType(channelType?.type ?: ChannelType.CHANNEL_TYPE_LOGICAL.type)
            .setExtra(OptionExtensionArgsKt.toParams(args))
            .apply {
                // The device and directDecision are set only when present and otherwise left unset.
                device?.let { setDisplayDevice(DisplayDeviceExtension.toByteString(it)) }
                // The qualified this reads the options' own directDecision, so that it cannot
                // resolve to a same-named property of the builder inside apply.
                this@GlobalDeviceConnectOptions.directDecision?.let { setDirectDecision(it.toParams()) }
            }
            .build()
    }

    /**
     * Serializes with no display device, so these bytes never carry one; call toParams(device) to
     * include it.
     */
    fun toByteArray(): ByteArray = toParams().toByteArray()
}
