/*
 * Reads the phone devices once and hands them, converted by SdpUtils, to the callback.
 */
package com.oplus.sdp.database

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.flow.first

class GetAllPhoneDevicesTask(
    private val repository: SynergyRepository,
    private val callback: IDeviceInfoCallback
) {
    suspend operator fun invoke() {
        // first() takes a single snapshot and stops collecting; if the query fails, the wrapper's
        // catch turns that into an empty list.
        val synergyDeviceInfo = repository.dao.getAllPhoneSynergyDevices().first()
        PadConnectLog.logError(SdpUtils.getSimpleClassName(this), "getAllPhoneSynergyDevices : $synergyDeviceInfo")
        callback.onDeviceInfo(
            SdpUtils.toSynergyDeviceInfos(synergyDeviceInfo)
        )
    }
}
