/*
 * Drives the abnormal-state overlays of the "float_window_normal" float window: reconnect and
 * disconnect, privacy mask, loading and low-frame-rate views. The flags isDisConnect, isDisMask
 * and isLowNet hold the current state. Public methods set these flags and post view work to a
 * main-looper handler, so overlay changes run on the UI thread in posting order. Companion
 * functions find the overlay views in the helper's root layout and rewrite their layout params for
 * orientation and full-screen mode. The reconnect path starts P2P advertising and a ten-minute
 * timeout that cancelReconnectTimer removes. The resolution methods send size strings through
 * CmdManagerUtils.
 */
package com.oplus.sdp.floatwindow

import com.oplus.sdp.link.LinkManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.garberex.appcompat.button.COUIButton
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.core.CmdManagerUtils
import com.oplus.padconnect.core.OldCmdManagerUtils
import com.oplus.padconnect.data.FloatConfig
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseMode
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseType
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceAdvertisingOptions
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.connectui.TransferCancelListener
import com.oplus.sdp.databus.DeviceListCallback
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.util2.StringUtils
import com.oplus.sdp.dialog2.DisplayUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The context is used only for dp-to-px conversion in the update*Params methods. The companion
 * getters reach the window through FloatWindowManager instead.
 */
class MaskViewHelper(@JvmField val context: Context) {
    /**
     * Main-looper handler. Overlay runnables and the reconnect timeout are all posted here, so
     * handler.removeCallbacks in this class only finds runnables posted through this same handler.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val scope: CoroutineScope = MainScope()

    //是否断开连接
    @JvmField
    var isDisConnect = false

    //是否打开隐私
    @JvmField
    var isDisMask = false

    //是否低帧率模式
    @JvmField
    var isLowNet = false

    //最佳分辨率
    @JvmField
    var resolution = 0

    /**
     * Each getter below looks up the helper registered as "float_window_normal" and searches its
     * rootLayout. It returns null if the helper is absent, its rootLayout is null, or no view has
     * that id.
     */
    companion object {
        private const val TAG = "MaskViewHelper"

        @JvmStatic
        fun getAbnormalDisconnectView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.abnormal_disconnect_view)
        }

        @JvmStatic
        fun getAbnormalRecordAuthorizeView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.abnormal_recordauthorize_view)
        }

        @JvmStatic
        fun getAbnormalRecordAuthorizeRelayView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.abnormal_recordauthorize_relay_view)
        }

        @JvmStatic
        fun getAbnormalLoadingView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.abnormal_loading_view)
        }

        @JvmStatic
        fun getAbnormalLowFrequencyView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.abnormal_low_frequency_view)
        }

        @JvmStatic
        fun getMaskView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.mask)
        }

        @JvmStatic
        fun getMaskRelayView(): View? {
            return FloatWindowManager.getHelper("float_window_normal")
                ?.rootLayout?.findViewById(ViewIds.mask_relay)
        }

        /**
         * A view that is not VISIBLE, whether GONE or INVISIBLE, is forced to INVISIBLE, so it
         * takes part in layout but does not draw. A VISIBLE view stays as it is. The size is
         * written into the existing params in place and takes effect on the next layout pass. If
         * the view has no layoutParams, only the visibility can change.
         */
        @JvmStatic
        fun setViewSize(view: View, tag: String, width: Int, height: Int) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                PadConnectLog.logDebug(
                    TAG,
                    "$tag layout  width " + " = " + width + " +." + "height " + " = " + height
                )
                layoutParams.width = width
                layoutParams.height = height
                PadConnectLog.logDebug(
                    TAG,
                    "$tag layout  width " + " = " + layoutParams.width + " +." + "height " + " = " + layoutParams.height
                )
            }
        }

        /**
         * Lays out the two buttons of the low-frame-rate overlay. In a landscape window that is
         * not full screen, they sit side by side at the bottom, split at the centre guideline with
         * 3dp gaps. In every other case they are stacked and centred, with the setting button
         * above the disconnect button. guideline45 moves to 40% in the first case and 45%
         * otherwise.
         */
        @JvmStatic
        fun updateLowFrequencyView(view: View, isLand: Boolean, fullScreen: Boolean) {
            PadConnectLog.logInfo(
                TAG,
                "updateLowFrequencyView, isLand:$isLand fullScreen:$fullScreen"
            )
            // The non-null assertions require the view to contain all three guidelines and both
            // buttons. A missing id throws NullPointerException.
            val guideline = view.findViewById<Guideline>(ViewIds.guideline45)!!
            val guidelineLP = guideline.layoutParams as ConstraintLayout.LayoutParams
            val centerGuideline = view.findViewById<Guideline>(ViewIds.guidelinecenter)!!
            val guideline10 = view.findViewById<Guideline>(ViewIds.guideline10)!!
            val guideline10LP = guideline10.layoutParams as ConstraintLayout.LayoutParams

            val settingBtn = view.findViewById<COUIButton>(ViewIds.abnormal_btn_setting)!!
            val settingBtnLP = settingBtn.layoutParams as ConstraintLayout.LayoutParams
            val disconnectBtn = view.findViewById<COUIButton>(ViewIds.abnormal_btn_disconnect)!!
            val disconnectBtnLP = disconnectBtn.layoutParams as ConstraintLayout.LayoutParams

            // The logged widths and heights read 0 if this runs before the overlay has been
            // measured.
            StringLogHelper.appendIntAndLog(
                StringUtils.buildFiveParts("width:", view.width, " height:", view.height, " width:"),
                settingBtn.width,
                TAG
            )
            if (isLand && !fullScreen) {
                guidelineLP.guidePercent = 0.4f
                guideline10LP.guidePercent = 0.98f

                // ConstraintLayout params keep earlier anchors. The stacked-mode anchors must
                // therefore be cleared before the side-by-side ones are set, or a previous
                // portrait call would leave conflicting constraints.
                settingBtnLP.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                settingBtnLP.endToEnd = ConstraintLayout.LayoutParams.UNSET
                settingBtnLP.startToStart = ConstraintLayout.LayoutParams.UNSET
                settingBtnLP.bottomToBottom = guideline10.id
                settingBtnLP.endToStart = centerGuideline.id
                disconnectBtnLP.endToEnd = ConstraintLayout.LayoutParams.UNSET
                disconnectBtnLP.startToStart = ConstraintLayout.LayoutParams.UNSET
                disconnectBtnLP.bottomToBottom = guideline10.id
                disconnectBtnLP.startToEnd = centerGuideline.id

                // 3dp is converted to px and rounded half-up. At density 2.75, 3 × 2.75 = 8.25,
                // plus 0.5 gives 8.75, which truncates to 8 px.
                settingBtnLP.marginEnd = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    PadConnectApplication.appContext.resources.displayMetrics
                ) + 0.5f).toInt()
                disconnectBtnLP.marginStart = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    PadConnectApplication.appContext.resources.displayMetrics
                ) + 0.5f).toInt()
            } else {
                guidelineLP.guidePercent = 0.45f
                guideline10LP.guidePercent = 0.98f

                // Stacked mode chains the setting button's bottom to the disconnect button's top.
                // The disconnect button is pinned to guideline10 (98%). Both are centred by start
                // and end to the parent, and the side-by-side anchors and margins are reset.
                settingBtnLP.bottomToTop = disconnectBtn.id
                settingBtnLP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                settingBtnLP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                settingBtnLP.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                settingBtnLP.endToStart = ConstraintLayout.LayoutParams.UNSET

                disconnectBtnLP.bottomToBottom = guideline10.id
                disconnectBtnLP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                disconnectBtnLP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                disconnectBtnLP.startToEnd = ConstraintLayout.LayoutParams.UNSET

                settingBtnLP.marginEnd = 0
                disconnectBtnLP.marginStart = 0
            }

            // Reassigning the params makes each view request a new layout, so the in-place edits
            // above are applied.
            guideline.layoutParams = guidelineLP
            guideline10.layoutParams = guideline10LP
            settingBtn.layoutParams = settingBtnLP
            disconnectBtn.layoutParams = disconnectBtnLP
        }
    }

    /**
     * Reconnect timeout runnable. It is created on the first showAbnormalReConnect and then
     * reused, so later calls and cancelReconnectTimer can remove the same instance from the
     * handler.
     */
    @JvmField
    var reconnectJob: MaskRunnable? = null

    init {
        AtomicBoolean(false)
    }

    /**
     * Installed as the link manager's p2pCallback when reconnect advertising starts in
     * showAbnormalReConnect.
     */
    @JvmField
    val stateListener: MaskPairListener = MaskPairListener(this)

    /**
     * Skipped while the disconnect or low-frame-rate overlay is active, so the loading view cannot
     * cover either of them. Otherwise posts ViewStateRunnable with code 2.
     */
    fun showAbnormalLoadingView() {
        PadConnectLog.logDebug(TAG, "showAbnormalLoadingView")
        if (isDisConnect || isLowNet) {
            PadConnectLog.logDebug(TAG, "showAbnormalLoadingView return")
            return
        }
        handler.post(ViewStateRunnable(this, 2))
    }

    /**
     * Unlike showAbnormalLoadingView, this checks no flag. It always posts
     * LoadingAnimationRunnable with code 1.
     */
    fun hideAbnormalLoadingView(
        width: Int,
        height: Int,
        maskRoot: ConstraintLayout,
        config: FloatConfig,
        fullScreen: Boolean
    ) {
        PadConnectLog.logDebug(TAG, "hideAbnormalLoadingView start")
        handler.post(LoadingAnimationRunnable(this, config, width, height, fullScreen, maskRoot, 1))
    }

    /**
     * True when any of the three flags is set. exitFullScreen uses the result to decide whether
     * the full-screen switch is enabled.
     */
    fun isConnectionAbnormal(): Boolean {
        val result =
            isDisConnect || isDisMask || isLowNet
        StringLogHelper.appendBoolAndLog(
            StringBuilder("isDisConnect:").append(isDisConnect).append("  isDisMask:").append(isDisMask)
                .append("  isLowNet:"),
            isLowNet,
            TAG
        )
        return result
    }

    /**
     * Sets only the image's top margin. In landscape, configuration.orientation 1 or 3 gives 453dp
     * and any other value gives 260dp. In portrait, full screen gives 81dp and windowed gives
     * 178dp. orientation is read only in landscape.
     */
    fun updateRecordAuthorizeViewParams(
        recordAuthorizeView: View,
        configuration: FloatConfig,
        isLand: Boolean,
        fullScreen: Boolean
    ) {
        PadConnectLog.logDebug(TAG, "updateParamsRecordAuthorizeView")
        val recordAuthorizeImg = recordAuthorizeView.findViewById<ImageView>(ViewIds.abnormal_img)!!
        val recordAuthorizeImgLP =
            recordAuthorizeImg.layoutParams as ConstraintLayout.LayoutParams
        if (isLand) {
            if (configuration.orientation == 1 || configuration.orientation == 3) {
                recordAuthorizeImgLP.setMargins(0, DisplayUtils.dpToPx(context, 453f), 0, 0)
            } else {
                recordAuthorizeImgLP.setMargins(0, DisplayUtils.dpToPx(context, 260f), 0, 0)
            }
        } else {
            if (fullScreen) {
                recordAuthorizeImgLP.setMargins(0, DisplayUtils.dpToPx(context, 81f), 0, 0)
            } else {
                recordAuthorizeImgLP.setMargins(0, DisplayUtils.dpToPx(context, 178f), 0, 0)
            }
        }
        recordAuthorizeImg.layoutParams = recordAuthorizeImgLP
    }

    /**
     * Posts MaskRefreshTask with the size, config and fullScreen values. No flag is checked or
     * changed here.
     */
    fun showAbnormalMask(
        width: Int,
        height: Int,
        maskRoot: ConstraintLayout,
        config: FloatConfig,
        fullScreen: Boolean
    ) {
        handler.post(
            MaskRefreshTask(
                this,
                width,
                height,
                config,
                fullScreen,
            )
        )
    }

    fun showPrivacyMaskView(
        isPrivacyDisplayControlOn: Boolean,
        config: FloatConfig,
        width: Int,
        height: Int,
        fullScreen: Boolean,
        maskRoot: ConstraintLayout,
    ) {
        PadConnectLog.logDebug(TAG, "showPrivacyMaskView ")
        // The flag is set before posting. isConnectionAbnormal therefore reflects the privacy
        // state at once, before the UI runnable has run.
        isDisMask = isPrivacyDisplayControlOn
        handler.post(
            ShowMaskRunnable(
                isPrivacyDisplayControlOn, this, config,
                maskRoot, fullScreen, width, height
            )
        )
    }

    fun updateMaskViewParams(
        view: View,
        configuration: FloatConfig,
        isLand: Boolean,
        fullScreen: Boolean
    ) {
        StringLogHelper.logBoolMessage("updateParamsMask, isLand:", isLand, TAG)
        val maskImg = view.findViewById<ImageView>(ViewIds.maskImage)!!
        // The cast requires the mask image to sit inside a LinearLayout. Any other parent throws
        // ClassCastException.
        val maskImgLp: ViewGroup.MarginLayoutParams =
            maskImg.layoutParams as LinearLayout.LayoutParams
        // The back text is found through the global helper's mask, not the passed view. Its click
        // listener is set again on every call.
        val maskView = getMaskView()
        if (maskView != null) {
            val maskText = maskView.findViewById<TextView>(ViewIds.maskview_back)
            if (maskText != null) {
                maskText.setOnClickListener(TransferCancelListener(1))
            }
        }
        // Full screen gives 453dp for orientation 1 or 3 and 260dp otherwise. A windowed landscape
        // view gives 160dp on an unfolded foldable and 60dp otherwise. Windowed portrait always
        // gives 160dp.
        if (fullScreen) {
            if (configuration.orientation == 1 || configuration.orientation == 3) {
                maskImgLp.setMargins(0, DisplayUtils.dpToPx(context, 453f), 0, 0)
            } else {
                maskImgLp.setMargins(0, DisplayUtils.dpToPx(context, 260f), 0, 0)
            }
        } else {
            if (isLand) {
                val isUnfolded = SynergyService.sIsFoldDevice && !SynergyService.sIsFoldState
                if (isUnfolded) {
                    maskImgLp.setMargins(0, DisplayUtils.dpToPx(context, 160f), 0, 0)
                } else {
                    maskImgLp.setMargins(0, DisplayUtils.dpToPx(context, 60f), 0, 0)
                }
            } else {
                maskImgLp.setMargins(0, DisplayUtils.dpToPx(context, 160f), 0, 0)
            }
        }
        maskImg.layoutParams = maskImgLp
    }

    /**
     * Sets the image's top margin and the button's bottom margin. Landscape full screen uses 208dp
     * and 84dp. Windowed landscape uses 160dp for an unfolded foldable or 54dp otherwise, with
     * 24dp for the button. Portrait uses 160dp and 60dp.
     */
    fun updateDisConnectViewParams(disConnectView: View, isLand: Boolean, fullScreen: Boolean) {
        PadConnectLog.logInfo(
            TAG,
            "updateParamsDisConnectView, isLand:" + isLand + ", fullScreen: " + fullScreen
        )
        val disImg = disConnectView.findViewById<ImageView>(ViewIds.abnormal_img)!!
        val disBt = disConnectView.findViewById<COUIButton>(ViewIds.abnormal_btn)!!

        val disImgLp: ViewGroup.MarginLayoutParams =
            disImg.layoutParams as ConstraintLayout.LayoutParams
        val disBtbLp: ViewGroup.MarginLayoutParams =
            disBt.layoutParams as ConstraintLayout.LayoutParams

        if (isLand) {
            if (fullScreen) {
                disImgLp.setMargins(0, DisplayUtils.dpToPx(context, 208f), 0, 0)
                disBtbLp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 84f))
            } else {
                PadConnectLog.logDebug(
                    TAG,
                    "sIsFoldDevice: " + SynergyService.sIsFoldDevice + ", isFoldState: " + SynergyService.sIsFoldState
                )
                val isUnfolded = SynergyService.sIsFoldDevice && !SynergyService.sIsFoldState
                if (isUnfolded) {
                    disImgLp.setMargins(0, DisplayUtils.dpToPx(context, 160f), 0, 0)
                } else {
                    disImgLp.setMargins(0, DisplayUtils.dpToPx(context, 54f), 0, 0)
                }

                disBtbLp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 24f))
            }
        } else {
            disImgLp.setMargins(0, DisplayUtils.dpToPx(context, 160f), 0, 0)
            disBtbLp.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 60f))
        }

        // Only the image's params are reassigned. The button's margins were changed in place and
        // depend on a later layout pass to take effect.
        disImg.layoutParams = disImgLp
    }

    fun showAbnormalReConnect(
        topToolbar: ConstraintLayout,
        config: FloatConfig,
        fullScreen: Boolean
    ) {
        PadConnectLog.logDebug(TAG, "showAbnormalReConnect")
        // Entering reconnect clears isDisMask, so the privacy mask gives way to the reconnect UI.
        // The start time is recorded for statistics.
        isDisConnect = true
        isDisMask = false
        PadStatistics.reconnectStartTime = System.currentTimeMillis()
        PadConnectLog.logDebug("StatisticEvent", "startReconnect")
        // When senselessConnectStates is 2, reconnection goes through checkP2PAndStartCast.
        // Otherwise the link manager is initialised, stateListener receives P2P events,
        // reconnectPending is marked, and advertising starts.
        if (ConnectPadState.senselessConnectStates == 2) {
            CommonUtils.checkP2PAndStartCast(true)
        } else {
            val linkManager = LinkManagerHolder.linkManagerInstance
            linkManager.initConnect()
            linkManager.p2pCallback = stateListener
            PadConnectLog.logDebug("LinkManager", "startReconnectAdv")
            ConnectPadState.reconnectPending = true
            // advertise for reconnection for up to ten minutes
            val options = DeviceAdvertisingOptions(
                600000L, linkManager.modelId, DeviceType.PAD, ConnectionType.P2P,
                AdvertiseType.FAST_PAIR_DEVICE_ID, AdvertiseMode.LOW_LATENCY, false
            )
            // An advertising failure is logged and swallowed, so the reconnect UI and timeout
            // below are still scheduled.
            try {
                linkManager.startAdvertiseInternal(options)
            } catch (e: Exception) {
                PadConnectLog.logErrorWithCause("LinkManager", "startAdvertise Exception!", e)
            }
            // advertisingRecent is reset to false after the attempt, whether or not it threw.
            linkManager.advertisingRecent = false
        }
        // The five-argument MaskRunnable with code 1 shows the reconnect state on topToolbar right
        // away.
        handler.post(MaskRunnable(1, topToolbar, this, config, fullScreen))
        // The first call creates the timeout runnable. It keeps the toolbar, config and fullScreen
        // from that first call. Later calls remove the pending instance, so the postDelayed below
        // restarts the countdown instead of queuing a second one.
        reconnectJob.let {
            if (it == null) {
                reconnectJob = MaskRunnable(topToolbar, this, config, fullScreen)
            } else {
                handler.removeCallbacks(it)
            }
        }
        // 600000 ms is ten minutes, the same length as the advertising window above.
        handler.postDelayed(reconnectJob!!, 600000L)
        val helper = FloatWindowManager.getHelper("float_window_normal")
        if (helper != null) {
            // During a file transfer, FloatWindowTask with code 5 is posted to the helper's own
            // uiHandler. Otherwise the call only logs.
            if (!FileServiceUtils.isFileTransferring()) {
                PadConnectLog.logInfo("FloatingWindowHelper", "not in transmission")
            } else {
                helper.uiHandler.post(FloatWindowTask(helper, 5))
            }
        }
    }

    fun showAbnormalReConnectFailed(
        maskRoot: ConstraintLayout,
        config: FloatConfig,
        fullScreen: Boolean
    ) {
        PadConnectLog.logDebug(TAG, "showAbnormalReConnectFailed")
        val linkManager = LinkManagerHolder.linkManagerInstance
        PadConnectLog.logDebug("LinkManager", "cancelConnectByP2p")
        // Teardown turns off the Wi-Fi display switch, writes 0 to the global setting
        // force_pad_floor_fps, and requests cached devices with a DeviceListCallback of code 3.
        CommonUtils.setWifiDisplaySwitch(false)
        Settings.Global.putInt(PadConnectApplication.appContext.contentResolver, "force_pad_floor_fps", 0)
        LinkManager.getCachedDevices(
            2,
            DeviceListCallback(linkManager, 3)
        )
        // The flags keep the disconnect state. The pending timeout is removed, because the failure
        // UI now replaces it.
        isDisConnect = true
        isDisMask = false
        cancelReconnectTimer()
        // MaskRunnable with code 0 shows the failed state.
        handler.post(MaskRunnable(0, maskRoot, this, config, fullScreen))
    }

    fun showLowFrequencyView(
        width: Int,
        height: Int,
        maskRoot: ConstraintLayout,
        config: FloatConfig,
        fullScreen: Boolean
    ) {
        // isLowNet and setClient(true) are applied even when disconnected. Only the overlay is
        // skipped in that case, so the disconnect view stays on top.
        isLowNet = true
        val helper = FloatWindowManager.getHelper("float_window_normal")
        helper?.setClient(true)
        if (isDisConnect) {
            return
        }
        PadConnectLog.logDebug(TAG, "showLowFrequencyView")
        // Uses the six-argument LoadingAnimationRunnable constructor, unlike the coded one in
        // hideAbnormalLoadingView.
        handler.post(
            LoadingAnimationRunnable(
                width, height, maskRoot, this, config, fullScreen
            )
        )
    }

    /**
     * Removes the pending timeout but keeps the reference, so the next showAbnormalReConnect
     * reuses it. Before the first reconnect this does nothing.
     */
    fun cancelReconnectTimer() {
        if (reconnectJob != null) {
            PadConnectLog.logDebug(TAG, "cancelReconnectTimeJob")
            handler.removeCallbacks(reconnectJob!!)
        }
    }

    /**
     * In full screen, sends the exit-max-window command through the old or new command utility,
     * depending on isSenselessAllowed. If the connection is abnormal, it also clears the helper's
     * fullScreen flag. Display size is recalculated only for disconnect or privacy, not for low
     * frame rate alone.
     */
    fun exitFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            if (ConnectPadState.isSenselessAllowed()) {
                OldCmdManagerUtils.exitMaxWindowCmd()
            } else {
                CmdManagerUtils.exitMaxWindowCmd()
            }
            if (isConnectionAbnormal()) {
                val helper = FloatWindowManager.getHelper("float_window_normal")
                if (helper != null) {
                    PadConnectLog.logDebug("FloatingWindowHelper", "setFullScreen ")
                    helper.fullScreen = false
                }
                if (isDisConnect || isDisMask) {
                    val helper =
                        FloatWindowManager.getHelper("float_window_normal")
                    helper?.calculateDisplaySize()
                }
            }
            PadConnectLog.logInfo(TAG, "Abnormal exitFullScreen fullScreen $fullScreen ")
        }
        val helper = FloatWindowManager.getHelper("float_window_normal")
        // The switch is refreshed on every call, with its first argument false whenever any
        // abnormal flag is set. A vertical window passes whitelist membership, combined with the
        // folded state on foldables. Otherwise, including when there is no helper, it passes
        // whether the last cast session is absent from the full-screen blacklist.
        if (helper != null && helper.isFloatWindowVertical) {
            if (SynergyService.sIsFoldDevice) {
                val helper = FloatWindowManager.getHelper("float_window_normal")
                helper?.refreshFullScreenSwitch(
                    !isConnectionAbnormal(),
                    SynergyService.sIsInWhiteList && SynergyService.sIsFoldState
                )
            } else {
                val helper = FloatWindowManager.getHelper("float_window_normal")
                helper?.refreshFullScreenSwitch(
                    !isConnectionAbnormal(),
                    SynergyService.sIsInWhiteList
                )
            }
        } else {
            val helper = FloatWindowManager.getHelper("float_window_normal")
            helper?.refreshFullScreenSwitch(
                !isConnectionAbnormal(),
                !PadConnectRUSDataManager.isInFullScreenBlackList(SynergyService.sLastCastSessionId)
            )
        }
    }

    /**
     * The long side always comes first. Both 1600x2560 and 2560x1600 send "2560,1600".
     */
    fun setMaxResolution(width: Int, height: Int) {
        var result: String
        if (width > height) {
            result = "$width,$height"
        } else {
            result = "$height,$width"
        }
        CmdManagerUtils.maxResolutionCmd(result)
    }

    /**
     * Scales the long side so the short side becomes 1080, or 2160 when highResolution is set. For
     * 2560x1600: 2560 × 1080 / 1600 = 1728, which sends "1728,1080". Integer division truncates,
     * and a zero dimension throws ArithmeticException.
     */
    fun setSupportResolution(width: Int, height: Int) {
        var result2: Int = 1080
        if (ConnectPadState.highResolution) {
            result2 = 2160
        }
        if (width > height) {
            resolution = (width * result2) / height
        } else {
            resolution = (height * result2) / width
        }
        // Logs the short-side target, not the computed resolution.
        StringLogHelper.logIntMessage("support_resolution ", result2, TAG)
        CmdManagerUtils.supportResolutionCmd("$resolution,$result2")
    }
}
