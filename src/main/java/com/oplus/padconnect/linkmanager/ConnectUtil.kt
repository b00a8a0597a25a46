/*
 * Holds process-wide pad connection state and the helpers that start connections, publish device
 * card status and start advertising. Both connect paths reset their own id field and pass the
 * device id to LinkManager.getCachedDevices together with a callback. The recent-device path also
 * starts SynergyService and broadcasts a connecting card first. Card status changes go out through
 * broadcastDeviceMapUpdate as a local broadcast carrying a map from device id to
 * DeviceListItemInfo. connectStatusMap is shared and always emptied as a whole, never per device.
 * refreshTask runs on the lazily created main handler, and cancelRefresh removes it and stops
 * advertising.
 */
package com.oplus.padconnect.linkmanager

import com.oplus.sdp.link.LinkManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.pantaconnect.sdk.connectionservice.connection.QrCodeRequestOption
import com.oplus.pantaconnect.sdk.connectionservice.connection.QrCodeType
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.eventbus.TypedHolder
import com.oplus.sdp.connect.ErrorHandler
import com.oplus.sdp.connect.KindConsumer
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.connect.QrCodeAction
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.databus.DbsEventHandler
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MultiModeCallback
import com.oplus.sdp.databus.DbsSubscriberManager
import com.oplus.sdp.datatype.DeviceStateUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.disconnect.DeviceConnectStatus
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object ConnectUtil {

    private const val TAG: String = "ConnectUtil"

    /**
     * Reset to empty by connectRecentDevice before it starts a new connection.
     */
    @JvmField
    var recentDeviceId = ""

    /**
     * 连接中的设备
     */
    @JvmField
    val connectStatusMap = ConcurrentHashMap<String, Int>()

    /**
     * 刷新设备时的定时任务
     */
    @JvmField
    var refreshTask: Runnable? = null

    /**
     * Cleared to empty at the start of connectNearByDevice.
     */
    @JvmField
    var connectingNearbyId: String = ""

    /**
     * 刷新直接使用的主线程的handler
     */
    private var mainHandler: Handler? = null

    @JvmField
    var pendingDeviceId: String = ""

    @JvmField
    var connectFlag = false

    @JvmField
    val sdkWrapper = SdpUtils()

    /**
     * Asks LinkManager for cached devices with first argument 1 and a ResultDispatcher wrapping a
     * MultiModeCallback for this device, so the connection proceeds from those callbacks.
     */
    @JvmStatic
    fun connectNearByDevice(deviceId: String) {
        PadConnectLog.logDebug(TAG, "connectNearByDevice")
        connectingNearbyId = ""
        val multiModeCallback = MultiModeCallback(deviceId, 0)
        LinkManager.getCachedDevices(
            1, ResultDispatcher(0, deviceId, multiModeCallback)
        )
    }

    /**
     * Starts SynergyService with the cast action and the find_device_connect extra, resets
     * recentDeviceId and broadcasts a connecting card for deviceId. It then requests cached
     * devices with first argument 0. If the service fails to start, the error is only logged, and
     * the broadcast and lookup still run.
     */
    @JvmStatic
    fun connectRecentDevice(deviceId: String) {
        PadConnectLog.logDebug(TAG, "connectRecentDevice")
        PadConnectLog.logDebug(TAG, "startServiceForCast ")
        try {
            val intent = Intent(PadConnectApplication.appContext, SynergyService::class.java)
            intent.action = "com.oplus.padconnect.action.synergy_4cast"
            intent.putExtra("find_device_connect", true)
            PadConnectApplication.appContext.startService(intent)
        } catch (e: Exception) {
            PadConnectLog.logError(TAG, "start SynergyService failed , ex =  $e")
        }
        recentDeviceId = ""
        updateRecentConnectingStatus(deviceId)
        LinkManager.getCachedDevices(
            0, MultiModeCallback(deviceId, 1)
        )
    }

    /**
     * Builds a one-entry map that marks deviceID as DEVICE_CONNECTING, stored as the enum ordinal,
     * and broadcasts it with changeType true. connectStatusMap is emptied first, so entries for
     * any other device are dropped.
     */
    private fun updateRecentConnectingStatus(deviceID: String) {
        PadConnectLog.logDebug(TAG, "updateRecentConnectingStatus")
        val deviceMap = ConcurrentHashMap<String, DeviceListItemInfo>()
        connectStatusMap.clear()
        val deviceListItemInfo = DeviceListItemInfo()
        deviceListItemInfo.deviceId = deviceID
        deviceListItemInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_CONNECTING.ordinal
        deviceMap[deviceID] = deviceListItemInfo
        broadcastDeviceMapUpdate(deviceMap, true)
    }

    /**
     * Same steps as updateRecentConnectingStatus, but the single entry carries the
     * DEVICE_CONNECT_FAIL ordinal.
     */
    @JvmStatic
    fun updateRecentConnectFailStatus(deviceID: String) {
        PadConnectLog.logDebug(TAG, "updateRecentConnectFailStatus")
        val deviceMap = ConcurrentHashMap<String, DeviceListItemInfo>()
        connectStatusMap.clear()
        val deviceListItemInfo = DeviceListItemInfo()
        deviceListItemInfo.deviceId = deviceID
        deviceListItemInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal
        deviceMap[deviceID] = deviceListItemInfo
        broadcastDeviceMapUpdate(deviceMap, true)
    }

    /**
     * protocolDeviceId becomes the item id and the status code comes from DeviceStateUtils.
     * isSameAccount is true only for AccountState.SAME_ACCOUNT.
     */
    @JvmStatic
    fun buildDeviceListItemInfo(displayDevice: DisplayDevice): DeviceListItemInfo {
        val deviceListItemInfo = DeviceListItemInfo()
        deviceListItemInfo.deviceId = displayDevice.protocolDeviceId
        deviceListItemInfo.deviceName = displayDevice.displayName
        deviceListItemInfo.deviceConnectStatus = DeviceStateUtils.getDeviceStateCode(displayDevice)
        deviceListItemInfo.isSameAccount = displayDevice.accountState == AccountState.SAME_ACCOUNT
        return deviceListItemInfo
    }

    /**
     * Returns the shared live map, not a copy, so changes made by callers change this object's
     * state.
     */
    @JvmStatic
    fun getConnectingDevice(): ConcurrentHashMap<String, Int> {
        PadConnectLog.logDebug(TAG, "getConnectingDevice : $connectStatusMap")
        return connectStatusMap
    }

    /**
     * 清除连接中设备信息
     */
    @JvmStatic
    fun clearConnectingDevice(deviceId: String) {
        PadConnectLog.logDebug(TAG, "clearConnectingDevice , deviceId : $deviceId")
        // Empties the whole map, not only deviceId, and does so only when deviceId is a key. For
        // example, {A=1, B=2} with B becomes empty, while with C it stays unchanged.
        if (connectStatusMap.containsKey(deviceId)) {
            connectStatusMap.clear()
        }
    }

    /**
     * Creates the main-looper Handler on the first call and returns that same instance afterwards.
     */
    @JvmStatic
    fun getMainHandler(): Handler {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        return mainHandler!!
    }

    /**
     * Sends the in-process broadcast bd_update_device_card_status with the map under
     * ChangeDeviceID and the flag under ChangeType. The map travels as a Serializable extra, which
     * ConcurrentHashMap implements.
     */
    @JvmStatic
    fun broadcastDeviceMapUpdate(updateMap: ConcurrentHashMap<String, DeviceListItemInfo>, changeType: Boolean) {
        PadConnectLog.logDebug(TAG, "updateDeviceMap : $updateMap")
        val intent = Intent("bd_update_device_card_status")
        intent.putExtra("ChangeDeviceID", updateMap)
        intent.putExtra("ChangeType", changeType)
        LocalBroadcastManager.getInstance(PadConnectApplication.appContext).sendBroadcast(intent)
    }

    /**
     * A system broadcast limited to package com.oplus.linker, with resultCode as result_value.
     */
    @JvmStatic
    fun sendDismissPadSetting(resultCode: Int) {
        val intent = Intent("oplus.intent.action.synergy.padconnect.permission.state")
        intent.setPackage("com.oplus.linker")
        intent.putExtra("result_value", resultCode)

        PadConnectLog.logDebug(TAG, "sendDismissPadSetting broadcast:$resultCode")
        PadConnectApplication.appContext.sendBroadcast(intent)
    }

    /**
     * Starts global device advertising with a P2P/BT-MAC connect-params QR option for a PAD, using
     * the link manager's model id. The result is handed on asynchronously through KindConsumer and
     * QrCodeAction to qrCodeCallback, and failures go to ErrorHandler with the same holder.
     * advertisingRecent and the QR-connect flag are set right after the start call, before the
     * future completes.
     */
    @JvmStatic
    fun getQrMessage(context: DbsEventHandler?) {
        val linkManager = LinkManagerHolder.linkManagerInstance
        val qrCodeConverter = DbsSubscriberManager(context)
        PadConnectLog.logDebug("LinkManager", "getQrMessage")
        val option = QrCodeRequestOption(
            QrCodeType.CONNECT_PARAMS_P2P_BT_MAC, DeviceType.PAD, linkManager.modelId
        )
        val pantaSdkWrapper = PantaSdkWrapper.getInstance()
        val qrCodeCallback = TypedHolder(linkManager, qrCodeConverter, 22)
        val advertiseCallback = linkManager.handlerCallback
        PadConnectLog.logDebug(
            "PantaSdkWrapper", "getQrCodeMessageAndStartAdvertising, callback : $qrCodeCallback "
        )
        // 开始广播，结果异步回调给二维码回调
        val future = pantaSdkWrapper.connectionService.startGlobalDeviceAdvertising(option, advertiseCallback)
        future.thenAcceptAsync(KindConsumer(6, QrCodeAction(qrCodeCallback)))
            .exceptionally(ErrorHandler(qrCodeCallback, 0))
        linkManager.advertisingRecent = true
        linkManager.setIsQRConnect(true)
    }

    /**
     * Opens the linker app's device discovery screen with fromScene 1. FLAG_ACTIVITY_NEW_TASK is
     * required because the application context is not an Activity.
     */
    @JvmStatic
    fun showDeviceDiscovery() {
        val intent = Intent()
        intent.action = "com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY"
        intent.setPackage("com.oplus.linker")
        intent.putExtra("fromScene", 1)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        PadConnectApplication.appContext.startActivity(intent)
    }

    /**
     * Runs refreshNearbyDevices on the IO dispatcher in the repository's scope, so this returns at
     * once and results arrive through a new NearbyRefreshCallback.
     */
    @JvmStatic
    fun refreshNearByDevice() {
        PadConnectLog.logDebug(TAG, "refreshNearByDevice")
        val repository = SynergyRepository.getInstance()
        val callback = NearbyRefreshCallback()
        repository.scope.launch(Dispatchers.IO) {
            repository.refreshNearbyDevices(callback)
        }
    }

    /**
     * Does nothing unless a refreshTask is set. Otherwise it removes the task from the main
     * handler, stops advertising and clears the field, so a second call has no effect.
     */
    fun cancelRefresh() {
        if (refreshTask != null) {
            getMainHandler().removeCallbacks(refreshTask!!)
            LinkManagerHolder.linkManagerInstance.stopAdvertise()
            refreshTask = null
        }
    }

}
