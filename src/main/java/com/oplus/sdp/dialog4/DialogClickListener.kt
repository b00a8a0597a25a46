/*
 * Handles button clicks for many app dialogs in one listener. The id fixed at construction chooses
 * the behaviour, and the clicked button index is ignored except for id 0. Most ids only dismiss
 * the dialog. Others also clear the busy dialog reference, disconnect, open notification settings,
 * bind the removable-app service to restore the file manager, or reset or retry the P2P connection
 * through LinkManagerHolder. Any id outside 0 to 15 falls to the else branch.
 */
package com.oplus.sdp.dialog4

import com.oplus.sdp.link.LinkManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.removableapp.RemovableAppController
import com.oplus.sdp.removableapp.RemovableAppHolder
import com.oplus.sdp.removableapp.RemovableAppRestorer

class DialogClickListener (private val id:Int): DialogInterface.OnClickListener {
    /**
     * Apart from id 0, which forwards dialog and which unchanged, every branch that touches dialog
     * uses !!, so a null dialog throws NullPointerException.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(id) {
            0 -> {
                FileServiceUtils.onShareRejectClick(dialog, which)
            }
            1 -> {
                //BUSY提示框--CLICK
                dialog!!.dismiss()
                // Dropped after dismissing so DialogUtils no longer references the dismissed
                // dialog.
                DialogUtils.busyDialog = null
            }
            2 -> {
                //断开提示框-- CLICK
                PadConnectLog.logDebug(TAG, "disconnect")
                dialog!!.dismiss()
                DialogUtils.disconnect(true)
            }
            3 -> {
                dialog!!.dismiss()
            }
            4 -> {
                PadConnectLog.logDebug(TAG, "reinstall file manager")
                // The holder and its controller are created on first use and reused on later
                // clicks.
                if (RemovableAppHolder.instance == null) {
                    val newHolder = RemovableAppHolder()
                    val appContext: Context = PadConnectApplication.f
                    newHolder.controller = RemovableAppController(appContext)
                    RemovableAppHolder.instance = newHolder
                }
                val holder = RemovableAppHolder.instance as RemovableAppHolder
                val context: Context = PadConnectApplication.f
                val controller = holder.controller
                StringLogHelper.logBoolMessage("open -> isBind = ", controller.bound, "RemovableAppController")
                if (!controller.bound) {
                    PadConnectLog.logDebug("RemovableAppController", "bindService")
                    val intent = Intent()
                    // The service component is chosen by SDK level: one package from API 33
                    // upward, another below it.
                    intent.component = if (Build.VERSION.SDK_INT >= 33) {
                        ComponentName("com.oplus.exsystemservice",
                            "com.oplus.exsystemservice.removableapp.service.RemovableAppService")
                    } else {
                        ComponentName("com.oplus.safecenter",
                            "com.oplus.safecenter.removableapp.service.RemovableAppService")
                    }
                    try {
                        controller.context.bindService(intent, controller.connection, Context.BIND_AUTO_CREATE)
                    } catch (e: SecurityException) {
                        PadConnectLog.logErrorWithCause("RemovableAppController", "bindService error: ", e)
                    }
                } else {
                    // When the controller is already bound, onConnected goes to the listener set
                    // earlier, because the new RemovableAppRestorer replaces it only afterwards.
                    // With no earlier listener, nothing is called.
                    controller.listener?.onConnected()
                }
                val callback = RemovableAppRestorer(holder, context)
                PadConnectLog.logDebug("RemovableAppController", "registerCallback")
                controller.listener = callback
                dialog!!.dismiss()
            }
            5 -> {
                PadConnectLog.logDebug(TAG, "reject reinstall file manager")
                dialog!!.dismiss()
            }
            6 -> {
                // Opens the system notification settings for this app, passing the package under
                // both app_package and the standard EXTRA_APP_PACKAGE key, plus the uid.
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", PadConnectApplication.f.packageName)
                intent.putExtra("app_uid", PadConnectApplication.f.applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", PadConnectApplication.f.packageName)
                // Without NEW_TASK, starting an activity from a context that is not an Activity
                // throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PadConnectApplication.f.startActivity(intent)
                dialog!!.dismiss()
            }
            7 -> {
                dialog!!.dismiss()
            }
            8 -> {
                dialog!!.dismiss()
            }
            9 -> {
                dialog!!.dismiss()
            }
            10 -> {
                dialog!!.dismiss()
            }
            11 -> {
                PadConnectLog.logDebug(TAG, "Third party occupied p2p, click know")
                // Ids 11, 13 and 14 all clear the occupy-dialog flag and reset the P2P connection;
                // 11 and 14 run identical code.
                val instance = LinkManagerHolder.linkManagerInstance
                instance.setShowingP2pOccupyDialog(false)
                instance.resetP2pConnect()
                dialog!!.dismiss()
            }
            12 -> {
                PadConnectLog.logDebug(TAG, "Onet device occupied p2p, click continue.")
                val instance1 = LinkManagerHolder.linkManagerInstance
                instance1.setShowingP2pOccupyDialog(false)
                // Retries over P2P with true and, unlike the other P2P ids, does not dismiss the
                // dialog here.
                instance1.connectDeviceByP2p(true)
            }
            13 -> {
                PadConnectLog.logDebug(TAG, "Onet device occupied p2p, click cancel.")
                val instance2 = LinkManagerHolder.linkManagerInstance
                instance2.setShowingP2pOccupyDialog(false)
                instance2.resetP2pConnect()
                dialog!!.dismiss()
            }
            14 -> {
                PadConnectLog.logDebug(TAG, "Third party occupied p2p, click know")
                val instance3 = LinkManagerHolder.linkManagerInstance
                instance3.setShowingP2pOccupyDialog(false)
                instance3.resetP2pConnect()
                dialog!!.dismiss()
            }
            15 -> {
                dialog!!.dismiss()
            }
            else -> {
                // Catches every id not listed above, including negative ones.
                PadConnectLog.logDebug(TAG, "showNeedPeerUserNoticeDialog click know")
                dialog!!.dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "DialogUtils"
    }
}
