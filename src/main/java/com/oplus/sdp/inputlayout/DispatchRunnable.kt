package com.oplus.sdp.inputlayout

import android.app.Dialog
import android.app.OplusWhiteListManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.customer.feedback.sdk.util.LogUtil
import com.google.android.material.textfield.TextInputLayout
import com.oplus.ocs.icdf.commonchannel.netty.CommonChannelTransport
import com.oplus.ocs.icdf.commonchannel.oaf.inner.OAFConnectionSocket
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcChannel
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcTransport
import com.oplus.ocs.icdf.grpcchannel.inner.LocalAddress
import com.oplus.ocs.icdf.grpcchannel.inner.PeerAddress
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
import com.oplus.sdp.action.ContextAction
import com.oplus.sdp.capsule2.DelayedTask
import com.oplus.sdp.client.ClientManager
import com.oplus.sdp.common.ConnectViewState
import com.oplus.sdp.common.DeviceStateTask
import com.oplus.sdp.dialog2.EncodeInput
import com.oplus.sdp.common.Global
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.common.PadUtils
import com.oplus.sdp.dialog2.SettingsObserver
import com.oplus.sdp.common.TaskScheduler
import com.oplus.sdp.connect.AccountLoginStateHandler
import com.oplus.sdp.connect.KindConsumer
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.databus.DatabusConfig
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.PublishTask
import com.oplus.sdp.dialog.BaseDialog
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.insets.FeedbackPresenter
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager
import com.oplus.sdp.login.LoginResultCallback
import com.oplus.sdp.io.chunk.BackgroundWriter
import com.oplus.sdp.io.chunk.LogEntry
import com.oplus.sdp.io.chunk.LogFileWriter
import com.oplus.sdp.monitor.ConnectionMonitor
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.rpc.Attributes
import com.oplus.sdp.rpc.AttributesBuilder
import com.oplus.sdp.rpc.CancellableContext
import com.oplus.sdp.rpc.RpcContext
import com.oplus.sdp.rpc.TransportAttrs
import com.oplus.sdp.security.SecurityChecker
import com.oplus.sdp.serviceconflict.ConsistencySetting
import com.oplus.sdp.session.SessionManager
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.synergy.P2pConnectHandler
import com.oplus.sdp.task.ChannelTask
import com.oplus.sdp.tracker.TransportAdapter
import com.oplus.sdp.transport.ServerConfig
import com.oplus.sdp.trustflow.UnlockFlow
import com.oplus.sdp.util.InlineHelpers

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Future
import java.util.concurrent.TimeoutException
import java.util.logging.Level

/**
 * Runnable that performs one of several posted tasks, selected by [type], on [target].
 */
class DispatchRunnable(@JvmField val type: Int, @JvmField val target: Any) : Runnable {

    /**
     * Same as the primary constructor with the arguments swapped, so callers can pass the target
     * first.
     */
    constructor(target: Any, type: Int) : this(type, target)

