/*
 * Turns the connection callbacks for display devices into app state, database writes, data-bus
 * publications, local and package broadcasts, and statistics events. Most callbacks act only on
 * phones. The phone's name and id are stored in ConnectPadState on connect and read back on close,
 * name change and account change. The link manager passed to the constructor supplies the context,
 * the main handler, the pending connect-timeout runnable and the connect callback to every method.
 * onDeviceDisconnected holds ConnectPadState.disconnectPending at true for as long as it runs.
 */
package com.oplus.padconnect.linkmanager

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import android.content.Context
import android.content.Intent
import android.net.wifi.oplus.p2p.OplusWifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.RemoteException
import android.provider.Settings
import android.widget.TextView
import com.heytap.accessory.nfc.sdk.NfcManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo
import com.oplus.padconnect.scene.SceneDispatcher
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.pantaconnect.sdk.extensions.DataBusPublisher
import com.oplus.pantaconnect.sdk.extensions.DataBusSubscriber
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.pantaconnect.sdk.ipc.ServerDeathRecipient
import com.oplus.sdp.handler.ConnectionStarter
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.connectui.ResultCallback
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.databus.ConnectTimeoutRunnable
import com.oplus.sdp.databus.ConnectedUnitePublishCallback
import com.oplus.sdp.databus.ConnectionCallback2
import com.oplus.sdp.databus.DataBusManager
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.DbsSubscriberManager
import com.oplus.sdp.databus.DeletedDeviceRunnable
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.databus.DeviceListCallback
import com.oplus.sdp.databus.NoOpBooleanConsumer
import com.oplus.sdp.databus.NoOpThrowableFunction
import com.oplus.sdp.databus.PadStatusPublishCallback
import com.oplus.sdp.databus.StatusPublishCallback
import com.oplus.sdp.link.LinkManager as SdpLinkManager
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.NotificationCenter
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.disconnect.DisconnectType
import com.oplus.sdp.inputlayout.DispatchRunnable
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.notification.ByteUtil2
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.synergy.P2pConnectHandler
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.task.FeedbackAndDialogTask
import com.oplus.statistics.OplusTrack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 类名：LinkManager
 * 描述：连接的LinkManager，接收连接状态回调
 * 类型：公共类
 */
class LinkManager(connectionService: SdpLinkManager) {
    /**
     * The link manager this instance was built with. Every callback reads its context, main
     * handler, pendingRunnable, connectCallback and action-type list, and writes some of them
     * back, so all of this state is shared with the link manager.
     */
    @JvmField
    val connectionState: SdpLinkManager

    /**
     * 初始化信息
     *
     * @param connectionService 连接管理
     */
    init {
        // Set once at construction and never reassigned, so all callbacks work against the same
        // link manager.
        connectionState = connectionService
    }

    /**
     * 功能描述：账号状态变化回调
     *
     * @param device 设备
     */
    fun onAccountStateChanged(device: DisplayDevice) {
        // Only AccountState.SAME_ACCOUNT gives true. Every other account state, including any that
        // may be added later, counts as a different account.
        val sameAccount: Boolean
        if (device.accountState == AccountState.SAME_ACCOUNT) {
            sameAccount = true
        } else {
            sameAccount = false
        }
        val deviceProperties = ArrayList<DevicePropertyInternal>()
        // The in-memory flag changes only when the event is for the phone stored as current.
        // Events for other phones still update the database and send the broadcasts below.
        if (ConnectPadState.deviceId.equals(device.protocolDeviceId)) {
            ConnectPadState.setSameAccount(sameAccount)
        }
        if (sameAccount) {
            // The property value is stored as the string "1" or "0", keyed by the device's
            // protocol id, so the database holds one sameAccountStatus row per device.
            deviceProperties.add(DevicePropertyInternal("sameAccountStatus", "1", device.protocolDeviceId))
        } else {
            deviceProperties.add(DevicePropertyInternal("sameAccountStatus", "0", device.protocolDeviceId))
        }
        val repository = SynergyRepository.getInstance()
        repository.updateDeviceProperties(deviceProperties)
        // The boolean flag lets receivers of "update_connect_status" tell an account change apart
        // from other status updates, and the device extra lets them ignore events for phones they
        // don't show.
        val updateStatus = Intent("update_connect_status")
        updateStatus.putExtra("update_status_by_sameaccount", true)
        updateStatus.putExtra("update_status_by_sameaccount_value", sameAccount)
        updateStatus.putExtra("update_status_sameaccount_device", device.protocolDeviceId)
        LocalBroadcastManager.getInstance(connectionState.context).sendBroadcast(updateStatus)
        // A second, extra-less local broadcast follows the status update, so both receivers are
        // told even when only one of them listens for each action.
        val updateDevice = Intent()
        updateDevice.setAction("bd_update_device")
        LocalBroadcastManager.getInstance(connectionState.context).sendBroadcast(updateDevice)
        PadConnectLog.logDebug(TAG, "account status change and send broadcast bd_update_device")
    }

