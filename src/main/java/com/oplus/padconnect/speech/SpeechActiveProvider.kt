/*
 * Answers voice requests that arrive through ContentProvider.call by reading or changing
 * pad-connection features (notice sync, photo sync, clipboard sync, app relay, screen mirroring,
 * auto-connect) or by opening related settings screens, and returns the outcome as a Bundle of
 * "apiproxy_biz_*" keys. Each request gets its own SpeechApiCall, whose context, latch and handler
 * the selected branch uses. Branches either fill the result bundle directly or pass a numeric
 * outcome to SpeechToggleResultCallback or SpeechContentResultCallback, which also receive that
 * bundle. Several branches first check CommonUtils.isNeedShowStatement and, when it is true, open
 * the statement screen and return an error result instead of acting.
 */
package com.oplus.padconnect.speech

import com.oplus.sdp.link.LinkManager
import android.content.ActivityNotFoundException
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.UserManager

import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.notification.NotificationHelper
import com.oplus.padconnect.protocol.SynergyCmd
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.ui.SetDataTransActivity
import com.oplus.padconnect.ui.SetMirrorActivity
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.NoticeKeyPublishCallback
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.floatwindow.ActionRunnable2
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.PadFeedbackHelper
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.socket.SocketServerHolder
import com.oplus.sdp.speech.SpeechToggleResultCallback
import com.oplus.sdp.speech.SpeechContentResultCallback
import com.oplus.sdp.speech.SpeechApiCall
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.statistics.OplusTrack

import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * ContentProvider whose data methods are all stubs returning null, zero or false; call is the only
 * method with behaviour.
 */
