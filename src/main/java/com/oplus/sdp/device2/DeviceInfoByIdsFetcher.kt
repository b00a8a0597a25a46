package com.oplus.sdp.device2

import android.os.DeadObjectException
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.sdp.database.DeviceQueryErrorHandler
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class DeviceInfoByIdsFetcher(
    private val deviceIds: List<String>?,
    private val service: SynergyDeviceService,
    private val callback: IDeviceInfoCallback
) {
    suspend fun fetch() {
        // With null ids the callback is never invoked, so the caller gets no reply at all.
        if (deviceIds == null) return
        val queryCallback = SynergyDeviceService.getDataManager(service).queryCallback
        // Errors from the query go to DeviceQueryErrorHandler; if the flow then completes without
        // emitting, first() throws NoSuchElementException.
        val list = queryCallback.query(deviceIds)
            .catch(DeviceQueryErrorHandler())
            .first()
        try {
            callback.onDeviceInfo(SdpUtils.toArrayList(list))
        } catch (e: DeadObjectException) {
            PadConnectLog.logDebug("SynergyDeviceService", "error : $e")
        }
    }
}
