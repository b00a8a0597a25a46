/*
 * Receives data-bus subscriber broadcasts, keeps only state messages for one topic, and routes
 * each message to a handler chosen by its key. The payload is parsed with Gson into
 * DataBusMessage, whose value is itself JSON that each branch parses into the type it needs, such
 * as Int, String, Map or ConnectedUniteBean. Handlers update ConnectPadState, system and content
 * settings, notifications, capsules, P2P links and peer conflict checks, or hand work to
 * LinkManager, MessageUtils and DbsPublisherManager. Work posted to the main looper or to
 * HandlerThreadManager runs only after onReceive returns. Any exception thrown while parsing or
 * handling is caught and logged, and the message is dropped.
 */
package com.oplus.padconnect.linkmanager

import com.oplus.sdp.link.LinkManager
import com.google.gson.Gson
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils

import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.cast.ui.GuideActivity
import com.oplus.padconnect.data.ConnectedUniteBean
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.notification.NotificationHelper
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.databus.StatusPublishCallback
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.DeviceListCallback
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.clipevent.ClipboardEventHandler
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.conflict.PeerConflictCodeTask
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.network2.Logger2
import com.oplus.sdp.fileservice.MessageRunnable
import com.oplus.sdp.cipherio.Preconditions
import com.oplus.sdp.notify.NotificationHelper2

import java.util.HashMap

/**
 * Handles one broadcast per onReceive call and keeps no state of its own between calls; shared
 * state lives in ConnectPadState and the other singletons it calls.
 */
class DbsStaticReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "DbsStaticReceiver"
    }

    /**
     * The checks are nested: action, event type, bundle and topic must all match, and any mismatch
     * ends the call without logging a reason.
     */
    override fun onReceive(context: Context, intent: Intent) {
        PadConnectLog.logVerbose(TAG, "onReceive ")
        val action = intent.action
        if ("com.oplus.onet.DBS_STATIC_SUBSCRIBER" == action) {
            PadConnectLog.logVerbose(TAG, "ACTION_SUBSCRIBER")
            // TextUtils.equals treats a missing extra as unequal, so a broadcast without an event
            // type is ignored.
            val eventType = intent.getStringExtra("key_broadcast_event")
            if (TextUtils.equals(eventType, "state_msg_received")) {
                val bundle = intent.getBundleExtra("key_broadcast_bundle")
                if (null != bundle) {
                    val topicName = bundle.getString("key_topic_name")
                    val topicTag = bundle.getInt("key_topic_tag")
                    val payloadString = bundle.getString("key_msg_payload")
                    PadConnectLog.logVerbose(TAG, "topicName : $topicName payload : $payloadString")
                    if ("Oplus_PadConnect" == topicName) {
                        try {
                            // One Gson instance parses both the outer payload and each inner
                            // value.
                            val serializer = Gson()
                            // Gson returns null for a null payload, so reading its key throws, and
                            // the catch at the end handles it.
                            val message = serializer.fromJson(payloadString, DataBusMessage::class.java)
                            val messageKey = message.key
                            if ("MaterialFlow" == messageKey) {
                                PadConnectLog.logDebug(
                                    TAG,
                                    "payload : $payloadString "
                                            + "onReceived: DATABUS_MESSAGE_TYPE_MATERIAL_FLOW"
                                )
                                // Parsed as an untyped HashMap, so Gson turns JSON numbers into
                                // Double; for example {"a":1} gives a mapped to 1.0.
                                val appIdMap = message.value.let {
                                    serializer.fromJson(message.value, HashMap::class.java)
                                }
                                if (appIdMap != null) {
                                    // While the permission dialog is still needed, the guide
                                    // screen carries the map, but only if the user has refused
                                    // fewer than two times; a refuse_count of 0 or 1 opens it, and
                                    // 2 or more drops the message.
                                    if (CommonUtils.needsPermissionDialog(context)) {
                                        val sharedPreferences =
                                            context.getSharedPreferences("local_config", Context.MODE_PRIVATE)
                                        if (sharedPreferences.getInt("refuse_count", 0) < 2) {
                                            val intentGuide = Intent(context, GuideActivity::class.java)
                                            // NEW_TASK is needed because a receiver's Context is
                                            // not an Activity.
                                            intentGuide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            intentGuide.putExtra("material_flow_map", appIdMap)
                                            context.startActivity(intentGuide)
                                        }
                                    } else {
                                        val manager: LinkManager = LinkManagerHolder.linkManagerInstance
                                        // With no device name recorded yet, the connection is
                                        // initialised and the map is stored on the manager before
                                        // the cached-device query is issued; otherwise the map
                                        // goes straight to the notification handler.
                                        if (ConnectPadState.deviceName.isEmpty()) {
                                            manager.initConnect()
                                            manager.materialFlowMap = appIdMap as MutableMap<String, Any>
                                            LinkManager.getCachedDevices(0, DeviceListCallback(manager, 1))
                                        } else {
                                            MaterialFlowManager.getInstance().handleMaterialFlowNotification(appIdMap as MutableMap<String, Any>?)
                                        }
                                    }
                                }
                            } else if ("IcdfStatus" == messageKey) {
                                // The flag defaults to true, so clipboard events are dropped until
                                // it has been explicitly stored as false; the return leaves
                                // onReceive entirely.
                                if (Preconditions.getSharedBoolean(context, "local_config",
                                        "cta_dialog_should_show", true)) {
                                    PadConnectLog.logDebug(TAG,
                                            "User don't agree permissions, no need to handle.")
                                    return
                                }
                                ClipboardEventHandler.onClipboardEvent(message.value)
                            } else if ("Notice_MaterialFlow" == messageKey) {
                                // Only the value 0 triggers the teardown below; any other value is
                                // only logged.
                                val noticeMaterialFlow = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "payload : $payloadString "
                                        + "Notice_MaterialFlow value : $noticeMaterialFlow")
                                if (noticeMaterialFlow == 0) {
                                    // The P2P link is dropped only when not casting, P2P is
                                    // connected and no clipboard URI transfer still uses it.
                                    if (!ConnectPadState.isCasting()
                                        && ConnectPadState.p2pConnected) {
                                        val instance: LinkManager = LinkManagerHolder.linkManagerInstance
                                        val actionList = instance.getActionTypeListByP2pConnect()
                                        if (!actionList.contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                                            instance.disConnectP2p()
                                        }
                                    }
                                    // remove materialFlow notification
                                    NotificationHelper2.removeMaterialFlowNotification()
                                    // The capsule is updated only when it is flagged active and no
                                    // material flow is running.
                                    if (MaterialFlowCapsuleUtil.materialFlowActive
                                        && !MaterialFlowManager.getInstance().isMaterialFlowRunning()
                                    ) {
                                        MaterialFlowCapsuleUtil.showMaterialCapsule(
                                            1,
                                            false
                                        )
                                    }
                                }
                            } else if ("Notice_ClipBoard" == messageKey) {
                                // This value is only logged; nothing else reads it.
                                val noticeClipBoard = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "payload : " +
                                        "$payloadString Notice_ClipBoard value : $noticeClipBoard")
                            } else if ("Notice_CrossDevice" == messageKey) {
                                val noticeCrossDevice = serializer.fromJson(message.value, Int::class.java)
                                // 0 clears every notification from NotificationHelper; any other
                                // value is only logged.
                                if (noticeCrossDevice == 0) {
                                    NotificationHelper.getInstance().removeAllNotification()
                                }
                                PadConnectLog.logDebug(TAG, "payload : " +
                                        "$payloadString Notice_CrossDevice value : $noticeCrossDevice")
                            } else if ("WifiAndApStatus" == messageKey) {
                                PadConnectLog.logDebug(TAG, "payload : $payloadString "
                                        + "DATABUS_MESSAGE_VALUE_PHONE_WIFI_AND_AP_STATUS" + message.value)
                                val phoneWifiStatus = message.value.let {
                                    // Untyped Map again, so numeric values arrive as Double.
                                    serializer.fromJson(message.value, Map::class.java)
                                }
                                LinkManagerHolder.linkManagerInstance.receiveWifiStatusByPhone(phoneWifiStatus)
                            } else if ("DeviceCardPhoneMirrorStatus" == messageKey) {
                                PadConnectLog.logError(TAG, "device card mirror start")
                                // A value that is not a JSON integer makes Gson throw, and the
                                // catch below absorbs it.
                                val info = serializer.fromJson(message.value, Int::class.java)
                                MessageUtils.handleMirrorStatus(info)
                            } else if ("PhoneIsCharging" == messageKey) {
                                val chargingStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logError(TAG, "phone is charging status : $chargingStatus")
                                MessageUtils.handlePhoneCharging(chargingStatus)
                            } else if ("PhoneElectricity" == messageKey) {
                                val phoneElectricity = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logError(TAG, "phone electricity: $phoneElectricity")
                                MessageUtils.handlePhoneBattery(phoneElectricity)
                            } else if ("ScreenResolution" == messageKey) {
                                PadConnectLog.logDebug(TAG, "payload : $payloadString "
                                        + "DATABUS_MESSAGE_KEY_PHONE_SCREEN_RESOLUTION")
                                // The value is a JSON string such as "1080*2400".
                                val message1 = serializer.fromJson(message.value, String::class.java)
                                // get width and height
                                val phoneResolution = message1.split("\\*".toRegex()).toTypedArray()
                                // A missing part or non-numeric text throws here, and the message
                                // is dropped.
                                val phoneCurrentWidth = phoneResolution[0].toInt()
                                val phoneCurrentHeight = phoneResolution[1].toInt()
                                // Float division by zero would give Infinity or NaN rather than
                                // throw, so a zero height leaves floatScale unchanged.
                                if (phoneCurrentHeight != 0) {
                                    // For 1080 by 2400 the scale stored is 0.45.
                                    val currentWidthHeight = phoneCurrentWidth.toFloat() / phoneCurrentHeight
                                    PadConnectLog.logDebug("Global",
                                            "mPhoneCurrentWidth $currentWidthHeight")
                                    ConnectPadState.floatScale = currentWidthHeight
                                }

                            } else if ("PhoneStopAppRelay" == messageKey) {
                                PadConnectLog.logDebug("MessageUtils", "handlePhoneStopAppRelayMessage")
                                // Casting is stopped first, then connect and mirror status are
                                // both reset to 0.
                                CommonUtils.sendStopCastBroadcast(PadConnectApplication.appContext)
                                ConnectPadUtil.setConnectStatus(
                                        PadConnectApplication.appContext, 0)
                                ConnectPadUtil.setMirrorStatus(
                                        PadConnectApplication.appContext, 0)
                            } else if ("DevicePanelPhoneIsNewVersion" == messageKey) {
                                MessageUtils.handlePhoneVersion()
                            } else if ("connectedUniteMessage" == messageKey) {
                                val serializer2 = Gson()
                                val connectedUniteBean = serializer2.fromJson(message.value, ConnectedUniteBean::class.java)
                                PadConnectLog.logDebug(TAG, "connected message =$connectedUniteBean")
                                MessageUtils.handlePhoneConnected(connectedUniteBean)
                            } else if ("P2POccupyStatus" == messageKey) {
                                PadConnectLog.logError(TAG, "Receive p2p occupy status")
                                val p2pOccupyInfo = serializer.fromJson(message.value, Int::class.java)
                                MessageUtils.handleP2pOccupy(p2pOccupyInfo)
                            } else if ("PhoneSetAutoConnectStatus" == messageKey) {
                                val autoConnectStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logError(TAG, "Receive phone auto connect status :$autoConnectStatus")
                                // Only exactly 1 enables relay; any other value disables it.
                                CommonUtils.relayActive = autoConnectStatus == 1
                            } else if ("PhoneUsePhoneNetStatus" == messageKey) {
                                val phoneUseNetStatus =
                                    serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logError(TAG, "Receive phone use net status :$phoneUseNetStatus")
                                // Writing Settings.Global needs WRITE_SECURE_SETTINGS; without it
                                // a SecurityException is thrown and caught below.
                                Settings.Global.putInt(
                                    PadConnectApplication.appContext.contentResolver,
                                    "VCOMM_SHARE_NETWORK_SHORTCUT", phoneUseNetStatus)
                            } else if ("DevicePanelRequestPadVersionStatus" == messageKey) {
                                PadConnectLog.logError(TAG, "receive phone request pad version message")
                                MessageUtils.sendAllPadMessage()
                            } else if ("phoneUserNoticeStatus" == messageKey) {
                                val phoneUserNotice = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone user notice status$phoneUserNotice")
                                MessageUtils.handlePhoneUserNotice(phoneUserNotice)
                            } else if ("requestPadUserNoticeStatus" == messageKey) {
                                PadConnectLog.logDebug(TAG, "receive phone request pad user notice status")
                                // The raw value is compared as text, so only the exact text -1
                                // skips the cached-device query.
                                if (message.value != "-1") {
                                    val publisher = DbsPublisherManager.getInstance()
                                    PadConnectLog.logVerbose("DbsPublisherManager",
                                            "receive phone request pad user notice status")
                                    // The publisher is handed to the callback, which runs once the
                                    // cached devices are returned.
                                    LinkManager.getCachedDevices(2, StatusPublishCallback(publisher, 3))
                                }
                            } else if ("phonePermissionStatus" == messageKey) {
                                PadConnectLog.logDebug(TAG, "receive phone user notice version")
                                val phonePermissionStatus =
                                    serializer.fromJson(message.value, Int::class.java)
                                val contentResolver = PadConnectApplication.getContext().contentResolver
                                ContentSettings.putInt(contentResolver, "phonePermissionStatus",
                                        phonePermissionStatus)
                            } else if ("switchStatus" == messageKey) {
                                PadConnectLog.logDebug(TAG, "receive phone feature status" + message.value)
                                val switchStatus = serializer.fromJson(message.value, Map::class.java)
                                MessageUtils.handleFeatureStatus(switchStatus as MutableMap<String, Any>?)
                            } else if ("QueryAPOccupyStatus" == messageKey) {
                                val apOccupyStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone AP occupy status: $apOccupyStatus")
                                MessageUtils.onPeerClosedAp(apOccupyStatus)
                            } else if ("QueryP2POccupyStatus" == messageKey) {
                                val p2POccupyStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone p2p occupy status: $p2POccupyStatus")
                                // The flag is set before posting, and the runnable runs later on
                                // the main looper, so it always sees the flag already true.
                                ConnectPadState.setPeerConflictCheck(true)
                                Handler(Looper.getMainLooper()).post(MessageRunnable(p2POccupyStatus, 2))
                            } else if ("ISQueryP2POccupyStatus" == messageKey) {
                                val isSendP2pOccupyStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone is send p2p occupy status: $isSendP2pOccupyStatus")
                                // Only the conflict-check flag changes; the parsed value is just
                                // logged.
                                ConnectPadState.setPeerConflictCheck(true)

                            } else if ("DeviceCardPhoneRequestConflictCode" == messageKey) {
                                PadConnectLog.logDebug(TAG, "receive device card phoe request conflictcode " + message.value)
                                // Start conflict check. Clear previous result
                                ConnectPadState.setPeerConflictCheck(true)
                                ConnectPadState.setOccupyAp(false)
                                ConnectPadState.setPhoneRequestCloseWlan(false)
                                // Previous conflict results are cleared first; an empty value
                                // counts as 0 without parsing.
                                val apOccupyStatus = if (message.value.isEmpty()) 0 else serializer.fromJson(message.value, Int::class.java)
                                if (!CommonUtils.needsPermissionDialog(
                                        PadConnectApplication.getContext()
                                    )) {
                                    // The manager is created on first use and reused by later
                                    // requests.
                                    if (ServiceConflictManager.instance == null) {
                                        ServiceConflictManager.instance = ServiceConflictManager()
                                    }
                                    val conflictManager = ServiceConflictManager.instance
                                    val conflictCallback = Logger2(0)
                                    PadConnectLog.logInfo("ServiceConflictManager", "get conflict code for peer")
                                    // The conflict code is computed on HandlerThreadManager's
                                    // thread rather than inside onReceive.
                                    HandlerThreadManager.getInstance().post(
                                        PeerConflictCodeTask(conflictManager, apOccupyStatus, conflictCallback))
                                } else {
                                    // While the permission dialog is still needed, no conflict
                                    // check runs and -2 is published as battery status instead.
                                    DbsPublisherManager.getInstance().publishBatteryStatus(-2)
                                }

                            } else if ("DeviceCardPhoneConfirmOccupyCastType" == messageKey) {
                                val confirmOccupyCastTypeStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone conflict and confirm occupy cast type: $confirmOccupyCastTypeStatus")
                                // Handled later on the main looper, after onReceive returns.
                                Handler(Looper.getMainLooper()).post(MessageRunnable(confirmOccupyCastTypeStatus, 4))
                            } else if ("combinedPhoneStatus" == messageKey) {
                                val combinedPhoneStatus = serializer.fromJson(message.value, Int::class.java)
                                PadConnectLog.logDebug(TAG, "receive phone user notice, p2p occupy, and WifiAp status")
                                // The runnable is posted before the flags below are reset, but
                                // since onReceive itself runs on the main thread, it runs only
                                // after these resets.
                                Handler(Looper.getMainLooper()).post(MessageRunnable(combinedPhoneStatus, 5))
                                // Start conflict check. Clear previous result
                                ConnectPadState.setPeerConflictCheck(true)
                                ConnectPadState.setOccupyAp(false)
                                ConnectPadState.setPhoneRequestCloseWlan(false)
                            }
                        } catch (e: Exception) {
                            // Parsing and handler failures end here: the exception is logged and
                            // the message is dropped without retry.
                            StringLogHelper.logExceptionMessage("jsonObject failed ", e, TAG)
                        }
                    }
                }
            }
        }
    }
}
