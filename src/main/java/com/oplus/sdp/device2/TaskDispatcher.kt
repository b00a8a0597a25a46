package com.oplus.sdp.device2

import com.google.gson.Gson
import android.provider.Settings
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketState
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.connect.ResultCallback
import com.oplus.sdp.attest.SdpUtils as ConsistencySetting
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import androidx.lifecycle.lifecycleScope
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.sdp.synergy.ConflictCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three fields are untyped and each method casts them to whatever the matching constructor
 * stored, so an instance must only be used for the role its constructor set up; any other call
 * fails with a ClassCastException.
 */
class TaskDispatcher : ResultCallback {
    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    @JvmField
    var type: Int = 0

    constructor(
        type: Int,
        target: Any?,
        payload: Any?,
    ) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * Publisher role: type 1 selects the publishing branch of onResult and the task type string
     * becomes the key.
     */
    constructor(
        payload: DbsPublisherManager,
        target: String,
    ) {
        type = 1
        this.payload = payload
        this.target = target
    }

    /**
     * Returns the target only when it is a String or null; the publisher constructor stores the
     * task type there.
     */
    fun getKey(): String? = target as String?

    // The type value selects which callback role this instance plays.
    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                val list = result as List<*>
                // The device list is handed to the service on the IO dispatcher inside the
                // service's own scope, so the callback runs off the caller's thread.
                val service = target as SynergyDeviceService
                val callback = payload as IDeviceInfoCallback?
                service.lifecycleScope.launch(Dispatchers.IO) {
                    @Suppress("UNCHECKED_CAST")
                    DeviceListLambda(service, list as List<SynergyDeviceInfoInternal>, callback ?: return@launch)()
                }
            }
            1 -> {
                val dvd = result as DisplayDevice?
                val deviceId: String?
                if (dvd != null) {
                    deviceId = dvd.protocolDeviceId
                    PadConnectLog.logVerbose("DbsPublisherManager", "deviceId : $deviceId")
                } else {
                    // Without a device the RemoteDvd entry is sent as an empty string.
                    deviceId = ""
                }
                // Entries go out in a fixed order: TaskType, P2PStatus and RemoteDvd, then
                // SourcePkgName and RelayStatus for relay only.
                val list = ArrayList<DataBusMessage>()
                val taskTypeMessage = DataBusMessage()
                taskTypeMessage.key = "TaskType"
                // Only these three task types are published; any other target string returns
                // without sending anything.
                when (target as String) {
                    "P2P_CONNECT_BY_START_MIRROR" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_START_MIRROR"

                    "P2P_CONNECT_BY_MATERIAL_FLOW" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_MATERIAL_FLOW"

                    "P2P_CONNECT_BY_RELAY" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_RELAY"

                    else -> return
                }
                list.add(taskTypeMessage)

                val p2pStatusMessage = DataBusMessage()
                p2pStatusMessage.key = "P2PStatus"
                if (ConnectPadState.p2pConnected) {
                    p2pStatusMessage.value = "Connected"
                } else {
                    p2pStatusMessage.value = "DisConnected"
                }
                list.add(p2pStatusMessage)

                val deviceIdMessage = DataBusMessage()
                deviceIdMessage.key = "RemoteDvd"
                deviceIdMessage.value = deviceId
                list.add(deviceIdMessage)
                if (target == "P2P_CONNECT_BY_RELAY") {
                    val sourcePkgNameMessage = DataBusMessage()
                    sourcePkgNameMessage.key = "SourcePkgName"
                    sourcePkgNameMessage.value = SynergyService.relayPkgName
                    list.add(sourcePkgNameMessage)
                    val relayStatusMessage = DataBusMessage()
                    relayStatusMessage.key = "RelayStatus"
                    relayStatusMessage.value = "1"
                    list.add(relayStatusMessage)
                }
                // The list is serialized twice, once for the log line and once for the published
                // payload.
                val gson = Gson()
                PadConnectLog.logVerbose(
                    "DbsPublisherManager",
                    "gson.toJson(dataBusMessage) : " + gson.toJson(list)
                )
                (payload as DbsPublisherManager).publishMessage(
                    Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0),
                    gson.toJson(list)
                )
            }
            2 -> {
                // A null score throws at the comparison below.
                val score = result as Int?
                PadConnectLog.logDebug(
                    "WlanControlManager", "getSocketScore score" + score
                )
                (target as ResultCallback).onResult(
                    score!! > 75 &&
                        (payload as SocketState?) ==
                        SocketState.SOCKET_QOS_AVAILABLE,
                )
            }
            3 -> {
                val p2pStatus = result as P2pStatus
                PadConnectLog.logDebug("ServiceConflictManager", "onResult $p2pStatus")
                val mServiceConflictManager = target as ServiceConflictManager

                // The count is reset first, so a non-idle status that matches none of the checks
                // below still reports 0.
                mServiceConflictManager.pendingCount = 0

                if (p2pStatus != P2pStatus.IDLE) {
                    // This runs once; break lets an active sharing setting of 1 skip the second
                    // sharing check, leaving the count at 3.
                    do {
                        // 互传占用
                        if (p2pStatus != P2pStatus.INTERNAL_P2P_USED) {
                            // if oplus Sharing
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            val context = mServiceConflictManager.context
                            if (null != context) {
                                val oShareState =
                                    Settings.System.getInt(context.contentResolver, "oshare_p2p_state", -1)

                                StringLogHelper.logIntMessage("getOSharingState, value = ", oShareState, "ConsistencySetting")

                                if (oShareState == 1) {
                                    mServiceConflictManager.pendingCount = 3
                                    PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO sharing")
                                    break
                                }
                            }
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            // Only a changing state other than 0 and -1 counts as occupied; both 0
                            // and -1 leave the count unchanged.
                            if (ConsistencySetting.getOChangingState(mServiceConflictManager.context) != 0) {
                                if (ConsistencySetting.cachedInstance == null) {
                                    ConsistencySetting.cachedInstance = ConsistencySetting()
                                }
                                if (ConsistencySetting.getOChangingState(mServiceConflictManager.context) != -1) {
                                    mServiceConflictManager.pendingCount = 3
                                    PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO sharing")
                                }
                            }
                        }
                    } while (false)

                    if (p2pStatus == P2pStatus.INTERNAL_P2P_USED) {
                        if (mServiceConflictManager.isCastingScreen()) {
                            mServiceConflictManager.pendingCount = 1
                            PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO TV cast running")
                        }
                    }

                    // This comes after the sharing checks, so an external user always ends with 3
                    // whatever those checks set.
                    if (p2pStatus == P2pStatus.EXTERNAL_P2P_USED) {
                        mServiceConflictManager.pendingCount = 3
                        PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: third part app running")
                    }

                    // With tethering on, an active changing state gives 3, while a state of 0 or
                    // -1 gives 2.
                    if (p2pStatus == P2pStatus.WLAN_TETHERING_ON) {
                        if (ConsistencySetting.cachedInstance == null) {
                            ConsistencySetting.cachedInstance = ConsistencySetting()
                        }
                        if (ConsistencySetting.getOChangingState(
                                mServiceConflictManager.context
                            ) != 0
                        ) {
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            if (ConsistencySetting.getOChangingState(
                                    mServiceConflictManager.context
                                ) != -1
                            ) {
                                mServiceConflictManager.pendingCount = 3
                                PadConnectLog.logDebug(
                                    "ServiceConflictManager",
                                    "P2P occupy: OPPO moving",
                                )
                            } else {
                                mServiceConflictManager.pendingCount = 2
                                PadConnectLog.logDebug(
                                    "ServiceConflictManager",
                                    "P2P occupy: WLAN sharing",
                                )
                            }
                        } else {
                            mServiceConflictManager.pendingCount = 2
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "P2P occupy: WLAN sharing",
                            )
                        }
                    }
                    StringLogHelper.logIntMessage(
                        "occupyDialog Type: ",
                        mServiceConflictManager.pendingCount,
                        "ServiceConflictManager"
                    )
                    (payload as ResultCallback).onResult(mServiceConflictManager.pendingCount)
                } else {
                    (payload as ResultCallback).onResult(0)
                }
            }
            else -> {
                val dialogType = (result as Number).toInt()
                (target as ServiceConflictManager).pendingCount = dialogType
                // A non-zero dialog type raises the conflict state and shows its dialog; zero
                // falls through to the casting check.
                if (dialogType != 0) {
                    LinkManagerHolder.linkManagerInstance.setShowingP2pOccupyDialog(true)
                    DialogUtils.showOccupyDialog(
                        (target as ServiceConflictManager).pendingCount,
                        true
                    )
                } else {
                    (target as ServiceConflictManager).run {
                        val pending: Int
                        // Only an active cast turns a zero result into dialog type 4; otherwise -1
                        // is stored and reported to the conflict callback instead of showing a
                        // dialog.
                        if (isCastingScreen()) {
                            pendingCount = 4
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "cast occupy: le-link cast running"
                            )
                            pending = pendingCount
                        } else {
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "no cast occupy"
                            )
                            pending = -1
                        }
                        pendingCount = pending
                        if (pendingCount != -1) {
                            LinkManagerHolder.linkManagerInstance.setShowingP2pOccupyDialog(true)
                            DialogUtils.showOccupyDialog(
                                pendingCount,
                                true
                            )
                        } else {
                            (this@TaskDispatcher.payload as ConflictCallback).onResult(-1)
                        }
                    }
                }
            }
        }
    }
}
