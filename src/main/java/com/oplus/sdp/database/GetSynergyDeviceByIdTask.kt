/*
 * Looks up one device by id, with its properties, and passes the converted result to the callback;
 * the query goes straight to the inner dao, so its errors are caught here.
 */
package com.oplus.sdp.database

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.panic.ClassTags
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class GetSynergyDeviceByIdTask(
    private val repository: SynergyRepository,
    private val deviceId: String,
    private val callback: IDeviceInfoCallback
) {
    suspend operator fun invoke() {
        val synergyDeviceInfo =
            repository.dao.dao.queryByIds(arrayListOf(deviceId))
                .catch {
                    PadConnectLog.logErrorWithCause(
                        ClassTags.tagOf(this),
                        "Failed getSynergyDeviceByIdWithProperties",
                        it
                    )
                    // Emitting an empty list on failure gives first() an element to return, so the
                    // callback is still called, just with no devices.
                    emit(emptyList())
                }
                .first()
        PadConnectLog.logError(SdpUtils.getSimpleClassName(this), "getSynergyDeviceInfoById : $synergyDeviceInfo")
        callback.onDeviceInfo(
            SdpUtils.toSynergyDeviceInfos(synergyDeviceInfo)
        )
    }
}
