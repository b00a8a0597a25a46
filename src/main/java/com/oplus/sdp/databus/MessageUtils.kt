/*
 * Turns status messages from the connected phone into local flags, stored settings, device-card
 * property updates and local broadcasts, and publishes this pad's own status back to the phone.
 * The handlers share mutable flags on this object and on CommonUtils, ConnectPadState and
 * ServiceConflictManager, so the order in which they run changes the outcome. Device-card changes
 * follow one pattern: write DevicePropertyInternal entries keyed by ConnectPadState.deviceId
 * through SynergyRepository, then broadcast bd_update_device_card. Outgoing status goes through
 * DbsPublisherManager, often via LinkManager.getCachedDevices with a publish callback.
 */
package com.oplus.sdp.databus

import com.oplus.sdp.link.LinkManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.data.ConnectedUniteBean
import com.oplus.padconnect.data.P2POccupyConfig
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.fileservice.MessageRunnable
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.synergy.ConflictCallback
import java.util.ArrayList

object MessageUtils {
    /**
     * Cleared on a normal start and on a stop. For an NFC start it is true only when NFC is not
     * enabled through setNfcEnabled.
     */
    @JvmField
    var mirrorPending = false
    /**
     * True after a start status of 1 or 2, false after any other status.
     */
    @JvmField
    var mirrorActive = false
    /**
     * Separates an NFC-triggered mirror (status 2) from a normal start (status 1).
     */
    @JvmField
    var nfcMirror = false
    /**
     * Read only when an NFC start status arrives.
     */
    @JvmField
    var nfcEnabled = false
    /**
     * Counts deferred mirror status attempts while connectState is 1. It is reset to 0 whenever a
     * status is finally processed.
     */
    @JvmField
    var retryCount = 0
    /** Set while a plain relay request from the phone is being handled; stopCast clears it. */
    @JvmField
    var mirror = false
    /**
     * Dispatches a mirror status from the phone: 1 starts a normal mirror, 2 starts an NFC mirror,
     * and any other value stops mirroring and stores 0 for both connect and mirror status. Both
     * start paths close the relay first when a cast stop is pending, and otherwise check P2P and
     * start the cast.
     */
    @JvmStatic
    fun handleMirrorStatus(state: Int) {
        PadConnectLog.logDebug(
            "MessageUtils",
            "revice phone device card mirror status change: $state"
        )
        // While still connecting, handle the status again later, at most four times
        if (ConnectPadState.connectState == 1) {
            // While connectState stays 1, retryCount values 0 to 3 each post the same state again
            // 50 ms later. Once retryCount reaches 4, the next call falls through and handles the
            // status while still connecting.
            if (retryCount < 4) {
                retryCount++
                Handler(Looper.getMainLooper()).postDelayed(MessageRunnable(state, 1), 50
                )
                return
            }
        }
        retryCount = 0
        // Drops any pending conflict callback, so a later resumeServiceConflict has no listener to
        // notify unless one is set again.
        ServiceConflictManager.conflictHandler = null
        if (state == 1) {
            mirrorPending = false
            PadConnectLog.logDebug("MessageUtils", "start mirror")
            mirrorActive = true
            if (SynergyService.isPendingCastStop) {
                CommonUtils.closeRelayAndStartMirror()
            } else {
                CommonUtils.checkP2PAndStartCast(false)
            }
            PadConnectLog.logDebug("Global", "isNfcMirror false")
            nfcMirror = false
        } else if (state == 2) {
            PadConnectLog.logDebug("MessageUtils", "start mirror by nfc")
            mirrorActive = true
            // An NFC start stays pending when NFC is not enabled.
            mirrorPending = !nfcEnabled
            nfcMirror = true
            if (SynergyService.isPendingCastStop) {
                CommonUtils.closeRelayAndStartMirror()
            } else {
                CommonUtils.checkP2PAndStartCast(false)
            }
            PadConnectLog.logDebug("Global", "isNfcMirror true")
            nfcMirror = true
        } else {
            PadConnectLog.logDebug("MessageUtils", "stop mirror")
            mirrorPending = false
            mirrorActive = false
            CommonUtils.sendStopCastBroadcast(PadConnectApplication.context)
            ConnectPadUtil.setConnectStatus(PadConnectApplication.context, 0)
            ConnectPadUtil.setMirrorStatus(PadConnectApplication.context, 0)
        }
    }

