/*
 * Receives peer messages from a data-bus topic and a QR-code result, and turns them into local
 * state changes, settings writes, notifications and follow-up tasks. onReceive parses the raw
 * topic payload with Gson into a DataBusMessage and passes it to dispatchMessage on the object
 * held in manager. dispatchMessage picks a branch by the message key and decodes the value as a
 * map, an int or a string for that branch. Much of the state lives in shared objects such as
 * ConnectPadState, MaterialFlowManager and Settings.Global, so one branch can change what a later
 * message sees. getInstance builds the singleton and links it to a second instance, and the
 * companion helpers handleNotice and receiveByMaterialFlow are also reached from dispatchMessage.
 */
package com.oplus.sdp.databus

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.cast.ui.GuideActivity
import com.oplus.padconnect.data.ConnectedUniteBean
import com.oplus.padconnect.icdf.IcdfManager
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.icdf.notification.NotificationHelper
import com.oplus.padconnect.linkmanager.LinkTask
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.clipevent.ClipboardEventHandler
import com.oplus.sdp.conflict.CastConflictChecker
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.SystemUtils
import com.oplus.sdp.link.LinkManager
import com.oplus.sdp.fileservice.MessageRunnable
import com.oplus.sdp.floatwindow.ActionRunnable2
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.floatwindow.MaskViewHelper
import com.oplus.sdp.floatwindow.ViewStateRunnable
import com.oplus.sdp.materialflow.MaterialFlowTask
import com.oplus.sdp.network2.Logger2
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.attest.SdpUtils as ConsistencySetting
import com.oplus.sdp.settings.SettingsProvider
import com.oplus.sdp.statistic.LogCoreManagerHolder
import com.oplus.sdp.statistic.PadStatistics
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles data-bus messages and the QR-code and topic callbacks. manager is untyped, and each
 * callback casts it to the type it needs (DbsEventHandler, DbsSubscriberManager), so a holder of
 * the wrong type fails with a ClassCastException only when that callback runs.
 */
class DbsSubscriberManager(@JvmField var manager: Any?) : DbsEventHandler, MessageExtensionCallback {

    constructor() : this(null)

