package com.oplus.sdp.device2

import com.oplus.padconnect.devicecenter.SynergyDeviceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class DeviceListRefresher(private val service: SynergyDeviceService) {
    suspend fun refresh() {
        // The list is rebuilt from one snapshot before collecting, so it is filled even before the
        // first change arrives.
        service.getDeviceList().clear()
        service.getDeviceList().addAll(service.dataManagerLazy.value.d().first())
        // collect suspends while d() keeps emitting, so refresh does not return until that flow
        // completes.
        SynergyDeviceService.getDataManager(service).d()
            .flowOn(Dispatchers.IO)
            .collect(DeviceListChangeCollector(service))
    }
}