class SpeechActiveProvider : ContentProvider() {
    /**
     * Nothing is stored, so no rows can be deleted and 0 is returned.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Dispatches on the method name and builds a fresh result Bundle. Branches, callbacks and
     * runnables all write into that same bundle, which is then logged and returned.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        PadConnectLog.logDebug(TAG, "call method = $method arg = $arg extras = $extras")
        var result: Bundle? = super.call(method, arg, extras)
        // The base ContentProvider.call returns null, so a request without extras gets null back
        // and no branch runs.
        if (extras == null) {
            return result
        }
        // A new SpeechApiCall is made per request, so its latch and handler are not shared between
        // concurrent calls.
        val call: SpeechApiCall = SpeechApiCall()
        // Replaces the base result with an empty bundle. Every path below writes into this object,
        // and an unhandled method name returns it empty.
        result = Bundle()
        val context: Context = call.context
        ConnectPadUtil.isDarkMode(context)
        // "user" is the system service name UserManager is registered under, and the cast on the
        // next line relies on that.
        val systemService: Any? = context.getSystemService("user")

        // Only the system user is served. Any other user gets the not-supported text through
        // putSpeechText, and none of the method branches run.
        if (!(systemService as UserManager).isSystemUser()) {
            val string: String =
                context.getString(StringResources.speech_opsynergy_not_support)
            SpeechApiCall.putSpeechText(result, string)
        } else {
            // Taken from the per-request call so that branches can count it down once their change
            // is applied, and so that api_autoconnect can wait on it.
            val latch: CountDownLatch = call.latch
            // Method names must match exactly. Any name not listed falls to the empty else branch
            // and returns the empty bundle.
            when (method) {
                "api_notice_sync_switch_status" -> {
                    // Builds a switch-status card when the statement does not need showing. It
                    // sets code 0, message "ok", card type "1", the current switch value, the same
                    // string for display text and TTS, the names of the close and open switch APIs
                    // as plain strings, and page-jump JSON.
                    if (!CommonUtils.isNeedShowStatement(context)) {
                        // The stored notice-sync flag maps to a string: true gives "1" and false
                        // gives "0".
                        val switchStatus =
                            if (ConnectPadUtil.getNoticeSyncStatus(PadConnectApplication.getContext())) "1" else "0"
                        result.putInt("apiproxy_biz_code", 0)
                        result.putString("apiproxy_biz_message", "ok")
                        result.putString("apiproxy_biz_ui_card_type", "1")
                        result.putString("apiproxy_biz_switch_status", switchStatus)
                        result.putString(
                            "apiproxy_biz_text",
                            context.getString(StringResources.speech_opsynergy_notice_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_tts",
                            context.getString(StringResources.speech_opsynergy_notice_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_switch_close_api",
                            "close_notice_sync_switch"
                        )
                        result.putString("apiproxy_biz_switch_open_api", "open_notice_sync_switch")
                        result.putString(
                            "apiproxy_biz_jump_data",
                            SpeechApiCall.buildPageJumpJson("jump_screen_mirror")
                        )
                        latch.countDown()
                    } else {
                        // The statement is still pending, so the statement screen is opened and an
                        // error result carrying the read-user-instructions text is returned
                        // instead of the status.
                        call.startStatementActivity()
                        val string: String =
                            context.getString(StringResources.speech_opsynergy_read_user_instructions)
                        SpeechApiCall.putErrorResult(result, string)
                    }
                }

                "api_opsynergy_help" -> {
                    // The content callback is told 1 once the feedback screen has been launched,
                    // or 2 if no activity can handle it.
                    val contentCallback: SpeechContentResultCallback =
                        SpeechContentResultCallback(call, result, 0)
                    try {
                        // The statistic is counted before the launch, so it is recorded even when
                        // openFeedback2 throws ActivityNotFoundException.
                        PadStatistics.addEventCount(context, "CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS")
                        PadFeedbackHelper.openFeedback2(context)
                        contentCallback.onResult(1)
                        PadConnectLog.logDebug("SpeechApiCallImpl", "start activity")
                    } catch (e: ActivityNotFoundException) {
                        PadConnectLog.logError("SpeechApiCallImpl", "exception" + e.message)
                        contentCallback.onResult(2)
                    }
                }

                "api_photo_sync_switch_status" -> {
                    // Same card layout as the notice-sync status, but the switch value comes from
                    // the picture-transfer flag, the switch APIs are the photo-circulation pair,
                    // and the jump target is "jump_screen_content".
                    if (!CommonUtils.isNeedShowStatement(context)) {
                        val switchStatus =
                            if (ConnectPadUtil.getPictureTransferStatus(PadConnectApplication.getContext())) "1" else "0"
                        result.putInt("apiproxy_biz_code", 0)
                        result.putString("apiproxy_biz_message", "ok")
                        result.putString("apiproxy_biz_ui_card_type", "1")
                        result.putString("apiproxy_biz_switch_status", switchStatus)
                        result.putString(
                            "apiproxy_biz_text",
                            context.getString(StringResources.speech_opsynergy_photo_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_tts",
                            context.getString(StringResources.speech_opsynergy_photo_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_switch_close_api",
                            "close_photo_circulation_switch"
                        )
                        result.putString(
                            "apiproxy_biz_switch_open_api",
                            "open_photo_circulation_switch"
                        )
                        result.putString(
                            "apiproxy_biz_jump_data",
                            SpeechApiCall.buildPageJumpJson("jump_screen_content")
                        )
                    } else {
                        // The error result is also logged here before it is returned.
                        call.startStatementActivity()
                        val string: String =
                            context.getString(StringResources.speech_opsynergy_read_user_instructions)
                        SpeechApiCall.putErrorResult(result, string)
                        PadConnectLog.logError("SpeechApiCallImpl", "result:" + result)
                    }
                }

                "api_screen_notice_sync" -> {
                    // Bundle.getBoolean returns false when the key is absent, so a request without
                    // "isOpen" turns notice sync off.
                    val isOpen: Boolean = extras.getBoolean("isOpen")
                    // The toggle is applied only after the statement has been accepted. Otherwise
                    // the statement screen opens and an error result is returned, leaving the
                    // stored setting unchanged.
                    if (!CommonUtils.isNeedShowStatement(context)) {
                        val toggleCallback: SpeechToggleResultCallback =
                            SpeechToggleResultCallback(
                                isOpen,
                                call,
                                result,
                                3
                            )
                        try {
                            PadConnectLog.logDebug(
                                "Global", "noticeSynchronize $isOpen"
                            )
                            // The local setting is stored first, and the steps below act on the
                            // new value.
                            ConnectPadUtil.setNoticeSyncStatus(
                                PadConnectApplication.getContext(),
                                isOpen
                            )
                            // When sync is turned off, all notifications held by
                            // NotificationHelper are removed, so none stay visible after sync
                            // stops.
                            if (!isOpen) {
                                NotificationHelper.getInstance().removeAllNotification()
                            }

                            val dbsPublisherManager: DbsPublisherManager =
                                DbsPublisherManager.getInstance()
                            val status = if (isOpen) "1" else "0"
                            if (status.isNotEmpty()) {
                                // Cached devices are looked up with a NoticeKeyPublishCallback
                                // that holds the publisher and the new "1" or "0" status, so the
                                // publish itself happens in that callback.
                                LinkManager.getCachedDevices(
                                    2,
                                    NoticeKeyPublishCallback(dbsPublisherManager, status)
                                )
                            }
                            // Reports 1 after every step succeeds. An IllegalStateException from
                            // any step reports 2 instead, and any steps already completed, such as
                            // the stored setting, stay applied.
                            toggleCallback.onResult(1)
                        } catch (e: IllegalStateException) {
                            PadConnectLog.logError("SpeechApiCallImpl", "exception" + e.message)
                            toggleCallback.onResult(2)
                        }
                    } else {
                        call.startStatementActivity()
                        val string: String =
                            context.getString(StringResources.speech_opsynergy_read_user_instructions)
                        SpeechApiCall.putErrorResult(result, string)
                    }
                }

                "api_screen_mirror_page" -> {
                    // Bundle.getInt returns 0 when "mirrorType" is missing, so such a request
                    // opens the mirror page. Only 0 and 1 are handled; any other value leaves the
                    // result bundle empty.
                    val mirrorType: Int = extras.getInt("mirrorType")
                    val isOpen: Boolean = extras.getBoolean("isOpen")
                    if (mirrorType == 0) {
                        val contentCallback: SpeechContentResultCallback =
                            SpeechContentResultCallback(call, result, 3)
                        try {
                            val intent: Intent = Intent(context, SetMirrorActivity::class.java)
                            // The new-task flag lets the activity start from a context that is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            contentCallback.onResult(1)
                        } catch (e: ActivityNotFoundException) {
                            PadConnectLog.logError(
                                "SpeechApiCallImpl",
                                "exception" + e.message
                            )
                            contentCallback.onResult(2)
                        }
                    } else if (mirrorType == 1) {
                        // mirrorType 1 moves the casting state toward isOpen, and the outcome code
                        // is chosen by the branches below.
                        val toggleCallback: SpeechToggleResultCallback =
                            SpeechToggleResultCallback(
                                isOpen,
                                call,
                                result,
                                2
                            )
                        try {
                            // When the current casting state already matches the request, nothing
                            // changes. Example: casting is on and isOpen is true, so onResult(1)
                            // is sent; casting is off and isOpen is false, so onResult(4) is sent.
                            if (ConnectPadState.isCasting() == isOpen) {
                                PadConnectLog.logDebug(
                                    "SpeechApiCallImpl",
                                    "status is right"
                                )
                                if (isOpen) {
                                    toggleCallback.onResult(1)
                                } else {
                                    toggleCallback.onResult(4)
                                }
                            } else {
                                if (isOpen) {
                                    // With a cast stop pending while senselessConnectStates is 2,
                                    // the relay is closed and mirroring started first. Control
                                    // then continues into the next check, which also sees state 2.
                                    if (SynergyService.isPendingCastStop
                                        && ConnectPadState.senselessConnectStates == 2
                                    ) {
                                        CommonUtils.closeRelayAndStartMirror()
                                    }
                                    // In senseless state 2, the stored "phonePermissionStatus" (0
                                    // when unset) picks the start path. A value of 1 records start
                                    // type 1 and publishes NFC status; any other value runs the
                                    // P2P check and starts casting. The result is then 1.
                                    if (ConnectPadState.senselessConnectStates == 2) {
                                        val permissionStatus: Int =
                                            ContentSettings.getInt(
                                                context.getContentResolver(),
                                                "phonePermissionStatus",
                                                0
                                            )
                                        if (permissionStatus == 1) {
                                            ConnectPadState.setStartMirrorFromType(1)
                                            DbsPublisherManager.getInstance().publishNfcStatus()
                                        } else {
                                            CommonUtils.checkP2PAndStartCast(false)
                                        }
                                        latch.countDown()
                                        toggleCallback.onResult(1)
                                    } else {
                                        // Outside state 2, the mirror page is opened, and the
                                        // connect-from-mirror, open-synergy and occupy-AP flags
                                        // are set before connectWithSecurityCheck runs. The
                                        // outcome reported is 5.
                                        val intent: Intent =
                                            Intent(context, SetMirrorActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                        ConnectPadState.setConnectFromMirror(true)
                                        ConnectPadState.setOpenSynergy(false)
                                        ConnectPadState.setOccupyAp(false)

                                        ConnectPadUtil.connectWithSecurityCheck(context)
                                        latch.countDown()
                                        toggleCallback.onResult(5)
                                    }
                                } else {
                                    // When senseless connection is allowed, closing goes through
                                    // the disconnect dialog. Otherwise a stop-cast broadcast is
                                    // sent and the stored connect and mirror statuses are reset to
                                    // 0. Both paths report 1.
                                    if (ConnectPadState.isSenselessAllowed()) {
                                        DialogUtils.showDisconnectDialog()
                                    } else {
                                        CommonUtils.sendStopCastBroadcast(context)
                                        ConnectPadUtil.setConnectStatus(context, 0)
                                        ConnectPadUtil.setMirrorStatus(context, 0)
                                    }
                                    latch.countDown()
                                    toggleCallback.onResult(1)
                                }
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Only ActivityNotFoundException is caught here and reported as 2. Any
                            // other exception leaves call without a result.
                            PadConnectLog.logError(
                                "SpeechApiCallImpl",
                                "exception" + e.message
                            )
                            toggleCallback.onResult(2)
                        }
                    }
                }

                "api_content_sync_swtich_status" -> {
                    // Switch-status card for clipboard sync. Its switch value comes from
                    // getClipboardSyncStatus, and its APIs are the screen-content-sync pair.
                    if (!CommonUtils.isNeedShowStatement(context)) {
                        val switchStatus =
                            if (ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.getContext())) "1" else "0"
                        result.putInt("apiproxy_biz_code", 0)
                        result.putString("apiproxy_biz_message", "ok")
                        result.putString("apiproxy_biz_ui_card_type", "1")
                        result.putString("apiproxy_biz_switch_status", switchStatus)
                        result.putString(
                            "apiproxy_biz_text",
                            context.getString(StringResources.speech_opsynergy_content_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_tts",
                            context.getString(StringResources.speech_opsynergy_content_sync_setting)
                        )
                        result.putString(
                            "apiproxy_biz_switch_close_api",
                            "close_screen_content_sync_switch"
                        )
                        result.putString(
                            "apiproxy_biz_switch_open_api",
                            "open_screen_content_sync_switch"
                        )
                        result.putString(
                            "apiproxy_biz_jump_data",
                            SpeechApiCall.buildPageJumpJson("jump_screen_content")
                        )
                    } else {
                        call.startStatementActivity()
                        val string: String =
                            context.getString(StringResources.speech_opsynergy_read_user_instructions)
                        SpeechApiCall.putErrorResult(result, string)
                    }
                }

                "api_screen_app_relay" -> {
                    // A missing "appRelayType" reads as 0, which only reports the current
                    // app-relay value. Type 1 changes it, and other values leave the bundle empty.
                    val appRelayType: Int = extras.getInt("appRelayType")
                    val isOpen: Boolean = extras.getBoolean("isOpen")
                    if (appRelayType == 0) {
                        // Fills the card fields from the stored app-relay flag ("1" or "0")
                        // together with the relay setting text and switch API names.
                        val switchStatus =
                            if (ConnectPadUtil.getAppRelayStatus(PadConnectApplication.getContext())) "1" else "0"
                        result.putString("apiproxy_biz_ui_card_type", "1")
                        result.putString("apiproxy_biz_switch_status", switchStatus)
                        result.putString(
                            "apiproxy_biz_text",
                            context.getString(StringResources.speech_opsynergy_app_relay_setting)
                        )
                        result.putString(
                            "apiproxy_biz_tts",
                            context.getString(StringResources.speech_opsynergy_app_relay_setting)
                        )
                        result.putString(
                            "apiproxy_biz_switch_close_api",
                            "close_screen_app_relay_switch"
                        )
                        result.putString(
                            "apiproxy_biz_switch_open_api",
                            "open_screen_app_relay_switch"
                        )
                    } else if (appRelayType == 1) {
                        val toggleCallback: SpeechToggleResultCallback =
                            SpeechToggleResultCallback(
                                isOpen,
                                call,
                                result,
                                1
                            )
                        try {
                            PadConnectLog.logDebug(
                                "Global",
                                "appRelay $isOpen"
                            )
                            // The new value is stored before publishDeviceStatus, so the published
                            // status includes it. The result is 1 on success, or 2 if an
                            // IllegalStateException is thrown.
                            ConnectPadUtil.setAppRelayStatus(
                                PadConnectApplication.getContext(),
                                isOpen
                            )
                            DbsPublisherManager.getInstance().publishDeviceStatus()
                            toggleCallback.onResult(1)
                        } catch (e: IllegalStateException) {
                            PadConnectLog.logError("SpeechApiCallImpl", "exception" + e.message)
                            toggleCallback.onResult(2)
                        }
                    }
                }

                "api_autoconnect" -> {
                    // A missing "isAuto" reads as false.
                    val isAuto: Boolean = extras.getBoolean("isAuto")
                    StringLogHelper.logBoolMessage(
                        "isAuto",
                        isAuto,
                        "SpeechApiCallImpl"
                    )
                    // The action is built with the call, the value 2, the result bundle and
                    // isAuto, and then runs on the call's handler. The bundle returned afterwards
                    // carries whatever that action wrote before the latch was released.
                    val runnable: ActionRunnable2 = ActionRunnable2(call, 2, result, isAuto)
                    call.handler.post(runnable)
                    // Block until the posted action releases the latch
                    latch.await()
                }

                "api_screen_content_sync" -> {
                    // contentSyncType 1 sets clipboard sync, 2 sets photo sync and 0 opens the
                    // data-transfer page. A missing key reads as 0.
                    val sync_type: Int = extras.getInt("contentSyncType")
                    val isOpen: Boolean = extras.getBoolean("isOpen")
                    PadConnectLog.logDebug(
                        "SpeechApiCallImpl",
                        "contentSyncType$sync_type isOpen$isOpen"
                    )
                    if (sync_type == 1) {
                        StringLogHelper.logBoolMessage(
                            "sharedClipBoardEnabled ", isOpen, "Global"
                        )
                        // The statement check happens before anything is stored, so an unaccepted
                        // statement leaves clipboard sync unchanged and returns an error result.
                        if (CommonUtils.isNeedShowStatement(context)) {
                            call.startStatementActivity()
                            val string: String =
                                context.getString(StringResources.speech_opsynergy_read_user_instructions)
                            SpeechApiCall.putErrorResult(result, string)
                        } else {
                            // The order is: store the setting, send a "clipboardstatus" command
                            // with body "1" or "0" through the socket server, publish device
                            // status, then release the latch before the reply fields are written.
                            ConnectPadUtil.setClipboardSyncStatus(
                                PadConnectApplication.getContext(),
                                isOpen
                            )
                            val cmd: SynergyCmd =
                                SynergyCmd.Builder().setType("clipboardstatus")
                                    .setBody(if (isOpen) "1" else "0").build()
                            SocketServerHolder.server.sendSynergyCmd(cmd)
                            DbsPublisherManager.getInstance().publishDeviceStatus()
                            latch.countDown()
                            // The display text, TTS and switch status all follow isOpen. Example:
                            // isOpen true gives the content-sync-open string and status "1".
                            if (isOpen) {
                                val string: String =
                                    context.getString(StringResources.speech_opsynergy_content_sync_open)
                                result.putString("apiproxy_biz_text", string)
                                result.putString("apiproxy_biz_tts", string)
                                result.putString("apiproxy_biz_switch_status", "1")
                            } else {
                                val string: String =
                                    context.getString(StringResources.speech_opsynergy_content_sync_close)
                                result.putString("apiproxy_biz_text", string)
                                result.putString("apiproxy_biz_tts", string)
                                result.putString("apiproxy_biz_switch_status", "0")
                            }
                            val data: Bundle = Bundle()
                            // Adds the open and close switch API names and the
                            // "jump_screen_content" page-jump JSON to the same result bundle.
                            SpeechApiCall.putSwitchResult(
                                "open_screen_content_sync_switch",
                                "close_screen_content_sync_switch",
                                SpeechApiCall.buildPageJumpJson("jump_screen_content"),
                                result
                            )
                        }
                    } else if (sync_type == 2) {
                        // Converts isOpen to 1 or 0. The later branches test this value against 0,
                        // and the statistics map records it as text.
                        val photo: Int = if (isOpen) 1 else 0
                        StringLogHelper.logBoolMessage(
                            "photoSynchronize ", photo != 0, "Global"
                        )
                        // As with clipboard sync, nothing is stored while the statement is still
                        // pending.
                        if (CommonUtils.isNeedShowStatement(context)) {
                            call.startStatementActivity()
                            val string: String =
                                context.getString(StringResources.speech_opsynergy_read_user_instructions)
                            SpeechApiCall.putErrorResult(result, string)
                        } else {
                            ConnectPadUtil.setPictureTransferStatus(
                                PadConnectApplication.getContext(),
                                photo != 0
                            )
                            latch.countDown()
                            // Turning photo sync off drops the P2P link only when no cast is
                            // running, so an active mirror keeps its connection.
                            if (photo == 0) {
                                if (!ConnectPadState.isCasting() && ConnectPadState.p2pConnected) {
                                    LinkManagerHolder.linkManager.disConnectP2p()
                                }
                                // The material-flow notification is removed. The capsule is shown
                                // with arguments 1 and false only when it is marked active but the
                                // flow is not running.
                                NotificationHelper2.removeMaterialFlowNotification()
                                if (MaterialFlowCapsuleUtil.materialFlowActive
                                    && !MaterialFlowManager.getInstance().isMaterialFlowRunning()
                                ) {
                                    MaterialFlowCapsuleUtil.showMaterialCapsule(
                                        1,
                                        false
                                    )
                                }
                            }
                            // Device status is published for both on and off, after any teardown
                            // above has finished.
                            DbsPublisherManager.getInstance().publishDeviceStatus()
                            // Report the material flow switch change
                            val appContext: Context = PadConnectApplication.getContext()
                            PadConnectLog.logDebug(
                                "MaterialFlowStatisticEvent",
                                "uploadMaterialFlowStatisticEvent, switch: $photo"
                            )
                            // The map value is the text form of photo, "1" or "0", sent with the
                            // event through OplusTrack.onCommon.
                            val map: HashMap<String, String> = HashMap()
                            map["materialflow_switch"] = photo.toString()
                            OplusTrack.onCommon(appContext, "109100", "10910006", "event_materialflow_save", map)
                            // The reply text, TTS and switch status follow the new value in the
                            // same way as in the clipboard branch, using the photo-sync strings.
                            if (photo != 0) {
                                val string: String =
                                    context.getString(StringResources.speech_opsynergy_photo_sync_open)
                                result.putString("apiproxy_biz_text", string)
                                result.putString("apiproxy_biz_tts", string)
                                result.putString("apiproxy_biz_switch_status", "1")
                            } else {
                                val string: String =
                                    context.getString(StringResources.speech_opsynergy_photo_sync_close)
                                result.putString("apiproxy_biz_text", string)
                                result.putString("apiproxy_biz_tts", string)
                                result.putString("apiproxy_biz_switch_status", "0")
                            }
                            val data: Bundle = Bundle()
                            // Adds the photo-circulation switch API names and the
                            // "jump_screen_content" JSON to the result bundle.
                            SpeechApiCall.putSwitchResult(
                                "open_photo_circulation_switch",
                                "close_photo_circulation_switch",
                                SpeechApiCall.buildPageJumpJson("jump_screen_content"),
                                result
                            )
                        }
                    } else if (sync_type == 0) {
                        // The content callback receives 1 once SetDataTransActivity has been
                        // started, or 2 when it cannot be resolved.
                        val contentCallback: SpeechContentResultCallback =
                            SpeechContentResultCallback(call, result, 2)
                        try {
                            val intent: Intent =
                                Intent(context, SetDataTransActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            contentCallback.onResult(1)
                        } catch (e: ActivityNotFoundException) {
                            PadConnectLog.logError(
                                "SpeechApiCallImpl",
                                "exception" + e.message
                            )
                            contentCallback.onResult(2)
                        }
                    }
                }

                "api_communication_share" -> {
                    // The intent is implicit but limited by setPackage to the wireless settings
                    // package. If that package has no activity for the action,
                    // ActivityNotFoundException leads to onResult(2).
                    val contentCallback: SpeechContentResultCallback =
                        SpeechContentResultCallback(call, result, 1)
                    try {
                        val intent: Intent = Intent()
                        intent.setPackage("com.oplus.wirelesssettings")
                        intent.setAction("wireless.settings.VCOMM_SHARE_SETTINGS")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        contentCallback.onResult(1)
                    } catch (e: ActivityNotFoundException) {
                        PadConnectLog.logError(
                            "SpeechApiCallImpl",
                            "Virtualmodem exception: " + e.message
                        )
                        contentCallback.onResult(2)
                    }
                }

                else -> {}
            }
        }
        // The result is logged and returned whether a branch filled it or left it empty.
        PadConnectLog.logDebug("SpeechApiCallImpl", "voice$result")
        return result
    }

    /**
     * No MIME types are served, so null is returned for every URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Does no setup; all per-request state comes from the SpeechApiCall created inside call.
     */
    override fun onCreate(): Boolean {
        return false
    }

    /**
     * Inserts are ignored, and null means no row URI is created.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * No data is exposed, so every query returns a null cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    /**
     * Updates change nothing, and 0 rows are reported.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    companion object {
        /**
         * Used only by the first log line in call; the other log lines pass their own tag strings.
         */
        private val TAG: String = "SpeechActiveProvider"

        private val AUTHORITY = "com.oplus.padconnect.speech.speechactive"
    }
}
