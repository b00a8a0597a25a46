/*
 * Requests a QR code of the given type for a device type and model id.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection

import com.oplus.pantaconnect.sdk.DeviceType

data class QrCodeRequestOption(
    val qrCodeType: QrCodeType,
    override val deviceType: DeviceType,
    override val modelId: String
) : DeviceBaseOption