    /**
     * Applies the phone's feature switch map. Numbers arrive as Double, as Gson produces them in
     * handlePhoneConnected, so each present switch key must hold a number, and any non-zero value
     * means on. A null map skips every update, but the bd_refresh_connected_tips broadcast is
     * still sent.
     */
    @JvmStatic
    fun handleFeatureStatus(map: MutableMap<String, Any>?) {
        PadConnectLog.logDebug("MessageUtils", "handleFeatureStatusMessage: ")
        if (map != null) {
            if (map.get("Notice_AppRelay") != null) {
                val status =
                    (if (map.get("Notice_AppRelay") as Double != 0.0) true else false)
                PadConnectLog.logDebug("MessageUtils", "appRelayStatus: $status")
                CommonUtils.relayConnected = status
                val context = PadConnectApplication.context
                if (status) {
                    ContentSettings.putInt(context.contentResolver, "smart_connection_peer_app_transfer", 1)
                } else {
                    ContentSettings.putInt(context.contentResolver, "smart_connection_peer_app_transfer", 0)
                }
                PadConnectLog.logDebug("ConnectPadUtil", "setPhoneAppRelayStatus  status = $status")
            }
            val clipboardStatus =
                (if ((map.get("Notice_ClipBoard") != null) && (map.get("Notice_ClipBoard") as Double != 0.0)) 1 else 0)
            val materialFlow =
                (if ((map.get("Notice_MaterialFlow") != null) && (map.get("Notice_MaterialFlow") as Double != 0.0)) 1 else 0)
            val contentStatus = ((clipboardStatus != 0) || (materialFlow != 0))
            PadConnectLog.logDebug("MessageUtils", "contentStatus: $contentStatus")
            if (map.get("isSimCard") != null) {
                // isSimCard must be a JSON boolean; when the key is absent,
                // CommonUtils.startMirrorPending keeps its old value.
                val isSimCard = map.get("isSimCard") as Boolean
                PadConnectLog.logDebug("MessageUtils", "isSimCard: $isSimCard")
                CommonUtils.startMirrorPending = isSimCard
            }
        }
        val sender = Intent("bd_refresh_connected_tips")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
    }

    /**
     * Handles the user's answer to the P2P occupy prompt. Both answers clear the showing-dialog
     * flag; confirm reconnects over P2P, cancel resets the P2P connection, and any other status
     * does nothing.
     */
    @JvmStatic
    fun handleP2pOccupy(occupyP2pStatus: Int) {
        if (occupyP2pStatus == P2POccupyConfig.USER_CONFIRM_OCCUPY_P2P.getValue()) {
            PadConnectLog.logDebug("MessageUtils", "User reconfirm occupying p2p")
            val linkManager: LinkManager = LinkManagerHolder.linkManagerInstance
            linkManager.setShowingP2pOccupyDialog(false)
            linkManager.connectDeviceByP2p(true)
        } else if (occupyP2pStatus == P2POccupyConfig.USER_CANCEL_OCCUPY_P2P.getValue()) {
            PadConnectLog.logDebug("MessageUtils", "User cancel occupying p2p")
            val linkManager: LinkManager = LinkManagerHolder.linkManagerInstance
            linkManager.setShowingP2pOccupyDialog(false)
            linkManager.resetP2pConnect()
        }
    }

