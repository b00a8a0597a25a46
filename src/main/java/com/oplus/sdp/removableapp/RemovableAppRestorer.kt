/*
 * Restores a fixed app package once the removable app service connects. restore shows a rotating
 * overlay dialog with a progress animation. Then, if the holder's controller reports a connection,
 * it calls the service's restoreApp with a RestoreAppCallback that wraps a RestoreResultHandler
 * owning the dialog. In this code the dialog is dismissed only when a RemoteException occurs.
 */
package com.oplus.sdp.removableapp

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.oplus.anim.EffectiveAnimationView
import com.oplus.padconnect.ui.removableapp.RestoreAppCallback
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.dialogres.DialogStyleIds
import com.oplus.sdp.dialogres.IdRes
import com.oplus.sdp.drawables.ThemeResources
import com.oplus.sdp.notification.StringResources

class RemovableAppRestorer(val holder: RemovableAppHolder, val context: Context) : RemovableAppListener {

    // Once the service is connected, the file manager is restored.
    override fun onConnected() = restore()

    fun restore() {
        PadConnectLog.logDebug("RemovableAppManager", "restoreApp -> onOpen installed internalInstallApp")
        PadConnectLog.logDebug("RemovableAppManager", "showInstallingDialog")
        val dialog = AlertDialogBuilder(
            context,
            ThemeResources.Theme_COUI_Main,
            DialogStyleIds.COUIAlertDialog_Rotating
        ).create()
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setTitle(StringResources.install_loading)
        // TYPE_APPLICATION_OVERLAY lets the dialog appear from a non-activity context; it requires
        // the overlay permission.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        dialog.show()
        val decorView = dialog.window?.decorView
        // The as cast throws if the window or the progress view is missing.
        val lottieView = decorView?.findViewById<View>(IdRes.progress) as EffectiveAnimationView
        // The attach listener is registered after show(), on the decor view's tree, and is given
        // the animation view.
        decorView!!.viewTreeObserver.addOnWindowAttachListener(WindowAttachListener(lottieView))
        val resultHandler = RestoreResultHandler(dialog, context)
        val controller = holder.controller
        StringLogHelper.logBoolMessage("restoreApp -> isConnected = ", controller.connected, "RemovableAppController")
        // Only a connected controller receives the restore request; with a null service the safe
        // call sends nothing.
        if (controller.connected) {
            try {
                val bundle = Bundle()
                // The installer extra names the same package that is being restored.
                bundle.putString("installer", "com.coloros.filemanager")
                controller.service?.restoreApp(
                    "com.coloros.filemanager",
                    RestoreAppCallback(resultHandler, controller),
                    bundle
                )
            } catch (e: RemoteException) {
                // A remote failure is logged and the installing dialog is dismissed. No result
                // reaches resultHandler from this path.
                PadConnectLog.logErrorWithCause("RemovableAppController", "restoreApp -> error: ", e)
                dialog.dismiss()
            }
        }
    }
}