    /**
     * Each branch casts target to one fixed class; a target of any other class makes run() throw
     * ClassCastException. A type with no branch of its own falls to the last branch.
     */
    override fun run() {
        when (type) {
            0 -> {
                val iconView: View = (target as TextInputLayout).c_2.g
                // jumpDrawablesToCurrentState makes the state drawables skip their transition
                // animation, so the icon shows its new state at once.
                iconView.performClick()
                iconView.jumpDrawablesToCurrentState()
            }

            1 -> {
                val transport = target as CommonChannelTransport
                if (transport.connection != null) {
                    // The receive buffer is 307200 bytes (300 × 1024) and is reused for every
                    // read, so dispatchReceivedBytes must use the bytes before the next read
                    // overwrites them.
                    val buffer = ByteArray(307200)
                    ICDFLog.i(
                        "ICDF.CommonChannelTransport",
                        "ReceiveThread start, peerAgent " + transport.peerAgent.agentId
                    )
                    // Blocks until a bytes listener is set, so no data is read and passed on
                    // before something can take it. An interrupt is only logged, and the loop
                    // re-checks the flag.
                    synchronized(transport.lock) {
                        while (!transport.hasBytesListener) {
                            try {
                                ICDFLog.d("ICDF.CommonChannelTransport", "ReceiveThread wait, BytesListener is null")
                                (transport.lock as java.lang.Object).wait()
                                ICDFLog.d("ICDF.CommonChannelTransport", "ReceiveThread wake up")
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The loop ends when the connection is gone or disconnected, on end of stream
                    // (read returns 0 or less), or on an IOException.
                    while (true) {
                        val connection = transport.connection
                        if (connection == null || !connection.isConnected()) {
                            break
                        }
                        try {
                            val read = transport.connection.inputStream.read(buffer)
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
                // Runs on every exit path, including when there was no connection at the start.
                transport.close()
            }

            2 -> {
                (target as OAFConnectionSocket).close()
            }

            3 -> {
                GrpcChannel.cleanUp((target as ChannelTask).channel as GrpcChannel)
            }

            4 -> {
                GrpcTransport.handleCloseRequest((target as CommonProtectionKeyManager).owner as GrpcTransport)
            }

            5 -> {
                val transport = target as GrpcTransport
                // Everything below holds the transport's lock, so the attribute swap and the
                // handshake reset happen as one step for any code that locks the transport.
                synchronized(transport) {
                    val builder = AttributesBuilder(Attributes.EMPTY)
                    builder.set(TransportAttrs.REMOTE_ADDRESS, PeerAddress(transport.channelInfo.peer as PeerAgent))
                    builder.set(TransportAttrs.LOCAL_ADDRESS, LocalAddress(transport.localEndpoint))
                    val attributes = builder.build()
                    val handshake = transport.handshakeState
                    (handshake.transfer as Future<*>).cancel(false)
                    handshake.transfer = null
                    val iterator = (handshake.config as ServerConfig).filters.iterator()
                    if (iterator.hasNext()) {
                        InlineHelpers.consume(iterator.next())
                        throw NullPointerException()
                    }
                    // The handshake state and the transport end up holding the same Attributes
                    // instance.
                    handshake.attributes = attributes
                    transport.attributes = attributes
                }
            }

            6 -> {
                val transportAdapter = target as TransportAdapter
                val dialog: Dialog? = transportAdapter.transfer as BaseDialog?
                if (dialog != null && dialog.isShowing) {
                    (transportAdapter.transfer as BaseDialog).dismiss()
                }
            }

            7 -> {
                PadConnectLog.debug("ConnectDeviceFromSearchingActivity", "initDialog")
                val activity = target as ConnectDeviceFromSearchingActivity
                activity.updateDialogLayout(true)
                val state = activity.currentState
                // With no current state, only the layout update happens.
                if (state != null) {
                    when (state) {
                        ConnectViewState.ALLOW_CONNECT -> activity.allowView?.primaryButton?.e()
                        ConnectViewState.CONNECTING -> activity.connectingView?.primaryButton?.e()
                        ConnectViewState.CONNECT_FAILED -> activity.failedView?.primaryButton?.e()
                        ConnectViewState.SCAN_CONNECT -> activity.scanConnectView?.primaryButton?.e()
                        else -> PadConnectLog.debug("ConnectDeviceFromSearchingActivity", "updateCurrentView error")
                    }
                }
            }

            8 -> {
                PadConnectLog.debug("ConnectDeviceFromSearchingActivity", "finish")
                (target as SearchingFinishTask).activity.finish()
            }

            9 -> {
                val instanceHolder = PantaSdkWrapper.instanceHolder
                ConsistencySetting.getPantaSdkWrapper()
                    .cancelConnect(((target as ReadProtectionKeyManager).owner as ConnectDeviceFromSearchingActivity).deviceInfo)
            }

            10 -> {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(target as Context, StringResources.copy_text_clipboard, 0).show()
            }

            11 -> {
                val consumer = target as NotificationConsumerImpl
                PadConnectLog.debug(
                    "NotificationConsumerImpl",
                    "icdfAddNotification.showNotification -> " + NotificationConsumerImpl.getPendingNotifications(consumer).size
                )
                NotificationHelper.getInstance().showNotification(NotificationConsumerImpl.getPendingNotifications(consumer))
                // Cleared after showing so the same pending notifications are not shown again on
                // the next run.
                NotificationConsumerImpl.getPendingNotifications(consumer).clear()
            }

            12 -> {
                PadConnectLog.warn("UnlockFlow", "receive nfc section over time")
                (target as UnlockFlow).finishWithResult(ResultCode.FAILURE, 0L, null)
            }

            13 -> {
                val fragment = target as NFCUnlockFragment
                val defaultValue = NFCUnlockFragment.DEFAULT_VALUE
                fragment.handleNfcResult()
            }

            14 -> {
                val tag = ConnectUtil.TAG
                PadConnectLog.debug("ConnectUtil", "cancelRecentConnect")
                if (ConnectUtil.recentConnectTask != null) {
                    // The queued connect task is removed from the handler before the field is
                    // cleared, so it cannot run after the cancel. The pending link and the cancel
                    // notice are handled only when such a task existed.
                    ConnectUtil.getMainHandler().removeCallbacks(ConnectUtil.recentConnectTask)
                    ConnectUtil.recentConnectTask = null
                    LinkManagerHolder.manager.cancelPending()
                    ConnectUtil.notifyConnectCancelled(ConnectUtil.recentDeviceId)
                }
                // The flags are reset whether or not a task was pending. The tile is refreshed
                // after the connecting flags are cleared and before idle is set.
                Global.setRecentConnecting(false)
                Global.setConnecting(false)
                PadUtils.updateTileState((target as PadTileService).context)
                Global.setIdle(true)
            }

            15 -> {
                val context = PadConnectApplication.appContext
                val deviceId = target as String
                PadConnectLog.info("ConnectPadUtil", "checkSecurityIfNeed false")
                val initialized = Global.isInitialized
                PadConnectLog.debug("Global", "isPadInitiate true")
                Global.isPadInitiate = true
                // For device type 13, a setting value other than 0 and -1 shows conflict dialog 3,
                // requests the connect and leaves run(). Values 0 and -1 fall through to conflict
                // dialog 2. When consistency is disabled, nothing else happens for this device
                // type.
                if (PadUtils.getDeviceType(context) == 13) {
                    if (Global.isConsistencyEnabled) {
                        if (ConsistencySetting.instance == null) {
                            ConsistencySetting.instance = ConsistencySetting()
                        }
                        if (ConsistencySetting.getSettingValue(context) != 0) {
                            if (ConsistencySetting.instance == null) {
                                ConsistencySetting.instance = ConsistencySetting()
                            }
                            if (ConsistencySetting.getSettingValue(context) != -1) {
                                DialogUtils.showConflictDialog(3, true)
                                LinkManagerHolder.manager.requestConnect()
                                return
                            }
                        }
                    }
                    if (Global.isConsistencyEnabled) {
                        DialogUtils.showConflictDialog(2, true)
                    }
                } else if (DatabusConfig.isSupported && SecurityChecker.isCheckEnabled(context)) {
                    if (SecurityChecker.needsUserConfirm(context)) {
                        DialogUtils.showConfirmDialog(context, ContextAction(25, context, deviceId), null)
                    } else {
                        DialogUtils.showConnectDialog(context, deviceId, null)
                    }
                } else {
                    PadUtils.startConnect(context, deviceId)
                }
            }

            16 -> {
                val eventVersion = PadStatistics.eventVersion
                val keyManager = target as CommonProtectionKeyManager
                PadStatistics.reportEvent(1, (keyManager.owner as SynergyService).appContext, "3#3001")
                PadUtils.dismissConnectDialog()
                PadConnectLog.debug("SynergyService", "close dialog when connected")
                (keyManager.owner as SynergyService).connectDialog = null
            }

            17 -> {
                val floatWindow = FloatWindowManager.getWindow("float_window_normal")
                // All of the disconnect handling below runs only when the normal float window
                // exists.
                if (floatWindow != null) {
                    PadConnectLog.debug(
                        "SynergyService",
                        "ConnectCallback, onP2pDisconnected showAbnormalReConnect"
                    )
                    val handler = target as P2pConnectHandler
                    handler.service.isAbnormalDisconnect = true
                    val layout: ConstraintLayout? = floatWindow.rootLayout
                    if (layout != null) {
                        val maskHelper = floatWindow.maskHelper
                        maskHelper?.showAbnormalReconnect(layout, floatWindow.windowContext, floatWindow.layoutParams)
                    }
                    val clientId = Global.clientId
                    InlineHelpers.logValue("ConnectCallback, onP2pDisconnected clientId: ", clientId, "SynergyService")
                    // Only a positive client id is handled; the client is unregistered before it
                    // is removed.
                    if (clientId > 0) {
                        ClientManager.getInstance()
                        ClientManager.unregisterClient(clientId)
                        ClientManager.getInstance()
                        ClientManager.removeClient(clientId)
                    }
                    ConnectionMonitor.INSTANCE.reset()
                    val eventVersion = PadStatistics.eventVersion
                    PadStatistics.increaseCount(handler.service.applicationContext, "CHR_PAD_DISCONNECT_WITH_OTHER")
                    PadStatistics.increaseCount(handler.service.applicationContext, "CHR_PAD_EXCEPTION_RECONNECT_COUNT")
                    PadStatistics.reportEvent(2, handler.service.applicationContext, "3#3004")
                    SessionManager.getInstance()
                    SessionManager.stopSession()
                }
            }

            18 -> {
                val task = target as DelayedTask
                // The callback runs on every pass, before the counter is checked. Example: a
                // counter starting at -3 goes to -2, -1 and 0 across reposts, so the callback runs
                // 4 times. A counter starting at 0 or more gives a single run.
                task.callback?.invoke()
                // Reposts itself, counting up, until the counter exceeds -1.
                val count = task.retryCount
                if (count > -1) {
                    DelayedTask.handler.removeCallbacks(this)
                } else {
                    task.retryCount = count + 1
                    DelayedTask.handler.postDelayed(this, task.delayMillis)
                }
            }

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
                val instanceHolder = PantaSdkWrapper.instanceHolder
                ConsistencySetting.getPantaSdkWrapper()
                // The callback is built around this runnable itself.
                val callback = LoginResultCallback(this)
                val future = Account.create().queryAccountLoginStatus()
                val stateHandler = AccountLoginStateHandler(callback)
                future.thenAcceptAsync(KindConsumer(5, stateHandler))
            }

            23 -> {
                val builder = target as AlertDialogBuilder
                val dialog = builder.create()
                DialogUtils.currentDialog = dialog
                // 2038 is WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY. The type has to be
                // set before show() for it to take effect.
                dialog.window!!.setType(2038)
                DialogUtils.currentDialog.show()
                builder.onShown()
                // -2 is DialogInterface.BUTTON_NEGATIVE. The button is looked up after show().
                DialogUtils.currentDialog.getButton(-2).setAllCaps(false)
            }

            24 -> {
                val protector = target as EncodeInput
                if (protector.whiteListManager == null) {
                    PadConnectLog.warn("SelfProtectUtils", "mWhiteListManager is null")
                } else {
                    InlineHelpers.logAppended(
                        StringBuilder("TimerTask run ,protect is = "), protector.isProtected,
                        "SelfProtectUtils"
                    )
                    (protector.whiteListManager as OplusWhiteListManager)
                        .addStageProtectInfo((protector.context as Context).packageName, 1800000L)
                    protector.isProtected = true
                    TaskScheduler.getInstance().postDelayed(900000L, protector.protectTask as Runnable)
                }
            }

            25 -> {
                PadConnectLog.debug("SettingsObserver", "mRecoverTimeout")
                val observer = target as SettingsObserver
                // The observer's state is recovered before the observer is released.
                SettingsObserver.recover(observer)
                observer.release()
            }

            26 -> {
                // The device state is published on the calling thread. The connect state is handed
                // to link-manager thread 2.
                DbsPublisherManager.getInstance().publishState("" + (target as DeviceStateTask).deviceState)
                val publisher = DbsPublisherManager.getInstance()
                val state = "" + Global.connectState
                val linkManager = LinkManagerHolder.manager
                val task = PublishTask(publisher, state, 2)
                LinkManager.runOnThread(2, task)
            }

            27 -> {
                val writer = target as BackgroundWriter
                // An interrupt is logged and the outer loop goes back to taking entries, so this
                // runnable never returns.
                while (true) {
                    try {
                        while (true) {
                            val entry = writer.queue.take() as LogEntry
                            val lock = BackgroundWriter.instance
                            // Holding the shared BackgroundWriter instance lock keeps each line's
                            // file write apart from other writes that use the same lock.
                            synchronized(lock) {
                                val line = entry.toLogLine() + "\n"
                                val logDir = writer.logDir
                                val timestamp = entry.timestamp
                                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                                // The daily file name uses GMT+8 rather than the device zone. An
                                // entry at 23:30 UTC is 07:30 the next day in GMT+8, so it goes
                                // into the next day's file.
                                format.timeZone = TimeZone.getTimeZone("GMT+8")
                                LogFileWriter.write(line, logDir, format.format(Date(timestamp)))
                            }
                        }
                    } catch (e: InterruptedException) {
                        LogUtil.e("FbLogUpdater", "exceptionInfo\uff1a" + e)
                    }
                }
            }

            28 -> {
                (target as FeedbackPresenter).activity.onBackPressed()
            }

            else ->
                try {
                    (target as CancellableContext).cancel(TimeoutException("context timed out"))
                } catch (t: Throwable) {
                    // Exceptions from cancel are logged here and never leave run().
                    RpcContext.logger.log(Level.SEVERE, "Cancel threw an exception, which should not happen", t)
                }

        }
    }
}
