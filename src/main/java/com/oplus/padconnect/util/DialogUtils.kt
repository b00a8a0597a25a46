package com.oplus.padconnect.util

import com.oplus.sdp.link.LinkManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog.ActionRunnable
import com.oplus.sdp.dialog.MultiActionClickListener
import com.oplus.sdp.dialog2.ApOccupyClickListener
import com.oplus.sdp.dialog2.CallbackClickListener
import com.oplus.sdp.dialog2.CastOccupyClickListener
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.DialogCallback
import com.oplus.sdp.dialog2.DialogDismissListener
import com.oplus.sdp.dialog2.MirrorCastClickListener
import com.oplus.sdp.dialog2.OpenSwitchClickListener
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.dialogres.DialogStyleIds
import com.oplus.sdp.drawables.ThemeResources
import com.oplus.sdp.inputlayout.DispatchRunnable
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.notification.StyleRes
import com.oplus.sdp.panic.ClassTags
import androidx.appcompat.view.ContextThemeWrapper
import com.oplus.sdp.v4.ConfigConstants
import com.oplus.sdp.v4.ThemeHelper
import java.util.Locale

/**
 * Holds the dialogs shown from a service context. A field keeps its last dialog after dismissal;
 * the show checks only look at isShowing.
 */
object DialogUtils {
    @JvmField
    var anyActionDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var busyDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var generalDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var noticeDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var occupyDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var pendingDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var spareDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var reconfirmDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    var strengthenDialog: androidx.appcompat.app.AlertDialog? = null
    @JvmField
    val lock = Any()