    /**
     * 功能描述：连接关闭回调
     */
    fun onClose() {
        // onClose tears down the data-bus side, unregisters the SDK listeners, stops the service
        // and reports the stored phone as disconnected.
        PadConnectLog.logDebug(TAG, "onClose")
        val linkManager = connectionState
        PadConnectLog.logDebug(TAG, "removePublisherAndSubscriber" + linkManager.publisherCreated.get())
        // The release block runs only while publisherCreated is true. The flag is cleared first,
        // so a second onClose skips straight to the unregister steps below.
        if (linkManager.publisherCreated.get()) {
            linkManager.publisherCreated.set(false)
            linkManager.mSubscriberCreated.set(false)
            linkManager.mNfcSubscriberCreated.set(false)
            // 移除订阅者
            DbsSubscriberManager.getInstance()
            val subscriberManager = DataBusManager.getInstance()
            PadConnectLog.logDebug(subscriberManager.tag, "removeSubscriber")
            // release() is asynchronous and is not awaited. The created flags above are already
            // false before the topics are actually released, and a failed release is handed to the
            // exceptionally handler rather than thrown here.
            DataBusSubscriber.build(subscriberManager.padConnectTopic as Topic).release()
                .thenAcceptAsync(NoOpBooleanConsumer(0)).exceptionally(NoOpThrowableFunction(0))
            DataBusSubscriber.build(subscriberManager.checkAbilityBackupTopic as Topic).release()
                .thenAcceptAsync(NoOpBooleanConsumer(1)).exceptionally(NoOpThrowableFunction(1))
            // 移除发布者
            val publisher = DbsPublisherManager.getInstance()
            val publisherManager = DataBusManager.getInstance()
            PadConnectLog.logDebug(publisherManager.tag, "removePublisher")
            // All four publisher topics are released, even if some of them were never published to
            // during the session.
            DataBusPublisher.build(publisherManager.heySynergyTopic as Topic).release()
            DataBusPublisher.build(publisherManager.opSynergyMaterialTopic as Topic).release()
            DataBusPublisher.build(publisherManager.opSynergyNoticeSyncTopic as Topic).release()
            DataBusPublisher.build(publisherManager.heySynergyNfcTopic as Topic).release()
            // The references are dropped and every availability flag is reset, so after close
            // messages queue until the subscribers report again.
            publisherManager.heySynergyPublisher = null
            publisherManager.opSynergyMaterialPublisher = null
            publisherManager.opSynergyNoticeSyncPublisher = null
            publisherManager.heySynergyNfcPublisher = null
            publisher.heySynergyAvailable = false
            publisher.opMaterialAvailable = false
            publisher.noticeSyncAvailable = false
            publisher.nfcAvailable = false
            publisher.heySynergySubscriberAvailable = false
            publisher.opMaterialSubscriberAvailable = false
            publisher.noticeSyncSubscriberAvailable = false
            publisher.nfcSubscriberAvailable = false
        }
        // The display-state listener and the death recipient are unregistered on every close,
        // whether or not the data-bus block above ran.
        val sdkWrapper = PantaSdkWrapper.getInstance()
        PadConnectLog.logDebug("PantaSdkWrapper", "unregisterDisplayDeviceStateListener")
        sdkWrapper.displayListenerRegistered = false
        sdkWrapper.connectionService.unregisterDisplayDeviceStateListener()
        val deathWrapper = PantaSdkWrapper.getInstance()
        PadConnectLog.logDebug("PantaSdkWrapper", "unregisterServerBinderDeath")
        // The same callback object that was registered is passed back, so the recipient can find
        // and remove it.
        ServerDeathRecipient.unRegisterDeathRecipientCallback(deathWrapper.connectionCallback)
        deathWrapper.deathRecipientRegistered = false
        val stopService = Intent()
        stopService.setAction("bd_disconnect_and_stop_service")
        // setPackage limits this broadcast to the app's own package, so only its own receivers see
        // the stop request.
        stopService.setPackage(PadConnectApplication.instance.packageName)
        PadConnectApplication.instance.sendBroadcast(stopService)
        // Clears the state value 2 that the Bluetooth connect path sets. While the state is not 2,
        // later P2P connects go through the early-return path in onDeviceConnected.
        ConnectPadState.setSenselessConnectStates(3)
        NotificationHelper2.removeSenselessConnectNotification()
        connectionState.sendUpdateConnectStatus()
        // A single-entry map with connect status 0 is built from the name and id that
        // onDeviceConnected stored, so the last connected phone is shown as disconnected.
        val deviceInfoMap = ConcurrentHashMap<String, DeviceListItemInfo>()
        val deviceInfo = DeviceListItemInfo()
        deviceInfo.deviceName = ConnectPadState.deviceName
        val deviceId = ConnectPadState.deviceId
        deviceInfo.deviceId = deviceId
        deviceInfo.deviceConnectStatus = 0
        deviceInfoMap[deviceId] = deviceInfo
        ConnectUtil.broadcastDeviceMapUpdate(deviceInfoMap, false)
        // The stored-device lookup finishes asynchronously in the callback, after this method has
        // returned.
        SynergyRepository.getInstance().queryDeviceInfo(ConnectPadState.deviceId, DisconnectedDeviceCallback())
        // One second later the connect state is published to the device card from the handler
        // thread (task 26 takes no target).
        HandlerThreadManager.getInstance().postDelayed(1000L, DispatchRunnable(26, this as Any))
    }

