/*
 * Runs the pad side of a phone-to-pad link as a bound and started Android service, covering screen
 * mirroring, app relay and material-flow file saving. onCreate wires the shared link manager,
 * registers receivers for internal commands and for system, P2P, Wi-Fi/AP and shutdown broadcasts,
 * and subscribes to EventBus; onDestroy undoes all of it and resets shared flags. onStartCommand
 * hands each intent to handleAction, which branches on the action string. Connect requests pass
 * through checkPadConflicts or checkSocketQos and end in dispatchConnect, which acts at once when
 * P2P is up and otherwise posts to mainHandler. startCast arms per-cast watchers, stopCast and
 * disConnectP2pAndStopCast tear a cast down, and onConfigurationChanged moves and restyles float
 * windows.
 */
package com.oplus.padconnect.service

import com.oplus.sdp.link.LinkManager
import com.google.gson.Gson
import android.app.Dialog
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.protobuf.StringValue
import com.heytap.accessory.nfc.sdk.NfcAction
import com.heytap.accessory.nfc.sdk.NfcManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.cast.ui.DeviceConnectActivity
import com.oplus.padconnect.cast.ui.GuideActivity
import com.oplus.padconnect.icdf.IcdfManager
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager
import com.oplus.padconnect.icdf.inputservice.InputServiceManager
import com.oplus.padconnect.icdf.notification.NotificationHelper
import com.oplus.padconnect.linkmanager.ConnectUtil
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockActivity
import com.oplus.padconnect.protocol.SynergyCmd
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody
import com.oplus.padconnect.scene.SceneDispatcher
import com.oplus.padconnect.scene.manager.ICDFSceneManager
import com.oplus.padconnect.ui.CheckPermissionActivity
import com.oplus.padconnect.ui.DeviceCardPanelActivity
import com.oplus.padconnect.util.DialogUtils
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.connectionservice.lan.Lan
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil
import com.oplus.sdp.cipherio.Preconditions
import com.oplus.sdp.animation.CompatHelper
import com.oplus.sdp.config2.MultiHolder
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.connect.SocketQosAction
import com.oplus.sdp.connect.KindConsumer
import com.oplus.sdp.database.DeviceMergeCallback
import com.oplus.sdp.databus.ConnectionCallback2
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.databus.WifiNetworkCallback
import com.oplus.sdp.device2.TaskDispatcher
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dispatch2.CloseWindowTask
import com.oplus.sdp.dialog2.DeviceConnectState
import com.oplus.sdp.dialog2.DisplayUtils
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.PlatformTier
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.dialog4.DialogClickListener
import com.oplus.sdp.dialogres.DialogStyleIds
import com.oplus.sdp.pair.IdNamePair
import com.oplus.sdp.floatwindow.ActionRunnable
import com.oplus.sdp.floatwindow.AppSwitchRunnable
import com.oplus.sdp.floatwindow.BallFloatingWindowHelper
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.floatwindow.FloatingWindowHelper
import com.oplus.sdp.floatwindow.MaterialFlowController
import com.oplus.sdp.handler.ConnectionStarter
import com.oplus.sdp.inputlayout.DispatchRunnable
import com.oplus.sdp.keyboard.KeyboardDetector
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager
import com.oplus.sdp.notification.ColorIds
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.DispatchAdapter
import com.oplus.sdp.notification.DrawableRes
import com.oplus.sdp.notification.LayoutResources
import com.oplus.sdp.notification.MenuIds
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.notification.StyleRes
import com.oplus.sdp.notification.SystemEventReceiver
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.sinktask.SinkManager
import com.oplus.sdp.socket.SocketServerHolder
import com.oplus.sdp.statistic.FrameRateExceptionStatistic
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.synergy.ConflictCallback
import com.oplus.sdp.synergy.KeyguardListener
import com.oplus.sdp.synergy.P2pConnectHandler
import com.oplus.sdp.synergy.ScreenStateReceiver
import com.oplus.sdp.synergy.ServiceActionReceiver
import com.oplus.sdp.synergy.ServiceBinder
import com.oplus.sdp.synergy.ServiceHolder
import com.oplus.sdp.synergy.SynergyIcdfListener
import com.oplus.sdp.synergy.SynergyReceiver
import com.oplus.sdp.synergy.SynergyTask
import com.oplus.sdp.synergy.SynergyWifiReceiver
import com.oplus.sdp.text.StringUtils
import com.oplus.sdp.tracking.TrackingAdapter
import com.oplus.sdp.theme.NightModeUtil
import com.oplus.statistics.OplusTrack

import java.io.File
import java.io.IOException
import java.util.HashMap

import org.greenrobot.eventbus.ThreadMode

class SynergyService : Service() {
    @JvmField
    var inputServiceManager: InputServiceManager? = null
    /**
     * Main-looper handler created in onCreate and set to null near the end of onDestroy. stopCast
     * recreates it when it is null. dispatchConnect, startCast and removeConnectFailRunnable
     * dereference it with !!, so they rely on a created service.
     */
    @JvmField
    var mainHandler: Handler? = null
    /**
     * Receives the internal bd_* command broadcasts. onCreate registers it as not exported, and
     * onDestroy unregisters it only when it is non-null.
     */
    @JvmField
    var commandReceiver: ServiceActionReceiver? = null
    /**
     * Built in onCreate with argument 2 and registered there for CLOSE_SYSTEM_DIALOGS and
     * LOCALE_CHANGED; onDestroy unregisters it when it is non-null.
     */
    @JvmField
    var systemEventReceiver: SynergyReceiver? = null
    /**
     * Refers to the service itself and is the first thing onCreate sets. As with any lateinit
     * property, reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: SynergyService
    @JvmField
    var fileTransferCmdBody: FileTransferCmdBody? = null
    /**
     * True while screenOnOffBcReceiver is registered. startCast sets it just before registering.
     * unRegisterScreenOnOffBc clears it before unregistering, so a second call skips the
     * unregister.
     */
    @JvmField
    var registerFlag = false
    /**
     * Set after onCreate registers wifiApStateChangeReceiver; onDestroy unregisters only while it
     * is true and clears it first.
     */
    @JvmField
    var registerWifiApChangeFlag = false
    /**
     * Cleared by stopCast and by onDestroy; this class never sets it to true.
     */
    @JvmField
    var isMirrorClicked = false
    /**
     * Reset to false in onDestroy together with the other per-session click flags.
     */
    @JvmField
    var isRelayClicked = false
    // Set when the phone ends the link itself, so the next disconnect shows no failed dialog.
    @JvmField
    var isRelayActive = false
    // A mirror had started before the link dropped: the next P2P success is a reconnect.
    @JvmField
    var hasStartedMirror = false
    /**
     * Reset to false in onDestroy.
     */
    @JvmField
    var connecting = false
    // Set when the link comes up before the cast is asked for; bd_start_mirror_broadcast then
    // starts the cast and clears it.
    @JvmField
    var isConnected = false
    /**
     * Fetched in startCast. unRegisterScreenOnOffBc treats a non-null value as the sign that the
     * keyguard listener and synergyTask need removing, and it never sets it back to null.
     */
    @JvmField
    var mKeyguardManager: KeyguardManager? = null
    /**
     * onCreate builds it only on API 33 and above. startCast and unRegisterScreenOnOffBc use it
     * only behind the same version check, so their !! sees a value on those versions.
     */
    @JvmField
    var keyguardLockListener: KeyguardListener? = null
    /**
     * Built in onCreate with argument 1. It is cancelled through HandlerThreadManager both in
     * unRegisterScreenOnOffBc and at the start of onDestroy.
     */
    @JvmField
    var synergyTask: SynergyTask? = null
    /**
     * Used only on the low-end platform tier: startCast fetches it, and onDestroy uses it to
     * unregister networkCallback before nulling both.
     */
    @JvmField
    var mConnectivityManager: ConnectivityManager? = null
    /**
     * The WifiNetworkCallback currently registered on low-end platforms. startCast replaces it,
     * unregistering the old one first, and onDestroy unregisters it.
     */
    @JvmField
    var networkCallback: WifiNetworkCallback? = null
    /**
     * This class only removes and clears it: removeConnectFailRunnable does so on a
     * handshake-complete event, and onDestroy removes it from mainHandler.
     */
    @JvmField
    var connectFailRunnable: Runnable? = null
    /**
     * Removed from mainHandler in onDestroy if set; this class never assigns it.
     */
    @JvmField
    var pendingRunnable: Runnable? = null
    /**
     * The action type of the current connect request, such as P2P_CONNECT_BY_START_MIRROR,
     * P2P_CONNECT_BY_RELAY or P2P_CONNECT_BY_MATERIAL_FLOW. The find-device action sets it to
     * empty, and so does onDestroy. The show.mirror action passes it to showAppFloat.
     */
    @JvmField
    var connectType: String = ""
    /**
     * Read from the is_join_blacklist extra of the close action, defaulting to false. It is later
     * passed to disConnect both in handleAction and in disConnectP2pAndStopCast.
     */
    @JvmField
    var mIsJoinBlackList = false
    /**
     * The last known night-mode state. onCreate seeds it, and onConfigurationChanged compares
     * against it so that dialogs are closed or rebuilt once per real change rather than on every
     * configuration change.
     */
    @JvmField
    var mIsNightMode = false
    /**
     * While true, stopCast and disConnectP2pAndStopCast switch the NFC flag off through
     * MessageUtils. The start.relay path can set it to false, which spares the flag for one
     * stopCast. stopCast then sets it back to true, so the exemption lasts one stop only.
     */
    @JvmField
    var mIsResetNfcFlag = true
    /**
     * Name of the file picked at materialflow.begin.save. While a transfer runs,
     * startMaterialFlowSave compares it with the current file info to decide whether to hide the
     * capsule.
     */
    @JvmField
    var selectedFileName = ""
    /**
     * Shared material-flow controller. onCreate gives it windowHelperCallback. The
     * materialflow.start and materialflow.end actions post AppSwitchRunnable with 1 and 0 on its
     * handler, and onDestroy posts 0 as well.
     */
    @JvmField
    val materialFlowHelper: MaterialFlowController = MaterialFlowController.instance
    @JvmField
    val conflictHandler = ServiceHolder(this)
    /**
     * initSocketServer installs it as the socket server callback on every call, so the socket
     * server always reports to the newest service instance.
     */
    @JvmField
    val dataCallback = CommonProtectionKeyManager(this, 11)
    /**
     * onCreate installs it as the link manager's connectCallback, and onDestroy sets that callback
     * back to null.
     */
    @JvmField
    val socketConnectedFailCallback = P2pConnectHandler(this)
    /**
     * Returned from onBind to every binding client.
     */
    @JvmField
    val serviceBinder = ServiceBinder(this)
    /**
     * onCreate hands it to materialFlowHelper as its sdpUtils.
     */
    @JvmField
    val windowHelperCallback = SdpUtils()
    /**
     * Built with argument 1 and registered in onCreate for ACTION_SHUTDOWN and REBOOT. onDestroy
     * unregisters it with no flag check.
     */
    @JvmField
    val shuntdownReceiver = SynergyReceiver(this, 1)
    /**
     * startCast registers it for SCREEN_ON, SCREEN_OFF and USER_PRESENT; unRegisterScreenOnOffBc
     * removes it while registerFlag is true.
     */
    @JvmField
    val screenOnOffBcReceiver = ScreenStateReceiver()
    /**
     * Registered in onCreate for WIFI_AP_STATE_CHANGED and WIFI_STATE_CHANGED and guarded by
     * registerWifiApChangeFlag.
     */
    @JvmField
    val wifiApStateChangeReceiver = SynergyWifiReceiver(this)
    /**
     * Set after onCreate registers p2pStateChangeBroadReceiver; onDestroy unregisters only while
     * it is true.
     */
    @JvmField
    var registerP2pFlag = false
    /**
     * Built with argument 0 and registered through LocalBroadcastManager, so it hears only
     * in-process BC_DIALOG_DISMISS_ABNORMAL broadcasts.
     */
    @JvmField
    val bleDialogAbnormalReceiver = SynergyReceiver(this, 0)
    /**
     * Built with argument 2. startCast posts it to mainHandler, and stopCast removes it if it has
     * not yet run.
     */
    @JvmField
    val linkConnectFailRunnable = SynergyTask(this, 2)
    @JvmField
    val icdfListener = SynergyIcdfListener()
    /**
     * Built with argument 1 and registered in onCreate for the Wi-Fi P2P CONNECTION_STATE_CHANGE
     * broadcast.
     */
    @JvmField
    val p2pStateChangeBroadReceiver = SystemEventReceiver(1)

