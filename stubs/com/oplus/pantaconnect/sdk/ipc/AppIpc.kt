package com.oplus.pantaconnect.sdk.ipc

import com.oplus.pantaconnect.sdk.ErrorCode
import com.oplus.pantaconnect.sdk.PhoneStandIn
import com.oplus.pantaconnect.sdk.RequestScope

/**
 * Stand-in (PantaConnect SDK): the IPC to the device's connection service. Each request goes to
 * the in-process stand-in service (PhoneStandIn) and its reply, a serialized SealedResult, comes
 * back; callback receives the events the service pushes back on the request.
 */
object AppIpc {
    @JvmStatic
    @JvmOverloads
    fun remoteRequest(
        scope: RequestScope,
        event: String,
        data: String? = null,
        extras: ByteArray? = null,
        callback: ((ByteArray) -> Boolean)? = null
    ): ByteArray {
        val result = if (scope == RequestScope.DATA_BUS && extras != null) {
            PhoneStandIn.dataBus(event, data, extras) { bytes -> callback?.invoke(bytes) ?: false }
        } else {
            PhoneStandIn.record("$scope $event $data")
            PhoneStandIn.result(ErrorCode.ERROR_NOT_FOUND, "no $scope service for $event")
        }
        return result.toByteArray()
    }
}
