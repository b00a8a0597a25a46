/*
 * Reads the current phone device rows once, converts them and hands them to
 * LinkManager.getCachedDevices inside an OnlineDeviceCallback. That callback also gets the
 * repository singleton, an empty list and a TaskDispatcher wrapping the service and the nullable
 * callback. fetch itself never calls the callback; any reply goes through that
 * OnlineDeviceCallback.
 */
package com.oplus.sdp.device2

import com.oplus.sdp.link.LinkManager
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.sdp.database.OnlineDeviceCallback
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.datatype.SdpUtils
import kotlinx.coroutines.flow.first

class DeviceInfoFetcher(
    private val service: SynergyDeviceService,
    private val callback: IDeviceInfoCallback?
) {
    suspend fun fetch() {
        val repository = SynergyRepository.getInstance()
        // Only the first emission of the flow is used, so fetch suspends until that flow emits once.
        val info = service.dataManager.getAllPhoneSynergyDevices().first()
        val cacheDeviceInfo = SdpUtils.toSynergyDeviceInfos(info)
        // A fresh ArrayList is passed on each call, so no list is shared between fetches.
        LinkManager.getCachedDevices(
            0,
            OnlineDeviceCallback(
                repository,
                cacheDeviceInfo,
                ArrayList(),
                TaskDispatcher(0, service, callback)
            )
        )
    }
}