    /**
     * 功能描述：回调
     *
     * @param device      phoneInfo
     * @param connectType connectType
     */
    fun onDeviceConnected(
        device: DisplayDevice,
        connectType: ArrayList<ConnectionType?>
    ) {
        PadConnectLog.logDebug(
            TAG,
            "onDeviceConnected: " + device.toString() +
                "getPeerDeviceName: " + device.displayName +
                " isShowingP2POccupyDialog : " + connectionState.isShowingP2POccupyDialog +
                " connectType : " + connectType
        )

        // The context comes from the link manager, so the statistics and broadcasts below use the
        // same context as the other callbacks.
        val context = connectionState.context
        // The map is reused for every action type, and each pass overwrites the same three keys.
        // Each event therefore carries only its own action type, with the shared start time.
        val properties: MutableMap<String, String> = HashMap()
        val endTime = System.currentTimeMillis()
        // One statistics event is sent per action type, and an empty list sends none.
        // ByteUtil2.p2pActionType ends up holding the last type in the list, and
        // onDeviceDisconnected later reports that type.
        for (actionType in LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect()) {
            ByteUtil2.p2pActionType = actionType
            properties["CHR_P2P_ACTION_TYPE"] = actionType
            properties["CHR_P2P_START_TIME"] =
                java.lang.Long.toString(ByteUtil2.p2pStartTime)
            properties["CHR_P2P_SUCCESS_TIME"] = endTime.toString()

            PadConnectLog.logDebug(
                "P2pStatisticEvent",
                "uploadP2PSuccessEvent, props: $properties"
            )

            OplusTrack.onCommon(
                context, "109100",
                "10910003", "EVENT_ID_P2P_CONNECT_STATISTIC",
                properties
            )
        }
        // The occupy-cast flag is cleared only once P2P is among the device's connected types. A
        // Bluetooth-only connect leaves it set.
        if (ConnectPadState.occupyCast) {
            if (device.connectedTypes.contains(ConnectionType.P2P)) {
                ConnectPadState.setOccupyCast(false)
            }
        }
        // For a phone already holding an SPP_INSECURE link, the peer conflict check is switched
        // off before any other handling. This affects the error-dialog condition in onError.
        if (device.deviceType == DeviceType.PHONE &&
            device.connectedTypes.contains(ConnectionType.SPP_INSECURE)
        ) {
            ConnectPadState.setPeerConflictCheck(false)
            SdpLinkManager.getCachedDevices(
                2, StatusPublishCallback(DbsPublisherManager.getInstance(), 2)
            )
        }

        // 如果当前连接的是手机，并且 isShowingP2POccupyDialog 值为 false
        if (device.deviceType == DeviceType.PHONE &&
            !connectionState.isShowingP2POccupyDialog
        ) {
            // The list is read once, and the same snapshot feeds the gate below and the P2P
            // branch, even if the link manager changes it in the meantime.
            val actionTypeByP2pConnect = connectionState.actionTypeListByP2pConnect
            PadConnectLog.logDebug(
                TAG,
                "actionTypeByP2pConnect : " + actionTypeByP2pConnect +
                    "isOldVersion : " +
                    SdpLinkManager.isDifferentFromRecentBtDevice(connectionState, device.protocolDeviceId)
            )
            // Example: a P2P connect with an empty action list from the same recent Bluetooth
            // device fails all three tests. The whole block is then skipped, and the pending
            // timeout runnable stays posted.
            if (!device.connectedTypes.contains(ConnectionType.P2P) || // 非p2p连接或
                actionTypeByP2pConnect.isNotEmpty() || // 是p2p连接且是新版
                SdpLinkManager.isDifferentFromRecentBtDevice(connectionState, device.protocolDeviceId) // 是p2p连接且是旧版但是是不同设备
            ) {

                // 移除连接超时任务
                if (connectionState.pendingRunnable != null) {
                    PadConnectLog.logDebug(
                        TAG,
                        "removeCallbacks mConnectTimeoutRunnable3-" + System.currentTimeMillis()
                    )
                    // Removing the timeout first stops it from firing after a successful connect.
                    // Nulling it afterwards keeps a later onError from sending the connect-failed
                    // broadcast.
                    connectionState.getMainHandler().removeCallbacks(
                        connectionState.pendingRunnable
                    )
                    connectionState.pendingRunnable = null
                }
                // 停止广播
                connectionState.stopAdvertise()
                // 清除connecting状态
                ConnectUtil.clearConnectingDevice(device.protocolDeviceId)

                // The same sameAccountStatus property as in onAccountStateChanged is written here,
                // but ConnectPadState is set with no id check, because this phone becomes the
                // current one just below.
                val deviceProperties = ArrayList<DevicePropertyInternal>()

                if (device.accountState == AccountState.SAME_ACCOUNT) {
                    ConnectPadState.setSameAccount(true)
                    val sameAccount = DevicePropertyInternal(
                        "sameAccountStatus",
                        "1", device.protocolDeviceId
                    )
                    deviceProperties.add(sameAccount)
                } else {
                    ConnectPadState.setSameAccount(false)
                    val sameAccount = DevicePropertyInternal(
                        "sameAccountStatus",
                        "0", device.protocolDeviceId
                    )
                    deviceProperties.add(sameAccount)
                }
                SynergyRepository.getInstance().updateDeviceProperties(deviceProperties)

                // 存储连接上的手机信息
                ConnectPadState.setDeviceName(device.displayName)
                // The stored id and name are what onClose, onAccountStateChanged and
                // onDisplayDeviceNameChanged later read or compare against.
                ConnectPadState.setDeviceId(device.protocolDeviceId)
                val modelId = device.modelId
                PadConnectLog.logDebug("Global", "modelId $modelId")
                ConnectPadState.deviceModel = modelId

                // Each clipboard status is published once, and its flag is cleared right away. The
                // next connect publishes again only if the flag has become true again by then.
                if (ConnectPadState.allowMirrorFlag) {
                    DbsPublisherManager.getInstance().publishIcdfClipBoardStatus("Ready")
                    PadConnectLog.logDebug(
                        "Global",
                        "needPubClipBoardReadyDbs false"
                    )
                    ConnectPadState.allowMirrorFlag = false
                }
                if (ConnectPadState.allowAutoFlag) {
                    DbsPublisherManager.getInstance().publishIcdfClipBoardStatus("Init")
                    PadConnectLog.logDebug(
                        "Global",
                        "needPubClipboardInitDbs false"
                    )
                    ConnectPadState.allowAutoFlag = false
                }

                // The loop walks the connectType argument, not device.connectedTypes. A null entry
                // returns at once and skips later types. The P2P branch also returns while the
                // senseless state is not 2. Example: [SPP_INSECURE, P2P] handles Bluetooth first,
                // which sets the state to 2, so the P2P entry is handled too.
                for (i in connectType.indices) {
                    PadConnectLog.logDebug(TAG, "connect type: " + connectType[i])
                    if (connectType[i] == null) {
                        return
                    } else if (connectType[i] == ConnectionType.P2P) {
                        PadConnectLog.logDebug(TAG, "contains P2P")
                        // The peer conflict code is set before either P2P sub-path, so both leave
                        // the same value behind.
                        ConnectPadState.setPeerConflictCode(-10)
                        // This early-return path still calls the P2P handler, but it skips the
                        // action-type check and the local-device-info request below.
                        if (ConnectPadState.senselessConnectStates != 2) {
                            SdpLinkManager.handleP2pConnected(connectionState, device)
                            val callback = connectionState.connectCallback
                            if (callback != null) {
                                DeviceInfoWrapper(device)
                                (callback as P2pConnectHandler).handleP2pConnected()
                            }
                            return
                        }
                        // With the state at 2, the material-flow and clipboard-URI action types go
                        // straight to the P2P handler. Any other type first requests local device
                        // info with an NFC codec, and that result arrives later through
                        // ConnectionCallback2.
                        if (actionTypeByP2pConnect.contains("P2P_CONNECT_BY_MATERIAL_FLOW") ||
                            actionTypeByP2pConnect.contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")
                        ) {
                            SdpLinkManager.handleP2pConnected(connectionState, device)
                        } else {
                            val codec = NfcManager.create(
                                PadConnectApplication.instance
                            )
                            PantaSdkWrapper.getInstance().requestLocalDeviceInfo(
                                ConnectionCallback2(codec)
                            )
                        }
                        // The connect callback is notified after either sub-path, but only when
                        // the link manager has one set.
                        val callback = connectionState.connectCallback
                        if (callback != null) {
                            DeviceInfoWrapper(device)
                            (callback as P2pConnectHandler).handleP2pConnected()
                        }
                    } else if (connectType[i] == ConnectionType.WLAN) {
                        // A WLAN entry is only logged on connect; the disconnect side is what
                        // handles it.
                        PadConnectLog.logDebug("WlanControlManager", "handleWlanConnected ")
                    } else if (connectType[i] == ConnectionType.SPP_INSECURE) {
                        PadConnectLog.logDebug(TAG, "oNetDevice " + "ConnectType : CONNECTION_TYPE_BT")
                        // Clearing this flag matters on disconnect, because the database status
                        // updates there run only while it is false.
                        CommonUtils.floatWindowShown = false

                        ContentSettings.putString(
                            PadConnectApplication.instance.contentResolver,
                            "PhoneSupportD2DStaus", "0"
                        )

                        // The phone is recorded as the recent Bluetooth device, and the same id is
                        // written again when it disconnects.
                        CommonUtils.setRecentBtConnectDeviceId(
                            context,
                            device.protocolDeviceId
                        )

                        // The disconnect type is reset to simple on every Bluetooth connect. A
                        // later disconnect runs the delete branches only if something sets a
                        // delete type in between.
                        ConnectPadState.setDisconnectType(DisconnectType.DISCONNECT_TYPE_SIMPLE)
                        ContentSettings.putInt(
                            PadConnectApplication.instance.contentResolver,
                            "phonePermissionStatus", 0
                        )
                        ConnectPadState.setConnectSucceed(true)
                        // The state is set to 2 before the remaining list entries are processed.
                        // This is what lets a following P2P entry pass the check above without
                        // returning early.
                        ConnectPadState.setSenselessConnectStates(2)
                        val connectionHolder = LinkManagerHolder.linkManagerInstance
                        // Each getCachedDevices call hands a different callback the cached device
                        // list, so each status below is published only once that list is
                        // delivered.
                        SdpLinkManager.getCachedDevices(
                            2, StatusPublishCallback(DbsPublisherManager.getInstance(), 1)
                        )
                        // The map is cleared, and a status update is sent, only when it holds
                        // entries, so an empty map causes no extra update.
                        if (ConnectUtil.connectStatusMap.isNotEmpty()) {
                            ConnectUtil.connectStatusMap.clear()
                            connectionState.sendUpdateConnectStatus()
                        }

                        ConnectPadState.setPeerP2PNoOccupy(true)

                        SdpLinkManager.getCachedDevices(2, ConnectResultHandler(3))
                        // The auto-connect switch is published as the string "1" or "0".
                        if (ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.instance)) {
                            DbsPublisherManager.getInstance()
                                .publishHeySynergyStatus("1")
                        } else {
                            DbsPublisherManager.getInstance()
                                .publishHeySynergyStatus("0")
                        }
                        val phoneOutState = StatusPublishCallback(
                            DbsPublisherManager.getInstance(),
                            6
                        )
                        SdpLinkManager.getCachedDevices(2, phoneOutState)

                        val callbackStatus = StatusPublishCallback(
                            DbsPublisherManager.getInstance(),
                            8
                        )
                        SdpLinkManager.getCachedDevices(2, callbackStatus)
                        DbsPublisherManager.getInstance().publishD2dSupport()

                        val publisher = DbsPublisherManager.getInstance()
                        val message = DataBusMessage()
                        message.key = "oaf_trigger_cam_process_supported"
                        message.value = "true"
                        // The message is serialised twice, once for the log line and once for the
                        // publish call. Both serialisations come from the same Gson instance and
                        // the same message.
                        val serializer = Gson()
                        StringLogHelper.appendMessageAndLog(
                            serializer, message,
                            StringBuilder("publishSupportTriggerFinalMessage,gson.toJson(dataBusMessage) : "),
                            "DbsPublisherManager"
                        )
                        publisher.publishMessage(Topic.create("Oplus_LinkerConnect", 0), serializer.toJson(message))

                        val powerManager = PadConnectApplication.instance.getSystemService(
                            Context.POWER_SERVICE
                        ) as PowerManager
                        // An interactive screen gives 1 and a non-interactive one gives 0. The
                        // value travels inside the publish callback until the cached list arrives.
                        val supportDataBus = if (powerManager.isInteractive) 1 else 0
                        val photoStatus = PadStatusPublishCallback(
                            DbsPublisherManager.getInstance(), supportDataBus, 1
                        )
                        SdpLinkManager.getCachedDevices(2, photoStatus)
                        val nfcPublisher = DbsPublisherManager.getInstance()
                        // The file-manager support check is evaluated now, and its result is
                        // captured in the callback, not read again when the callback runs.
                        val nfcSupported = MessageUtils.isFileManagerSupported()
                        val nfcStatus = ConnectedUnitePublishCallback(nfcPublisher, nfcSupported)
                        SdpLinkManager.getCachedDevices(2, nfcStatus)

                        // The recover status is written for this phone's id; onError writes a
                        // different code.
                        SynergyRepository.getInstance().updateDeviceRecoverStatus(101, device.protocolDeviceId)

                        // 切换触发恢复手机网络的开关值
                        val toggleValue = Settings.Global.getInt(
                            PadConnectApplication.instance.contentResolver,
                            "TRIGGER_RECOVER_PHONE_NET", 0
                        )
                        // Flips the global value on every Bluetooth connect, so observers see a
                        // change each time. 0 becomes 1, 1 becomes 0, and any other stored value
                        // also becomes 0.
                        Settings.Global.putInt(
                            PadConnectApplication.instance.contentResolver,
                            "TRIGGER_RECOVER_PHONE_NET", if (toggleValue == 0) 1 else 0
                        )
                        // A missing setting reads as 0, and the value is published as its decimal
                        // string, for example "0".
                        val simState = Settings.Global.getInt(
                            PadConnectApplication.instance.contentResolver,
                            "VCOMM_SIM_LOAD_STATE", 0
                        )
                        DbsPublisherManager.getInstance()
                            .publishPadConnectStatus("" + simState)
                        // The network-shortcut setting is read and published the same way.
                        val accrossDevice = Settings.Global.getInt(
                            PadConnectApplication.instance.contentResolver,
                            "VCOMM_SHARE_NETWORK_SHORTCUT", 0
                        )
                        DbsPublisherManager.getInstance()
                            .publishAcrossDeviceStatus("" + accrossDevice)

                        DbsPublisherManager.getInstance()
                            .publishDeviceStatus()
                        MessageUtils.sendInitialBattery()
                        // 在通知栏显示投屏胶囊
                        StatusBarCapsuleUtil.showConnectCapsule(1, device.protocolDeviceId, true)
                        // 将新连接的设备存入数据库
                        SynergyRepository.getInstance().insertSynergyDevice(device, null)
                        PadConnectLog.logDebug(
                            TAG,
                            "use phone enable status changed:$simState" +
                                "use phone switch status:" + accrossDevice + "model id:" +
                                device.modelId
                        )
                        // 更新手机型号到数据库
                        val properties = ArrayList<DevicePropertyInternal>()
                        // The model id is written to the database separately from the insert
                        // above.
                        properties.add(
                            DevicePropertyInternal(
                                "deviceModelId", device.modelId, device.protocolDeviceId
                            )
                        )
                        SynergyRepository.getInstance().updateDeviceProperties(properties)
                        // 当前不支持显示无感连接通知
                        NotificationHelper2.getInstance()
                        PadConnectLog.logDebug("NotificationManager", "showSenselessNotification")
                        PadConnectLog.logDebug("NotificationManager", "Don't support show SenselessNotification")
                        // The package restriction keeps this broadcast inside the app. It is sent
                        // before the status update and the device-list refresh.
                        val scanConnectSuccess = Intent()
                        scanConnectSuccess.setAction("bd_scan_connect_success_broadcast")
                        scanConnectSuccess.setPackage(context.packageName)
                        context.sendBroadcast(scanConnectSuccess)

                        // The status update, device refresh and device-changed broadcast come
                        // last, after all database writes above have been issued.
                        connectionState.sendUpdateConnectStatus()
                        val updateDevice = Intent()
                        updateDevice.setAction("bd_update_device")
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(updateDevice)
                        PadConnectLog.logDebug(TAG, "connect bt and send broadcast bd_update_device")
                        // The broadcast carries no device map and code 0; onError uses the same
                        // call with a map and the error code.
                        SdpLinkManager.sendDeviceChangedBroadcast(
                            connectionState,
                            "new_connect_phone_success", null, 0
                        )
                    }
                }
            }
        }
    }

    /**
     * 连接断开监听
     *
     * @param disconnect   disconnect
     * @param disconnectType disconnectType
     */
    fun onDeviceDisconnected(
        disconnect: DisplayDevice,
        disconnectType: ArrayList<ConnectionType?>
    ) {
        // disconnectPending is set here and reset to false on every return path below: non-phone
        // devices, a null type entry, and the normal end.
        PadConnectLog.logDebug("Global", "disconnectCallbackStatus")
        ConnectPadState.disconnectPending = true
        PadConnectLog.logDebug(
            TAG,
            "onDeviceDisconnected peerDeviceName: " + disconnect.displayName +
                ", connectType: " + disconnect.connectedTypes + ", disconnecttype: " +
                disconnectType + ", disconnectdevcietype: " + disconnect.deviceType
        )

        // 上报p2p断开统计信息
        val context = connectionState.context

        // Unlike the connect event, this one is sent once per disconnect, with the single action
        // type left over from the last connect.
        val properties: MutableMap<String, String> = HashMap()
        val endTime = System.currentTimeMillis()
        properties["CHR_P2P_ACTION_TYPE"] = ByteUtil2.p2pActionType
        properties["CHR_P2P_START_TIME"] =
            java.lang.Long.toString(ByteUtil2.p2pStartTime)
        properties["CHR_P2P_DISCONNECT_TIME"] = endTime.toString()
        // The period comes from the shared start time. If a previous disconnect already reset it
        // to 0, the period is reported as "0". For example, an end time of 1500 with
        // a start of 1000 gives "500".
        properties["CHR_P2P_CONNECT_PERIOD"] =
            (if (ByteUtil2.p2pStartTime == 0L) 0L else endTime - ByteUtil2.p2pStartTime).toString()

        PadConnectLog.logDebug(
            "P2pStatisticEvent",
            "uploadP2PDisConnectEvent, props: $properties"
        )

        // The event id and category match the connect event, so connects and disconnects are
        // reported under one event name.
        OplusTrack.onCommon(
            context, "109100",
            "10910003", "EVENT_ID_P2P_CONNECT_STATISTIC",
            properties
        )
        // The start time is reset only after it has been reported, so the period above still uses
        // the value from the connect.
        ByteUtil2.p2pStartTime = 0L
        // The instance is created lazily before the static call below, in case that call depends
        // on it.
        if (SdpUtils.cachedInstance == null) {
            SdpUtils.cachedInstance = SdpUtils()
        }
        // The connection state is set to 0 for every device type, before the phone-only filter.
        SdpUtils.setOCastConnectionState(connectionState.context, 0)
        // For non-phone devices the statistics and state reset above still run, but nothing else
        // does.
        if (disconnect.deviceType != DeviceType.PHONE) {
            PadConnectLog.logDebug("Global", "disconnectCallbackStatus")
            ConnectPadState.disconnectPending = false
            return
        }
        ConnectUtil.clearConnectingDevice(disconnect.protocolDeviceId)
        ConnectPadState.setPeerP2PNoOccupy(false)

        // As on connect, the loop walks the disconnectType argument, and a null entry stops it
        // after resetting the pending flag.
        for (i in disconnectType.indices) {
            PadConnectLog.logDebug(TAG, "disconnect type: " + disconnectType[i])
            if (disconnectType[i] == null) {
                PadConnectLog.logDebug("Global", "disconnectCallbackStatus")
                ConnectPadState.disconnectPending = false
                return
            }
            if (disconnectType[i] == ConnectionType.P2P) {
                // The P2P branch clears the connected flag and releases the notification before
                // asking the service which teardown to run.
                ConnectPadState.setP2pConnected(false)
                PadConnectLog.logDebug("NotificationUtil", "releaseNotification")
                ConnectionStarter.notification = null
                NotificationCenter.getInstance(PadConnectApplication.instance).release()
                // The capsule call uses mode 2 and false here; the connect side uses 1 and true.
                StatusBarCapsuleUtil.showConnectCapsule(
                    2,
                    disconnect.protocolDeviceId, false
                )
                val callback = connectionState.connectCallback
                if (callback != null) {
                    DeviceInfoWrapper(disconnect)
                    val connectCallback = callback as P2pConnectHandler
                    PadConnectLog.logDebug("SynergyService", "ConnectCallback, onP2pDisconnected")
                    PadConnectLog.logDebug(
                        "SynergyService",
                        "isfileConsumerconnected : " + ConnectPadState.fileConsumerConnected
                    )
                    StringLogHelper.appendBoolAndLog(
                        StringBuilder("  isConnectedSuccess : "),
                        ConnectPadState.connectSucceed, "SynergyService"
                    )
                    // Foreground is stopped on the service before the branch choice, so it happens
                    // whichever branch runs.
                    val service = connectCallback.service
                    service.stopForeground(true)
                    // Only the first matching case runs, in this order: a cast in progress, then
                    // connect state 2 with a stored id and no relay, then casting, then an
                    // unsuccessful connect the user did not cancel.
                    if (service.mainHandler != null) {
                        if (SynergyService.castInProgress) {
                            service.disConnectP2pAndStopCast()
                        } else if (ConnectPadState.connectState == 2 &&
                            ConnectPadState.deviceId.isNotEmpty() && !service.isRelayActive
                        ) {
                            // Task 17 is posted to the service's handler rather than run here, so
                            // it happens after this callback returns.
                            service.mainHandler?.post(DispatchRunnable(connectCallback, 17))
                        } else if (ConnectPadState.isCasting()) {
                            service.hasStartedMirror = false
                            service.disConnectP2pAndStopCast()
                            PadStatistics.addEventCount(service.applicationContext, "CHR_PAD_DISCONNECT_BY_PHONE")
                            PadStatistics.uploadConnectExceptionEvent(2, service.applicationContext, "4#4005")
                        } else if (!ConnectPadState.connectSucceed &&
                            !CommonUtils.clickCancelConnect
                        ) {
                            // The failed broadcast and exception event are skipped while a relay
                            // is active. The relay flag is cleared in both cases.
                            if (!service.isRelayActive) {
                                PadConnectLog.logDebug("SynergyService", "mConnectCallback send failedDialogMsg")
                                ConnectPadUtil.sendConnectFailedBroadcast()
                                PadStatistics.uploadConnectExceptionEvent(1, service.applicationContext, "4#4005")
                            }
                            service.isRelayActive = false
                        }
                    }
                    // Material-flow cleanup and scene 8 run only when a connect callback exists.
                    MaterialFlowManager.getInstance().handleP2PDisconnect()
                    SceneDispatcher.instance.dispatch(8, Bundle(), null)
                }
                // The P2P state on the link manager is reset whether or not a connect callback is
                // set.
                connectionState.resetP2pConnect()
                // The database status 4 is written only outside senseless state 2 and while no
                // float window is shown.
                if (ConnectPadState.senselessConnectStates != 2 &&
                    !CommonUtils.floatWindowShown
                ) {
                    PadConnectLog.logDebug(
                        TAG,
                        "is not new version, set status is unconnect"
                    )
                    SynergyRepository.getInstance().updateSynergyDevice(disconnect, 4)
                }
            } else if (disconnectType[i] == ConnectionType.SPP_INSECURE) {
                // The Bluetooth branch dispatches clipboard scene 50 first, then applies the
                // delete action recorded in ConnectPadState.
                PadConnectLog.logInfo(TAG, "handleClipboardWhenBtDisconnection")
                SceneDispatcher.instance.dispatch(50, Bundle(), null)
                PadConnectLog.logDebug(TAG, "handleBtDisConnectedMessage")

                val actionBundle = ConnectPadState.disconnectType
                // For the pad-connect delete type, the row is deleted first, then the list update
                // is broadcast, and then the runnable is posted to the main looper.
                if (actionBundle == DisconnectType.DISCONNECT_TYPE_DELETE_PADCONNECT) {
                    val protocolDeviceId = disconnect.protocolDeviceId
                    val displayName = disconnect.displayName
                    PadConnectLog.logDebug(TAG, "deleteDeviceFromData")
                    val deviceIds = ArrayList<String>()
                    deviceIds.add(protocolDeviceId)
                    SynergyRepository.getInstance().deleteDevices(deviceIds)
                    val updateDeviceList = Intent("bd_update_device_list")
                    updateDeviceList.putExtra("deviceId", protocolDeviceId)
                    LocalBroadcastManager.getInstance(PadConnectApplication.instance)
                        .sendBroadcast(updateDeviceList)
                    Handler(Looper.getMainLooper()).post(DeletedDeviceRunnable(displayName, 1))
                } else if (actionBundle == DisconnectType.DISCONNECT_TYPE_DELETE_MYDEVICE) {
                    val deleteMyDevice = Intent("bd_delete_device_mydevice")
                    LocalBroadcastManager.getInstance(PadConnectApplication.instance)
                        .sendBroadcast(deleteMyDevice)
                }
                // The result dispatcher is given the disconnected device, so it acts on this phone
                // once the cached list arrives.
                SdpLinkManager.getCachedDevices(2, ResultDispatcher(5, connectionState, disconnect))
                // The initialized flag is cleared, so the next access to DeviceUtil starts again
                // from a cleared flag.
                DeviceUtil.initialized = false
                // The recent Bluetooth id is written again on disconnect, with the same id stored
                // at connect.
                CommonUtils.setRecentBtConnectDeviceId(
                    context,
                    disconnect.protocolDeviceId
                )

                NotificationHelper2.removeMaterialFlowNotification()
                // The material capsule is switched off only when the capsule shown is of type 1.
                if (MaterialFlowCapsuleUtil.showCapsuleType == 1) {
                    MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
                }
                NotificationHelper2.removeSenselessConnectNotification()
                val deviceId = disconnect.protocolDeviceId
                // Battery level "0" and charging "false" are written, so a disconnected phone
                // never keeps its last battery reading.
                val deviceProperty = ArrayList<DevicePropertyInternal>()
                val batteryLevelProperty = DevicePropertyInternal(
                    "batteryLevel_1280_1", "0", deviceId
                )
                deviceProperty.add(batteryLevelProperty)
                val isChargingProperty = DevicePropertyInternal(
                    "batteryCharging_1280_2", "false", deviceId
                )
                deviceProperty.add(isChargingProperty)
                val repository = SynergyRepository.getInstance()
                repository.updateDeviceProperties(deviceProperty)
                CommonUtils.batteryLevel = 0
                // With no cast running or in progress, the connection data is reset locally.
                // Otherwise the timeout runnable is posted and the cast is stopped through
                // broadcasts.
                if (!ConnectPadState.isCasting() &&
                    !SynergyService.castInProgress
                ) {
                    // sendStopForeground runs only while a cast request is still pending.
                    if (ConnectPadState.castPending) {
                        connectionState.sendStopForeground()
                    }
                    if (!CommonUtils.floatWindowShown) {
                        PadConnectLog.logDebug(
                            TAG,
                            "is not new version, set status is unconnect"
                        )
                        SynergyRepository.getInstance().updateSynergyDevice(disconnect, 4)
                    }
                    CommonUtils.castRequestedFlag = false
                    MaterialFlowManager.getInstance().clearQuickFilename()
                    // The recover state is reset to -1, the click time to 0L, and the database
                    // status to 100, in that order.
                    ConnectPadState.setPhoneNetRecover(-1)
                    ConnectPadState.setClickRecoverTime(0L)
                    SynergyRepository.getInstance().updateDeviceRecoverStatus(100, disconnect.protocolDeviceId)
                } else {
                    // The runnable is posted immediately, not delayed, so it runs on the main
                    // handler after this callback returns.
                    connectionState.getMainHandler().post(
                        ConnectTimeoutRunnable(disconnect)
                    )
                    // 取消投屏
                    CommonUtils.sendStopCastBroadcast(connectionState.context)
                    ConnectPadUtil.setConnectStatus(connectionState.context, 0)
                    ConnectPadUtil.setMirrorStatus(connectionState.context, 0)
                }
                // Every Bluetooth disconnect ends with the device refresh, whichever cast branch
                // ran.
                val updateDevice = Intent()
                updateDevice.setAction("bd_update_device")
                LocalBroadcastManager.getInstance(connectionState.context)
                    .sendBroadcast(updateDevice)
                PadConnectLog.logDebug(TAG, "disconnect bt and send broadcast bd_update_device")
            } else if (disconnectType[i] == ConnectionType.WLAN) {
                // A WLAN disconnect only ends the material-flow session.
                PadConnectLog.logDebug("WlanControlManager", "handleWlanDisconnected ")
                val manager = MaterialFlowManager.getInstance()
                manager.handleMaterialFlowDisconnect()
            }
        }
        // 清除蓝牙和P2P连接状态
        PadConnectLog.logDebug(TAG, "clearBtAndP2pConnectStatus")
        // After all entries are handled, the cached devices are fetched with type 0. This is the
        // only call here with that type, and the callback clears the connection status.
        SdpLinkManager.getCachedDevices(0, DeviceListCallback(connectionState, 6))

        PadConnectLog.logDebug("Global", "disconnectCallbackStatus")
        ConnectPadState.disconnectPending = false
    }

    /**
     * 功能描述：设备名称变化回调
     *
     * @param device 设备
     */
    fun onDisplayDeviceNameChanged(device: DisplayDevice) {
        // The message uses a full-width colon; the log line's format does not affect behaviour.
        PadConnectLog.logDebug(
            TAG,
            "onDeviceNameChanged\uff1a" +
                " device id : " + device.protocolDeviceId +
                "; device name : " + device.displayName
        )
        // Both tests must pass. A new name for the current phone updates the state, the database
        // and the float window, while a name change for any other phone only triggers the refresh
        // at the end.
        if (device.displayName != ConnectPadState.deviceName) {
            if (device.protocolDeviceId == ConnectPadState.deviceId) {
                ConnectPadState.setDeviceName(device.displayName)
                PadConnectLog.logDebug(TAG, "update datebus")
                // The lookup result is applied asynchronously by DeviceNameCallback, after the
                // in-memory name has already changed.
                SynergyRepository.getInstance().queryDeviceInfo(device.protocolDeviceId, DeviceNameCallback(device))
                val updateStatus = Intent("update_connect_status")
                updateStatus.putExtra("update_by_devicename_change", device.displayName)
                LocalBroadcastManager.getInstance(PadConnectApplication.instance)
                    .sendBroadcast(updateStatus)
                // The helper is null when no normal float window exists, and then only the window
                // update is skipped.
                val helper = FloatWindowManager.getHelper(
                    "float_window_normal"
                )
                if (helper != null) {
                    val deviceName = device.displayName
                    val topToolBar2 = helper.topToolBar2
                    val customizedToolBar2: TextView? = topToolBar2?.findViewById(
                        ViewIds.tool_bar_title
                    )
                    // Both toolbars are updated through safe calls, so a missing toolbar or title
                    // view is silently skipped before the layout refresh.
                    customizedToolBar2?.setText(deviceName)
                    val toolBar = helper.topToolBar
                    val customizedToolBar1: TextView? = toolBar?.findViewById(
                        ViewIds.tool_bar_title
                    )
                    customizedToolBar1?.setText(deviceName)
                    FloatingWindowHelper.updateWindowLayout(
                        helper.windowManager,
                        helper.rootLayout, helper.params
                    )
                }
            }
        }

        // 更新设备名称
        val updateDevice = Intent()
        // The device refresh is sent for every name change, including phones other than the
        // current one.
        updateDevice.setAction("bd_update_device")
        LocalBroadcastManager.getInstance(connectionState.context).sendBroadcast(updateDevice)
        PadConnectLog.logDebug(TAG, "device name change and send broadcast bd_update_device")
    }

    /**
     * 功能描述：连接错误回调
     *
     * @param errorCode 错误码
     * @param device    设备
     */
    fun onError(errorCode: Int, device: DisplayDevice?) {
        PadConnectLog.logError(TAG, "onError: $errorCode")
        // Errors without a device, or from non-phone devices, are only logged with their code.
        if (device == null || device.deviceType != DeviceType.PHONE) {
            return
        }
        PadConnectLog.logError(
            TAG,
            "onError peerDeviceName: " + device.displayName +
                " connectType: " + device.connectedTypes + "error=" + errorCode
        )

        // 处理连接失败
        if (device.connectedTypes.contains(ConnectionType.P2P)) {
            // A P2P connection gets the P2P failure notice. Any other connection gets recover
            // status 102 in the database.
            ByteUtil2.notifyP2pConnectFail(
                connectionState.context, connectionState.padSupportP2pConnect
            )
        } else {
            SynergyRepository.getInstance().updateDeviceRecoverStatus(102, device.protocolDeviceId)
        }
        val deviceInfoMap = ConcurrentHashMap<String, DeviceListItemInfo>()
        val deviceInfo = ConnectUtil.buildDeviceListItemInfo(device)
        // The map is keyed by the id that buildDeviceListItemInfo produced and holds this one
        // device.
        deviceInfoMap[deviceInfo.deviceId] = deviceInfo
        SdpLinkManager.sendDeviceChangedBroadcast(
            connectionState,
            "new_connect_phone_failed", deviceInfoMap, errorCode
        )
        ConnectUtil.clearConnectingDevice(device.protocolDeviceId)
        // Display status is republished once per action type, only with no cast pending and the
        // senseless state at 2. An empty list publishes nothing.
        if (!ConnectPadState.castPending &&
            ConnectPadState.senselessConnectStates == 2
        ) {
            val hashSet = connectionState.actionTypeListByP2pConnect
            if (hashSet.isNotEmpty()) {
                for (actionType in hashSet as CopyOnWriteArrayList<String>) {
                    DbsPublisherManager.getInstance().publishDisplayStatus(actionType)
                }
            }
        }

        // 处理p2p连接失败显示弹窗
        if (errorCode >= -27 && errorCode <= -24 &&
            (!ConnectPadState.peerConflictCheck || ConnectPadState.peerP2pNoOccupy)
        ) {
            // The range is inclusive. For example, -25 with the conflict check off, or with no P2P
            // occupation, posts the dialog task. -23 and -28 take the else branch instead.
            connectionState.getMainHandler().post(
                FeedbackAndDialogTask(errorCode, 6, this)
            )
        } else {
            // A RemoteException from setCastContent is logged and dropped, so the cleanup below
            // still runs.
            val p2pManager = OplusWifiP2pManager(connectionState.context)
            try {
                p2pManager.setCastContent(1, 3, 2, null)
            } catch (e: RemoteException) {
                PadConnectLog.logDebug(TAG, "setCastContent exception")
            }
            // P2P takes precedence over SPP_INSECURE, so a device with both links gets only the
            // P2P result callback.
            if (device.connectedTypes.contains(ConnectionType.P2P)) {
                SdpLinkManager.getCachedDevices(3, ResultCallback(this, 3))
            } else if (device.connectedTypes.contains(ConnectionType.SPP_INSECURE)) {
                SdpLinkManager.getCachedDevices(2, ConnectResultHandler(4))
            }
            // null is passed where the disconnect path passes 4, and a status update follows.
            SynergyRepository.getInstance().updateSynergyDevice(device, null)
            connectionState.sendUpdateConnectStatus()
        }
        // The code is appended to the event string, so -25 is reported as "1#1003;1#-25".
        PadStatistics.uploadConnectExceptionEvent(
            2, PadConnectApplication.instance, "1#1003;1#" + errorCode
        )
        // The failed broadcast is sent only while the timeout is still pending. After
        // onDeviceConnected has removed it, an error sends nothing here.
        if (connectionState.pendingRunnable != null) {
            PadConnectLog.logDebug(
                TAG,
                "removeCallbacks mConnectTimeoutRunnable4-" + System.currentTimeMillis()
            )
            connectionState.getMainHandler().removeCallbacks(connectionState.pendingRunnable)
            connectionState.pendingRunnable = null
            SdpLinkManager.sendConnectFailedBroadcast(connectionState)
        }
    }

    companion object {
        /**
         * The log tag shared by the instance methods and the companion.
         */
        private const val TAG: String = "LinkManager"

        /**
         * 功能描述：设备状态变化回调
         *
         * @param oldState 旧状态
         * @param newState 新状态
         * @param device   设备
         */
        @JvmStatic
        fun onDisplayDeviceStateChanged(
            oldState: Int,
            newState: Int,
            device: DisplayDevice?
        ) {
            // A null device is ignored with no log line; the other rejected cases are logged.
            if (device != null) {
                if (!device.protocolDeviceId.isEmpty() && device.deviceType == DeviceType.PHONE) {
                    // Phones with a non-empty id are logged and then looked up, and
                    // DeviceInfoCallback receives the result together with the device.
                    PadConnectLog.logInfo(
                        TAG, "onStateChanged, oldState: " + oldState + ", newState: "
                            + newState + ", deviceId: " + device.protocolDeviceId +
                            ",  deviceState: " + device.deviceState + ", connectType : " + device.connectedTypes
                    )
                    // 查询设备信息
                    SynergyRepository.getInstance().queryDeviceInfo(device.protocolDeviceId, DeviceInfoCallback(device))
                } else {
                    PadConnectLog.logDebug(TAG, "device dvd is null or device is not phone")
                }
            }
        }
    }
}