    /**
     * Records the phone's file manager support and version and persists its D2D support in
     * ContentSettings. It then stores both properties on the device card, broadcasts the update
     * and hands the switchStatus JSON to handleFeatureStatus.
     */
    @JvmStatic
    fun handlePhoneConnected(
        bean: ConnectedUniteBean
    ) {
        PadConnectLog.logVerbose("MessageUtils", "handlePhoneConnectedMessage")
        CommonUtils.castRequestedFlag = bean.isSupportFileManager
        CommonUtils.phoneVersion = bean.phoneVersion
        PadConnectLog.logVerbose(
            "MessageUtils",
            "phone support d2d:" + bean.phoneSupportD2D
        )
        ContentSettings.putString(
            PadConnectApplication.context.contentResolver,
            "PhoneSupportD2DStaus", bean.phoneSupportD2D
        )
        run {
            val deviceMsgs: ArrayList<DevicePropertyInternal> =
                ArrayList<DevicePropertyInternal>()
            deviceMsgs.add(
                DevicePropertyInternal(
                    "isSupportSynergyFileManager",
                    bean.isSupportFileManager.toString(), ConnectPadState.deviceId
                )
            )
            deviceMsgs.add(
                DevicePropertyInternal(
                    "phoneVersion", bean.phoneVersion,
                    ConnectPadState.deviceId
                )
            )
            SynergyRepository.getInstance().updateDeviceProperties(deviceMsgs)
            val sender = Intent("bd_update_device_card")
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
        }
        // Gson parses into the raw Map type with string keys and numbers as Double, which is what
        // handleFeatureStatus casts to. A null switchStatus yields a null map.
        val gson = com.google.gson.Gson()
        PadConnectLog.logDebug(
            "MessageUtils", "handlePhoneConnectedMessage switchstatus " + bean.switchStatus
        )
        handleFeatureStatus(
            gson.fromJson(
                bean.switchStatus,
                MutableMap::class.java
            ) as MutableMap<String, Any>?)
    }

    /**
     * Stores the phone battery level as text under batteryLevel_1280_1 (57 becomes "57"), caches
     * it in CommonUtils and refreshes the device card.
     */
    @JvmStatic
    fun handlePhoneBattery(phoneBatteryLevel: Int) {
        PadConnectLog.logDebug("MessageUtils", "phone electricity: $phoneBatteryLevel")
        val deviceMsgs: ArrayList<DevicePropertyInternal> =
            ArrayList<DevicePropertyInternal>()
        deviceMsgs.add(
            DevicePropertyInternal("batteryLevel_1280_1",
                phoneBatteryLevel.toString() + "", ConnectPadState.deviceId))
        SynergyRepository.getInstance().updateDeviceProperties(deviceMsgs)
        CommonUtils.batteryLevel = phoneBatteryLevel
        val sender = Intent("bd_update_device_card")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
    }

    /**
     * Only 1 is written as "true" for batteryCharging_1280_2, and every other value as "false".
     * CommonUtils.mirrorStarting is set to true for any non-zero value.
     */
    @JvmStatic
    fun handlePhoneCharging(phoneIsCharging: Int) {
        PadConnectLog.logError("MessageUtils", "phone is charging status : $phoneIsCharging")
        run {
            val deviceMsgs: ArrayList<DevicePropertyInternal> =
                ArrayList<DevicePropertyInternal>()
            deviceMsgs.add(
                DevicePropertyInternal(
                    "batteryCharging_1280_2",
                    (if (phoneIsCharging == 1) true else false).toString() + "",
                    ConnectPadState.deviceId
                )
            )
            SynergyRepository.getInstance().updateDeviceProperties(deviceMsgs)
            CommonUtils.mirrorStarting = phoneIsCharging != 0
            val sender = Intent("bd_update_device_card")
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
        }
    }

    @JvmStatic
    fun handlePhoneUserNotice(noticeStatus: Int) {
        PadConnectLog.logDebug(
            "MessageUtils", "receive phone user notice status" + noticeStatus
        )
        // Posts to the main looper with no delay, so the notice is handled on the main thread
        // after this call returns, even when called from there.
        Handler(Looper.getMainLooper()).post(MessageRunnable(noticeStatus, 3))
    }

    /**
     * Sets floatWindowShown and marks the device card as new version by storing "1" under
     * isDeviceCardNewVersion. The refresh broadcast is sent before the property write.
     */
    @JvmStatic
    fun handlePhoneVersion() {
        PadConnectLog.logDebug("MessageUtils", "handlePhoneVersionMessage")
        CommonUtils.floatWindowShown = true
        run {
            val sender = Intent("bd_update_device_card")
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
            val deviceMsgs: ArrayList<DevicePropertyInternal> =
                ArrayList<DevicePropertyInternal>()
            deviceMsgs.add(
                DevicePropertyInternal(
                    "isDeviceCardNewVersion", "1",
                    ConnectPadState.deviceId
                )
            )
            SynergyRepository.getInstance().updateDeviceProperties(deviceMsgs)
        }
    }

