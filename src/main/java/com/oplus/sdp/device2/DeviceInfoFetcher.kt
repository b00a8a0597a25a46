package com.oplus.sdp.device2

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.sdp.databus.LinkManagerHolder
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
        // Only the first emission of c() is used, so fetch suspends until that flow emits once.
        val info = SynergyDeviceService.getDataManager(service).c().first()
        val cacheDeviceInfo = SdpUtils.toArrayList(info)
        // The snapshot and an empty list go to OnlineDeviceCallback; results reach the caller
        // through TaskDispatcher, not through fetch's return.
        LinkManagerHolder.getLinkManagerInstance().getCachedDevices(
            0,
            OnlineDeviceCallback(
                repository,
                cacheDeviceInfo,
                mutableListOf(),
                TaskDispatcher(0, service, callback)
            )
        )
    }
}
