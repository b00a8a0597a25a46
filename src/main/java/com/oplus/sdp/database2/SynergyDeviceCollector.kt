package com.oplus.sdp.database2

import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.flow.first

internal object SynergyDeviceCollector {
    private const val TAG = "PackageDataClearedReceiver"

    suspend operator fun invoke() {
        val dbResult = lazy(DatabaseSupplier.INSTANCE)

        // Takes only the first emitted device list, so later changes to the flow are not picked
        // up. The phones paired through the cleared app are removed with their properties.
        val devices = dbResult.value.getAllPhoneSynergyDevices().first()
        PadConnectLog.logDebug(
            TAG,
            "getAllPhoneSynergyDevices : $devices"
        )
        dbResult.value.deleteDevices(devices)
    }
}