    /**
     * Only -1 is handled, and only while sInitialized is true. The flag is cleared at the end, so
     * repeated -1 messages do nothing until it is set again.
     */
    @JvmStatic
    fun onPeerClosedAp(peerApStatus: Int) {
        if (peerApStatus == -1) {
            PadConnectLog.logDebug("MessageUtils", "Peer phone closed AP")
            if (ServiceConflictManager.sInitialized) {
                // Creates the conflict manager lazily so that its info can be read.
                if (ServiceConflictManager.instance == null) {
                    ServiceConflictManager.instance = ServiceConflictManager()
                }
                val serviceConflictManager: ServiceConflictManager? = ServiceConflictManager.instance
                // When the conflict came from a relay P2P connection, status code 0 is republished
                // through the cached-device lookup before the conflict resumes.
                if (serviceConflictManager!!.info == "P2P_CONNECT_BY_RELAY") {
                    val publisherManager: DbsPublisherManager =
                        DbsPublisherManager.getInstance()
                    val linkManager: LinkManager = LinkManagerHolder.linkManagerInstance
                    LinkManager.getCachedDevices(
                        2, StatusPublishCallback(
                            publisherManager, 0
                        )
                    )
                }
                resumeServiceConflict()
                ServiceConflictManager.sInitialized = false
            }
        }
    }

    /**
     * Resumes the conflict flow. It republishes start mirror when that caused the conflict, then
     * reports result 0 to the registered conflict callback, if any.
     */
    @JvmStatic
    fun resumeServiceConflict() {
        if (ServiceConflictManager.instance == null) {
            ServiceConflictManager.instance = ServiceConflictManager()
        }
        val serviceConflictManager: ServiceConflictManager? = ServiceConflictManager.instance
        if (serviceConflictManager!!.info == "P2P_CONNECT_BY_START_MIRROR") {
            LinkManager.publishStartMirror()
        }
        val listener: ConflictCallback? = ServiceConflictManager.conflictHandler
        if (listener != null) {
            listener.onResult(0)
        }
    }

    /**
     * The parameter shadows the field, so the assignment qualifies the field with MessageUtils.
     */
    @JvmStatic
    fun setMirrorPending(mirrorPending: Boolean) {
        MessageUtils.mirrorPending = mirrorPending
    }

