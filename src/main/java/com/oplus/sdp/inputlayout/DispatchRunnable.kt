/*
 * Runs one of many small deferred jobs chosen by an integer code, each casting the shared target
 * object to the type that code expects and acting on it. The jobs include clicking a text field's
 * end icon, pumping or closing connection transports, showing or dismissing dialogs, refreshing
 * preferences and tiles, starting P2P connects, protecting the process, writing queued log lines,
 * and cancelling a gRPC context for any unmatched code. The code and target are fixed at
 * construction, so reposting the same instance repeats the same job, as the delayed-task branch
 * does with itself. A target of the wrong type for its code fails with a ClassCastException at run
 * time.
 */
package com.oplus.sdp.inputlayout

import android.app.Dialog
import android.app.OplusWhiteListManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.customer.feedback.sdk.util.LogUtil
import com.google.android.material.textfield.TextInputLayout
import com.oplus.ocs.icdf.commonchannel.netty.CommonChannelTransport
import com.oplus.ocs.icdf.commonchannel.oaf.inner.OAFConnectionSocket
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcChannel
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport
import com.oplus.ocs.icdf.grpcchannel.inner.PeerAgentAddress
import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.ocs.icdf.utils.logging.ICDFLog
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity
import com.oplus.padconnect.icdf.notification.NotificationConsumerImpl
import com.oplus.padconnect.icdf.notification.NotificationHelper
import com.oplus.padconnect.linkmanager.ConnectUtil
import com.oplus.padconnect.nfc.unlock.ResultCode
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment
import com.oplus.padconnect.service.PadTileService
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.ui.SendFileToPhoneActivity
import com.oplus.padconnect.ui.widgets.LoginPreferenceNew
import com.oplus.padconnect.ui.widgets.PadCardIconPreference
import com.oplus.padconnect.util.DialogUtils
import com.oplus.pantaconnect.sdk.connectionservice.account.Account
import com.oplus.sdp.capsule2.DelayedTask
import com.oplus.sdp.account.CallbackHolder
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.device.AnimationDispatcher
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.eventbus.TypedHolder
import com.oplus.sdp.dialog2.DeviceConnectState
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.searchconnect.SearchDismissListener
import com.oplus.sdp.sinktask.SinkManager
import io.grpc.Attributes
import io.grpc.Grpc
import com.oplus.sdp.dialog2.EncodeInput
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.SettingsObserver
import com.oplus.sdp.connect.AccountLoginStateHandler
import com.oplus.sdp.connect.KindConsumer
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.insets.FeedbackPresenter
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager
import com.oplus.sdp.io.chunk.BackgroundWriter
import com.oplus.sdp.io.chunk.LogEntry
import com.oplus.sdp.io.chunk.LogFileWriter
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.synergy.P2pConnectHandler
import com.oplus.sdp.task.ChannelTask
import com.oplus.sdp.tracker.TransportAdapter
import com.oplus.sdp.trustflow.UnlockFlow

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Runnable that performs one of several posted tasks, selected by [type], on [target].
 */
class DispatchRunnable(@JvmField val type: Int, @JvmField val target: Any) : Runnable {

    /**
     * Secondary constructor with the arguments swapped; it forwards them unchanged, so both
     * argument orders build the same job.
     */
    constructor(target: Any, type: Int) : this(type, target)