    /**
     * Process-wide cast and relay state read by receivers, float windows and other helpers. It
     * outlives any single service instance, so stopCast and onDestroy reset parts of it by hand.
     */
    companion object {
        // Cleared to null at the end of every stopCast.
        @JvmField
        var sLastCastSessionId: String? = null
        // Time of the last accepted relay; ConflictCallback drops a relay that comes sooner than
        // 2000 ms after it.
        @JvmField
        var sLastCastTime = 0L
        // P2P group frequency of the cast link, set from the P2P connection broadcast.
        @JvmField
        var castStatus = -1
        @JvmField
        var connectState = false
        // The stop paths treat this like isCasting, so a cast still being stopped is torn down
        // too. stopCast clears it, and onDestroy resets it.
        @JvmField
        var isPendingCastStop = false
        // Package of the relayed app, taken from the CastRelayPkgName extra in handleRelayIntent;
        // null when the extra is missing.
        @JvmField
        var relayPkgName: String? = null
        // Display name of the relayed app, taken from the AppName extra in handleRelayIntent.
        @JvmField
        var relayAppName: String? = null
        // Reset to false at the end of onDestroy.
        @JvmField
        var isServiceDestroying = false
        // Icon of the relayed app. It is loaded only when the relay intent carries IconUri, and a
        // failed load leaves the previous bitmap in place.
        @JvmField
        var relayIconBitmap: Bitmap? = null
        // Cleared at the end of every stopCast; also read through sIsFoldDevice.
        @JvmField
        var isCastRelayActive = false
        // Cleared at the end of every stopCast.
        @JvmField
        var isCastMirrorActive = false
        // Read by other code through sCastConfig.
        @JvmField
        var sPendingCastList: ArrayList<Any?>? = null
        // Nullable Boolean; stopCast resets it to false.
        @JvmField
        var mRelayRegister: Boolean? = false
        // Nullable Boolean, so sFullScreenAllowed compares it with == true and a null value counts
        // as false. stopCast resets it to false.
        @JvmField
        var sDefaultEnabled: Boolean? = false
        @JvmField
        var sLastRelayDeviceId: String? = null
        @JvmField
        var sCastRelayTag = ""
        // The float window reads the peer's fold flags and the full-screen white list by these
        // names; the socket info sets them as isCastRelayActive, sNfcConnectFlag and
        // sNfcConnectFlagBackup.
        val sIsFoldDevice: Boolean
            get() = isCastRelayActive
        val sIsFoldState: Boolean
            get() = sNfcConnectFlag
        val sIsInWhiteList: Boolean
            get() = sNfcConnectFlagBackup
        // Sink connection flag, not read or written by the methods shown here.
        @JvmField
        var sIsSinkConnected = false
        // Read through sIsFoldState.
        @JvmField
        var sNfcConnectFlag = false
        // Read through sIsInWhiteList.
        @JvmField
        var sNfcConnectFlagBackup = false
        // Whether every task package may go full screen, and the task package list it came from.
        val sFullScreenAllowed: Boolean
            get() = sDefaultEnabled == true
        val sCastConfig: Any?
            get() = sPendingCastList
        @JvmField
        var sSynergyRunning = false
        @JvmField
        var castInProgress = false
        @JvmField
        var isMirroring = false
        @JvmField
        var mCurrentIsUnlock: Boolean? = true
        // Set to P2P_CONNECT_BY_RELAY just before the NFC relay path in handleAction calls
        // checkPadConflicts.
        @JvmField
        var pendingActionType: String = ""
        @JvmField
        var lastTimeMillis = 0L

        // Undoes what a start request had set up once a conflict check ends it, choosing the kind
        // from the intent action. start.mirror resets the connect and mirror status to 0.
        // start.relay sends bd_stop_foreground. Any other action, including a null one, is treated
        // as material flow, which hides capsule type 1 and clears the material-flow start flag.
        @JvmStatic
        fun handleConflictStop(synergyService: SynergyService, intent: Intent) {
            if ("com.oplus.padconnect.action.click.start.mirror" == intent.action) {
                PadConnectLog.logDebug("SynergyService", "conflict and stop mirror")
                ConnectPadUtil.setConnectStatus(synergyService.appContext, 0)
                ConnectPadUtil.setMirrorStatus(synergyService.appContext, 0)
            } else if ("com.oplus.padconnect.action.start.relay" == intent.action) {
                val context: Context = synergyService.appContext
                val stopIntent = Intent()
                stopIntent.action = "bd_stop_foreground"
                // Limits the broadcast to this app's package; commandReceiver, registered not
                // exported in onCreate, is the receiver that listens for bd_stop_foreground.
                stopIntent.setPackage(context.packageName)
                context.sendBroadcast(stopIntent)
                PadConnectLog.logDebug("SynergyService", "conflict and stop relay")
            } else {
                PadConnectLog.logDebug("SynergyService", "conflict and stop material flow")
                MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
                ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlowStart(false)
            }
        }

        // A client id of 0 or less means there is no sink client, and nothing happens. Otherwise
        // the client is stopped, deleted and its id reset to 0, so a second call does nothing.
        // Stop, disconnect and destroy paths all call this.
        @JvmStatic
        fun releaseSinkClient() {
            val clientId: Int = ConnectPadState.clientId
            if (clientId > 0) {
                PadConnectLog.logDebug("SynergyService", "releaseSinkClient")
                SinkManager.getInstance()
                SinkManager.stopClient(clientId)
                SinkManager.deleteClient(clientId)
                ConnectPadState.setClientId(0)
            }
        }
    }

    /**
     * Asks for the WLAN socket QoS to the current peer device and returns at once. The result is
     * passed through KindConsumer and SocketQosAction to a ConnectionCallback2 that wraps a
     * DeviceMergeCallback. That callback holds this service, the intent and str, so the follow-up
     * runs asynchronously after this method returns, not here. handleAction uses this for
     * material-flow saves when P2P is neither up nor unavailable.
     */
    fun checkSocketQos(intent: Intent, str: String) {
        val callbackWrapper = DeviceMergeCallback(
            this,
            intent,
            str
        )
        val deviceId = ConnectPadState.deviceId
        SdpUtils.getHolder()
        val type = ConnectionType.WLAN
        val connectionCallback = ConnectionCallback2(callbackWrapper)
        Lan.create()
            .getSocketQos(
                type,
                deviceId
            )
            .thenAcceptAsync(
                KindConsumer(
                    3,
                    SocketQosAction(
                        connectionCallback
                    )
                )
            )
    }

    /**
     * Runs the pre-connect conflict check for a mirror, relay or material-flow request. The
     * ConflictCallback built here carries the intent and is installed as
     * ServiceConflictManager.conflictHandler, and the rest of the flow goes on from that callback.
     * fromNFCFlow must be non-null, since it is unwrapped with !!.
     */
    fun checkPadConflicts(intent: Intent, str: String, fromNFCFlow: Boolean?) {
        PadConnectLog.logDebug("SynergyService", "checkPadConflicts fromNFCFlow:$fromNFCFlow")
        val linkerManager = LinkManagerHolder.linkManagerInstance
        // The pad flag is always cleared. The phone flag is cleared for non-NFC requests, and for
        // NFC requests whose last Wi-Fi status is more than 5000 ms old. For example, an NFC
        // request whose last status came 3000 ms ago keeps the phone flag, but one after 6000 ms
        // clears it.
        linkerManager.padSupportP2pConnect = false
        if (!fromNFCFlow!! || System.currentTimeMillis() - linkerManager.lastWifiStatusTime > 5000L) {
            PadConnectLog.logDebug("SynergyService", "setPhoneSupportP2pConnect false")
            linkerManager.setPhoneSupportP2pConnect(false)
        }
        ConnectPadState.setOccupyAp(false)
        // The conflict manager is a lazily created singleton, and this service creates it on first
        // use.
        if (ServiceConflictManager.instance == null) {
            ServiceConflictManager.instance = ServiceConflictManager()
        }
        ServiceConflictManager.instance!!.setNeedConflictCheck(true)
        if (ServiceConflictManager.instance == null) {
            ServiceConflictManager.instance = ServiceConflictManager()
        }
        val serviceConflictManager = ServiceConflictManager.instance!!
        val conflictCallbackInner = ConflictCallback(
            this,
            intent,
            0
        )
        ServiceConflictManager.conflictHandler = conflictCallbackInner
        serviceConflictManager.info = str
        // Material-flow requests skip the P2P availability check. For other types, when P2P is
        // unavailable, a connect dialog is shown with a TrackingAdapter holding the same manager
        // and callback, and this method returns without starting the conflict check itself.
        if ("P2P_CONNECT_BY_MATERIAL_FLOW" != str) {
            val conflictContext = serviceConflictManager.context
            if (DeviceUtil.isP2pUnavailable(conflictContext)) {
                ConnectPadUtil.showConnectDialog(
                    conflictContext,
                    str,
                    TrackingAdapter(3, serviceConflictManager, conflictCallbackInner)
                )
                return
            }
        }
        PadConnectLog.logInfo("ServiceConflictManager", "checkPreConflicts")
        // Starts the P2P conflict check; the TaskDispatcher passed here gets the same manager and
        // callback for the next step.
        serviceConflictManager.checkP2pConflicts(TaskDispatcher(4, serviceConflictManager, conflictCallbackInner))
    }

    /**
     * Tears the whole link down. It clears the mirror flags, tells the peer to disconnect, stops a
     * running or pending cast, closes the socket, releases the sink client, notifies in-process
     * status listeners, drops P2P and dispatches scene 8. The service stops itself only in the
     * castStates 3 case below.
     */
    fun disConnectP2pAndStopCast() {
        PadConnectLog.logDebug("SynergyService", "disConnectP2pAndStopCast")
        MessageUtils.setMirrorPending(false)
        MessageUtils.mirror = false
        if (mIsResetNfcFlag) {
            PadConnectLog.logDebug("SynergyService", "resetNfcFlag")
            MessageUtils.setNfcEnabled(false)
        }
        // The disconnect command goes out while the socket is still open; closeSocket runs only
        // afterwards.
        val build = SynergyCmd.Builder().setType("synergy_disconnect").setBody("0").build()
        val socketServer = SocketServerHolder.server
        socketServer.sendSynergyCmd(build)
        // Advertising is stopped before stopCast, and only when a cast is running or a stop is
        // pending.
        if (ConnectPadState.isCasting() || isPendingCastStop) {
            LinkManagerHolder.linkManagerInstance.stopAdvertise()
            stopCast()
        }
        socketServer.closeSocket()
        releaseSinkClient()
        // Sent through LocalBroadcastManager, so only receivers in this process see the status
        // refresh.
        val intent = Intent("update_connect_status")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        val linkerManager = LinkManagerHolder.linkManagerInstance
        linkerManager.disConnectP2p()
        SceneDispatcher.instance.dispatch(8, Bundle(), null)
        // stopCast sets castStates to 3, so this branch runs whenever a cast was stopped just
        // above, or an earlier stop left the value at 3. In that case the link manager fully
        // disconnects and the service stops itself. Otherwise only P2P is dropped, and the service
        // keeps running.
        if (ConnectPadState.castStates == 3) {
            linkerManager.disConnect(mIsJoinBlackList)
            stopSelf()
        }
    }