    /**
     * Compares the message key against each known key in turn and runs the first match; an unknown
     * key does nothing. Decode failures, such as a null or non-numeric value cast to Int, are
     * thrown out of this method, and when it is called from onReceive they are caught and logged
     * there.
     */
    fun dispatchMessage(n1: Gson, dataBusMessage: DataBusMessage) {
        // Stays 0 unless the DeviceCardPhoneRequestConflictCode branch decodes a non-empty value,
        // so every other branch that reads it sees 0.
        var conflictCode = 0
        if ("MaterialFlow" == dataBusMessage.key) {
            PadConnectLog.logDebug("DbsSubscriberManager", "onReceived: DATABUS_MESSAGE_TYPE_MATERIAL_FLOW")
            // The value is decoded as a generic map, so filename is read by key later, and a JSON
            // null yields no work at all.
            val hashMap = n1.fromJson(dataBusMessage.value, HashMap::class.java) as HashMap<String, Any>?
            if (hashMap != null) {
                // When the permission dialog is needed, no transfer starts; the decoded map is
                // handed to GuideActivity instead.
                if (CommonUtils.needsPermissionDialog(PadConnectApplication.f)) {
                    // The guide opens only while fewer than two refusals are stored, so a
                    // refuse_count of 0 or 1 opens it and 2 or more silently drops the message.
                    if (PadConnectApplication.f.getSharedPreferences("local_config", Context.MODE_PRIVATE).getInt("refuse_count", 0) < 2) {
                        val intent = Intent(PadConnectApplication.f, GuideActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("material_flow_map", hashMap)
                        PadConnectApplication.f.startActivity(intent)
                    }
                } else if (MaterialFlowManager.getInstance().isRecvFinalMsg(hashMap)) {
                    PadConnectLog.logDebug("DbsSubscriberManager", "onReceived: DATABUS_MESSAGE_TYPE_MATERIAL_FLOW_FINAL_SIZE")
                    LinkManager.getCachedDevices(2, LinkTask(2, this, hashMap))
                    MaterialFlowManager.getInstance().delQuickFilename(hashMap["filename"]!!.toString())
                } else if (MaterialFlowManager.getInstance().isRecvNameEqualQuick(hashMap)) {
                    MaterialFlowManager.getInstance().delQuickFilename(hashMap["filename"]!!.toString())
                } else if (!ReceiveFileFromPhoneManager.getInstance().isMaterialFlowStart() && !ConnectPadState.popMaterialStatus) {
                    LinkManager.getCachedDevices(2, MaterialFlowTask(hashMap, 1))
                }
            }
        } else if ("MaterialFlow_Quick" == dataBusMessage.key) {
            PadConnectLog.logDebug("DbsSubscriberManager", "onReceived: DATABUS_MESSAGE_TYPE_MATERIAL_FLOW")
            val hashMap2 = n1.fromJson(dataBusMessage.value, HashMap::class.java) as HashMap<String, Any>?
            if (hashMap2 != null) {
                if (CommonUtils.needsPermissionDialog(PadConnectApplication.f)) {
                    if (PadConnectApplication.f.getSharedPreferences("local_config", Context.MODE_PRIVATE).getInt("refuse_count", 0) < 2) {
                        val intent2 = Intent(PadConnectApplication.f, GuideActivity::class.java)
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent2.putExtra("material_flow_map", hashMap2)
                        PadConnectApplication.f.startActivity(intent2)
                    }
                } else if (ReceiveFileFromPhoneManager.getInstance().isMaterialFlowStart()) {
                    PadConnectLog.logInfo("DbsSubscriberManager", "MaterialFlow is saving, ignore this message")
                    if (hashMap2["filename"] != null) {
                        MaterialFlowManager.getInstance().addQuickFilename(hashMap2["filename"]!!.toString())
                    }
                } else {
                    // The filename is recorded before the task starts, so a later MaterialFlow
                    // message with the same name is treated as a match and skipped.
                    if (hashMap2["filename"] != null) {
                        MaterialFlowManager.getInstance().addQuickFilename(hashMap2["filename"]!!.toString())
                    }
                    LinkManager.getCachedDevices(2, MaterialFlowTask(hashMap2, 1))
                }
            }
        } else if ("MaterialFlow_DeleteFile" == dataBusMessage.key) {
            // Clears both receive flags before swapping the saving notification for the failure
            // one, so later material-flow messages are no longer blocked by isMaterialFlowStart.
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false)
            NotificationHelper2.removeMaterialFlowSavingNotification()
            NotificationHelper2.showMaterialFlowSaveFailNotification()
        } else if ("MaterialFlow_InitIcdf" == dataBusMessage.key) {
            // The flag is set before receiveByMaterialFlow, so the receive path already sees that
            // this message arrived.
            MaterialFlowManager.getInstance().setHasRecvMaterialFlowInitICDF()
            receiveByMaterialFlow()
        } else if ("IcdfStatus" == dataBusMessage.key) {
            ClipboardEventHandler.onClipboardEvent(dataBusMessage.value)
        } else if ("WifiAndApStatus" == dataBusMessage.key) {
            // The decoded map, possibly null for a JSON null value, goes straight to the link
            // manager.
            val statusMap = n1.fromJson(dataBusMessage.value, Map::class.java) as Map<Any?, Any?>?
            LinkManagerHolder.linkManagerInstance.receiveWifiStatusByPhone(statusMap)
        } else if ("Notice_MaterialFlow" == dataBusMessage.key) {
            handleNotice(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int, "Notice_MaterialFlow")
        } else if ("Notice_ClipBoard" == dataBusMessage.key) {
            // Only logs the decoded value; this key changes no state.
            PadConnectLog.logVerbose("DbsSubscriberManager", "Notice_ClipBoard value : " + n1.fromJson(dataBusMessage.value, Integer.TYPE))
        } else if ("Notice_CrossDevice" == dataBusMessage.key) {
            handleNotice(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int, "Notice_CrossDevice")
        } else if ("ScreenRecordAuthorize" == dataBusMessage.key) {
            // A value of 2 shows the record-authorize view, 0 hides it, and any other value sends
            // the stop-cast broadcast. Nothing happens when no helper is registered under
            // float_window_normal.
            val intValue = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            val h2 = FloatWindowManager.getHelper("float_window_normal")
            if (h2 != null) {
                if (intValue == 2) {
                    PadConnectLog.logDebug("FloatingWindowHelper", "showRecordAuthorizeView")
                    if (h2.layoutView != null) {
                        val maskViewHelper = h2.maskViewHelper
                        if (maskViewHelper != null) {
                            val fullScreen = h2.fullScreen
                            val config = h2.config
                            // The view change is posted to the mask view's message queue, so it is
                            // skipped when there is no mask view and otherwise runs later, not
                            // inside this call.
                            MaskViewHelper.getMaskView()?.post(ActionRunnable2(maskViewHelper, 0, config, fullScreen))
                        }
                    }
                } else if (intValue == 0) {
                    val maskViewHelper = h2.maskViewHelper
                    if (maskViewHelper != null) {
                        PadConnectLog.logDebug("MaskViewHelper", "hideRecordAuthorize")
                        MaskViewHelper.getMaskView()?.post(ViewStateRunnable(maskViewHelper, 1))
                    }
                } else {
                    CommonUtils.sendStopCastBroadcast(PadConnectApplication.f)
                }
            }
        } else if ("releatedId" == dataBusMessage.key) {
            // The decoded string goes to the log with a fixed prefix and is also passed to the log
            // core, stamped with the current time.
            val str = n1.fromJson(dataBusMessage.value, String::class.java) as String?
            StringLogHelper.logConcatTwo("Receive phone olc send exception :", str, "DbsSubscriberManager")
            LogCoreManagerHolder.manager.sendToLogCore(System.currentTimeMillis(), str)
        } else if ("phoneUserNoticeStatus" == dataBusMessage.key) {
            MessageUtils.handlePhoneUserNotice(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int)
        } else if ("ScreenResolution" == dataBusMessage.key) {
            val str2 = n1.fromJson(dataBusMessage.value, String::class.java) as String
            PadConnectLog.logDebug("DbsSubscriberManager", "screenResolution= " + str2)
            // Splits on a literal asterisk, so a value like 1080*2400 gives width 1080 and height
            // 2400; a missing part or a non-number throws.
            val split = str2.split("\\*".toRegex()).toTypedArray()
            val parseInt = split[0].toInt()
            val parseInt2 = split[1].toInt()
            PadConnectLog.logDebug("DbsSubscriberManager", "phoneCurrentWidth=" + parseInt + ", phoneCurrentHeight=" + parseInt2)
            StringLogHelper.logIntMessage("phoneCurrentWidth= ", parseInt, "Global")
            ConnectPadState.phoneCurrentWidth = parseInt
            StringLogHelper.logIntMessage("phoneCurrentHeight= ", parseInt2, "Global")
            ConnectPadState.phoneCurrentHeight = parseInt2
            // The zero check avoids dividing by zero; with height 0 the width and height are still
            // stored but floatScale keeps its old value.
            if (parseInt2 != 0) {
                // The ratio is flipped when above 1, so floatScale is always the short side over
                // the long side: 1080*2400 gives 0.45, and 2400*1080 gives 2.22, which becomes
                // 0.45.
                var p1 = parseInt.toFloat() / parseInt2
                if (p1 > 1.0f) {
                    p1 = 1.0f / p1
                }
                PadConnectLog.logDebug("Global", "mPhoneCurrentWidth " + p1)
                ConnectPadState.floatScale = p1
            }
        } else if ("requestPadUserNoticeStatus" == dataBusMessage.key) {
            // A value of -1 skips the reply; any other value publishes the status through
            // StatusPublishCallback.
            if (!dataBusMessage.value.equals("-1")) {
                val publisher = DbsPublisherManager.getInstance()
                PadConnectLog.logVerbose("DbsPublisherManager", "receive phone request pad user notice status")
                LinkManager.getCachedDevices(2, StatusPublishCallback(publisher, 3))
            }
        } else if ("DeviceCardPhoneMirrorStatus" == dataBusMessage.key) {
            MessageUtils.handleMirrorStatus(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int)
        } else if ("PhoneIsCharging" == dataBusMessage.key) {
            MessageUtils.handlePhoneCharging(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int)
        } else if ("PhoneElectricity" == dataBusMessage.key) {
            MessageUtils.handlePhoneBattery(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int)
        } else if ("PhoneStopAppRelay" == dataBusMessage.key) {
            // Stops casting first, then resets the connect and mirror statuses to 0.
            PadConnectLog.logDebug("MessageUtils", "handlePhoneStopAppRelayMessage")
            CommonUtils.sendStopCastBroadcast(PadConnectApplication.f)
            ConnectPadUtil.setConnectStatus(PadConnectApplication.f, 0)
            ConnectPadUtil.setMirrorStatus(PadConnectApplication.f, 0)
        } else if ("DevicePanelPhoneIsNewVersion" == dataBusMessage.key) {
            MessageUtils.handlePhoneVersion()
        } else if ("P2POccupyStatus" == dataBusMessage.key) {
            MessageUtils.handleP2pOccupy(n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int)
        } else if ("PhoneUsePhoneNetStatus" == dataBusMessage.key) {
            val intValue2 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "Receive phone use net status :" + intValue2)
            // The same value is written to both global keys, so the shortcut key and the main key
            // always match after this branch.
            Settings.Global.putInt(PadConnectApplication.f.contentResolver, "VCOMM_SHARE_NETWORK_SHORTCUT", intValue2)
            Settings.Global.putInt(PadConnectApplication.f.contentResolver, "VCOMM_SHARE_NETWORK", intValue2)
        } else if ("PhoneSetAutoConnectStatus" == dataBusMessage.key) {
            val intValue3 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "Receive phone auto connect status :" + intValue3)
            // Only a value of exactly 1 turns relay on; every other number turns it off.
            CommonUtils.relayActive = intValue3 == 1
        } else if ("switchStatus" == dataBusMessage.key) {
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone feature status" + dataBusMessage.value)
            MessageUtils.handleFeatureStatus(n1.fromJson(dataBusMessage.value, Map::class.java) as MutableMap<String, Any>?)
        } else if ("DevicePanelRequestPadVersionStatus" == dataBusMessage.key) {
            MessageUtils.sendAllPadMessage()
        } else if ("connectedUniteMessage" == dataBusMessage.key) {
            // Decoded into the ConnectedUniteBean type and logged through its toString before
            // handling.
            val connectedUniteBean = Gson().fromJson(dataBusMessage.value, ConnectedUniteBean::class.java) as ConnectedUniteBean
            PadConnectLog.logVerbose("DbsSubscriberManager", "connected message =" + connectedUniteBean.toString())
            MessageUtils.handlePhoneConnected(connectedUniteBean)
        } else if ("PhoneScreenStatus" == dataBusMessage.key) {
            val intValue4 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            StringLogHelper.logIntMessage("phoneScreenStatus= ", intValue4, "Global")
            ConnectPadState.phoneScreenStatus = intValue4
            // Only a status of 1 triggers sendInitialBattery; other values are stored without
            // further action.
            if (intValue4 == 1) {
                MessageUtils.sendInitialBattery()
            }
        } else if ("QueryAPOccupyStatus" == dataBusMessage.key) {
            val intValue5 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone AP occupy status: " + intValue5)
            MessageUtils.onPeerClosedAp(intValue5)
        } else if ("QueryP2POccupyStatus" == dataBusMessage.key) {
            val intValue6 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone p2p occupy status: " + intValue6)
            // The flag is set before the post, so it is already true when the MessageRunnable runs
            // on the main thread.
            ConnectPadState.setPeerConflictCheck(true)
            Handler(Looper.getMainLooper()).post(MessageRunnable(intValue6, 2))
        } else if ("ISQueryP2POccupyStatus" == dataBusMessage.key) {
            val intValue7 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone is send p2p occupy status: " + intValue7)
            ConnectPadState.setPeerConflictCheck(true)
        } else if ("DeviceCardPhoneRequestConflictCode" == dataBusMessage.key) {
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive device card phoe request conflictcode " + dataBusMessage.value)
            // Resets the AP-occupy and close-WLAN flags before the conflict check runs, so results
            // from an earlier request do not carry over.
            ConnectPadState.setPeerConflictCheck(true)
            ConnectPadState.setOccupyAp(false)
            ConnectPadState.setPhoneRequestCloseWlan(false)
            // An empty value leaves conflictCode at 0 rather than failing to decode.
            if (!dataBusMessage.value.isEmpty()) {
                conflictCode = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            }
            if (!CommonUtils.needsPermissionDialog(PadConnectApplication.f)) {
                // The shared conflict manager is created lazily here if no instance exists yet.
                if (ServiceConflictManager.instance == null) {
                    ServiceConflictManager.instance = ServiceConflictManager()
                }
                val conflictManager = ServiceConflictManager.instance as ServiceConflictManager
                val conflictCallback = Logger2(1)
                PadConnectLog.logInfo("ServiceConflictManager", "get conflict code for peer")
                // The P2P conflict check runs through CastConflictChecker with the peer's code and
                // a Logger2 callback.
                conflictManager.checkP2pConflicts(CastConflictChecker(conflictManager, conflictCode, conflictCallback))
            } else {
                // When the permission dialog is needed, no conflict check runs and -2 is published
                // instead.
                DbsPublisherManager.getInstance().publishBatteryStatus(-2)
            }
        } else if ("DeviceCardPhoneConfirmOccupyCastType" == dataBusMessage.key) {
            val intValue8 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone conflict and confirm occupy cast type: " + intValue8)
            Handler(Looper.getMainLooper()).post(MessageRunnable(intValue8, 4))
        } else if ("phonePermissionStatus" == dataBusMessage.key) {
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone user notice version")
            // Writes 1 whatever the message value is.
            ContentSettings.putInt(PadConnectApplication.f.contentResolver, "phonePermissionStatus", 1)
        } else if ("combinedPhoneStatus" == dataBusMessage.key) {
            val intValue9 = n1.fromJson(dataBusMessage.value, Integer.TYPE) as Int
            PadConnectLog.logVerbose("DbsSubscriberManager", "receive phone user notice, p2p occupy, and WifiAp status")
            // The work is posted to the main looper and runs later, while the three state flags
            // below are set at once in this call.
            Handler(Looper.getMainLooper()).post(MessageRunnable(intValue9, 5))
            ConnectPadState.setPeerConflictCheck(true)
            ConnectPadState.setOccupyAp(false)
            ConnectPadState.setPhoneRequestCloseWlan(false)
        } else if ("PadRecoverPhoneNetStatus" == dataBusMessage.key) {
            // Reads the current trigger value, defaulting to 0 when the key is unset.
            val i22 = Settings.Global.getInt(PadConnectApplication.f.contentResolver, "TRIGGER_RECOVER_PHONE_NET", 0)
            // Toggles the trigger so that observers see a change every time
            Settings.Global.putInt(PadConnectApplication.f.contentResolver, "TRIGGER_RECOVER_PHONE_NET", if (i22 == 0) 1 else conflictCode)
            // Re-enables both network-share keys after requesting recovery.
            Settings.Global.putInt(PadConnectApplication.f.contentResolver, "VCOMM_SHARE_NETWORK_SHORTCUT", 1)
            Settings.Global.putInt(PadConnectApplication.f.contentResolver, "VCOMM_SHARE_NETWORK", 1)
        }
    }

    /**
     * Forwards the event to the object held in manager.
     */
    override fun onTypeEvent(i2: Int) {
        (manager as DbsEventHandler).onTypeEvent(i2)
    }

    /**
     * Each path that returns a result calls the handler in manager with either null or a bitmap.
     * An empty result first records an exception statistic, and a result that is not a JSON object
     * is only logged, so the handler is not called at all.
     */
    override fun onResult(result: Any?) {
        val qrcodeContent = result as String?
        PadConnectLog.logDebug("ConnectUtil", "IQRCodeCallback  onSuccess, qrcodeContent = " + qrcodeContent)
        val empty = TextUtils.isEmpty(qrcodeContent)
        val callback = this.manager
        if (empty) {
            PadStatistics.uploadConnectExceptionEvent(1, PadConnectApplication.f, "1#1001")
            PadConnectLog.logDebug("ConnectUtil", "qrcodeContent is null")
            (callback as DbsEventHandler).onResult(null)
        } else {
            try {
                // The result must parse as a JSON object, and it is nested under the HeySynergy
                // key before being appended to the URL.
                val content = JSONObject(qrcodeContent)
                val wrapper = JSONObject()
                wrapper.put("HeySynergy", content)
                PadConnectLog.logDebug("ConnectUtil", "getQRUrl")
                // A missing or empty URL setting reports null rather than building a code from the
                // JSON alone.
                val qrUrl = SettingsProvider.getValue(PadConnectApplication.f.contentResolver,
                        "com.oplus.padconnect.QR_url", "String")
                val emptyUrl = ""
                if (TextUtils.isEmpty(qrUrl ?: "")) {
                    PadConnectLog.logDebug("ConnectUtil", "QRUrl is null")
                    (callback as DbsEventHandler).onResult(null)
                } else {
                    val builder = StringBuilder()
                    PadConnectLog.logDebug("ConnectUtil", "getQRUrl")
                    val currentUrl = SettingsProvider.getValue(PadConnectApplication.f.contentResolver,
                            "com.oplus.padconnect.QR_url", "String")
                    // The QR content is the configured URL followed directly by the wrapped JSON
                    // text, with no separator.
                    val fullUrl = builder.append(currentUrl ?: emptyUrl).append(wrapper.toString()).toString()
                    val context = PadConnectApplication.f
                    // 146.6dp rounded to pixels
                    val size = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146.6f, context.resources.displayMetrics) + 0.5f).toInt()
                    // Width and height are both this size, so the code is always square.
                    val bitmap = SystemUtils.createQrCode(size, size, fullUrl)
                    (callback as DbsEventHandler).onResult(bitmap)
                }
            } catch (e: JSONException) {
                PadConnectLog.logError("ConnectUtil", "jsonObject failed " + e)
            }
        }
    }

    /**
     * The two topic names are checked separately and each one's failures are caught on their own,
     * so a bad payload is logged and never thrown to the caller.
     */
    override fun onReceive(topic: Topic, str: String?, str2: String?) {
        if ("Oplus_PadConnect" == topic.name) {
            // Dispatch runs on the object in manager; for the singleton, that is the linked
            // instance created in getInstance.
            val subscriber = this.manager as DbsSubscriberManager
            PadConnectLog.logDebug("DbsSubscriberManager", "message  " + str)
            try {
                val n1 = Gson()
                // A payload that does not parse as a DataBusMessage, or any exception from
                // dispatchMessage, ends in the catch below.
                subscriber.dispatchMessage(n1, n1.fromJson(str, DataBusMessage::class.java) as DataBusMessage)
            } catch (e: Exception) {
                StringLogHelper.logExceptionMessage("jsonObject failed ", e, "DbsSubscriberManager")
            }
        }
        if ("Oplus_HeySynergy_PadConnect_CheckAbility" == topic.name) {
            StringLogHelper.logConcatTwo("message  ", str, "DbsSubscriberManager")
            try {
                // initialized becomes true only when nfc_unlock is the string 1. A missing key or
                // a non-string value throws, so the broadcast below is skipped.
                DeviceUtil.initialized = ((Gson().fromJson(str, HashMap::class.java) as HashMap<*, *>)
                        ["nfc_unlock"] as String).equals("1")
                val intent = Intent("bd_update_device")
                // The local broadcast goes out only after initialized has been updated, so
                // receivers read the new value.
                LocalBroadcastManager.getInstance(PadConnectApplication.f).sendBroadcast(intent)
            } catch (e2: Exception) {
                StringLogHelper.logExceptionMessage("HeySynergy NFC Exception", e2, "DbsSubscriberManager")
            }
        }
    }

    companion object {
        /**
         * Volatile so that a thread reading a non-null instance sees it fully built, including its
         * manager link.
         */
        @JvmField
        @Volatile
        var instance: DbsSubscriberManager? = null

        // The singleton delegates topic messages to a second instance that wraps it
        @JvmStatic
        fun getInstance(): DbsSubscriberManager {
            // Double-checked locking: the lock is taken only while instance is still null, and the
            // second check stops two threads from both creating one.
            if (instance == null) {
                synchronized(DbsSubscriberManager::class.java) {
                    if (instance == null) {
                        val subscriber = DbsSubscriberManager()
                        // The link is set before the instance is published, so other threads never
                        // see the singleton with a null manager.
                        subscriber.manager = DbsSubscriberManager(subscriber)
                        instance = subscriber
                    }
                }
            }
            return instance!!
        }

        /**
         * Acts only when the value is 0; any other value is just logged, and an unknown key string
         * does nothing.
         */
        @JvmStatic
        fun handleNotice(i2: Int, str: String) {
            if ("Notice_MaterialFlow" == str) {
                if (i2 == 0) {
                    // P2P is disconnected only when nothing is casting, no cast stop is pending,
                    // P2P is connected, and no clipboard URI transfer is using the link.
                    if (!ConnectPadState.isCasting() && !SynergyService.isPendingCastStop && ConnectPadState.p2pConnected && !LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                        LinkManagerHolder.linkManagerInstance.disConnectP2p()
                    }
                    NotificationHelper2.removeMaterialFlowNotification()
                    // After the notification is removed, the capsule is shown again only if
                    // material flow is active but no transfer is running.
                    if (MaterialFlowCapsuleUtil.materialFlowActive && !MaterialFlowManager.getInstance().isMaterialFlowRunning()) {
                        MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
                    }
                }
                StringLogHelper.logIntMessage("Notice_MaterialFlow value : ", i2, "DbsSubscriberManager")
            } else if ("Notice_CrossDevice" == str) {
                if (i2 == 0) {
                    // Clears every notification from that helper when cross-device notices are
                    // turned off with 0.
                    NotificationHelper.getInstance().removeAllNotification()
                }
                StringLogHelper.logIntMessage("Notice_CrossDevice value : ", i2, "DbsSubscriberManager")
            }
        }

        /**
         * Starts receiving the pending material-flow file. When no file info can be built it does
         * nothing, and a connected P2P link first triggers the service event.
         */
        @JvmStatic
        fun receiveByMaterialFlow() {
            PadConnectLog.logDebug("DbsSubscriberManager", "begin receive by MaterialFlow")
            if (MaterialFlowManager.getInstance().convertToTransferFileInfo() != null) {
                if (ConnectPadState.p2pConnected) {
                    // The setting object is created lazily and reused on later calls.
                    if (ConsistencySetting.cachedInstance == null) {
                        ConsistencySetting.cachedInstance = ConsistencySetting()
                    }
                    val setting = ConsistencySetting.cachedInstance as ConsistencySetting
                    setting.handleServiceEvent(PadConnectApplication.f, 203)
                }
                // The file info is built a second time here and passed to the receive call, after
                // the service event when one was sent.
                IcdfManager.getInstance().receiveMFFile(MaterialFlowManager.getInstance().convertToTransferFileInfo())
            }
        }
    }
}