    /**
     * Branches on type alone, and each branch does its own cast of target. Any code not listed
     * falls to the else branch, which treats target as a cancellable gRPC context.
     */
    override fun run() {
        when (type) {
            0 -> {
                // The non-null assertion throws if the layout holds no view with the end icon id.
                val iconView: View = (target as TextInputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon)!!
                iconView.performClick()
                // Drawable state animations are skipped right after the click, so the icon shows
                // its new state at once.
                iconView.jumpDrawablesToCurrentState()
            }

            1 -> {
                val transport = target as CommonChannelTransport
                if (transport.connection != null) {
                    // One 307200-byte (300 KiB) buffer is reused for every read, so each dispatch
                    // gets the same array and only its first read bytes are valid.
                    val buffer = ByteArray(307200)
                    ICDFLog.i(
                        "ICDF.CommonChannelTransport",
                        "ReceiveThread start, peerAgent " + transport.peerAgent.agentId
                    )
                    // Reading waits under the transport lock until a bytes listener is registered,
                    // so no data is dispatched before something can consume it. The flag is
                    // rechecked after each wake-up, so a wake-up without a listener waits again.
                    synchronized(transport.lock) {
                        while (!transport.hasBytesListener) {
                            try {
                                ICDFLog.d("ICDF.CommonChannelTransport", "ReceiveThread wait, BytesListener is null")
                                (transport.lock as java.lang.Object).wait()
                                ICDFLog.d("ICDF.CommonChannelTransport", "ReceiveThread wake up")
                            } catch (e: InterruptedException) {
                                // An interrupt is only printed and the loop waits again, so
                                // interruption alone does not end this wait.
                                e.printStackTrace()
                            }
                        }
                    }
                    while (true) {
                        val connection = transport.connection
                        // The connection is read again on each pass, so a disconnect or close from
                        // another thread ends the loop at the next check.
                        if (connection == null || !connection.isConnected()) {
                            break
                        }
                        try {
                            val read = transport.connection.inputStream.read(buffer)
                            // A count of zero or less, including -1 at end of stream, is treated
                            // as a normal exit.
                            if (read <= 0) {
                                ICDFLog.i(
                                    "ICDF.CommonChannelTransport",
                                    "ReceiveThread exit, peerAgent " + transport.peerAgent.agentId
                                )
                                break
                            }
                            CommonChannelTransport.dispatchReceivedBytes(transport, buffer, read)
                        } catch (e: IOException) {
                            ICDFLog.w(
                                "ICDF.CommonChannelTransport",
                                "ReceiveThread exit caused by socket exception, peerAgent " + transport.peerAgent.agentId
                            )
                            break
                        }
                    }
                }
                // Reached after every exit from the read loop and also when there was no
                // connection at all, so the end of this receive job closes the transport.
                transport.close()
            }

            2 -> {
                (target as OAFConnectionSocket).close()
            }

            3 -> {
                // The task's channel is cast to GrpcChannel and handed to its static cleanup
                // helper.
                GrpcChannel.cleanUp((target as ChannelTask).channel as GrpcChannel)
            }

            4 -> {
                // Here the key manager only carries the server transport as its delegate, and the
                // close request is handled on that transport.
                GrpcServerTransport.handleCloseRequest((target as CommonProtectionKeyManager).delegate as GrpcServerTransport)
            }

            6 -> {
                val transportAdapter = target as TransportAdapter
                // The dialog sits in the adapter's second slot; a null or already hidden dialog is
                // left alone.
                val dialog: Dialog? = transportAdapter.second as Dialog?
                if (dialog != null && dialog.isShowing) {
                    (transportAdapter.second as Dialog).dismiss()
                }
            }

            7 -> {
                PadConnectLog.logDebug("ConnectDeviceFromSearchingActivity", "initDialog")
                val activity = target as ConnectDeviceFromSearchingActivity
                // The dialog is shown first; then e() is invoked on the button of the view
                // matching the current connect state. Any null view or button along the chain
                // means nothing is invoked.
                activity.showConnectDialog(true)
                val state = activity.connectState
                if (state != null) {
                    when (state) {
                        DeviceConnectState.ALLOW_CONNECT -> activity.allowView?.cancelButton?.e()
                        DeviceConnectState.CONNECTING -> activity.connectingView?.hideButton?.e()
                        DeviceConnectState.CONNECT_FAILED -> activity.failedView?.knowButton?.e()
                        DeviceConnectState.SCAN_CONNECT -> activity.scanConnectView?.returnButton?.e()
                        else -> PadConnectLog.logDebug("ConnectDeviceFromSearchingActivity", "updateCurrentView error")
                    }
                }
            }

            8 -> {
                PadConnectLog.logDebug("ConnectDeviceFromSearchingActivity", "finish")
                (target as SearchDismissListener).activity.finish()
            }

            9 -> {
                // The activity is reached through the key manager's target, and its display device
                // is passed to the SDK wrapper singleton to cancel that connect.
                PantaSdkWrapper.getInstance()
                    .cancelConnect(((target as ReadProtectionKeyManager).target as ConnectDeviceFromSearchingActivity).displayDevice)
            }

            10 -> {
                // Here target must itself be a Context, used to show a short toast.
                Toast.makeText(target as Context, StringResources.copy_text_clipboard, Toast.LENGTH_SHORT).show()
            }

            11 -> {
                val consumer = target as NotificationConsumerImpl
                PadConnectLog.logDebug(
                    "NotificationConsumerImpl",
                    "icdfAddNotification.showNotification -> " + NotificationConsumerImpl.getNextNotificationList(consumer).size
                )
                // The same list is fetched three times: its size is logged, it is shown, and then
                // it is cleared so the next batch starts empty.
                NotificationHelper.getInstance().showNotification(NotificationConsumerImpl.getNextNotificationList(consumer))
                NotificationConsumerImpl.getNextNotificationList(consumer).clear()
            }

            12 -> {
                // Reached when the NFC section does not arrive in time; the flow is resolved as
                // failed, with zero as the second argument and null as the third.
                PadConnectLog.logWarning("UnlockFlow", "receive nfc section over time")
                (target as UnlockFlow).notifyVerified(ResultCode.FAILURE, 0L, null)
            }

            13 -> {
                val fragment = target as NFCUnlockFragment
                // Rebuilds the fragment's trusted and invalid device entries.
                fragment.refreshTrustAndInvalidDevicesPreference()
            }

            14 -> {
                PadConnectLog.logDebug("ConnectUtil", "cancelRecentConnect")
                // A recent device that was being connected is marked failed, so it is not
                // connected again once the permission was refused.
                if (ConnectUtil.recentDeviceId.isNotEmpty()) {
                    ConnectUtil.updateRecentConnectFailStatus(ConnectUtil.recentDeviceId)
                    // Resetting the id to an empty string makes the isNotEmpty check false on
                    // later runs, so the fail status is recorded once per recent device.
                    ConnectUtil.recentDeviceId = ""
                }
                // The connecting state is cleared before the tile is refreshed as inactive.
                ConnectPadState.setConnecting(false)
                (target as PadTileService).updateTileState(false)
            }

            15 -> {
                val context = PadConnectApplication.appContext
                PadConnectLog.logDebug("Global", "isPadInitiate true")
                // The flag is set before any branch, so each path below sees the pad as the
                // initiator.
                ConnectPadState.isPadInitiate = true
                // target is the action waiting for P2P. A hotspot in use gets the occupy dialogs of
                // connectWithSecurityCheck; without Bluetooth, Wi-Fi or the feature the dialog asks
                // first; otherwise the P2P connect starts for the action.
                val action = target as String
                if (ConnectPadUtil.getWifiApState2(context) == 13) {
                    ConnectPadUtil.connectWithSecurityCheck(context)
                } else if (DeviceUtil.isP2pUnavailable(context)) {
                    // The dialog receives the action and a TypedHolder built with code 25 around
                    // the same context and action.
                    ConnectPadUtil.showConnectDialog(context, action, TypedHolder(25, context, action))
                } else {
                    ConnectPadUtil.openWlanAndP2pConnect(context, action)
                }
            }

            16 -> {
                val keyManager = target as CommonProtectionKeyManager
                // This version of SynergyService keeps no connect dialog of its own, so only the
                // connect event is reported.
                PadStatistics.uploadConnectExceptionEvent(1, (keyManager.delegate as SynergyService).appContext, "3#3001")
                PadConnectLog.logDebug("SynergyService", "close dialog when connected")
            }

            17 -> {
                // Nothing happens unless a float window helper is registered under this key; the
                // client cleanup and statistics below are skipped as well.
                val floatWindow = FloatWindowManager.getHelper("float_window_normal")
                if (floatWindow != null) {
                    PadConnectLog.logDebug(
                        "SynergyService",
                        "ConnectCallback, onP2pDisconnected showAbnormalReConnect"
                    )
                    val handler = target as P2pConnectHandler
                    val layout: ConstraintLayout? = floatWindow.topToolBar
                    if (layout != null) {
                        val maskHelper = floatWindow.maskViewHelper
                        // The reconnect mask needs the top toolbar, so it is shown only when both
                        // the toolbar and the mask helper exist.
                        maskHelper?.showAbnormalReConnect(layout, floatWindow.config, floatWindow.fullScreen)
                    }
                    val clientId = ConnectPadState.clientId
                    StringLogHelper.logIntMessage("ConnectCallback, onP2pDisconnected clientId: ", clientId, "SynergyService")
                    // Only a positive client id is handled; the client is stopped before it is
                    // removed.
                    if (clientId > 0) {
                        // The getInstance() results are discarded; stopClient and deleteClient are
                        // called statically with the same id.
                        SinkManager.getInstance()
                        SinkManager.stopClient(clientId)
                        SinkManager.getInstance()
                        SinkManager.deleteClient(clientId)
                    }
                    // Two event counters are incremented and one exception event with code 2 is
                    // uploaded, all with the service's application context.
                    PadStatistics.addEventCount(handler.service.applicationContext, "CHR_PAD_DISCONNECT_WITH_OTHER")
                    PadStatistics.addEventCount(handler.service.applicationContext, "CHR_PAD_EXCEPTION_RECONNECT_COUNT")
                    PadStatistics.uploadConnectExceptionEvent(2, handler.service.applicationContext, "3#3004")
                }
            }

            18 -> {
                val task = target as DelayedTask
                // The callback runs on every pass, before the counter is checked.
                task.callback?.invoke()
                // Reposts itself, counting up, until the counter exceeds -1.
                val count = task.retryCount
                // For example, a count of -2 runs the callback three times: -2 becomes -1 and
                // reposts, -1 becomes 0 and reposts, and 0 stops. A count of 0 or more runs it
                // once.
                if (count > -1) {
                    // Drops any copy of this runnable still queued on the main handler.
                    DelayedTask.MAIN_HANDLER.removeCallbacks(this)
                } else {
                    task.retryCount = count + 1
                    // Reposting this same instance keeps its type and target, so after delayMillis
                    // this branch runs again.
                    DelayedTask.MAIN_HANDLER.postDelayed(this, task.delayMillis)
                }
            }

            // Sends the activity's whole task to the background instead of finishing it; the true
            // argument lets this work even when the activity is not the task root.
            19 -> {
                (target as SendFileToPhoneActivity).moveTaskToBack(true)
            }

            20 -> {
                (target as LoginPreferenceNew).updateUI()
            }

            21 -> {
                (target as PadCardIconPreference).updateIcon()
            }

            22 -> {
                PantaSdkWrapper.getInstance()
                // The login state goes to the result callback this runnable was posted with.
                val callback = AnimationDispatcher(CallbackHolder(target))
                val future = Account.create().queryAccountLoginStatus()
                val stateHandler = AccountLoginStateHandler(callback)
                // The query returns a future whose result is consumed asynchronously by a
                // KindConsumer with code 5 around the handler, so this run returns before the
                // login status is known.
                future.thenAcceptAsync(KindConsumer(5, stateHandler))
            }

            23 -> {
                val builder = target as AlertDialogBuilder
                val dialog = builder.create()
                // The created dialog is stored in DialogUtils before it is shown, so it can be
                // reached there while it is up.
                DialogUtils.occupyDialog = dialog
                // The type has to be set before show() for it to take effect.
                dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                dialog.show()
                // The builder updates its views only once the dialog is showing.
                builder.updateViewAfterShown()
                // The button is looked up after show().
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
            }

            24 -> {
                val protector = target as EncodeInput
                // Without a white-list manager, only a warning is logged and neither protection
                // nor the follow-up task is scheduled.
                if (protector.whiteListManager == null) {
                    PadConnectLog.logWarning("SelfProtectUtils", "mWhiteListManager is null")
                } else {
                    StringLogHelper.appendBoolAndLog(
                        StringBuilder("TimerTask run ,protect is = "), protector.isProtected,
                        "SelfProtectUtils"
                    )
                    (protector.whiteListManager as OplusWhiteListManager)
                        .addStageProtectInfo((protector.context as Context).packageName, 1800000L)
                    // The flag is set only after the protect request, and the log line above shows
                    // the value from before this run.
                    protector.isProtected = true
                    // Protection is requested for 1800000 ms (30 minutes), while the follow-up
                    // task is posted after 900000 ms (15 minutes), halfway through that span.
                    HandlerThreadManager.getInstance().postDelayed(900000L, protector.protectTask as Runnable)
                }
            }

            25 -> {
                PadConnectLog.logDebug("SettingsObserver", "mRecoverTimeout")
                // Only the refresh runs here; the timeout outcome comes from what the observer
                // reads.
                val observer = target as SettingsObserver
                // The settings are read again, so a recover click left unanswered for 15 s turns
                // into the failed state.
                observer.refresh()
            }

            26 -> {
                // After a settings refresh the connect state is published to the device card from
                // the handler thread.
                val publisher = DbsPublisherManager.getInstance()
                // The state is turned into a string on the current thread, so the handler thread
                // publishes the value as it was when this job ran.
                val state = "" + ConnectPadState.connectState
                HandlerThreadManager.getInstance().post { publisher.publishPadConnectStatus(state) }
            }

            27 -> {
                val writer = target as BackgroundWriter
                // The outer loop restarts the inner one after an interrupt, so interruption does
                // not end this writer; it is logged and taking resumes.
                while (true) {
                    try {
                        while (true) {
                            // take() blocks until an entry is queued, so this thread sleeps while
                            // there is nothing to write.
                            val entry = writer.queue.take() as LogEntry
                            val lock = BackgroundWriter.INSTANCE
                            // Writes are serialized on the shared BackgroundWriter.INSTANCE lock,
                            // so output from holders of that lock does not interleave.
                            synchronized(lock) {
                                val line = entry.toLogLine() + "\n"
                                val logDir = writer.message
                                val timestamp = entry.timestamp
                                // A new formatter is built for each entry and fixed to GMT+8, so
                                // the day string follows that zone: an entry at 17:00 UTC gets the
                                // next calendar day.
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                format.timeZone = TimeZone.getTimeZone("GMT+8")
                                // The line goes to LogFileWriter with writer.message as the
                                // directory argument and the formatted day as the third argument.
                                LogFileWriter.write(line, logDir, format.format(Date(timestamp)))
                            }
                        }
                    } catch (e: InterruptedException) {
                        // The exception is logged rather than rethrown, so the outer loop goes on
                        // taking entries.
                        LogUtil.e("FbLogUpdater", "exceptionInfo\uff1a" + e)
                    }
                }
            }

            // The back press is delivered to the presenter's activity as if the user had pressed
            // back.
            28 -> {
                (target as FeedbackPresenter).activity.onBackPressed()
            }

            else ->
                try {
                    (target as io.grpc.Context.CancellableContext).cancel(TimeoutException("context timed out"))
                } catch (t: Throwable) {
                    // Every unmatched type cancels the target context with a TimeoutException. Any
                    // throwable from cancel is logged at SEVERE on the gRPC Context logger and
                    // swallowed, so it does not reach the thread running this job.
                    Logger.getLogger(io.grpc.Context::class.java.name).log(Level.SEVERE, "Cancel threw an exception, which should not happen", t)
                }

        }
    }
}
