/*
 * Stores the given device list as the whole device set, then takes one snapshot of the stored
 * devices with their properties, logs it, looks up an icon per device by type and model id, and
 * returns the snapshot through the callback.
 */
package com.oplus.sdp.device2

import android.os.DeadObjectException
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.sdp.datatype.SdpUtils.getDeviceIconUrlByModel
import com.oplus.sdp.datatype.SdpUtils.toDeviceInfoBeans
import com.oplus.sdp.datatype.SdpUtils.toSynergyDeviceInfos
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.flow.first

class DeviceListLambda(
  private val service: SynergyDeviceService,
  private val result: List<SynergyDeviceInfoInternal>,
  private val callback: IDeviceInfoCallback
) {
  /**
   * Replacing must come before reading, so the snapshot reflects the devices in result.
   */
  suspend operator fun invoke() {
    service.dataManager
      .replaceDevices(toDeviceInfoBeans(result))
    val deviceListFlow =
      service.dataManager.getAllSynergyDeviceInfoWithProperty()
    // flow 转换成 List<AllSynergyDeviceInfoWithProperty>
    val allSynergyDeviceInfoWithProperty = deviceListFlow.first()
    PadConnectLog.logDebug(
      TAG,
      "getDeviceList, AllSynergyDeviceInfoWithProperty : ${toSynergyDeviceInfos(allSynergyDeviceInfoWithProperty)}"
    )

    // 按设备型号授予图标权限
    toSynergyDeviceInfos(allSynergyDeviceInfoWithProperty)
      .forEach { info ->
      // 取最后一个匹配的 deviceModelId 属性
      var modelId = ""
      // modelId stays empty when properties is null or none match; the match is case-sensitive,
      // and a later match overwrites an earlier one.
      info.properties?.forEach {
        if (it.propertyId.contains("deviceModelId", false)) {
          modelId = it.value.toString()
        }
      }
      PadConnectLog.logDebug(TAG, "grantIconPermission modelId $modelId")
      getDeviceIconUrlByModel(info.deviceType, modelId)
    }

    // 回传结果
    try {
      callback.onDeviceInfo(toSynergyDeviceInfos(allSynergyDeviceInfoWithProperty))
    } catch (e: DeadObjectException) {
      PadConnectLog.logDebug(TAG, "error : $e")
    }
  }

  companion object {
    private const val TAG = "SynergyDeviceService"
  }
}
