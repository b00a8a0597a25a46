/*
 * Handles the reply to a device info query. If the first reported device has the new-version
 * property, it raises a flag that the caller shares through a Ref. It then appends one entry built
 * from displayDevice and a chosen state to resultList and sets the icon of the list's first entry.
 * Finally it writes the whole list to the repository's dao on an IO coroutine. The caller owns
 * resultList and newVersionFlag, and both are changed in place.
 */
package com.oplus.padconnect.devicecenter.database

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class UpdateSynergyDeviceCallback(
    private val newVersionFlag: Ref.BooleanRef, private val resultList: ArrayList<SynergyDeviceInfoInternal>,
    private val displayDevice: DisplayDevice,
    private val deviceState: Int?,
    private val scopeHolder: SynergyRepository
) : IDeviceInfoCallback.Stub() {

    override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>?) {
        if (!devicesInfo.isNullOrEmpty()) {
            PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "devicesInfo is not enmpty")
            // Only the first device in the list is inspected, and any further entries are ignored.
            val properties: List<DevicePropertyInternal>? = devicesInfo[0].properties
            if (properties != null) {
                for (property in properties) {
                    // Both matches are case-sensitive because ignoreCase is false, and the loop
                    // does not break. The flag is only ever set to true here, so a true value set
                    // earlier stays true.
                    if (property.propertyId.equals(
                            "isDeviceCardNewVersion", false
                        ) && property.value.equals("1", false)
                    ) {
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "is new version")
                        newVersionFlag.element = true
                    }
                }
            }
        }
        // When the flag is set, the raw deviceState is stored unmapped, even when it is null. Only
        // the path without the new-version flag maps unknown states.
        if (newVersionFlag.element == true) {
            PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "set status")
            resultList.add(
                SdpUtils.toSynergyDeviceInfo(displayDevice, deviceState)
            )
        } else if (deviceState != null) {
            // states other than disconnected or connected are reported as 4
            if (deviceState == DeviceState.DISCONNECTED.ordinal) {
                PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "set status")
                resultList.add(
                    SdpUtils.toSynergyDeviceInfo(displayDevice, deviceState)
                )
            } else if (deviceState == DeviceState.CONNECTED.ordinal) {
                PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "set status")
                resultList.add(
                    SdpUtils.toSynergyDeviceInfo(displayDevice, deviceState)
                )
            } else {
                PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "set status unconnect")
                resultList.add(
                    SdpUtils.toSynergyDeviceInfo(displayDevice, 4)
                )
            }
        } else {
            PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "set status")
            resultList.add(
                SdpUtils.toSynergyDeviceInfo(displayDevice, deviceState)
            )
        }
        // Index 0 is the entry just added only when resultList was empty on entry.
        resultList[0].icon = SdpUtils.getDeviceIconUrl(
            SdpUtils.toDeviceTypeCode(displayDevice.deviceType),
            displayDevice
        )
        PadConnectLog.logError(
            SdpUtils.getSimpleClassName(this),
            "updateSynergyDevice2 icon : ${
                resultList[0].icon
            } modelid : ${resultList[0].modelId}"
        )
        // The write runs asynchronously in the repository's scope, so onDeviceInfo returns before
        // the dao is updated. Every entry in resultList, not just the new one, goes to
        // replaceDevices.
        scopeHolder.scope.launch(Dispatchers.IO) {
            scopeHolder.dao.replaceDevices(SdpUtils.toDeviceInfoBeans(resultList))
        }
    }

    /**
     * On error nothing is added to resultList and the database is not touched.
     */
    override fun onError(errorCode: Int) {
        PadConnectLog.logError(SdpUtils.getSimpleClassName(this), "on error")
    }
}