    /**
     * Points the socket server at dataCallback and runs ActionRunnable(1) on a new thread.
     * onCreate calls it, and so do the mirror, relay, find-device and scan-connect paths, so each
     * call starts another thread.
     */
    fun initSocketServer() {
        PadConnectLog.logDebug("SynergyService", "initSocketServer")
        SocketServerHolder.server.callback = dataCallback
        Thread(ActionRunnable(1)).start()
    }

    /**
     * Starts a mirror after conflicts are cleared. connectType becomes start-mirror, the relay
     * action type is removed so only mirror stays pending on the link manager, the connection
     * starts, and dispatchConnect either acts at once or posts for later.
     */
    fun noConflictAndStartCast() {
        PadConnectLog.logDebug("SynergyService", "noConflictAndStartCast")
        // Clears the published-P2P-message flag so a message for this new request can be published
        // again.
        ConnectPadState.setHasPublishP2pMessage(false)
        initSocketServer()
        connectType = "P2P_CONNECT_BY_START_MIRROR"
        val linkManager = LinkManagerHolder.linkManagerInstance
        linkManager.addActionType("P2P_CONNECT_BY_START_MIRROR")
        linkManager.removeActionType("P2P_CONNECT_BY_RELAY")
        ConnectionStarter.startConnection(appContext)
        // The float is shown early only on a new-protocol peer that is not already casting, whose
        // Wi-Fi and AP support P2P, and while no Wi-Fi start for P2P is pending.
        if (!ConnectPadState.isSenselessAllowed() && !ConnectPadState.isCasting() && DeviceUtil.isWifiAndApSupportP2p(appContext) && !ConnectPadUtil.started) {
            CommonUtils.showAppFloat(null, connectType)
            CommonUtils.sendUpdateButtonBroadcast(appContext)
        }
        // Runs after startConnection; if P2P is not up yet, dispatchConnect posts the request to
        // mainHandler.
        dispatchConnect("P2P_CONNECT_BY_START_MIRROR")
    }

    /**
     * Logs a save statistic, then either refuses the save, when a transfer is already running or
     * free space is too small, or starts receiving the file. isP2p false takes the WLAN channel
     * path and true asks for a P2P connect; it must be non-null because it is unwrapped with !!.
     */
    fun startMaterialFlowSave(intent: Intent, isP2p: Boolean?) {
        // save_type defaults to 2. A value of 2 hides capsule type 1 first and is logged as
        // NOTIFICATION; any other value is logged as CAPSULE.
        val intExtra = intent.getIntExtra("save_type", 2)
        if (intExtra == 2) {
            MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
        }
        val ctx = appContext
        val typeCodeByFilename = MaterialFlowManager.getInstance().getTypeCodeByFilename(
            MaterialFlowManager.getInstance().fileInfo.fileName,
            MaterialFlowManager.getInstance().fileInfo.fileType
        )
        val str = if (intExtra == 2) "NOTIFICATION" else "CAPSULE"
        // Type codes map as 0 to PHOTO, 1 to VIDEO, 2 to SCREENSHOT and 4 to RECORD. Any other
        // code, for example 3, keeps the default PHOTO.
        var str2 = "PHOTO"
        if (typeCodeByFilename != 0) {
            if (typeCodeByFilename != 1) {
                if (typeCodeByFilename != 2) {
                    if (typeCodeByFilename == 4) {
                        str2 = "RECORD"
                    }
                } else {
                    str2 = "SCREENSHOT"
                }
            } else {
                str2 = "VIDEO"
            }
        }
        PadConnectLog.logDebug(
            "MaterialFlowStatisticEvent",
            "uploadMaterialFlowSaveFileEvent, saveType: $str, fileType: $str2"
        )
        val hashMap = HashMap<String, String>()
        hashMap["materialflow_save_file_method"] = str
        hashMap["save_file_type"] = str2
        // The operation type is "1" when the capsule was added successfully and "0" otherwise.
        if (MaterialFlowCapsuleUtil.isAddSuccess) {
            hashMap["materialflow_operation_type"] = "1"
        } else {
            hashMap["materialflow_operation_type"] = "0"
        }
        OplusTrack.onCommon(ctx, "109100", "10910006", "event_materialflow_save", hashMap)
        val fileInfo = MaterialFlowManager.getInstance().fileInfo
        // A running transfer blocks a new save. The capsule is hidden only when selectedFileName
        // differs from the current file info's name, and nothing else happens in this branch.
        if (FileServiceUtils.isFileTransferring()) {
            PadConnectLog.logDebug("SynergyService", "file isTransferring")
            if (selectedFileName != fileInfo.fileName) {
                MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
            }
        } else if (CommonUtils.getFreeStorageSpace() < fileInfo.fileSize) {
            FileServiceUtils.noSpace(appContext)
            MaterialFlowCapsuleUtil.showMaterialCapsule(1, false)
        } else {
            PadStatistics.addEventCount(appContext, "CHR_PAD_MATERIAL_FLOW_FUNCTION_USAGE_COUNT")
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(true)
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(true)
            if (!isP2p!!) {
                PadStatistics.addEventCount(appContext, "CHR_PAD_MATERIAL_FLOW_FUNCTION_BY_WLANCHANNEL_USAGE_COUNT")
                // On the WLAN channel, a connected file consumer gets the connected status
                // published at once. Otherwise ICDFSceneManager is registered and scene 12 is
                // dispatched.
                if (ConnectPadState.fileConsumerConnected) {
                    MaterialFlowManager.getInstance().publicConnectedStatus(true)
                } else {
                    SceneDispatcher.instance.register(ICDFSceneManager.getInstance(appContext))
                    SceneDispatcher.instance.dispatch(12, Bundle(), null)
                }
            } else {
                // On the P2P path, both P2P support flags are cleared before dispatchConnect,
                // which handles the material-flow type only once P2P is up.
                connectType = "P2P_CONNECT_BY_MATERIAL_FLOW"
                val linkerManager = LinkManagerHolder.linkManagerInstance
                linkerManager.addActionType("P2P_CONNECT_BY_MATERIAL_FLOW")
                linkerManager.padSupportP2pConnect = false
                linkerManager.setPhoneSupportP2pConnect(false)
                dispatchConnect(connectType)
            }
            // The progress notification starts at 0 and is shown only when a preview bitmap exists
            // and the material-flow flag set above is still true.
            if (fileInfo.bitmap != null && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow) {
                NotificationHelper2.getInstance().showProgressNotification(0, fileInfo.bitmap)
            }
        }
    }

    /**
     * Stops the cast and releases the sink client, then sets
     * isReceivedStopCastBroadcastAndStopping to record that this stop came through the stop-cast
     * broadcast.
     */
    fun onStopCastBroadcast() {
        stopCast()
        releaseSinkClient()
        PadConnectLog.logDebug("Global", "isReceivedStopCastBroadcastAndStopping true")
        ConnectPadState.isReceivedStopCastBroadcastAndStopping = true
    }

    /**
     * Acts on a connect request only once P2P is up. Before that, it posts DispatchRunnable(15,
     * str) to mainHandler, so the request is handled on a later pass of the main looper.
     */
    fun dispatchConnect(str: String) {
        if (ConnectPadState.p2pConnected) {
            // Material flow with P2P up goes to scene 11 when the file consumer is not connected
            // yet, and straight to the link manager when it is.
            if ("P2P_CONNECT_BY_MATERIAL_FLOW" == str) {
                StringLogHelper.appendBoolAndLog(
                    StringBuilder("oafConnected status ："),
                    ConnectPadState.fileConsumerConnected,
                    "SynergyService"
                )
                if (!ConnectPadState.fileConsumerConnected) {
                    SceneDispatcher.instance.register(ICDFSceneManager.getInstance(appContext))
                    SceneDispatcher.instance.dispatch(11, Bundle(), null)
                } else {
                    val instance = LinkManagerHolder.linkManagerInstance
                    instance.onP2pConnectedByAction(str)
                }
            } else {
                val instance2 = LinkManagerHolder.linkManagerInstance
                instance2.onP2pConnectedByAction(str)
                // Relay notifies the link manager, then shows the app float and a connect capsule
                // for the current device. Every other type notifies the link manager and
                // dispatches scene 7.
                if ("P2P_CONNECT_BY_RELAY" == str) {
                    CommonUtils.showAppFloat(null, str)
                    StatusBarCapsuleUtil.showConnectCapsule(2, ConnectPadState.deviceId, true)
                } else {
                    SceneDispatcher.instance.register(ICDFSceneManager.getInstance(appContext))
                    SceneDispatcher.instance.dispatch(7, Bundle(), null)
                }
            }
        } else {
            mainHandler!!.post(DispatchRunnable(15, str))
        }
    }

