package com.oplus.sdp.device2

import com.oplus.padconnect.devicecenter.SynergyDeviceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class DeviceListRefresher(private val service: SynergyDeviceService) {
    suspend fun refresh() {
        // The list is rebuilt from one snapshot before collecting, so it is filled even before the
        // first change arrives.
        service.deviceList.clear()
        service.deviceList.addAll(service.dataManagerLazy.value.getAllSynergyDeviceInfoWithProperty().first())
        // collect suspends while the flow keeps emitting, so refresh does not return until that flow
        // completes.
        service.dataManager.getAllSynergyDeviceInfoWithProperty()
            .flowOn(Dispatchers.IO)
            .collect(DeviceListChangeCollector(service))
    }
}
