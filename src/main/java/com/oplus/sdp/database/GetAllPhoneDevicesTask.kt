package com.oplus.sdp.database

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.datatype.SdpUtils.toSynergyDeviceInfos
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class GetAllPhoneDevicesTask(
    private val repository: SynergyRepository,
    private val callback: IDeviceInfoCallback
) {
    suspend operator fun CoroutineScope.invoke() {
        // One snapshot; a failed query arrives as an empty list, so the callback gets no devices.
        val synergyDeviceInfo = repository.dao.getAllPhoneSynergyDevices().first()
        // Here this is the CoroutineScope receiver, not the task.
        PadConnectLog.logError(SdpUtils.getSimpleClassName(this), "getAllPhoneSynergyDevices : $synergyDeviceInfo")
        callback.onDeviceInfo(
            synergyDeviceInfo.toSynergyDeviceInfos()
        )
    }
}