    /**
     * Continues the mirror start that was waiting on the notice, chosen by startMirrorFromType: 1
     * resumes the connect flow, 2 casts from the tile service, 3 broadcasts bd_start_mirror, and
     * any other value does nothing.
     */
    @JvmStatic
    fun onUserNoticeOk() {
        PadConnectLog.logDebug(
            "MessageUtils", "phone user notice is ok, continue executing logic"
        )
        val startMirrorFrom: Int = ConnectPadState.startMirrorFromType
        if (startMirrorFrom == 1) {
            if (SynergyService.isPendingCastStop) {
                CommonUtils.closeRelayAndStartMirror()
            } else if (ConnectPadState.senselessConnectStates == 2) {
                CommonUtils.checkP2PAndStartCast(false)
            } else {
                // Otherwise a full connection is started, after marking it as coming from mirror
                // with synergy and AP occupation off.
                ConnectPadState.setConnectFromMirror(true)
                ConnectPadState.setOpenSynergy(false)
                ConnectPadState.setOccupyAp(false)
                ConnectPadUtil.connectWithSecurityCheck(PadConnectApplication.context)
            }
        } else if (startMirrorFrom == 2) {
            CommonUtils.startCastByTileService(PadConnectApplication.context)
        } else if (startMirrorFrom == 3) {
            val sender = Intent("bd_start_mirror")
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.context).sendBroadcast(sender)
        }
    }

    @JvmStatic
    fun setNfcEnabled(nfcEnabled: Boolean) {
        MessageUtils.nfcEnabled = nfcEnabled
    }

    /**
     * Publishes this pad's battery percentage and charge state to the phone. The capacity goes
     * through the cached-device callback with code 5 (57 is sent as "57"), and the charge state
     * goes out as "1" or "0".
     */
    @JvmStatic
    fun sendInitialBattery() {
        PadConnectLog.logVerbose("MessageUtils", "sendInitialBatteryMessage")
        val batteryManager: BatteryManager =
            PadConnectApplication.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryLevel: Int = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val publisherManager: DbsPublisherManager = DbsPublisherManager.getInstance()
        val linkManager: LinkManager = LinkManagerHolder.linkManagerInstance
        LinkManager.getCachedDevices(
            2,
            StringStatusPublishCallback(publisherManager, "" + batteryLevel, 5)
        )
        val isCharging: Int =
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
        PadConnectLog.logDebug(
            "MessageUtils", "isCharging: $isCharging"
        )
        // Charging and full both publish "1".
        if ((isCharging == BatteryManager.BATTERY_STATUS_CHARGING) || (isCharging == BatteryManager.BATTERY_STATUS_FULL)) {
            DbsPublisherManager.getInstance().publishMaterialFlowStatus("1")
        } else {
            DbsPublisherManager.getInstance().publishMaterialFlowStatus("0")
        }
    }

    /**
     * Re-arms the P2P occupy dialog flag and clears the peer no-occupy flag; handleP2pOccupy
     * clears the dialog flag again when the user answers.
     */
    @JvmStatic
    fun resetP2pState() {
        LinkManagerHolder.linkManagerInstance.setShowingP2pOccupyDialog(true)
        ConnectPadState.setPeerP2PNoOccupy(false)
    }

    /**
     * Reads the DfmSupportFileManager metadata flag from the com.oplus.dfs package. A missing
     * package, missing metadata or absent key each give false.
     */
    @JvmStatic
    fun isFileManagerSupported(): Boolean {
        var info: ApplicationInfo? = null
        try {
            if (PadConnectApplication.context != null) {
                info = PadConnectApplication.context.packageManager.getApplicationInfo(
                    "com.oplus.dfs",
                    PackageManager.GET_META_DATA
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            PadConnectLog.logError(
                "MessageUtils",
                "supportSynergyFileManagement PackageManager NameNotFoundException."
            )
        }
        val support =
            (info != null && info.metaData != null) && info.metaData.getBoolean(
                "DfmSupportFileManager",
                false
            )
        PadConnectLog.logDebug("MessageUtils", "supportSynergyFileManagement support: $support")
        return support
    }

    /**
     * Answers the phone's version request by sending the pad's full status in order: battery,
     * status code 8, D2D support, then the SIM load state and share network shortcut settings as
     * text (each 0 when unset). File manager support goes last, through the connected-unite
     * callback.
     */
    @JvmStatic
    fun sendAllPadMessage() {
        PadConnectLog.logVerbose(
            "MessageUtils",
            "receive phone request pad version message,sendAllPadMessage"
        )
        sendInitialBattery()
        val publisherManager: DbsPublisherManager = DbsPublisherManager.getInstance()
        val linkManager: LinkManager = LinkManagerHolder.linkManagerInstance
        LinkManager.getCachedDevices(
            2, StatusPublishCallback(
                publisherManager,
                8
            )
        )
        DbsPublisherManager.getInstance().publishD2dSupport()
        val simLoadState: Int =
            Settings.Global.getInt(
                PadConnectApplication.context.contentResolver,
                "VCOMM_SIM_LOAD_STATE", 0
            )
        DbsPublisherManager.getInstance().publishPadConnectStatus(simLoadState.toString() + "")
        val switchStatus: Int =
            Settings.Global.getInt(
                PadConnectApplication.context.contentResolver,
                "VCOMM_SHARE_NETWORK_SHORTCUT", 0
            )
        PadConnectLog.logDebug(
            "MessageUtils",
            ("use phone enable status changed:" + simLoadState) + "；use phone switch status:" + switchStatus
        )
        DbsPublisherManager.getInstance().publishAcrossDeviceStatus(switchStatus.toString() + "")
        val publisherManager2: DbsPublisherManager = DbsPublisherManager.getInstance()
        val supportSynergyFileManagement: Boolean = isFileManagerSupported()
        val linkManager2: LinkManager = LinkManagerHolder.linkManagerInstance
        LinkManager.getCachedDevices(
            2,
            ConnectedUnitePublishCallback(publisherManager2, supportSynergyFileManagement)
        )
    }
}