    /**
     * Prepares an app relay from the intent extras and starts the relay connect. The icon is
     * loaded only when IconUri is present. An IOException while reading it is printed, and
     * relayIconBitmap keeps its old value.
     */
    fun handleRelayIntent(intent: Intent) {
        val uri: Uri? = intent.getStringExtra("IconUri")?.let {
            Uri.parse(it)
        }
        if (uri != null) {
            try {
                relayIconBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        relayPkgName = intent.getStringExtra("CastRelayPkgName")
        relayAppName = intent.getStringExtra("AppName")
        // DataRelayStatus defaults to -1 and is stored as the last cast state.
        val intExtra = intent.getIntExtra("DataRelayStatus", -1)
        PadConnectLog.logDebug("CastUtil", "setsRelayStatus:$intExtra")
        CommonUtils.lastCastState = intExtra
        PadConnectLog.logDebug("SynergyService", "pad app relay action")
        initSocketServer()
        connectType = "P2P_CONNECT_BY_RELAY"
        LinkManagerHolder.linkManagerInstance.addActionType("P2P_CONNECT_BY_RELAY")
        // Here dispatchConnect runs before startConnection, the reverse of noConflictAndStartCast.
        // When P2P is not up yet, the request is posted to mainHandler and handled after this
        // method returns.
        dispatchConnect("P2P_CONNECT_BY_RELAY")
        ConnectionStarter.startConnection(appContext)
    }

    /**
     * Arms the per-cast watchers: the screen on/off/user-present receiver, the keyguard lock
     * listener on API 33 and above, a network callback on the low-end platform tier, and the
     * link-connect-fail runnable. unRegisterScreenOnOffBc removes the receiver and listener, and
     * stopCast removes the runnable.
     */
    fun startCast() {
        PadConnectLog.logDebug("SynergyService", "startCast ")
        PadConnectLog.logDebug("SynergyService", "registerScreenOnOffBc() mRegisterFlag: $registerFlag")
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCREEN_ON")
        intentFilter.addAction("android.intent.action.SCREEN_OFF")
        intentFilter.addAction("android.intent.action.USER_PRESENT")
        // registerFlag and the unlocked state are set before the receiver is registered, so
        // unRegisterScreenOnOffBc sees the flag even if a screen broadcast arrives at once.
        registerFlag = true
        ConnectPadState.setScreenUnlocked(true)
        this.registerReceiver(screenOnOffBcReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        val keyguardManager = getSystemService("keyguard") as KeyguardManager?
        mKeyguardManager = keyguardManager
        // Listener callbacks run on the main executor; addKeyguardLockedStateListener exists only
        // from API 33.
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyguardManager.addKeyguardLockedStateListener(
                mainExecutor,
                keyguardLockListener!!
            )
        }
        // Only the low-end platform tier watches networks. A callback left from an earlier
        // startCast is unregistered first, so repeated casts do not stack callbacks. A failure
        // there is logged, and the old reference is dropped anyway.
        if (Preconditions.getPlatformTier(PadConnectApplication.getAppContext()) == PlatformTier.LOW_END_PLATFORM) {
            PadConnectLog.logDebug("SynergyService", "registerNetworkCallback()")
            if (networkCallback != null && mConnectivityManager != null) {
                try {
                    PadConnectLog.logDebug(
                        "SynergyService",
                        "unregister existing network callback before re-register"
                    )
                    mConnectivityManager!!.unregisterNetworkCallback(
                        networkCallback!!
                    )
                } catch (e2: Exception) {
                    PadConnectLog.logError(
                        "SynergyService",
                        "unregisterNetworkCallback before re-register failed: " + e2.message
                    )
                }
                networkCallback = null
            }
            try {
                // A NetworkRequest built with the builder's defaults. ConnectivityManager throws
                // TooManyRequestsException when the app holds too many network requests or
                // callbacks, and here that is only logged.
                val build = NetworkRequest.Builder().build()
                mConnectivityManager =
                    getSystemService("connectivity") as ConnectivityManager?
                val callback = WifiNetworkCallback()
                networkCallback = callback
                val connectivityManager = mConnectivityManager
                if (connectivityManager != null) {
                    connectivityManager.registerNetworkCallback(
                        build,
                        callback
                    )
                    PadConnectLog.logDebug("SynergyService", "registerNetworkCallback success")
                }
            } catch (e2: ConnectivityManager.TooManyRequestsException) {
                PadConnectLog.logError(
                    "SynergyService",
                    "registerNetworkCallback TooManyRequestsException: " + e2.message
                )
            } catch (e3: Exception) {
                PadConnectLog.logError(
                    "SynergyService",
                    "registerNetworkCallback Exception: " + e3.message
                )
            }
        }
        // Posted with no delay, so the runnable runs on the next main-looper pass unless stopCast
        // removes it first.
        mainHandler!!.post(linkConnectFailRunnable)
    }

    /**
     * Handles one start-command intent by its action string. Each branch is a separate if, and
     * every branch checks a different action, so at most one of them runs. The link manager is
     * re-initialised first for every intent, whatever its action.
     */
    fun handleAction(intent: Intent) {
        val linkManager = LinkManagerHolder.linkManagerInstance
        linkManager.initConnect()
        // The close action reads the blacklist extra, tells the peer to disconnect, stops a
        // running or pending cast, disconnects the link, and then resets file-consumer state and
        // uploads the disconnect event. Any exception is logged, so the remaining branches are
        // still checked.
        if ("com.oplus.padconnect.action.padconnect.close" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "close PadConnect action")
            try {
                mIsJoinBlackList = intent.getBooleanExtra("is_join_blacklist", false)
                PadConnectLog.logDebug("SynergyService", "mIsJoinBlackList : $mIsJoinBlackList")
                val build = SynergyCmd.Builder().setType("synergy_disconnect").setBody("0").build()
                SocketServerHolder.server.sendSynergyCmd(build)
                if (ConnectPadState.isCasting() || isPendingCastStop) {
                    stopCast()
                }
                linkManager.disConnect(mIsJoinBlackList)
                // stopService defaults to true, so a close intent without the extra also stops the
                // service; scene 8 and the reset below still run after stopSelf.
                if (intent.getBooleanExtra("stopService", true)) {
                    stopSelf()
                }
                SceneDispatcher.instance.dispatch(8, Bundle(), null)
                ConnectPadState.setFileConsumerConnected(false)
                PadStatistics.uploadDisConnectEvent()
            } catch (e3: Exception) {
                PadConnectLog.logDebug("SynergyService", e3.toString())
            }
        }
        // Cancels both directions, pad-to-phone and phone-to-pad, whichever one is active.
        if ("com.oplus.padconnect.action.filetrans.cancel" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "cancel trans file action")
            SendFileToPhoneManager.getInstance().cancelTransFile()
            ReceiveFileFromPhoneManager.getInstance().cancelTransFile()
        }
        // A transfer-file notification click minimizes a full-screen float window, then starts the
        // Intent wrapped in the extras. Any other click forwards the notification key to
        // IcdfManager, removes it from the tracked list, and cancels notifyId, which defaults to
        // 0.
        if ("com.oplus.padconnect.action.notification.click" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "click notification")
            if (intent.getBooleanExtra("IsTranshFileNotification", false)) {
                val minimizeHelper = FloatWindowManager.getHelper("float_window_normal")
                if (minimizeHelper != null && minimizeHelper.fullScreen) {
                    minimizeHelper.minimizeWindow()
                }
                // The wrapped Intent is read directly on API 33 and above, and through
                // CompatHelper below that.
                val intent2: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra<Intent>("Intent")
                } else {
                    CompatHelper.getIntentExtra(intent) as Intent?
                }
                PadConnectLog.logDebug("SynergyService", "click file notification" + intent2)
                appContext.startActivity(intent2)
            } else {
                IcdfManager.getInstance()
                    .clickNotification(
                        StringValue.newBuilder().setValue(intent.getStringExtra("key")).build()
                    )
                NotificationHelper.getInstance()
                    .mNotificationList.remove(intent.getStringExtra("key"))
                NotificationHelper.getInstance()
                    .cancelNotification(intent.getIntExtra("notifyId", 0))
            }
        }

        // materialflow.start and materialflow.end both post to the helper's own handler, with
        // argument 1 to start and 0 to end.
        if ("com.oplus.padconnect.action.materialflow.start" == intent.action) {
            val minimizeHelper = materialFlowHelper
            minimizeHelper.handler.post(AppSwitchRunnable(minimizeHelper, 1))
        }
        if ("com.oplus.padconnect.action.materialflow.end" == intent.action) {
            val minimizeHelper = materialFlowHelper
            minimizeHelper.handler.post(AppSwitchRunnable(minimizeHelper, 0))
        }

        // Begin-save resets the progress to 0 and shows capsule type 2. When a final message is
        // awaited, it publishes MaterialFlow_TriggerFinal with the file's mediaId, serialised by
        // Gson, on the topic created below before choosing a transfer route.
        if ("com.oplus.padconnect.action.materialflow.begin.save" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "save material flow file")
            ConnectPadState.setPhoneRequestNoCheck(false)
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlowStart(true)
            selectedFileName = MaterialFlowManager.getInstance().fileInfo.fileName
            MaterialFlowCapsuleUtil.progressPercent = 0
            MaterialFlowCapsuleUtil.showMaterialCapsule(2, true)
            if (MaterialFlowManager.getInstance().isWaitFinalMsg) {
                val publisher = DbsPublisherManager.getInstance()
                val mediaId = MaterialFlowManager.getInstance().fileInfo.mediaId
                val dataBusMessage = DataBusMessage()
                dataBusMessage.key = "MaterialFlow_TriggerFinal"
                dataBusMessage.value = mediaId.toString()
                val serializer = Gson()
                StringLogHelper.appendMessageAndLog(
                    serializer,
                    dataBusMessage,
                    StringBuilder("publishTriggerGenFinalMessage,gson.toJson(dataBusMessage) : "),
                    "DbsPublisherManager"
                )
                publisher.publishMessage(Topic.create("Oplus_LinkerConnect", 0), serializer.toJson(dataBusMessage))
            }
            // P2P already up saves over P2P at once. P2P unavailable shows a connect dialog whose
            // MultiHolder (25) continues with the same intent. Otherwise the socket QoS is checked
            // first, and its callback continues the save.
            if (ConnectPadState.p2pConnected) {
                startMaterialFlowSave(intent, true)
            } else if (DeviceUtil.isP2pUnavailable(appContext)) {
                ConnectPadUtil.showConnectDialog(
                    appContext,
                    "P2P_CONNECT_BY_MATERIAL_FLOW",
                    MultiHolder(
                        this,
                        25,
                        intent,
                        "P2P_CONNECT_BY_MATERIAL_FLOW"
                    )
                )
            } else {
                checkSocketQos(intent, "P2P_CONNECT_BY_MATERIAL_FLOW")
            }
        }
        // Builds a dialog asking the user to reinstall the file manager. It looks for the app's
        // icon in the removable-app provider, whose authority depends on whether the device runs
        // API 33 or higher.
        if ("com.oplus.padconnect.action.filemanager.app.removed" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "show notification toast")
            PadConnectLog.logDebug("DialogUtils", "showReinstallFileManagerDialog")
            val context: Context = PadConnectApplication.sContext
            val string = context.getString(
                StringResources.reinstall_fm_title,
                context.getString(StringResources.filemanager_name)
            )
            val string2 = PadConnectApplication.sContext.getString(StringResources.reinstall_fm_text)
            val builder = AlertDialogBuilder(
                DialogUtils.createAlertDialog(
                    context,
                    StyleRes.Theme_COUI_Dialog_Alert_Service
                ), DialogStyleIds.COUIAlertDialog_Center
            )
            PadConnectLog.logDebug(
                "RemovableAppProviderController",
                "queryAppInfo -> packageName = " + "com.coloros.filemanager"
            )
            // iconData stays empty when the cursor is null or no row matches, and then the dialog
            // has no icon view. When several rows match, the last one wins.
            var iconData = ByteArray(0)
            val resolver = context.contentResolver
            val uri = Uri.withAppendedPath(
                Uri.parse(
                    "content://" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "com.oplus.provider.removableapp"
                    else "com.color.provider.removableapp")
                ), "removableapp"
            )
            // A null projection returns every column. getColumnIndexOrThrow throws if the
            // package_name or icon column is missing, and use closes the cursor either way.
            val cursor = resolver.query(uri, null, null, null)
            cursor?.use { it ->
                val indexOfPackage: Int = it.getColumnIndexOrThrow("package_name")
                val indexOfIcon: Int = it.getColumnIndexOrThrow("icon")
                while (it.moveToNext()) {
                    val packageName: String? = it.getString(indexOfPackage)
                    if (packageName != null && packageName == "com.coloros.filemanager") {
                        iconData = it.getBlob(indexOfIcon)
                        PadConnectLog.logDebug(
                            "RemovableAppInfo",
                            "label $iconData"
                        )
                    }
                }
            }
            // The stored blob is decoded into a Bitmap and put into the file_manager_icon layout,
            // which becomes the dialog's custom view.
            if (iconData.size != 0) {
                val bitmapDrawable = BitmapDrawable(
                    context.resources, BitmapFactory.decodeByteArray(
                        iconData,
                        0,
                        iconData.size
                    )
                )
                val inflate = LayoutInflater.from(context)
                    .inflate(LayoutResources.file_manager_icon, null)
                (inflate.findViewById<View>(
                    ViewIds.filemanager_img
                ) as ImageView).setImageDrawable(bitmapDrawable)
                builder.setView(inflate)
            }
            PadConnectLog.logDebug("DialogUtils", "app icon is: " + iconData.size)
            builder.setTitle(string)
            builder.setMessage(string2)
            builder.setPositiveButton(
                StringResources.install,
                DialogClickListener(4)
            )
            builder.setNegativeButton(
                StringResources.cancel,
                DialogClickListener(5)
            )
            val reinstallDialog = builder.create()
            // The dialog is kept in DialogUtils.pendingDialog so onConfigurationChanged can
            // dismiss it when night mode changes.
            DialogUtils.pendingDialog = reinstallDialog
            // TYPE_APPLICATION_OVERLAY lets a dialog from a service context appear over other
            // apps; the platform requires the overlay permission for that window type.
            reinstallDialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            // The window type must be set before show. updateViewAfterShown and getButton come after show,
            // since the buttons exist only once the dialog is shown.
            DialogUtils.pendingDialog!!.show()
            builder.updateViewAfterShown()
            DialogUtils.pendingDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false)
        }

        // Cancel-save clears the publish queues, cancels the receive, and removes the saving
        // notification. P2P is dropped only when nothing else needs it: no cast running or
        // pending, and no clipboard-URI transfer among the link's action types.
        if ("com.oplus.padconnect.action.materialflow.cancel" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "cancel save material flow file")
            DbsPublisherManager.getInstance().clearQueues()
            IcdfManager.getInstance().cancelReceiveMFFile()
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
            NotificationHelper2.removeMaterialFlowSavingNotification()
            if (ConnectPadState.p2pConnected && !ConnectPadState.isCasting() && !isPendingCastStop) {
                val linkerManager = LinkManagerHolder.linkManagerInstance
                if (!linkerManager.getActionTypeListByP2pConnect()
                        .contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")
                ) {
                    linkerManager.disConnectP2p()
                }
            }
            // A non-zero Error extra reports failure. It is shown as capsule type 4 while the
            // capsule is active, and as a notification otherwise. An Error of 0, or a missing
            // extra, only removes the cancel-flow runnable.
            if (intent.getIntExtra("Error", 0) != 0) {
                PadConnectLog.logInfo("SynergyService", "Save Error:" + intent.getIntExtra("Error", 0))
                val errorCode = intent.getIntExtra("Error", 0)
                PadConnectLog.logDebug("NotificationManager", "showMaterialFlowSaveFailNotification")
                if (MaterialFlowCapsuleUtil.materialFlowActive) {
                    MaterialFlowCapsuleUtil.showCapsuleType = 4
                    MaterialFlowCapsuleUtil.updateMaterialFlowCapsule()
                } else {
                    val notificationManager =
                        PadConnectApplication.sContext.getSystemService("notification") as NotificationManager?
                    if (notificationManager == null) {
                        PadConnectLog.logDebug("NotificationManager", "NotificationManager is null")
                    } else {
                        val appName = PadConnectApplication.sContext.getString(StringResources.app_name)
                        // Creating a channel that already exists changes nothing, so this is
                        // repeated on every failure.
                        notificationManager.createNotificationChannel(
                            NotificationChannel("SynergyReceiveProcess", appName, NotificationManager.IMPORTANCE_HIGH)
                        )
                        PadConnectLog.logDebug("NotificationManager", "createNotificationChannel ok")
                        val context: Context = PadConnectApplication.sContext
                        val deviceName = ConnectPadState.deviceName
                        if (MaterialFlowManager.getInstance().fileInfo == null) {
                            PadConnectLog.logError(
                                "NotificationManager",
                                "MaterialFlowManager.getInstance().getFileInfo() is null"
                            )
                        } else {
                            val typeCodeByFilename = MaterialFlowManager.getInstance().getTypeCodeByFilename(
                                MaterialFlowManager.getInstance().fileInfo.fileName,
                                MaterialFlowManager.getInstance().fileInfo.fileType
                            )
                            // Uses the same code mapping as startMaterialFlowSave: 0, 1, 2 and 4
                            // pick photo, video, screenshot and screen recording, and any other
                            // code falls back to photo.
                            val content = when (typeCodeByFilename) {
                                0 -> context.getString(
                                    StringResources.material_flow_fail, deviceName,
                                    context.getString(StringResources.material_flow_photo)
                                )
                                1 -> context.getString(
                                    StringResources.material_flow_fail, deviceName,
                                    context.getString(StringResources.material_flow_video)
                                )
                                2 -> context.getString(
                                    StringResources.material_flow_fail, deviceName,
                                    context.getString(StringResources.material_flow_screenshot)
                                )
                                4 -> context.getString(
                                    StringResources.material_flow_fail, deviceName,
                                    context.getString(StringResources.material_flow_screenrecording)
                                )
                                else -> context.getString(
                                    StringResources.material_flow_fail, deviceName,
                                    context.getString(StringResources.material_flow_photo)
                                )
                            }
                            val notificationBuilder = NotificationCompat.Builder(context, "SynergyReceiveProcess")
                            notificationBuilder.setContentTitle(content)
                            notificationBuilder.setSmallIcon(DrawableRes.cast_screen)
                            // Notification.FLAG_AUTO_CANCEL
                            notificationBuilder.setAutoCancel(true)
                            notificationBuilder.setShowWhen(true)
                            // Tag and id together name the notification, so a later failure with
                            // the same tag and id 124 replaces this one instead of adding another.
                            notificationManager.notify("NotificationManager", 124, notificationBuilder.build())
                            // The error detail is "5#" followed by the code; for example, Error 7
                            // uploads "5#7".
                            PadStatistics.uploadConnectExceptionEvent(5, context, "5#$errorCode")
                        }
                    }
                }
            } else {
                MaterialFlowManager.getInstance().removeCancelFlowRunnable()
            }
        }

        // Opens a received file. A full-screen float window is first shrunk to the ball view. The
        // URI is resolved to a real path, and a VIEW activity starts only if that file exists.
        // Exceptions are printed, and the check counter is incremented in every case.
        if ("com.oplus.padconnect.action.materialflow.check.file" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "material flow check file")
            try {
                val stringExtra = intent.getStringExtra("fileUri")
                val fileMimeType = intent.getStringExtra("fileMimeType")
                if (stringExtra != null) {
                    val parse: Uri = Uri.parse(stringExtra)
                    val minimizeHelper2 = FloatWindowManager.getHelper("float_window_normal")
                    if (minimizeHelper2 != null && minimizeHelper2.fullScreen) {
                        PadConnectLog.logInfo("FloatingWindowHelper", "showFloatBallWindowView")
                        BallFloatingWindowHelper.showMinimizedView(
                            minimizeHelper2.context,
                            minimizeHelper2.config
                        )
                    }
                    val realPathFromURI =
                        FileServiceUtils.getRealPathFromURI(appContext, parse)
                    if (realPathFromURI == null) {
                        PadConnectLog.logError("SynergyService", "getRealPathFromURI is null")
                    } else if (File(realPathFromURI).exists()) {
                        val intent3 = Intent("android.intent.action.VIEW")
                        // NEW_TASK is needed to start an activity from a service context, and the
                        // read grant lets the viewer open the content URI.
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if (fileMimeType != null) {
                            intent3.setDataAndType(parse, fileMimeType)
                        } else {
                            intent3.setData(parse)
                        }
                        appContext.startActivity(intent3)
                    } else {
                        PadConnectLog.logError("SynergyService", "file is not exist")
                    }
                } else {
                    PadConnectLog.logError("SynergyService", "uriString is null")
                }
            } catch (e4: Exception) {
                e4.printStackTrace()
            }
            PadStatistics.addEventCount(PadConnectApplication.sContext, "CHR_PAD_MATERIAL_FLOW_SUCCESSED_CHECK")
        }

        // Start-mirror takes one of three paths. When the phone side is already mirroring, it
        // skips the conflict check and starts at once. When P2P is already up, it starts at once.
        // Otherwise it runs the full pad conflict check as a non-NFC request.
        if ("com.oplus.padconnect.action.click.start.mirror" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "click start mirror")
            ConnectPadState.setPhoneRequestNoCheck(false)
            // Conflict checking is switched off for this request, and phoneRequestNoCheck is set
            // only when the peer did no conflict check of its own.
            if (MessageUtils.mirrorActive) {
                ConnectPadState.setPeerP2PNoOccupy(true)
                if (ServiceConflictManager.instance == null) {
                    ServiceConflictManager.instance = ServiceConflictManager()
                }
                ServiceConflictManager.instance!!.setNeedConflictCheck(false)
                if (!ConnectPadState.peerConflictCheck) {
                    ConnectPadState.setPhoneRequestNoCheck(true)
                }
                PadConnectLog.logDebug("SynergyService", "startMirrorFromPhoneCard")
                // The cast does not start when the AP state equals 13 while the phone asked to
                // close WLAN. In every other case the close-WLAN request is cleared and the cast
                // starts.
                if (ConnectPadUtil.getWifiApState2(PadConnectApplication.sContext) != 13 || !ConnectPadState.phoneRequestCloseWlan) {
                    ConnectPadState.setPhoneRequestCloseWlan(false)
                    noConflictAndStartCast()
                    // A peer conflict code of -3 marks the phone as P2P-capable. Any other code
                    // publishes the start-mirror message to the peer.
                    if (ConnectPadState.peerConflictCode == -3) {
                        val linkerManager2 = LinkManagerHolder.linkManagerInstance
                        linkerManager2.setPhoneSupportP2pConnect(true)
                    } else {
                        val linkerManager3 = LinkManagerHolder.linkManagerInstance
                        LinkManager.publishStartMirror()
                    }
                }
            } else if (ConnectPadState.p2pConnected) {
                noConflictAndStartCast()
            } else {
                checkPadConflicts(intent, "P2P_CONNECT_BY_START_MIRROR", false)
            }
        }

        // Shows the app float with the stored connectType, but only on an old-protocol peer that
        // is not casting.
        if ("com.oplus.padconnect.action.show.mirror" == intent.action && !ConnectPadState.isSenselessAllowed() && !ConnectPadState.isCasting()) {
            CommonUtils.showAppFloat(null, connectType)
        }

        // Handles an NFC-triggered relay. It marks NFC as pending, starts the connection, forwards
        // nfc_section to in-process listeners, and then acts on the connect type and section. Both
        // extras default to -1.
        if ("com.oplus.padconnect.action.start.relay" == intent.action) {
            PadConnectLog.logDebug("Global", "relayNfc true")
            ConnectPadState.nfcPending = true
            ConnectionStarter.startConnection(this)
            val nfcSection = intent.getIntExtra("nfc_section", -1)
            val nfcConnectType = intent.getIntExtra("nfc_connect_type", -1)
            PadConnectLog.logInfo(
                "SynergyService", "RELAY_nfcSection" + nfcSection
            )
            PadConnectLog.logInfo(
                "SynergyService",
                "RELAY_nfcConnectType$nfcConnectType"
            )
            if (nfcSection != -1) {
                PadConnectLog.logInfo("SynergyService", "dispatch nfc section, nfc section = $nfcSection")
                val sectionIntent = Intent()
                sectionIntent.action = "bd_update_nfc_section"
                // Section 4 is forwarded as 2 and every other value unchanged; for example, 4
                // sends 2 and 3 sends 3. The branches below use the raw value, so section 4 does
                // nothing beyond this broadcast.
                sectionIntent.putExtra("nfc_section", if (nfcSection == 4) 2 else nfcSection)
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(sectionIntent)
            }
            // Connect types other than 2 and -1 skip the section handling entirely, and type 1
            // only clears mirror pending. Types 2 and -1 are handled by section.
            if (nfcConnectType != 2 && nfcConnectType != -1) {
                if (nfcConnectType == 1) {
                    MessageUtils.setMirrorPending(false)
                }
            } else if (nfcSection == 1) {
                MessageUtils.setMirrorPending(true)
                MessageUtils.setNfcEnabled(false)
            } else if (nfcSection == 2) {
                if (CommonUtils.needsPermissionDialog(PadConnectApplication.sContext)) {
                    PadConnectLog.logDebug("SynergyService", "need permission dialog")
                    // The guide opens only when it is not already in the foreground, so repeated
                    // NFC taps do not stack guide activities.
                    if (!ConnectPadState.foregroundStatus) {
                        PadConnectLog.logDebug("SynergyService", "permission dialog is not in the foreground")
                        val guideActivity = Intent(appContext, GuideActivity::class.java)
                        guideActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        guideActivity.putExtra("no_permission_conflict_when_nfc_connect", true)
                        appContext.startActivity(guideActivity)
                        MessageUtils.setMirrorPending(false)
                        MessageUtils.setNfcEnabled(true)
                    } else {
                        PadConnectLog.logDebug("SynergyService", "permission dialog is in the foreground, not start activity repeatedly")
                    }
                } else {
                    PadConnectLog.logDebug("SynergyService", "not need permission dialog")
                    val minimizeHelper3 = FloatWindowManager.getHelper("float_window_normal")
                    if (minimizeHelper3 != null) {
                        val floatWindowLayout = minimizeHelper3.layoutView
                        // A visible float window during a cast makes the next stopCast leave the
                        // NFC flag as it is.
                        if (floatWindowLayout != null && floatWindowLayout.visibility == View.VISIBLE && ConnectPadState.isCasting()) {
                            PadConnectLog.logDebug("SynergyService", "action start relay")
                            mIsResetNfcFlag = false
                        }
                    }
                    // When a mirror is on, the float window is made visible, and setClient(false)
                    // is called only while the screen is interactive. A wrong service type or a
                    // missing permission is logged without stopping the rest. The cached devices
                    // are then requested with a DispatchAdapter.
                    if (minimizeHelper3 != null && MessageUtils.mirror) {
                        val floatWindowLayout2 = minimizeHelper3.layoutView
                        floatWindowLayout2?.setVisibility(View.VISIBLE)
                        try {
                            val powerManager = minimizeHelper3.context.getSystemService(
                                "power"
                            ) as PowerManager
                            if (powerManager.isInteractive) {
                                minimizeHelper3.setClient(false)
                            }
                        } catch (e5: ClassCastException) {
                            PadConnectLog.logErrorWithCause(
                                "FloatingWindowHelper",
                                "Invalid service type cast",
                                e5
                            )
                        } catch (e6: SecurityException) {
                            PadConnectLog.logErrorWithCause(
                                "FloatingWindowHelper",
                                "Missing required permission",
                                e6
                            )
                        }

                        PadConnectLog.logDebug("FloatingWindowHelper", "setVolume 1")
                        val linkerManager = LinkManagerHolder.linkManagerInstance
                        val dispatchAdapterInner = DispatchAdapter(2)
                        LinkManager.getCachedDevices(2, dispatchAdapterInner)
                    }
                    // Runs whether or not a float window exists: the NFC flag is turned on and
                    // mirror pending is cleared.
                    MessageUtils.setNfcEnabled(true)
                    MessageUtils.setMirrorPending(false)
                }
            } else if (nfcSection == 3) {
                disConnectP2pAndStopCast()
            } else if (nfcSection == -1) {
                MessageUtils.mirror = true
                if (MessageUtils.nfcEnabled) {
                    MessageUtils.setMirrorPending(false)
                }
                PadConnectLog.logDebug("SynergyService", "action start relay")
                ConnectPadState.setPhoneRequestNoCheck(false)
                pendingActionType = "P2P_CONNECT_BY_RELAY"
                checkPadConflicts(intent, "P2P_CONNECT_BY_RELAY", true)
            }
        }
        // Acts only when the synergy_4cast intent carries find_device_connect true. It clears
        // connectType and the success flag, and starts the socket server before the device
        // connect.
        if ("com.oplus.padconnect.action.synergy_4cast" == intent.action && intent.getBooleanExtra("find_device_connect", false)) {
            PadConnectLog.logDebug("SynergyService", "action start find device connect")
            connectType = ""
            ConnectPadState.setConnectSucceed(false)
            initSocketServer()
        }
        // Resets connect success and the socket server, then opens DeviceConnectActivity in scan
        // mode by passing the SCAN_CONNECT ordinal.
        if ("com.oplus.padconnect.action.onet.click.scan.connect" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "action start scan connect")
            ConnectPadState.setConnectSucceed(false)
            initSocketServer()
            PadConnectLog.logDebug("SynergyService", "startScanConnectActivity")
            val connectIntent = Intent(this, DeviceConnectActivity::class.java)
            connectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            connectIntent.putExtra("connect_state", DeviceConnectState.SCAN_CONNECT.ordinal)
            startActivity(connectIntent)
        }
        // Opens the device card panel for the current device with card intent type 4 and an empty
        // intent type.
        if ("start_one_card" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "action start card activity")
            val cardIntent = Intent(
                this,
                DeviceCardPanelActivity::class.java
            )
            cardIntent.putExtra("deviceId", ConnectPadState.deviceId)
            cardIntent.putExtra("device_card_intent_type", 4)
            cardIntent.putExtra("intent_type", "")
            cardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(cardIntent)
        }
        // Opens the NFC unlock screen and removes the notification that offered it.
        if ("nfc_open_no_need_unlock" == intent.action) {
            PadConnectLog.logDebug("SynergyService", "action start nfc activity")
            val intent2 = Intent(this, NFCUnlockActivity::class.java)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent2)
            NotificationHelper2.removeNfcUnlockNotification()
        }
        // Removes the NFC unlock notification and sets securityChecked.
        if ("nfc_no_more_remind" == intent.action) {
            NotificationHelper2.removeNfcUnlockNotification()
            PadConnectLog.logDebug("Global", "isNoReminders true")
            ConnectPadUtil.securityChecked = true
        }
        // Opens the permission screen when permissions are still missing, and otherwise dismisses
        // the pad setting with 1000.
        if ("com.oplus.padconnect.action.check_permission" == intent.action) {
            if (CommonUtils.needsPermissionDialog(this)) {
                val intent3 = Intent(this, CheckPermissionActivity::class.java)
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent3)
            } else {
                ConnectUtil.sendDismissPadSetting(1000)
            }
        }
    }

    /**
     * Resets cast state in the service, in shared singletons and in the companion. The main steps
     * run inside try, so a failing step skips the rest of that block and is logged. The companion
     * resets after the catch run on every call.
     */
    fun stopCast() {
        StringLogHelper.appendBoolAndLog(
            StringBuilder("stopCast mIsResetNfcFlag: "),
            mIsResetNfcFlag,
            "SynergyService"
        )
        try {
            CommonUtils.hasShownAppFloat = false
            CommonUtils.setWifiDisplaySwitch(false)
            // Writing Settings.Global needs WRITE_SECURE_SETTINGS. Without it the call throws
            // SecurityException, and the catch below skips every later step in the block.
            Settings.Global.putInt(PadConnectApplication.sContext.contentResolver, "force_pad_floor_fps", 0)
            MessageUtils.setMirrorPending(false)
            // The NFC flag is kept only when mIsResetNfcFlag is false, and the flag is set back to
            // true at once, so the exemption covers this one stop.
            if (mIsResetNfcFlag) {
                MessageUtils.setNfcEnabled(false)
            }
            mIsResetNfcFlag = true
            MessageUtils.mirror = false
            DbsPublisherManager.getInstance().clearQueues()
            SocketServerHolder.server.clearMessageQueue()
            // The float window is closed only when a cast runs or a stop is pending, and the close
            // is posted to the main looper.
            if (ConnectPadState.isCasting() || isPendingCastStop) {
                PadConnectLog.logError("SynergyService", "closeWindow")
                ConnectPadState.setLowFrequencyViewVisible(false)
                FileServiceUtils.dismissShareConfirmDialog()
                Handler(Looper.getMainLooper()).post(CloseWindowTask(12))
            }
            val deviceId = ConnectPadState.deviceId
            // When the device id is non-empty, the connect capsule for that last device is
            // cleared.
            if (!deviceId.isEmpty()) {
                PadConnectLog.logDebug("SynergyService", "clear Capsule for last device $deviceId")
                StatusBarCapsuleUtil.showConnectCapsule(2, deviceId, false)
            }
            if (isPendingCastStop) {
                isPendingCastStop = false
            }
            // mainHandler is null after onDestroy, so a handler is recreated here for
            // removeCallbacks to use.
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            ConnectPadUtil.setMirrorStatus(this, 0)
            mainHandler!!.removeCallbacks(linkConnectFailRunnable)
            MessageUtils.mirrorActive = false
            FrameRateExceptionStatistic.uploadPadAbnormalRate(appContext)
            // castStates 3 is the value disConnectP2pAndStopCast checks before fully disconnecting
            // and stopping the service.
            ConnectPadState.setCastStates(3)
            PadConnectLog.logDebug("SynergyService", "synchronize mirror status to peer stop")
            // Publishes "0" as the linker status so the peer learns that the mirror stopped.
            DbsPublisherManager.getInstance().publishLinkerStatus("0")
            unRegisterScreenOnOffBc()
            isMirrorClicked = false
            CommonUtils.sendUpdateButtonBroadcast(appContext)
            // NFC is told once that the interconnect action is complete, and the flag is cleared
            // so no later stop repeats it.
            if (ConnectPadState.notifyP2pStatusToNfc) {
                PadConnectLog.logDebug("SynergyService", "Notify Completed to PTC")
                NfcManager.create(appContext).notifyActionCompleted(NfcAction.INTERCONNECT)
                ConnectPadState.setNotifyP2pStatusToNfc(false)
            }
        } catch (e: Exception) {
            PadConnectLog.logErrorWithCause("SynergyService", "stopCast, Exception!", e)
        }
        // These resets run even when the try block above failed part way.
        isCastMirrorActive = false
        isCastRelayActive = false
        mRelayRegister = false
        sDefaultEnabled = false
        sLastCastTime = 0L
        sLastCastSessionId = null
    }

    /**
     * Undoes what startCast registered: the screen receiver and, on API 33 and above, the keyguard
     * listener. registerFlag is cleared before unregistering, so a second call skips the receiver.
     * synergyTask is cancelled whenever a keyguard manager was ever fetched.
     */
    fun unRegisterScreenOnOffBc() {
        StringLogHelper.appendBoolAndLog(
            StringBuilder("unRegisterScreenOnOffBc() mRegisterFlag: "),
            registerFlag,
            "SynergyService"
        )
        val screenStateReceiver = screenOnOffBcReceiver
        if (registerFlag) {
            registerFlag = false
            try {
                this.unregisterReceiver(screenStateReceiver)
                // After the receiver is gone, the screen is treated as unlocked, matching the
                // value startCast set before registering.
                ConnectPadState.setScreenUnlocked(true)
            } catch (e: Exception) {
                PadConnectLog.logError(
                    "SynergyService",
                    "unRegisterScreenOnOffBc error"
                )
                e.printStackTrace()
            }
        }
        val keyguardManager = mKeyguardManager
        if (keyguardManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                keyguardManager.removeKeyguardLockedStateListener(keyguardLockListener!!)
            }
            HandlerThreadManager.getInstance().cancel(synergyTask)
        }
    }

    /**
     * Every binding client gets the same serviceBinder instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        PadConnectLog.logDebug("SynergyService", "onBind")
        return serviceBinder
    }

    /**
     * For each float window, an orientation change clears drag state, checks whether the rotation
     * really changed, and then either moves the window or refreshes its full-screen mask. A
     * night-mode change restyles the window's bars, and a visible keyboard sets the edit-text
     * flag. After the loop, a service-level night-mode change closes or rebuilds dialogs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        PadConnectLog.logInfo("SynergyService", "onConfigurationChanged$newConfig")
        PadConnectLog.logInfo("SynergyService", "onConfigurationChanged orientation" + newConfig.orientation)
        val map = FloatWindowManager.helpers
        if (map != null) {
            PadConnectLog.logInfo("SynergyService", "windowmap size" + map.size)
        }
        val it = map.keys.iterator()
        while (it.hasNext()) {
            val tag = it.next() as String
            // Every tag in the helpers map is expected to resolve to a helper, since the lookup is
            // unwrapped with !!.
            val minimizeHelper = FloatWindowManager.getHelper(tag)!!
            val orientation = newConfig.orientation
            val config3 = minimizeHelper.config
            PadConnectLog.logDebug(
                "FloatingWindowHelper",
                "newConfig.orientation " + orientation + " config.orientation " + config3.orientation
            )
            val newOrientation = newConfig.orientation
            val oldOrientation = config3.orientation
            val helperContext = minimizeHelper.context
            if (newOrientation != oldOrientation) {
                val displayManager = helperContext.getSystemService("display") as DisplayManager
                val rotation = displayManager.getDisplay(Display.DEFAULT_DISPLAY).rotation
                // Down coordinates of -1 and isDrag false drop any drag that was in progress when
                // the rotation happened.
                minimizeHelper.viewHolder?.downRawX = -1.0f
                minimizeHelper.viewHolder?.downRawY = -1.0f
                minimizeHelper.config.isDrag = false
                // Landscape check first, then portrait; either one updates the stored rotation
                val rotatedToLandscape: Boolean
                val lastRotation = minimizeHelper.frameCounter
                // Rotation values 0..3 are Surface.ROTATION_0/90/180/270. A landscape change
                // counts only if lastRotation is not already 90 or 270 and differs from the
                // display's rotation. For example, lastRotation 0 and rotation 1 gives a real
                // change, and lastRotation becomes 1.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && lastRotation != 1 && lastRotation != 3 && lastRotation != rotation) {
                    PadConnectLog.logDebug(
                        "FloatingWindowHelper",
                        "real orientation change: mLastRotation: $lastRotation, currentRotation: $rotation"
                    )
                    minimizeHelper.frameCounter = rotation
                    rotatedToLandscape = true
                } else {
                    rotatedToLandscape = false
                }
                val lastRotation2 = minimizeHelper.frameCounter
                // Portrait counts only when the last rotation is neither 0 nor 2 and differs from
                // the display rotation; for example, last 1 and current 0 records 0. When the
                // landscape check above already stored the rotation, lastRotation2 equals it, so
                // at most one of the two checks fires.
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && lastRotation2 != 0 && lastRotation2 != 2 && lastRotation2 != rotation) {
                    PadConnectLog.logDebug(
                        "FloatingWindowHelper",
                        "real orientation change: mLastRotation: $lastRotation2, currentRotation: $rotation"
                    )
                    minimizeHelper.frameCounter = rotation
                    PadConnectLog.logDebug("FloatingWindowHelper", "screen rotated, change config.orientation")
                    config3.orientation = newConfig.orientation
                } else if (!rotatedToLandscape) {
                    PadConnectLog.logDebug(
                        "FloatingWindowHelper",
                        "screen not change, mLastRotation: " + minimizeHelper.frameCounter + ", currentRotation: " + rotation
                    )
                } else {
                    PadConnectLog.logDebug("FloatingWindowHelper", "screen rotated, change config.orientation")
                    config3.orientation = newConfig.orientation
                }
                PadConnectLog.logDebug(
                    "FloatingWindowHelper",
                    "onConfigurationChanged orientation " + config3.orientation + " fullScreen " + minimizeHelper.fullScreen +
                        " isFloatWindowVertical " + minimizeHelper.isFloatWindowVertical + " isOldOpVersion " + ConnectPadState.isSenselessAllowed()
                )
                // A windowed float is moved for the new screen size; full-screen floats take the
                // branch further down instead.
                if (!minimizeHelper.fullScreen) {
                    val screenWidth = DisplayUtils.getScreenWidth(helperContext, config3.orientation)
                    if (StringUtils.matches(config3.floatTag, "float_window_normal", false)) {
                        PadConnectLog.logDebug(
                            "FloatingWindowHelper",
                            "onConfigurationChanged config.floatTag:" + config3.floatTag
                        )
                        // The normal float goes to the top-right corner. For example, a screen
                        // width of 2560, a window width of 800 and minWindowSize 40 give x 1720
                        // and y 0.
                        minimizeHelper.params.x = screenWidth - minimizeHelper.params.width - minimizeHelper.minWindowSize
                        minimizeHelper.params.y = 0
                    } else {
                        StringLogHelper.logConcatTwo(
                            "onConfigurationChanged config.floatTag:",
                            config3.floatTag,
                            "FloatingWindowHelper"
                        )
                        val location = IntArray(2)
                        val locationX = location[0]
                        val locationY = location[1]
                        val paramsX = minimizeHelper.params.x
                        val paramsY = minimizeHelper.params.y
                        PadConnectLog.logDebug(
                            "FloatingWindowHelper",
                            "location 0 $locationX 1 $locationY params x $paramsX params y $paramsY"
                        )
                        // The on-screen location is read after the log. If the view is null, it
                        // stays 0,0, and neither adjustment below fires.
                        val floatView = minimizeHelper.layoutView
                        floatView?.getLocationOnScreen(location)
                        // The side margin is 24 dp; at density 2 that is 48 px. A view more than
                        // 48 px from the left is moved to screenWidth minus its width minus 48.
                        val sideMargin = (24 * helperContext.resources.displayMetrics.density).toInt()
                        if (location[0] > sideMargin) {
                            val params = minimizeHelper.params
                            params.x = screenWidth - minimizeHelper.layoutView!!.width - sideMargin
                        }
                        // maxY is the stable size's x minus the view height minus 94 dp. For
                        // example, x 1600, height 400 and density 2 give 1600 − 400 − 188 = 1012,
                        // and a view lower than that is pulled up to 1012.
                        val screenX = DisplayUtils.getStableScreenSize(helperContext).x
                        val maxY = screenX - minimizeHelper.layoutView!!.height -
                            (94 * helperContext.resources.displayMetrics.density).toInt()
                        if (location[1] > maxY) {
                            minimizeHelper.params.y = maxY
                        }
                    }
                    // The window is moved first so that initScreenMetrics below computes borders for
                    // the new position. The motion position is then synced to the same x and y.
                    FloatingWindowHelper.updateWindowLayout(
                        minimizeHelper.windowManager,
                        minimizeHelper.rootLayout ?: minimizeHelper.layoutView as FrameLayout?,
                        minimizeHelper.params
                    )
                    val newX = minimizeHelper.params.x
                    val newY = minimizeHelper.params.y
                    // The touch controller is synced only after its attachment behavior exists;
                    // until then only a log line is written.
                    val touchUtils = minimizeHelper.ballFloatingWindowHelper.viewController
                    if (touchUtils != null) {
                        if (touchUtils.attachment != null) {
                            touchUtils.initScreenMetrics()
                            touchUtils.attachment.reset()
                            PadConnectLog.logDebug(
                                "TouchUtils",
                                "leftBorder " + touchUtils.horizontalMargin + " topBorder " + touchUtils.verticalMargin +
                                    " rightBorder " + touchUtils.maxX + " bottomBorder " + touchUtils.maxY
                            )
                            val behavior = touchUtils.attachment
                            val borders = RectF(
                                touchUtils.horizontalMargin,
                                touchUtils.verticalMargin,
                                touchUtils.maxX,
                                touchUtils.maxY
                            )
                            // RectF.isEmpty is true when left >= right or top >= bottom, and in
                            // that case the previous bounds are kept.
                            if (!borders.isEmpty) {
                                val bounds = behavior.bounds
                                bounds.set(borders)
                                val constraint = behavior.boundsConstraint
                                if (constraint != null) {
                                    constraint.setBounds(bounds)
                                    behavior.boundsConstraint.apply(behavior)
                                }
                            }
                            val position = touchUtils.physicsBody!!.position
                            position.x = newX.toFloat()
                            position.y = newY.toFloat()
                            touchUtils.attachment.refresh()
                        } else {
                            PadConnectLog.logDebug("TouchUtils", "attachmentBehavior not init yet.")
                        }
                    }
                } else if (!ConnectPadState.isSenselessAllowed()) {
                    minimizeHelper.updateFullScreenState()
                    val titleBar = minimizeHelper.topToolBar
                    if (titleBar != null) {
                        val layoutHelper = minimizeHelper.maskViewHelper
                        if (layoutHelper != null) {
                            layoutHelper.showAbnormalMask(
                                minimizeHelper.params.width,
                                minimizeHelper.params.height,
                                titleBar,
                                minimizeHelper.config,
                                minimizeHelper.fullScreen
                            )
                        }
                    }
                }
            }
            // Runs for each window whose stored night flag differs from the new configuration. It
            // resets the toolbar icons, rebuilds the menus, and picks the day or night
            // backgrounds.
            if (config3.nightUiMode != newConfig.isNightModeActive) {
                PadConnectLog.logInfo(
                    "FloatingWindowHelper",
                    "nightMode is " + newConfig.isNightModeActive
                )
                config3.nightUiMode = newConfig.isNightModeActive
                val nightModeActive = newConfig.isNightModeActive
                val topToolBar: View? = minimizeHelper.topToolBar
                val fullScreenTopBar: View? = minimizeHelper.topToolBar2
                val bottomNavigation = minimizeHelper.enabledStateBar
                val bottomBar: View? = minimizeHelper.disabledStateBar
                val fullScreenBottomNavigation = minimizeHelper.fullScreenEnabledBar
                if (topToolBar != null) {
                    topToolBar.findViewById<ImageView>(ViewIds.iv_window_collapse)
                        ?.setImageResource(DrawableRes.ic_window_collapse)
                    topToolBar.findViewById<ImageView>(ViewIds.iv_window_close)
                        ?.setImageResource(DrawableRes.ic_window_close)
                    topToolBar.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)
                        ?.setImageResource(DrawableRes.ic_window_full_screen)
                }
                if (fullScreenTopBar != null) {
                    fullScreenTopBar.findViewById<ImageView>(ViewIds.iv_window_collapse)
                        ?.setImageResource(DrawableRes.ic_window_collapse)
                    fullScreenTopBar.findViewById<ImageView>(ViewIds.iv_window_full_screen_switch)
                        ?.setImageResource(DrawableRes.ic_window_full_screen_exit)
                    fullScreenTopBar.findViewById<ImageView>(ViewIds.iv_window_close)
                        ?.setImageResource(DrawableRes.ic_window_close)
                }
                // Each menu is cleared before inflating, since inflating adds items to whatever
                // the menu already holds.
                if (bottomNavigation?.menu != null && bottomNavigation.menu.size() > 0) {
                    bottomNavigation.menu.clear()
                }
                if (fullScreenBottomNavigation?.menu != null && fullScreenBottomNavigation.menu.size() > 0) {
                    fullScreenBottomNavigation.menu.clear()
                }
                bottomNavigation?.inflateMenu(MenuIds.navigation_tool_default)
                fullScreenBottomNavigation?.inflateMenu(MenuIds.navigation_tool_default)
                if (nightModeActive) {
                    bottomNavigation?.setBackgroundResource(ColorIds.colorWhite_nav_bg)
                    bottomBar?.setBackgroundResource(ColorIds.colorWhite_nav_bg)
                    fullScreenBottomNavigation?.setBackgroundResource(ColorIds.colorWhite_nav_bg)
                    topToolBar?.setBackgroundResource(ColorIds.colorWhite_nav_bg)
                    fullScreenTopBar?.setBackgroundResource(DrawableRes.float_full_top_bar_bg)
                } else {
                    bottomNavigation?.setBackgroundResource(DrawableRes.coui_bottom_tool_navigation_item_bg)
                    bottomBar?.setBackgroundResource(DrawableRes.coui_bottom_tool_navigation_item_bg)
                    fullScreenBottomNavigation?.setBackgroundResource(ColorIds.colorWhite)
                    topToolBar?.setBackgroundResource(ColorIds.colorWhite)
                    fullScreenTopBar?.setBackgroundResource(DrawableRes.float_full_top_bar_bg)
                }
            }
            // With the keyboard showing, every float except the minimized one gets the edit-text
            // flag again after the change.
            if (KeyboardDetector.getInstance().isKeyboardVisible(helperContext) &&
                !StringUtils.matches(config3.floatTag, "float_window_minimize", false)
            ) {
                minimizeHelper.setEditTextFlag()
            }
        }
        // Handles a service-wide night-mode change once. It closes the occupy, reinstall,
        // strengthen and any-action dialogs, lets the no-space dialog react, and rebuilds the busy
        // dialog.
        if (mIsNightMode != newConfig.isNightModeActive) {
            PadConnectLog.logDebug("SynergyService", "mIsNightMode change")
            mIsNightMode = newConfig.isNightModeActive
            DialogUtils.closeOccupyDialog()
            val reinstallDialog: Dialog? = DialogUtils.pendingDialog
            if (reinstallDialog != null && reinstallDialog.isShowing) {
                PadConnectLog.logDebug("DialogUtils", "close ReinstallFMDialog")
                DialogUtils.pendingDialog!!.dismiss()
            }
            if (DialogUtils.strengthenDialog != null) {
                PadConnectLog.logDebug("SynergyService", "uiMode change dismiss strengthendialog")
                DialogUtils.dismissStrengthenDialog()
            }
            if (DialogUtils.anyActionDialog != null) {
                PadConnectLog.logDebug("SynergyService", "uiMode change dismiss wifibtlocdialog")
                DialogUtils.dismissAnyDialog()
            }
            FileServiceUtils.onConfigChangeNoSpaceDialog()
            PadConnectLog.logDebug("DialogUtils", "onNightModeChanged")
            // Under DialogUtils.lock, the busy dialog is dismissed, cleared and shown again
            // through showBusyDialog with the context of the old dialog.
            synchronized(DialogUtils.lock) {
                val busyDialog: Dialog? = DialogUtils.busyDialog
                if (busyDialog != null) {
                    val context = busyDialog.context
                    DialogUtils.busyDialog!!.dismiss()
                    DialogUtils.busyDialog = null
                    DialogUtils.showBusyDialog(context)
                }
            }
        }
    }

    /**
     * appContext and mainHandler are set first because everything registered below may use them.
     * Receivers and org.greenrobot.eventbus.EventBus registered here are released in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        PadConnectLog.logDebug("SynergyService", "onCreate")
        appContext = this
        mainHandler = Handler(Looper.getMainLooper())
        val instance = LinkManagerHolder.linkManagerInstance
        PadConnectLog.logDebug("LinkManager", "init")
        // The link manager gets the application context and this service's fail callback before
        // initConnect, so connect failures reach this instance.
        instance.context = PadConnectApplication.sContext
        instance.connectCallback = socketConnectedFailCallback
        instance.initConnect()
        PadConnectLog.logDebug("SynergyService", "initReceiver")
        commandReceiver = ServiceActionReceiver(this)
        // Internal bd_* commands are registered as not exported, so other apps cannot send them to
        // this receiver.
        val intentFilter = IntentFilter()
        intentFilter.addAction("bd_stop_cast")
        intentFilter.addAction("bd_only_stop_cast")
        intentFilter.addAction("bd_stop_foreground")
        intentFilter.addAction("bd_show_app_float")
        intentFilter.addAction("bd_stop_cast_with_cmd")
        intentFilter.addAction("bd_start_mirror_broadcast")
        intentFilter.addAction("bd_disconnect_and_stop_service")
        intentFilter.addAction("bd_recv_first_frame")
        this.registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        systemEventReceiver = SynergyReceiver(this, 2)
        val intentFilter2 = IntentFilter()
        intentFilter2.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        intentFilter2.addAction("android.intent.action.LOCALE_CHANGED")
        // System-wide broadcasts, registered as exported.
        this.registerReceiver(systemEventReceiver, intentFilter2, Context.RECEIVER_EXPORTED)
        val intentFilter3 = IntentFilter("android.net.wifi.p2p.CONNECTION_STATE_CHANGE")
        intentFilter3.addAction("android.net.wifi.p2p.CONNECTION_STATE_CHANGE")
        this.registerReceiver(p2pStateChangeBroadReceiver, intentFilter3, Context.RECEIVER_EXPORTED)
        registerP2pFlag = true
        // First socket server setup; later connect paths call initSocketServer again.
        initSocketServer()
        PadConnectLog.logDebug("SynergyService", "registerBLEDialogAbnormalBc()")
        val bleFilter = IntentFilter()
        bleFilter.addAction("com.oplus.padconnect.action.BC_DIALOG_DISMISS_ABNORMAL")
        // Registered through LocalBroadcastManager, so this receiver hears only broadcasts sent
        // within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(bleDialogAbnormalReceiver, bleFilter)
        PadConnectLog.logDebug("SynergyService", "registerWifiApChangeBroadReceiver mRegisterWifiApChangeFlag: $registerWifiApChangeFlag")
        val wifiApFilter = IntentFilter()
        wifiApFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
        wifiApFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        this.registerReceiver(wifiApStateChangeReceiver, wifiApFilter, Context.RECEIVER_EXPORTED)
        registerWifiApChangeFlag = true
        PadConnectLog.logDebug("SynergyService", "registerShutDownBroadReceiver")
        val shutDownFilter = IntentFilter()
        shutDownFilter.addAction("android.intent.action.ACTION_SHUTDOWN")
        shutDownFilter.addAction("android.intent.action.REBOOT")
        this.registerReceiver(shuntdownReceiver, shutDownFilter, Context.RECEIVER_EXPORTED)
        // Connect and mirror status start at 0 for every new service instance, and onDestroy
        // writes 0 again.
        ConnectPadUtil.setConnectStatus(appContext, 0)
        ConnectPadUtil.setMirrorStatus(appContext, 0)
        // EventBus needs at least one @Subscribe method on a registered object;
        // removeConnectFailRunnable is this class's subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            keyguardLockListener = KeyguardListener(this)
        }
        synergyTask = SynergyTask(this, 1)
        mIsNightMode = NightModeUtil.isNightMode(this)
        val helper = materialFlowHelper
        // The controller gets this instance's windowHelperCallback, so its later callbacks go to
        // the newest service.
        helper.sdpUtils = windowHelperCallback
    }

    override fun onDestroy() {
        PadConnectLog.logDebug("SynergyService", "onDestroy")
        // super.onDestroy runs first, and everything registered in onCreate and startCast is
        // undone after it.
        super.onDestroy()
        HandlerThreadManager.getInstance().cancel(synergyTask)
        val linkerManager = LinkManagerHolder.linkManagerInstance
        linkerManager.disConnectP2p()
        val socketServer = SocketServerHolder.server
        socketServer.clearMessageQueue()
        PadConnectLog.logDebug("LinkManager", "clear")
        linkerManager.connectCallback = null
        DbsPublisherManager.getInstance().clearQueues()
        // The link manager's own timers are removed from its handler before that handler is set to
        // null below.
        if (linkerManager.pendingRunnable != null) {
            PadConnectLog.logDebug(
                "LinkManager",
                "removeCallbacks mConnectTimeoutRunnable2-" + System.currentTimeMillis()
            )
            linkerManager.getMainHandler().removeCallbacks(linkerManager.pendingRunnable)
        }
        if (linkerManager.connectP2pFailRunnable != null) {
            linkerManager.getMainHandler()
                .removeCallbacks(linkerManager.connectP2pFailRunnable)
        }
        linkerManager.mainHandler = null
        socketServer.closeSocket()
        releaseSinkClient()
        try {
            // The P2P receiver is unregistered only while its flag is set, and the flag is cleared
            // first.
            if (registerP2pFlag) {
                registerP2pFlag = false
                this.unregisterReceiver(p2pStateChangeBroadReceiver)
            }
        } catch (e: Exception) {
            StringLogHelper.logExceptionMessage("unRegisterP2pReceiver failed , e = ", e, "SynergyService")
        }
        unRegisterScreenOnOffBc()
        StringLogHelper.appendBoolAndLog(
            StringBuilder("unRegisterWifiApChangeBroadReceiver mRegisterWifiApChangeFlag: "),
            registerWifiApChangeFlag,
            "SynergyService"
        )
        val receiver = wifiApStateChangeReceiver
        if (registerWifiApChangeFlag) {
            registerWifiApChangeFlag = false
            try {
                this.unregisterReceiver(receiver)
            } catch (e2: Exception) {
                PadConnectLog.logError(
                    "SynergyService",
                    "mWifiApStateChangeReceiver error"
                )
                e2.printStackTrace()
            }
        }
        PadConnectLog.logDebug("SynergyService", "unRegisterBLEDialogAbnormalBc()")
        val bleReceiver = bleDialogAbnormalReceiver
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bleReceiver)
        } catch (e3: Exception) {
            PadConnectLog.logError(
                "SynergyService",
                "unRegisterBLEDialogAbnormalBc() error"
            )
            e3.printStackTrace()
        }
        // Only the low-end platform tier registered a network callback in startCast, so only that
        // tier removes one here.
        if (Preconditions.getPlatformTier(PadConnectApplication.sContext) == PlatformTier.LOW_END_PLATFORM) {
            PadConnectLog.logDebug("SynergyService", "unregisterNetworkCallback()")
            try {
                val connectivityManager = mConnectivityManager
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(
                        networkCallback!!
                    )
                    networkCallback = null
                    mConnectivityManager = null
                    ConnectPadState.setLowFrequencyViewVisible(false)
                    PadConnectLog.logDebug(
                        "SynergyService",
                        "unregisterNetworkCallback end"
                    )
                }
            } catch (e4: Exception) {
                PadConnectLog.logError(
                    "SynergyService",
                    "unregisterNetworkCallback e= " + e4.message
                )
            }
        }
        val helper = materialFlowHelper
        // Posts the same end switch as the materialflow.end action, so the material-flow view is
        // ended when the service goes away.
        helper.handler.post(AppSwitchRunnable(helper, 0))
        // org.greenrobot.eventbus.EventBus is unregistered before mainHandler is set to null. removeConnectFailRunnable
        // dereferences mainHandler with !!, so an event must not be delivered after that.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        try {
            val actionReceiver = commandReceiver
            if (actionReceiver != null) {
                this.unregisterReceiver(actionReceiver)
            }
            val eventReceiver = systemEventReceiver
            if (eventReceiver != null) {
                this.unregisterReceiver(eventReceiver)
            }
        } catch (e5: Exception) {
            StringLogHelper.logExceptionMessage("unregisterReceiver ex = ", e5, "SynergyService")
        }
        // Pending callbacks are removed while mainHandler still exists, and then it is set to
        // null; stopCast recreates it if it is called later.
        val handler = mainHandler
        if (handler != null) {
            val pending = pendingRunnable
            if (pending != null) {
                handler.removeCallbacks(pending)
            }
            val failRunnable = connectFailRunnable
            if (failRunnable != null) {
                mainHandler!!.removeCallbacks(failRunnable)
            }
            mainHandler = null
        }
        PadConnectLog.logDebug("SynergyService", "unregisterShutdownBroadReceiver")
        // Unregistered with no flag check, since onCreate always registers it.
        this.unregisterReceiver(shuntdownReceiver)
        // Shared status and flags go back to their idle values so a later service instance starts
        // clean: status 0, castStates 0, and empty connectType.
        ConnectPadUtil.setConnectStatus(appContext, 0)
        ConnectPadUtil.setMirrorStatus(appContext, 0)
        ConnectPadState.setHandleStartCastInfo(false)
        isServiceDestroying = false
        isMirrorClicked = false
        isRelayClicked = false
        connecting = false
        isPendingCastStop = false
        connectType = ""
        CommonUtils.hasShownAppFloat = false
        MessageUtils.mirrorActive = false
        ConnectPadState.setConnectFromMirror(false)
        ConnectPadState.setCastStates(0)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PadConnectLog.logDebug(
            "SynergyService",
            String.format(
                "onStartCommand() intent=%s, flags=%s, startId=%s",
                intent,
                Integer.valueOf(flags),
                Integer.valueOf(startId)
            )
        )
        // A null intent returns what super returns, which is START_STICKY for apps that target
        // modern SDK levels, instead of handling an action.
        if (intent == null) {
            PadConnectLog.logError("SynergyService", "onStartCommand() error")
            return super.onStartCommand(intent, flags, startId)
        }
        // Every non-null intent goes through handleAction before the service returns.
        handleAction(intent)
        // START_NOT_STICKY
        return 2
    }

    /**
     * org.greenrobot.eventbus.EventBus calls this on the main thread. Id 2 is logged as handshake complete. The pending
     * connect-fail runnable is cancelled and dropped so it cannot fire after a successful
     * handshake.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun removeConnectFailRunnable(idNamePair: IdNamePair) {
        PadConnectLog.logError(
            "SynergyService",
            "onReceiveMsg: " + idNamePair.toString()
        )
        if (idNamePair.id == 2) {
            PadConnectLog.logDebug("SynergyService", "TYPE_SYNERGY_ACTION_HANDSHAKE_COMPLETE")
            val failRunnable = connectFailRunnable
            if (failRunnable != null) {
                mainHandler!!.removeCallbacks(failRunnable)
                connectFailRunnable = null
            }
        }
    }
}