    @JvmStatic
    fun disconnect(toast: Boolean) {
        PadConnectLog.logDebug("DialogUtils", "disconnect")
        // The intent is built from the application context, because this can run with no activity.
        val intent = Intent(PadConnectApplication.appContext, SynergyService::class.java)
        // The package and the blacklist extra are set only for a same-account connection. The
        // blacklist extra is added only while auto-connect is on.
        if (ConnectPadState.sameAccount) {
            intent.setPackage("com.oplus.padconnect")
            if (ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.appContext)) {
                intent.putExtra("is_join_blacklist", true)
            }
        }
        intent.setAction("com.oplus.padconnect.action.padconnect.close")
        PadConnectApplication.appContext.startService(intent)
        // The toast names the current device from ConnectPadState, so it must run before that
        // state is cleared.
        if (toast) {
            Toast.makeText(
                PadConnectApplication.appContext, PadConnectApplication.appContext.resources
                    .getString(StringResources.toast_disconnect_message, ConnectPadState.deviceName),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JvmStatic
    fun closeOccupyDialog() {
        // Only a dialog that is showing is dismissed. The reference is kept either way.
        occupyDialog?.let {
            if (it.isShowing) {
                PadConnectLog.logDebug("DialogUtils", "close OccupyDialog")
                it.dismiss()
            }
        }
    }

    /**
     * Returns a themed context for AlertDialogBuilder, not a dialog. The theme is applied before
     * any builder sees the context.
     */
    @JvmStatic
    fun createAlertDialog(context: Context, styleResId: Int): ContextThemeWrapper {
        val themedContext = ContextThemeWrapper(context, styleResId)
        val configValue = ConfigConstants.configValue
        ThemeHelper.INSTANCE.applyTheme(themedContext)
        return themedContext
    }

    @JvmStatic
    fun stopMirrorIfConflict() {
        // Creates the shared manager on first use, so the cast below never sees null.
        if (ServiceConflictManager.instance == null) {
            ServiceConflictManager.instance = ServiceConflictManager()
        }
        val manager = ServiceConflictManager.instance as ServiceConflictManager
        // Start-mirror is published only when the recorded start source is mirror start. Any other
        // source is left alone.
        if (manager.info == "P2P_CONNECT_BY_START_MIRROR") {
            LinkManager.publishStartMirror()
        }
    }

    @JvmStatic
    fun showDisconnectDialog() {
        PadConnectLog.logDebug("DialogUtils", "showDisconnectDialog")
        val builder = AlertDialogBuilder(
            createAlertDialog(
                PadConnectApplication.appContext,
                StyleRes.Theme_COUI_Dialog_Alert_Service
            ), DialogStyleIds.COUIAlertDialog_Center
        )
        builder.setTitle(
            PadConnectApplication.appContext.getString(
                StringResources.dialog_disconnect_title, ConnectPadState.deviceName
            )
        )
        builder.setPositiveButton(StringResources.dialog_disconnect, com.oplus.sdp.dialog4.DialogClickListener(2))
        builder.setNegativeButton(StringResources.cancel, com.oplus.sdp.dialog4.DialogClickListener(3))
        builder.prepare()
        val dialogHolder = builder.create()
        // The window type is set before show(), since a type change after the window is added has
        // no effect.
        dialogHolder.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialogHolder.show()
        dialogHolder.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }

    @JvmStatic
    fun showNeedPeerUserNoticeDialog() {
        PadConnectLog.logDebug("DialogUtils", "showNeedPeerUserNoticeDialog ")
        val builder = AlertDialogBuilder(
            createAlertDialog(
                PadConnectApplication.appContext,
                StyleRes.Theme_COUI_Dialog_Alert_Service
            ), DialogStyleIds.COUIAlertDialog_Center
        )
        // Nothing is shown here. The builder goes to the callback, which gets the queried device
        // info.
        SynergyRepository.getInstance().queryDeviceInfo(ConnectPadState.deviceId, PeerPermissionCallback(builder))
    }

    /**
     * The title and message depend on the code and on isMirror. An unknown code leaves both empty
     * and adds no buttons, yet the dialog is still posted.
     */
    @JvmStatic
    fun showOccupyDialog(code: Int, isMirror: Boolean) {
        PadConnectLog.logDebug("DialogUtils", "showOccupyDialog occupyDialog: " + code)
        val callback = ServiceConflictManager.conflictHandler
        val sharedHelper = SdpUtils.conflictCallback
        var string2 = ""
        var string3 = ""

        val context = PadConnectApplication.appContext
        val builder = AlertDialogBuilder(
            createAlertDialog(context, StyleRes.Theme_COUI_Dialog_Alert_Service),
            DialogStyleIds.COUIAlertDialog_Center
        )
        when (code) {
            1, 301 -> {
                // The mirror case names the cast feature; the phone case uses the phone wording.
                if (isMirror) {
                    string2 = context.getString(
                        StringResources.feature_conflict_occupy,
                        context.getString(StringResources.feature_conflict_cast_name)
                    )
                    string3 = context.getString(
                        StringResources.feature_conflict_occupy_explain,
                        context.getString(StringResources.feature_conflict_cast_name)
                    )
                } else {
                    string2 = context.getString(
                        StringResources.feature_conflict_occupy,
                        context.getString(StringResources.feature_conflict_cast_name_phone)
                    )
                    string3 = context.getString(
                        StringResources.feature_conflict_occupy_explain,
                        context.getString(StringResources.feature_conflict_cast_name_phone)
                    )
                }
                builder.setPositiveButton(
                    StringResources.feature_conflict_continue, CastOccupyClickListener(
                        isMirror, callback, sharedHelper, 0
                    )
                )
                builder.setNegativeButton(
                    StringResources.feature_conflict_cancel, CastOccupyClickListener(
                        isMirror, callback, sharedHelper, 1
                    )
                )
            }

            302 -> {
                // A pending mirror code of 310 picks the game name. Any other value names
                // mirroring.
                if (ConnectPadState.mirrorPendingCode == 310) {
                    string2 = context.getString(
                        StringResources.feature_conflict_occupy,
                        context.getString(StringResources.feature_conflict_cast_name_game)
                    )
                    string3 = context.getString(
                        StringResources.feature_conflict_occupy_explain,
                        context.getString(StringResources.feature_conflict_cast_name_game)
                    )
                } else {
                    string2 = context.getString(
                        StringResources.feature_conflict_occupy,
                        context.getString(StringResources.set_item_mirror)
                    )
                    string3 = context.getString(
                        StringResources.feature_conflict_occupy_explain,
                        context.getString(StringResources.set_item_mirror)
                    )
                }
                builder.setPositiveButton(
                    StringResources.feature_conflict_continue, MirrorCastClickListener(
                        isMirror, sharedHelper, 0
                    )
                )
                builder.setNegativeButton(
                    StringResources.feature_conflict_cancel, MirrorCastClickListener(
                        isMirror, sharedHelper, 1
                    )
                )
            }

            2, 303 -> {
                PadConnectLog.logDebug("DialogUtils", "close wlan sharing")
                if (isMirror) {
                    val language = Locale.getDefault().language
                    // Unlike the other locale checks, the leading space needs both language zh and
                    // country CN.
                    val apName = if (Locale.getDefault().country == "CN" && language == "zh") {
                        " " + context.getString(StringResources.feature_conflict_ap_name)
                    } else {
                        context.getString(StringResources.feature_conflict_ap_name)
                    }
                    string2 = context.getString(StringResources.feature_conflict_occupy, apName)
                    string3 = context.getString(StringResources.feature_conflict_occupy_explain, apName)
                } else {
                    string2 = context.getString(
                        StringResources.feature_conflict_occupy,
                        context.getString(StringResources.feature_conflict_ap_name_phone)
                    )
                    string3 = context.getString(
                        StringResources.feature_conflict_occupy_explain,
                        context.getString(StringResources.feature_conflict_ap_name_phone)
                    )
                }
                builder.setPositiveButton(
                    StringResources.feature_conflict_continue, ApOccupyClickListener(isMirror)
                )
                // The decline button uses the cast listener with action 3, while accept goes to
                // ApOccupyClickListener.
                builder.setNegativeButton(
                    StringResources.feature_conflict_cancel, CastOccupyClickListener(
                        isMirror, callback, sharedHelper, 3
                    )
                )
            }

            3, 304 -> {
                string2 = context.getString(StringResources.feature_conflict_thirdpart)
                string3 = if (isMirror) {
                    context.getString(StringResources.feature_conflict_thirdpart_explain)
                } else {
                    context.getString(StringResources.feature_conflict_thirdpart_explain_phone)
                }
                // This code and the next have only a single acknowledge button, with no cancel.
                builder.setPositiveButton(
                    StringResources.feature_conflict_gotit, CastOccupyClickListener(
                        isMirror, callback, sharedHelper, 2
                    )
                )
            }

            4, 305 -> {
                string2 = context.getString(StringResources.feature_conflict_cast_nooccupy)
                string3 = context.getString(StringResources.feature_conflict_cast_nooccupy_explain)
                builder.setPositiveButton(
                    StringResources.feature_conflict_gotit, CastOccupyClickListener(
                        isMirror, callback, sharedHelper, 4
                    )
                )
            }

            else -> {}
        }

        // prepare() runs before the title and message are set. Both stay empty strings if the code
        // matched no branch.
        builder.prepare()
        builder.setTitle(string2)
        builder.setMessage(string3)

        // Showing is posted to the main looper, so this method can be called from any thread.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(builder, 23))
    }

    /**
     * 强化不足弹框
     */
    @JvmStatic
    fun showStrengthenDialog(context: Context, callback: DialogCallback, runnable: ActionRunnable?) {
        PadConnectLog.logDebug("DialogUtils", "showStrengthenDialog ")
        // Themed from the application context; the passed context is used only for strings and
        // settings.
        val themedContext =
            ContextThemeWrapper(PadConnectApplication.appContext, ThemeResources.Theme_COUI_Main)
        val configValue = ConfigConstants.configValue
        ThemeHelper.INSTANCE.applyTheme(themedContext)
        val builder =
            AlertDialogBuilder(themedContext, DialogStyleIds.COUIAlertDialog_Bottom)

        var string = ""
        val stringList: MutableList<String> = ArrayList()
        // Any setting value other than 1 counts as off and adds its service name. The list holds
        // at most three names.
        if (ClassTags.getSettingInt(context, "key_settings_strengthen_service_oaf") != 1) {
            stringList.add(context.getString(StringResources.strengthen_msg_oaf))
        }
        if (ClassTags.getSettingInt(
                context,
                "ndsf_strengthen_service_dsf"
            ) != 1
        ) {
            stringList.add(context.getString(StringResources.strengthen_dsf))
        }
        if (ClassTags.getSettingInt(
                context,
                "metis_strengthen_service_toggle"
            ) != 1
        ) {
            stringList.add(context.getString(StringResources.strengthen_metis))
        }
        val language = Locale.getDefault().language
        // An empty list leaves the service text empty, but the message is still built and the
        // dialog still shown. One name is used as is; two or three fill a joined format string.
        when (stringList.size) {
            4 -> {
                string = if ("zh" == language) {
                    context.getString(
                        StringResources.strength_service_new,
                        stringList[0],
                        stringList[1],
                        StringLogHelper.appendTwoStrings(StringBuilder(), stringList[2], " "),
                        stringList[3]
                    )
                } else {
                    context.getString(
                        StringResources.strength_service_new,
                        stringList[0],
                        stringList[1],
                        stringList[2],
                        stringList[3]
                    )
                }
            }

            3 -> string = context.getString(
                StringResources.wifi_blutooth_and_location,
                stringList[0],
                stringList[1],
                stringList[2]
            )

            2 -> string = context.getString(
                StringResources.wifi_and_blutooth,
                stringList[0],
                stringList[1]
            )

            1 -> string = stringList[0]
        }
        val string1 = context.getString(StringResources.strength_service_path_new)
        val titleRes = StringResources.strengthen_dialog_title
        // hasTitle follows whether the title string is non-empty.
        builder.hasTitle = !TextUtils.isEmpty(builder.getDialogContext().getString(titleRes))
        builder.setTitle(titleRes)
        // Example: with two services off, the message is the dynamic format filled with "A and B"
        // and the settings path.
        string = context.getString(StringResources.open_strength_service_message_dynamic, string, string1)
        builder.setMessage(string)
        stringList.clear()
        // An already showing strengthen dialog is kept. The builder prepared above is dropped and
        // no second dialog opens.
        if (strengthenDialog != null && strengthenDialog!!.isShowing) {
            return
        }
        builder.setNegativeButton(
            StringResources.cancel,
            CallbackClickListener(runnable, 1)
        )
        val clickListener = MultiActionClickListener(2, context, callback)
        builder.setPositiveButton(StringResources.open, clickListener)
        val dismissListener = DialogDismissListener(2)
        builder.setOnDismissListener(dismissListener)
        builder.prepare()
        strengthenDialog = builder.create()
        // The type is set before show(). The gravity below centres the dialog even though the
        // builder uses the bottom style.
        strengthenDialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)

        /* Set position of dialog */
        val wlp = strengthenDialog!!.window!!.attributes
        wlp.gravity = Gravity.CENTER
        strengthenDialog!!.window!!.attributes = wlp
        strengthenDialog?.show()
        strengthenDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = false
    }

    @JvmStatic
    fun showBusyDialog(context: Context) {
        val builder = AlertDialogBuilder(
            createAlertDialog(context, StyleRes.Theme_COUI_Dialog_Alert_Service),
            DialogStyleIds.COUIAlertDialog_Center
        )
        builder.setTitle(context.getString(StringResources.transferring_files_busy))
        builder.setNegativeButton(
            StringResources.send_no_space_know,
            com.oplus.sdp.dialog4.DialogClickListener(1)
        )
        builder.prepare()
        // The field is replaced without dismissing any previous busy dialog.
        busyDialog = builder.create()
        busyDialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        busyDialog?.show()
        busyDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = false
    }

    @JvmStatic
    fun showDisconnectReconfirmDialog(listener: DialogCallback?) {
        val context = createAlertDialog(
            PadConnectApplication.appContext, StyleRes.Theme_COUI_Dialog_Alert_Service
        )
        val pantaSdkWrapper = PantaSdkWrapper.getInstance()
        val deviceId = ConnectPadState.deviceId
        // Only a status of 1 picks the "for today" message. Any other value, including an error
        // result, uses the plain message.
        val support = pantaSdkWrapper.connectionService.fetchDeviceStatus(deviceId, "feature_support_resume_senseless")
        PadConnectLog.logDebug("PantaSdkWrapper", "fetchDeviceStatus deviceId: $deviceId, ret: $support")
        var message = if (support == 1) PadConnectApplication.appContext
            .getString(StringResources.new_dialog_disconnect_reconfirm_message_for_today)
        else PadConnectApplication.appContext
            .getString(StringResources.new_dialog_disconnect_reconfirm_message)
        val alertDialogBuilder = AlertDialogBuilder(
            context, DialogStyleIds.COUIAlertDialog_Bottom
        )
        alertDialogBuilder.setTitle(
            PadConnectApplication.appContext
                .getString(StringResources.new_dialog_disconnect_reconfirm_title)
        )
        alertDialogBuilder.setMessage(message)
        val positiveListener = CallbackClickListener(listener, 2)
        alertDialogBuilder.setPositiveButton(StringResources.disconnect, positiveListener)
        alertDialogBuilder.setNegativeButton(
            StringResources.cancel,
            com.oplus.sdp.dialog4.DialogClickListener(9)
        )
        val dialogDismissListener = DialogDismissListener(1)
        alertDialogBuilder.setOnDismissListener(dialogDismissListener)

        reconfirmDialog = alertDialogBuilder.create()

        // The cast throws if create() gave a dialog with no window.
        val dialog = reconfirmDialog?.window as Window
        dialog.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val dialogParams = dialog.attributes
        // Centred even though the builder uses the bottom style.
        dialogParams.gravity = Gravity.CENTER
        dialog.setAttributes(dialogParams)
        reconfirmDialog?.show()
    }

    /** Switching to another phone ends the current connection, so the user confirms it first. */
    @JvmStatic
    fun showSwitchDeviceDialog(context: Context, onSwitch: () -> Unit, onCancel: (() -> Unit)?) {
        val builder = AlertDialogBuilder(
            createAlertDialog(context, StyleRes.Theme_COUI_Dialog_Alert_Service),
            DialogStyleIds.COUIAlertDialog_Bottom
        )
        builder.setTitle(context.getString(StringResources.new_dialog_disconnect_reconfirm_title))
        builder.setMessage(context.getString(StringResources.new_dialog_disconnect_reconfirm_message))
        builder.setPositiveButton(StringResources.disconnect) { _, _ -> onSwitch() }
        builder.setNegativeButton(StringResources.cancel) { _, _ -> onCancel?.invoke() }
        val dialog = builder.create()
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.show()
    }

    @JvmStatic
    fun showAnyDialog(context: Context, action: String?, appListener: DialogCallback?) {
        PadConnectLog.logDebug("DialogUtils", "show any dialog listener")
        var funcString = ""
        // A non-empty action picks the feature name, and an unknown action names the app. An empty
        // action falls back to mirror or app name, based on connectFromMirror.
        funcString = if ("" != action) {
            PadConnectLog.logDebug("DialogUtils", "action = $action")
            when (action) {
                "P2P_CONNECT_BY_START_MIRROR" -> context.getString(StringResources.set_item_mirror)
                "SET_ITEM_AUTO_CONNECT" -> context.getString(StringResources.set_item_auto_connect)
                "P2P_CONNECT_BY_MATERIAL_FLOW" -> context.getString(StringResources.item_data_photo)
                "P2P_CONNECT_BY_RELAY" -> context.getString(StringResources.set_item_app)
                else -> context.getString(StringResources.app_name)
            }
        } else {
            if (ConnectPadState.connectFromMirror) {
                PadConnectLog.logDebug("DialogUtils", "function is mirror")
                context.getString(StringResources.set_item_mirror)
            } else {
                PadConnectLog.logDebug("DialogUtils", "function is app name")
                context.getString(StringResources.app_name)
            }
        }
        var string = ""
        val builder = AlertDialogBuilder(
            createAlertDialog(
                PadConnectApplication.appContext,
                StyleRes.Theme_COUI_Dialog_Alert_Service
            ), DialogStyleIds.COUIAlertDialog_Center
        )
        val stringList: MutableList<String> = ArrayList()
        // Auto-connect needs only Bluetooth. Other actions also need Wi-Fi, which counts as off
        // only if it is neither enabled nor enabling.
        if (action == "SET_ITEM_AUTO_CONNECT") {
            if (!DeviceUtil.isBluetoothOn()) {
                stringList.add(
                    context.getString(StringResources.bluetooth)
                )
            }
        } else {
            if (!DeviceUtil.isWifiEnabled(context) && !DeviceUtil.isWifiEnabling(context)) {
                stringList.add(
                    context.getString(StringResources.wlan)
                )
            }
            if (!DeviceUtil.isBluetoothOn()) {
                stringList.add(
                    context.getString(StringResources.bluetooth)
                )
            }
        }

        // With nothing to turn on, the listener accepts at once and no dialog is created, because
        // hasItems is false below.
        if (stringList.isEmpty()) {
            appListener?.onAccepted()
        }
        //检查结果是否需要弹框
        val hasItems = stringList.isNotEmpty()
        // Set whenever Wi-Fi is off and the list has one or two entries. With auto-connect,
        // Bluetooth off plus Wi-Fi off also sets it, though Wi-Fi is not listed.
        if (!DeviceUtil.isWifiEnabled(context) && !DeviceUtil.isWifiEnabling(context) && stringList.size == 2) {
            ConnectPadUtil.started = true
        } else if (!DeviceUtil.isWifiEnabled(context) && !DeviceUtil.isWifiEnabling(context) && stringList.size == 1) {
            ConnectPadUtil.started = true
        }
        val language = Locale.getDefault().language
        when (stringList.size) {
            // For zh, a space goes before the entry only when the first entry is WLAN.
            1 -> string = if ("zh" == language && stringList[0] == context.getString(StringResources.wlan)) {
                StringBuilder(" ").append(stringList[0]).toString()
            } else {
                stringList[0]
            }

            2 -> {
                if ("zh" == language && stringList[0] == context.getString(StringResources.wlan)) {
                    string = context.getString(
                        StringResources.wifi_and_blutooth,
                        StringLogHelper.appendTwoStrings(
                            StringBuilder(" "),
                            stringList[0],
                            " "
                        ),
                        stringList[1]
                    )
                } else {
                    string =
                        context.getString(StringResources.wifi_and_blutooth, stringList[0], stringList[1])
                }
            }

            3 -> if ("zh" == language) {
                string = context.getString(
                    StringResources.wifi_blutooth_and_location,
                    " " + stringList[0],
                    stringList[1],
                    stringList[2]
                )
            } else {
                string = context.getString(
                    StringResources.wifi_blutooth_and_location,
                    stringList[0],
                    stringList[1],
                    stringList[2]
                )
            }
        }
        // Title and message are built even with an empty list. They are used only when hasItems is
        // true.
        builder.setTitle(context.getString(StringResources.dialog_open_first_title, string))
        builder.setMessage(
            context.getString(
                StringResources.dialog_open_first_message_new,
                funcString,
                string
            )
        )
        stringList.clear()
        // An already showing dialog wins. The new one is not created, though onAccepted may
        // already have run above.
        if (anyActionDialog != null && anyActionDialog!!.isShowing) {
            return
        }
        if (hasItems) {
            builder.setNegativeButton(
                StringResources.cancel,
                MultiActionClickListener(1, action, context)
            )
            builder.setPositiveButton(
                StringResources.open,
                OpenSwitchClickListener(action, context, appListener, 0)
            )
            val dismissListener = DialogDismissListener(0)
            builder.setOnDismissListener(dismissListener)
            builder.prepare()
            anyActionDialog = builder.create()
            // The type is set before show() so the dialog can appear over other apps from a
            // service context.
            anyActionDialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            anyActionDialog?.show()
            anyActionDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.isAllCaps = false
        }
    }

    @JvmStatic
    fun dismissAnyDialog() {
        // Only a showing dialog is dismissed. The field keeps its reference.
        if (anyActionDialog != null && anyActionDialog!!.isShowing) {
            anyActionDialog?.dismiss()
        }
    }

    /**
     * Dialogs take their theme when built, so on a night-mode flip the showing ones close.
     */
    @JvmStatic
    fun onUiModeChanged() {
        dismissAnyDialog()
        dismissStrengthenDialog()
    }

    @JvmStatic
    fun dismissStrengthenDialog() {
        // Same rule as dismissAnyDialog: only a showing dialog is dismissed, and the reference is
        // kept.
        if (strengthenDialog != null && strengthenDialog!!.isShowing) {
            strengthenDialog?.dismiss()
        }
    }
}
