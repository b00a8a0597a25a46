/*
 * Looks up the device rows for a list of ids once and passes them, converted by SdpUtils, to a
 * callback. Errors from the query flow become an empty list, so the callback gets an empty list
 * instead of the failure. A null id list returns without calling the callback.
 */
package com.oplus.sdp.device2

import android.os.DeadObjectException
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.sdp.panic.ClassTags
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class DeviceInfoByIdsFetcher(
    private val deviceIds: List<String>?,
    private val service: SynergyDeviceService,
    private val callback: IDeviceInfoCallback
) {
    /**
     * Suspends until the query flow emits its first value, and first cancels the flow after that.
     */
    suspend fun fetch() {
        if (deviceIds == null) return
        // Errors from the query are logged and turned into an empty list.
        val list = service.dataManager.dao.queryByIds(deviceIds)
            .catch {
                PadConnectLog.logErrorWithCause(ClassTags.tagOf(this), "Failed getDeviceListWithIds", it)
                emit(emptyList())
            }
            .first()
        // DeadObjectException means the callback's remote process has gone. The result is logged
        // and dropped instead of being thrown to the caller.
        try {
            callback.onDeviceInfo(SdpUtils.toSynergyDeviceInfos(list))
        } catch (e: DeadObjectException) {
            PadConnectLog.logDebug("SynergyDeviceService", "error : $e")
        }
    }
}
