/*
 * Builds and runs a floating cast window. createWindowParams prepares the WindowManager params,
 * initWindowViews inflates the layout, wires the toolbars, navigation bars and touch layer and
 * adds the root view, and startSinkClient creates a sink client and binds it to the TextureView.
 * Sizes flow from config and the screen into displayWidth and displayHeight, which then size the
 * TextureView, scale touch coordinates in sendTouchEvent and place the mask views. Most UI changes
 * are posted to main-looper handlers as numbered task objects. Many operations reach the normal
 * window's helper through FloatWindowManager under the "float_window_normal" tag, and relay
 * connections get a hidden, zero-sized window and different client start arguments.
 */
package com.oplus.sdp.floatwindow

import com.oplus.sdp.link.LinkManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.oplus.padconnect.cast.ui.DragFileMovingView
import com.oplus.padconnect.cast.ui.TransferringFileView
import com.oplus.padconnect.core.CmdManagerUtils
import com.oplus.padconnect.core.OldCmdManagerUtils
import com.oplus.padconnect.core.PeerOpVersionCallback
import com.oplus.padconnect.data.FloatConfig
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.widget.ParentFrameLayoutOfNormal
import com.oplus.sdp.anim.AnimationCallbackWrapper
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.DisplayUtils
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.PlatformTier
import com.oplus.sdp.dispatch2.TaskRunner
import com.oplus.sdp.executor.TaskExecutor
import com.oplus.sdp.keyboard.KeyboardDetector
import com.oplus.sdp.notification.ColorIds
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.StyleRes
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.panic.ClassTags
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import com.oplus.sdp.settings.SettingsProvider
import com.oplus.sdp.sinktask.CreateClientTask
import com.oplus.sdp.sinktask.SetVolumeTask
import com.oplus.sdp.sinktask.SinkManager
import com.oplus.sdp.sinktask.TouchEventTask
import com.oplus.sdp.statistic.PadStatistics
import androidx.appcompat.view.ContextThemeWrapper
import com.oplus.tblplayer.TBLPlayerManager
import com.oplus.tblplayer.config.GlobalsConfig
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * One instance per floating window, told apart by config.floatTag. It owns the window params, the
 * views found in the layout and the sink client id, and hands work to the ball, navigation-bar and
 * mask helpers.
 */
class FloatingWindowHelper(
    @JvmField val context: Context,
    @JvmField val config: FloatConfig
) {
    @JvmField var frameCounter: Int = 0
    lateinit var windowManager: WindowManager
    lateinit var params: WindowManager.LayoutParams
    @JvmField var rootLayout: FrameLayout? = null
    /**
     * Video surface that SinkManager.setTextureView binds to the client; in full screen its layout
     * params are also the reference size for touch scaling.
     */
    @JvmField var textureView: TextureView? = null
    @JvmField var topToolBar: ConstraintLayout? = null
    @JvmField var topToolBar2: ConstraintLayout? = null
    @JvmField var enabledStateBar: BottomNavigationView? = null
    @JvmField var disabledStateBar: ConstraintLayout? = null
    @JvmField var fullScreenEnabledBar: BottomNavigationView? = null
    @JvmField var fullScreenDisabledBar: ConstraintLayout? = null
    @JvmField var videoContentFrame: FrameLayout? = null
    @JvmField var layoutView: View? = null
    @JvmField var cardView: CardView? = null
    /**
     * Sink client id assigned by createSinkClient, or -2 when no context was available; every
     * touch, key and volume task carries it.
     */
    @JvmField var clientId = 0
    /**
     * Pixel size of the windowed video area, set by calculateDisplaySize; outside full screen it
     * is also the reference size sent with touches.
     */
    @JvmField var displayWidth = 0
    @JvmField var displayHeight = 0
    @JvmField var viewHolder: FloatLayoutState? = null
    @JvmField var inputEditText: EditText? = null
    /**
     * Starts as isRelayConnect() in initWindowViews and chooses the full-screen or windowed branch
     * in sizing, touch mapping, masks and menu handling.
     */
    @JvmField var fullScreen = false
    @JvmField var remoteControlEnabled = false
    /**
     * Last refresh posted by refreshFullScreenSwitch, kept so that the next call can cancel it
     * before posting its own.
     */
    @JvmField var pendingRefreshTask: TaskRunner? = null
    @JvmField var dragView: DragFileMovingView? = null
    @JvmField var transferringView: TransferringFileView? = null
    @JvmField var usageCount = 0
    /**
     * Created in initWindowViews; fullScreenView, dropTargetView and all drag handling depend on
     * it being set.
     */
    @JvmField var windowHolder: DragFileInWindowHelper? = null
    @JvmField var isHeycastNewVersion = false
    /**
     * Resolution hints handed to the mask helper in startSinkClient and reConnectMaxWindow.
     */
    @JvmField var screenWidthHint = 0
    @JvmField var screenHeightHint = 0
    @JvmField var maskViewHelper: MaskViewHelper? = null
    @JvmField var cachedTag: String? = null
    /**
     * Set on the normal window by reConnectMaxWindow: reConnectHorizontal when redirectReason is
     * 2, reConnectVertical when it is 1.
     */
    @JvmField var reConnectHorizontal = false
    @JvmField var reConnectVertical = false
    @JvmField var isFoldSecondary = false
    // The phone screen's aspect ratio as text, and a pending cast stop's first mismatched frame
    @JvmField var screenRatio = ""
    @JvmField var pendingFlag = false
    @JvmField var mIsFullScreenSwitchClickable = false
    @JvmField var isFoldVertical = false
    @JvmField var mIsFullScreenSwitchVisible = false
    @JvmField var isPortraitDefault = false
    @JvmField var isClosing = false
    @JvmField var isRunning = false
    @JvmField var elapsedMark = 0L
    @JvmField var startTimestamp = 0L
    @JvmField var extraState = 0
    @JvmField var uiReady = false

    @JvmField val ballFloatingWindowHelper = BallFloatingWindowHelper()
    @JvmField val barViewHelper = NavigationBarHelper()
    /**
     * Both holders get a handler on the main looper, so tasks posted through them run on the UI
     * thread in the order they were posted.
     */
    @JvmField val normalHandlerHolder = HandlerThreadManager().apply {
        this.handler = Handler(Looper.getMainLooper())
    }
    @JvmField val generalHandlerHolder = HandlerThreadManager().apply {
        this.handler = Handler(Looper.getMainLooper())
    }
    @JvmField val animatingFlag = AtomicBoolean(false)
    @JvmField var canShowNormal = true
    @JvmField var isAutoHide = true
    /**
     * Window position as fractions of the screen width and height, stored by saveWindowPosition;
     * both stay -1 until it runs.
     */
    @JvmField var savedXRatio: Float = -1f
    @JvmField var savedYRatio: Float = -1f
    @JvmField val mListeners = ArrayList<Any?>()
    @JvmField val pendingTasks = CopyOnWriteArrayList<Any?>()
    @JvmField val mObservers = CopyOnWriteArrayList<Any?>()
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    @JvmField val busyFlag = AtomicBoolean(false)
    @JvmField var inputDeviceType = -1
    /**
     * Window size bounds converted from dp to pixels: at density 2.0, minWindowSize is 108 and
     * maxWindowSize 504. createWindowParams uses both for the default x.
     */
    @JvmField val minWindowSize = (54 * context.resources.displayMetrics.density).toInt()
    @JvmField val maxWindowSize = (252 * context.resources.displayMetrics.density).toInt()
    @JvmField var normalModeEnabled = true
    @JvmField var isVisibleFlag = true
    @JvmField var isMovable = true
    /**
     * When ClassTags is enabled, LOW_END_PLATFORM makes collapseWindow show the low-frequency view
     * as well.
     */
    @JvmField var platformLevel = PlatformTier.LOW_END_PLATFORM
    /**
     * Drop listener built on the application context; initDragAndDrop points its callback at
     * fullScreenView, and handleFileDrag passes it on together with the files.
     */
    @JvmField val fileDropHandler =
        CopyToPhoneDropListener(
            context.applicationContext
        )
    @JvmField var isFloatWindowVertical = true
    /**
     * Height handed to SinkManager.startClient in several branches; it is 720 unless
     * checkHighResolution raises it to 1080.
     */
    @JvmField var highResolutionHeight = 720
    /**
     * Read from the normal window by reConnectMaxWindow, where 1 marks a vertical reconnect and 2
     * a horizontal one.
     */
    @JvmField var redirectReason = 1
    /**
     * True while the input field holds no focus. setEditTextFocus clears it and setEditTextFlag
     * sets it back, returning early when it is already true.
     */
    @JvmField var mEditTextFlagCleared = true
    @JvmField var editTextFlagDefault = true
    @JvmField val onMenuListener = FloatingWindowSink(this)
    @JvmField val mGenericViewHelper = MaterialFlowController.instance
    /**
     * Kept as fields rather than built for each post, because Handler.removeCallbacks removes only
     * the same Runnable instance; collapseWindow and playShrinkAnimation cancel them this way.
     */
    @JvmField val hideCollapseTask = FloatWindowTask(this, 0)
    @JvmField val showCollapseTask = FloatWindowTask(this, 1)
    @JvmField val hideTask = FloatWindowTask(this, 2)
    @JvmField val barViewListener = FloatingWindowSink(this)
    @JvmField val genericMotionListener = FloatScrollListener(this)
    @JvmField val touchListener = FloatTouchListener(this, 0)
    @JvmField val stateListener = FloatWindowAnimatorListener(this)
    @JvmField val showAnimListener = SwitchAnimatorListener(1)
    @JvmField val hideAnimListener = SwitchAnimatorListener(0)

    /**
     * Throws NullPointerException through !! when windowHolder or its view is null, so read it
     * only after initWindowViews has created windowHolder.
     */
    val fullScreenView: DragFileHelper
        get() = windowHolder?.fullScreenView!!

    val dropTargetView: DragFileHelper
        get() = windowHolder?.dropTargetView!!

    /**
     * Posts two visibility tasks to the ball helper's main handler, code 1 and then code 0; the
     * handler runs them in that order.
     */
    fun resetBallPercentage() {
        val ballHelper = ballFloatingWindowHelper
        PadConnectLog.logDebug("BallFloatingWindowHelper", "setPercentageViewVisible ")
        PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ")
        ballHelper.mainHandler.post(FloatVisibilityTask(ballHelper, 1))
        ballHelper.mainHandler.post(FloatVisibilityTask(ballHelper, 0))
    }

    /**
     * On a relay connection a cast-stop broadcast is sent before task 3 is posted; otherwise only
     * task 4 is posted.
     */
    fun restoreRelaySession() {
        if (isRelayConnect()) {
            CommonUtils.sendStopCastBroadcast(context)
            uiHandler.post(FloatWindowTask(this, 3))
        } else {
            uiHandler.post(FloatWindowTask(this, 4))
        }
    }

    /**
     * Must run after windowHolder exists, since fullScreenView dereferences it; initWindowViews
     * calls it right after creating windowHolder.
     */
    fun initDragAndDrop() {
        fileDropHandler.dropCallback = fullScreenView
        val view = textureView
        if (view != null) {
            PadConnectLog.logDebug(TAG, "onDrag event setDragContentListener")
            ViewCompat.setOnReceiveContentListener(
                view, arrayOf("image/*"),
                DropListener(this)
            )
        }
        // Task 11 follows one second later on the main thread.
        uiHandler.postDelayed(FloatWindowTask(this, 11), 1000L)
    }

    /**
     * Switches the layout into full screen. It hides the system bars, picks the orientation, drops
     * the card margins and corner radius, sizes the TextureView for the device and orientation,
     * hides the windowed toolbar and rewires the full-screen toolbar. topToolBar2,
     * fullScreenEnabledBar and fullScreenDisabledBar must be non-null, because the !! at the end
     * throws otherwise.
     */
    fun updateFullScreenState() {
        StringLogHelper.logBoolMessage("updateFloatWindowState  fullScreen:", fullScreen, TAG)
        layoutView?.rootView?.windowInsetsController?.hide(WindowInsets.Type.systemBars())
        PadConnectLog.logDebug(TAG, "displayWidth:" + displayWidth)
        // When isSenselessAllowed is true the window is forced to landscape; otherwise the
        // orientation is left to the system.
        params.screenOrientation = if (ConnectPadState.isSenselessAllowed()) {
             ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
             ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        var frameParams: FrameLayout.LayoutParams? = null
        // The card's params are copied into FrameLayout params so that their margins can be
        // zeroed. With no card or no params, the card is left with null params.
        if (cardView != null && cardView!!.layoutParams != null) {
            frameParams = FrameLayout.LayoutParams(
                cardView!!.layoutParams
            )
        }
        frameParams?.setMargins(0, 0, 0, 0)
        cardView?.layoutParams = frameParams
        // Task 6 or task 7 runs 50 ms later, chosen by the same check.
        if (ConnectPadState.isSenselessAllowed()) {
            uiHandler.postDelayed(FloatWindowTask(this, 6), 50)
        } else {
            uiHandler.postDelayed(FloatWindowTask(this, 7), 50)
        }

        PadConnectLog.logDebug(TAG, "setControlPropertyFullScreen")
        if (textureView != null) {
            val isOldOpVersion = ConnectPadState.isSenselessAllowed()
            PadConnectLog.logDebug(
                TAG, "isOldOpVersion = $isOldOpVersion" +
                        ", isHeycastNewVersion = $isHeycastNewVersion" +
                        ", config.orientation = " + config.orientation +
                        ", sIsFoldDevice = ${SynergyService.sIsFoldDevice}" +
                        ", isFoldVertical = $isFoldVertical" +
                        ", displayWidth = $displayWidth" +
                        ", displayHeight = $displayHeight" +
                        ", isFloatWindowVertical = $isFloatWindowVertical"
            )
            // config.orientation 1 and 3 are handled together, as are 0 and 2. Fold devices with
            // isHeycastNewVersion false compare against isFoldVertical, and all other devices
            // compare against isFloatWindowVertical.
            if (!ConnectPadState.isSenselessAllowed()) {
                if (SynergyService.sIsFoldDevice && !isHeycastNewVersion) {
                    if (config.orientation == 1 && isFoldVertical
                        || config.orientation == 3 && isFoldVertical
                    ) {
                        textureView?.layoutParams?.width = displayWidth
                        textureView?.layoutParams?.height = displayHeight
                    } else if (config.orientation == 1 && !isFoldVertical
                        || config.orientation == 3 && !isFoldVertical
                    ) {
                        textureView?.layoutParams?.width = displayWidth
                        // Example: displayWidth 1600 and displayHeight 2560 give a height of
                        // 1600*1600/2560 = 1000, since integer division rounds down.
                        textureView?.layoutParams?.height = displayWidth * displayWidth / displayHeight
                    } else if (config.orientation == 0 && isFoldVertical
                        || config.orientation == 2 && isFoldVertical
                    ) {
                        textureView?.layoutParams?.width = displayWidth * displayWidth / displayHeight
                        textureView?.layoutParams?.height = displayWidth
                    } else {
                        textureView?.layoutParams?.width = displayHeight
                        textureView?.layoutParams?.height = displayWidth
                    }
                } else {
                    if (config.orientation == 1 && isFloatWindowVertical
                        || config.orientation == 3 && isFloatWindowVertical
                    ) {
                        textureView?.layoutParams?.width = displayWidth
                        textureView?.layoutParams?.height = displayHeight
                    } else if (config.orientation == 1 && !isFloatWindowVertical
                        || config.orientation == 3 && !isFloatWindowVertical
                    ) {
                        // Height-first counterpart: displayWidth 1600 and displayHeight 2560 give
                        // a width of 2560*2560/1600 = 4096 at a height of 2560.
                        textureView?.layoutParams?.width = displayHeight * displayHeight / displayWidth
                        textureView?.layoutParams?.height = displayHeight
                    } else if (config.orientation == 0 && isFloatWindowVertical
                        || config.orientation == 2 && isFloatWindowVertical
                    ) {
                        textureView?.layoutParams?.width = displayWidth * displayWidth / displayHeight
                        textureView?.layoutParams?.height = displayWidth
                    } else {
                        textureView?.layoutParams?.width = displayHeight
                        textureView?.layoutParams?.height = displayWidth
                    }
                }
            } else {
                // With isSenselessAllowed the view is always shaped landscape: the height takes
                // displayWidth and the width takes displayHeight.
                textureView?.layoutParams?.height = displayWidth
                textureView?.layoutParams?.width = displayHeight
            }
        }
        cardView?.radius = 0f
        (layoutView as ViewGroup).removeView(textureView)
        topToolBar?.visibility = View.GONE
        // This local shadows the window params field, so only the transferring view's layout
        // params are widened to 320 dp here.
        var params: ViewGroup.LayoutParams? = null

        if (transferringView != null) {
            params = transferringView!!.layoutParams
        }
        if (params != null) {
            params.width = SdpUtils.dpToPx(context, 320f)
        }
        // The full-screen switch gets FloatWindowClickListener code 0 each time this runs, which
        // replaces any earlier listener.
        if (topToolBar2 != null) {
            val iv_window_full_screen_switch: View? =
                (topToolBar2 as ConstraintLayout).getViewById(ViewIds.iv_window_full_screen_switch)
            if (iv_window_full_screen_switch != null) {
                iv_window_full_screen_switch.setOnClickListener(FloatWindowClickListener(this, 0))
            }
        }
        // The full-screen bar pair is refreshed last, after the switch on topToolBar2 has been
        // wired.
        barViewHelper.refreshNavigationBarState(
            topToolBar2!!,
            fullScreenEnabledBar!!, fullScreenDisabledBar!!
        )
    }

    /**
     * Sets displayWidth and displayHeight. In full screen they come from the stable screen size;
     * otherwise config.defaultScreenHeight fixes one side and config.aspectRatio gives the other.
     * Example, non-fold and vertical: normalPair (1080, 2400) gives aspectRatio 0.45, and
     * defaultScreenHeight 720 then gives displayHeight 720 and displayWidth (720*0.45).toInt() =
     * 324.
     */
    fun calculateDisplaySize() {
        PadConnectLog.logDebug(
            TAG, "updateFloatWindowState, sIsFoldDevice = ${SynergyService.sIsFoldDevice}" +
                    ", isFloatWindowVertical = $isFloatWindowVertical"
        )
        // Only non-fold devices derive aspectRatio from normalPair here; fold devices keep
        // whatever config.aspectRatio already holds.
        if (!SynergyService.sIsFoldDevice) {
            if (isFloatWindowVertical) {
                config.aspectRatio =
                    config.normalPair.first / config.normalPair.second.toFloat()
            } else {
                config.aspectRatio =
                    config.normalPair.second / config.normalPair.first.toFloat()
            }
        }
        if (fullScreen) {
            // The stable size is read twice with its axes swapped into width and height. A
            // vertical window swaps them back, so displayWidth gets x and displayHeight gets y.
            var width: Int = DisplayUtils.getStableScreenSize(context).y
            var height: Int = DisplayUtils.getStableScreenSize(context).x
            if (isFloatWindowVertical) {
                displayWidth = height
                displayHeight = width
            } else {
                displayWidth = width
                displayHeight = height
            }
        } else {
            if (isFloatWindowVertical) {
                if (SynergyService.sIsFoldDevice) {
                    // On fold devices isPortraitDefault picks which side defaultScreenHeight
                    // fixes: either the width, with the height divided by the ratio, or the
                    // height, with the width multiplied by it.
                    if (isPortraitDefault) {
                        displayWidth = config.defaultScreenHeight
                        displayHeight = (displayWidth / config.aspectRatio).toInt()
                    } else {
                        displayHeight = config.defaultScreenHeight
                        displayWidth = (displayHeight * config.aspectRatio).toInt()
                    }
                    // A low-network state redraws its mask at the new size; this path needs
                    // topToolBar to be non-null.
                    if (maskViewHelper != null && maskViewHelper!!.isLowNet) {
                        maskViewHelper?.showAbnormalMask(
                            displayWidth,
                            displayHeight,
                            topToolBar!!,
                            config, fullScreen
                        )
                    }
                } else {
                    displayHeight = config.defaultScreenHeight
                    displayWidth = (displayHeight * config.aspectRatio).toInt()
                }
            } else {
                // A horizontal window fixes the width instead, so aspectRatio 0.45 with 720 gives
                // displayHeight 1600.
                displayWidth = config.defaultScreenHeight
                displayHeight = (displayWidth / config.aspectRatio).toInt()
            }
        }
        PadConnectLog.logInfo(TAG, "displayWidth : $displayWidth  displayHeight: $displayHeight")
        // Task 12 is posted through the video frame, so it runs on the UI thread once that view is
        // attached.
        videoContentFrame?.post(FloatWindowTask(this, 12))
    }

    /**
     * All four navigation bars must be non-null, because !! throws otherwise. They are captured
     * and handed, together with config and the mode, to a DeferredTask posted on the bar helper's
     * handler.
     */
    fun updateNavigationBar(isFullScreen: Boolean) {
        val enabledBar = enabledStateBar!!
        val disabledBar = disabledStateBar!!
        val fullEnabledBar = fullScreenEnabledBar!!
        val fullDisabledBar = fullScreenDisabledBar!!
        val helper = barViewHelper
        PadConnectLog.logDebug("BarViewHelper", "updateNavigationBarState $isFullScreen")
        helper.handler.post(
            DeferredTask(
                fullDisabledBar,
                disabledBar,
                fullEnabledBar,
                enabledBar,
                config,
                isFullScreen
            )
        )
    }

    /**
     * Does nothing without topToolBar. It cancels the pending hide tasks by instance, marks the
     * window as closing, turns the full-screen switch off and posts task 9, then shows the loading
     * view. On low-end platforms with ClassTags enabled it also shows the low-frequency view.
     */
    fun collapseWindow() {
        if (topToolBar == null) {
            return
        }
        uiHandler.removeCallbacks(hideCollapseTask)
        uiHandler.removeCallbacks(hideTask)
        isClosing = true
        // refreshFullScreenSwitch reads isMaskViewShowing, which needs maskViewHelper to be
        // non-null.
        refreshFullScreenSwitch(false, false)
        uiHandler.post(FloatWindowTask(this, 9))
        maskViewHelper?.showAbnormalLoadingView()
        if (ClassTags.isEnabled(context) && platformLevel == PlatformTier.LOW_END_PLATFORM) {
            topToolBar?.let {
                maskViewHelper?.showLowFrequencyView(
                    displayWidth,
                    displayHeight,
                    it,
                    config,
                    fullScreen
                )
            }
        }
    }

    /**
     * In full screen the privacy mask is sized to the screen for config.orientation; in windowed
     * mode it is sized to displayWidth and displayHeight. Without topToolBar nothing happens.
     */
    fun applyWindowLayout(enableMask: Boolean) {
        if (topToolBar == null) return
        val helper = maskViewHelper
        if (fullScreen) {
            helper?.showPrivacyMaskView(
                enableMask,
                config,
                DisplayUtils.getScreenWidth(context, config.orientation),
                DisplayUtils.getScreenHeight(context, config.orientation),
                fullScreen,
                topToolBar!!
            )

        } else {
            helper?.showPrivacyMaskView(
                enableMask,
                config,
                displayWidth,
                displayHeight,
                fullScreen,
                topToolBar!!
            )
        }
    }

    /**
     * Looks up the normal window's helper and posts AppSwitchRunnable code 2 on its flow
     * controller's handler; when no normal window is registered, nothing is posted.
     */
    fun unregisterNormalSwitch(isNeedPost: Boolean) {
        val fullScreen = fullScreen
        val config = config
        val helper = FloatWindowManager.getHelper("float_window_normal")
        if (helper != null) {
            val observer = helper.mGenericViewHelper
            observer.handler.post(AppSwitchRunnable(observer, 2))
            PadConnectLog.logDebug("GenericViewHelper", "unregisterNormalSwitchObserver $fullScreen $isNeedPost")
            config.floatTag.equals("float_window_normal", false)
        }
    }

    /**
     * Starts the cast client. checkHighResolution must come before the startClient calls so that
     * highResolutionHeight is final, and createSinkClient must come before them so that clientId
     * holds the new id. Because checkHighResolution runs again inside createSinkClient, this call
     * can block for up to twice 500 ms.
     */
    fun startSinkClient() {
        PadConnectLog.logDebug(TAG, "LinkManager.getInstance().getOSVersion() " + LinkManager.getOSVersion())
        // An OS version of 34 or above sets SinkManager's initialized flag.
        val isSupportOdmf = LinkManager.getOSVersion() >= 34
        checkHighResolution()
        Log.i("SinkManager", "setSourceSupportOdmf: $isSupportOdmf")
        SinkManager.getInstance().initialized = isSupportOdmf
        maskViewHelper?.setSupportResolution(screenWidthHint, screenHeightHint)
        maskViewHelper?.setMaxResolution(screenWidthHint, screenHeightHint)
        if (topToolBar != null) {
            (topToolBar!!.findViewById<View>(ViewIds.iv_window_collapse) as ImageView?)?.visibility = View.VISIBLE
        }
        if (topToolBar2 != null) {
            (topToolBar2!!.findViewById<View>(ViewIds.iv_window_collapse) as ImageView?)?.visibility = View.VISIBLE
        }
        PadConnectLog.logDebug(TAG, "startClient: $clientId")
        createSinkClient()
        // The relay and non-relay paths choose the size arguments. Fold devices pass 0 and 0.
        // Otherwise a height goes in the third slot, except on the non-relay path with aspectRatio
        // 1 or more, which passes it in the fourth.
        if (isRelayConnect()) {
            if (SynergyService.sIsFoldDevice) {
                SinkManager.startClient(config.p2pIP, clientId, 0, 0)
            } else {
                SinkManager.startClient(config.p2pIP, clientId, highResolutionHeight, 0)
            }
            CmdManagerUtils.relayWindowCmd(context)
        } else {
            if (SynergyService.sIsFoldDevice) {
                SinkManager.startClient(config.p2pIP, clientId, 0, 0)
            } else if (ConnectPadState.deviceAddress == "PGFM10") {
                SinkManager.startClient(config.p2pIP, clientId, 620, 0)
            } else if (config.aspectRatio < 1) {
                SinkManager.startClient(config.p2pIP, clientId, highResolutionHeight, 0)
            } else {
                SinkManager.startClient(config.p2pIP, clientId, 0, highResolutionHeight)
            }
            // Only the non-relay path collapses the window; the relay path sends relayWindowCmd
            // instead.
            collapseWindow()
        }
        if (textureView != null) {
            PadConnectLog.logDebug(TAG, "textureView.surfaceTexture = " + textureView!!.surfaceTexture)
        }
        // The TextureView is bound after startClient; when the layout has no texture view, null is
        // passed on.
        SinkManager.setTextureView(clientId, textureView)
    }

    /**
     * Builds the window. createWindowParams must run first, because windowManager and params are
     * lateinit and reading them earlier throws UninitializedPropertyAccessException. Views are
     * looked up once and listeners attached, then the root is added while invisible and revealed
     * either by an animation or, for relay, by a delayed task. Drag and drop and touch handling
     * are set up last, followed by collapseWindow.
     */
    fun initWindowViews() {
        rootLayout = ParentFrameLayoutOfNormal(
            ContextThemeWrapper(
                context.applicationContext,
                StyleRes.AppTheme
            )
        )
        // A prebuilt config.layoutView is added as it is. Otherwise config.layoutId, which must be
        // non-null, is inflated directly into rootLayout with the app theme.
        var view: View? = config.layoutView
        if (view != null) {
            rootLayout?.addView(view)
        } else {
            view = LayoutInflater.from(
                ContextThemeWrapper(
                    context.applicationContext,
                    StyleRes.AppTheme
                )
            )
                .inflate(config.layoutId!!, rootLayout, true)
        }
        layoutView = view
        if (layoutView != null) {
            videoContentFrame =
                layoutView!!.findViewById<FrameLayout>(ViewIds.video_content_frame)
            textureView = layoutView!!.findViewById<TextureView>(ViewIds.texture)
            transferringView =
                layoutView!!.findViewById<TransferringFileView>(ViewIds.transferring_file_view)
            enabledStateBar =
                layoutView!!.findViewById<BottomNavigationView>(ViewIds.navigation_enabled_state_bar)
            disabledStateBar =
                layoutView!!.findViewById<ConstraintLayout>(ViewIds.navigation_disabled_state_bar)
            fullScreenEnabledBar =
                layoutView!!.findViewById<BottomNavigationView>(ViewIds.full_screen_navigation_enabled_state_bar)
            fullScreenDisabledBar =
                layoutView!!.findViewById<ConstraintLayout>(ViewIds.full_screen_navigation_disabled_state_bar)
            dragView = layoutView!!.findViewById<DragFileMovingView?>(ViewIds.drag_view)
                    as DragFileMovingView?
            cardView = layoutView!!.findViewById<CardView>(ViewIds.card_view)
            if (cardView != null) {
                cardView!!.setOutlineSpotShadowColor(
                    context.resources.getColor(
                        ColorIds.shadow_color
                    )
                )
            }
        }
        // Relay connections start in full screen, and display sizes are computed only when
        // isSenselessAllowed is false.
        fullScreen = isRelayConnect()
        if (!ConnectPadState.isSenselessAllowed()) {
            calculateDisplaySize()
        }
        // Both enabled bars share the bar helper's listener.
        enabledStateBar?.setOnItemSelectedListener(barViewHelper.restoreRunnable)
        fullScreenEnabledBar?.setOnItemSelectedListener(barViewHelper.restoreRunnable)

        // Initialize top toolbars
        topToolBar = layoutView?.findViewById(ViewIds.top_tool_bar)
        if (topToolBar != null) {
            val title = topToolBar!!.findViewById<View>(ViewIds.tool_bar_title) as TextView?
            if (title != null) {
                // viewHolder is created only when the toolbar has a title view.
                viewHolder = FloatLayoutState(context, config)
                title.text = ConnectPadState.deviceName
                // Touches on the title use FloatTouchListener code 2; the video touch layer uses
                // code 1, and the TextureView uses the shared touchListener with code 0.
                title.setOnTouchListener(FloatTouchListener(this, 2))
            }
        }
        // The close and collapse buttons of topToolBar use click codes 3 and 4, those of
        // topToolBar2 use 1 and 2, and the full-screen switch gets 0 in updateFullScreenState.
        if (topToolBar != null) {
            (topToolBar!!.findViewById<View>(ViewIds.iv_window_close) as ImageView?)
                ?.setOnClickListener(FloatWindowClickListener(this, 3))
        }
        if (topToolBar != null) {
            val collapseButton = topToolBar!!.findViewById<View>(ViewIds.iv_window_collapse) as ImageView?
            if (collapseButton != null) {
                collapseButton.visibility = View.VISIBLE
                // The collapse switch starts clickable only when ConnectPadState.p2pConnected is
                // true.
                refreshMinSwitch(ConnectPadState.p2pConnected)
                collapseButton.setOnClickListener(FloatWindowClickListener(this, 4))
            }
        }

        // Initialize top toolbars again
        topToolBar2 = layoutView?.findViewById(ViewIds.top_tool_bar2)
        if (topToolBar2 != null) {
            (topToolBar2!!.findViewById<View>(ViewIds.iv_window_close) as ImageView?)
                ?.setOnClickListener(FloatWindowClickListener(this, 1))
            (topToolBar2!!.findViewById<View>(ViewIds.tool_bar_title) as TextView?)?.text = ConnectPadState.deviceName
            // On relay the full-screen switch is made invisible. On this path the view must exist
            // in topToolBar2, because the non-null cast throws on null.
            if (isRelayConnect()) {
                (topToolBar2!!.getViewById(ViewIds.iv_window_full_screen_switch) as View)
                    .setVisibility(View.INVISIBLE)
            }
            (topToolBar2!!.findViewById<View>(ViewIds.iv_window_collapse) as ImageView?)
                ?.setOnClickListener(FloatWindowClickListener(this, 2))
        }


        if (videoContentFrame != null) {
            val touchLayer = videoContentFrame!!.findViewById<View>(ViewIds.touch_layer)
            if (touchLayer != null) {
                touchLayer.setOnTouchListener(FloatTouchListener(this, 1))
            }
        }
        inputEditText = rootLayout?.findViewById(ViewIds.imf_input)
        // The layout is hidden before addView. Relay windows are also made fully transparent until
        // task 8 runs 300 ms later.
        layoutView?.setVisibility(View.INVISIBLE)
        if (isRelayConnect()) {
            rootLayout?.setAlpha(0f)
        } else {
            rootLayout?.setAlpha(1f)
        }
        windowManager.addView(rootLayout, params)
        if (isRelayConnect()) {
            uiHandler.postDelayed(FloatWindowTask(this, 8), 300)
        } else {
            val layout = rootLayout
            if (layout != null) {
                // Non-relay windows appear through the scale animation, which notifies
                // showAnimListener.
                HandlerThreadManager.startScaleAnimation(layout, showAnimListener)
            }
        }
        // transferringView must exist in the layout, because !! throws otherwise. windowHolder has
        // to be set before initDragAndDrop reads fullScreenView.
        windowHolder = DragFileInWindowHelper(context, windowManager, transferringView!!)
        if (textureView != null) {
            PadConnectLog.logDebug(TAG, "initUIBC")
            textureView!!.setOnTouchListener(touchListener)
            textureView!!.setOnGenericMotionListener(genericMotionListener)
            initDragAndDrop()
            // Task 10 follows half a second after the touch setup.
            uiHandler.postDelayed(FloatWindowTask(this, 10), 500L)
        }
        // collapseWindow runs for every new window, and startSinkClient calls it again on
        // non-relay connections.
        collapseWindow()
    }

    /**
     * Gives the input field focus only when this device is the P2P owner and the keyboard is
     * visible. The window flags are swapped for another value, chosen separately for full screen
     * and windowed mode. mEditTextFlagCleared then becomes false so that setEditTextFlag can undo
     * the change.
     */
    fun setEditTextFocus() {
        if (ConnectPadState.flagP2pOwner) {
            if (KeyboardDetector.getInstance().isKeyboardVisible(context)) {
                val layoutParams = params
                val isFullScreen = fullScreen
                PadConnectLog.logDebug("GenericViewHelper", "fullScreen $isFullScreen")
                layoutParams.flags = if (isFullScreen) 269735 else 262816
                updateWindowLayout(windowManager, rootLayout, params)
                inputEditText?.setFocusable(true)
                inputEditText?.setFocusableInTouchMode(true)
                inputEditText?.requestFocus()
                mEditTextFlagCleared = false
                PadConnectLog.logDebug(TAG, "editText clearFlag")
            }
        }
    }

    /**
     * Creates a sink client id and queues the client creation on TaskExecutor, so the client may
     * not exist yet when this returns. The new client starts muted through setClient(true), and
     * its id is stored both here and in ConnectPadState.
     */
    fun createSinkClient() {
        checkHighResolution()
        val sinkListener = FloatingWindowSink(this)
        val sinkManager = SinkManager.getInstance()
        Log.i("SinkManager", "createSinkClient")
        val ctx: Context? = context
        val newClientId: Int
        // A null context yields clientId -2 and no creation task, yet setClient still runs with
        // that id.
        if (ctx == null) {
            Log.e("SinkManager", "parameter is null, return")
            newClientId = -2
        } else {
            // Player globals are set up once per process; SinkManager.active stops a second
            // initGlobals.
            if (SinkManager.DEBUG && !SinkManager.active) {
                val globalsConfig = GlobalsConfig.Builder(ctx.applicationContext).setDebug(true).build()
                TBLPlayerManager.initGlobals(ctx.applicationContext, globalsConfig)
                SinkManager.active = true
            }
            // Client ids wrap around after 10000
            SinkManager.clientCount++
            if (SinkManager.clientCount > 10000) {
                // SinkManager.clientCount is shared by every helper. When it is 10000, the next
                // increment gives 10001, which resets to 1, so ids stay within 1..10000.
                SinkManager.clientCount = 1
            }
            newClientId = SinkManager.clientCount
            TaskExecutor.getInstance().execute(CreateClientTask(sinkManager, newClientId, ctx, sinkListener))
        }
        // clientId is overwritten before setClient, so the volume task targets the new client.
        clientId = newClientId
        setClient(true)
        ConnectPadState.setClientId(clientId)
        StringLogHelper.logIntMessage(
            "first StartClient clientId: ",
            clientId,
            TAG
        )
    }

    /**
     * Forwards a touch to the sink client. Pointer ids and coordinates are copied for each
     * pointer. The reference size is the TextureView size in full screen, swapped when the window
     * is horizontal, or the display size when windowed. Events are dropped while remote control is
     * off or a file transfer is running, and also when the width, height or pointer count is 0.
     * setEditTextFocus runs after every event.
     */
    fun sendTouchEvent(event: MotionEvent) {
        val actionCode = event.action
        var width: Int = 0
        var height: Int = 0
        val count: Int = event.pointerCount
        val actionIndexes = IntArray(count)
        val xCoors = IntArray(count)
        val yCoors = IntArray(count)
        for (i in 0 until count) {
            actionIndexes[i] = event.getPointerId(i)
            xCoors[i] = event.getX(event.findPointerIndex(event.getPointerId(i))).toInt()
            yCoors[i] = event.getY(event.findPointerIndex(event.getPointerId(i))).toInt()
            // Only the exact ACTION_UP and ACTION_MOVE values are clamped into 0..texture size:
            // with a width of 1000, x -5 becomes 0 and x 1200 becomes 1000. DOWN and pointer
            // actions keep their raw values. The clamp needs textureView and its params to be
            // non-null.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                xCoors[i] = max(0, xCoors[i])
                xCoors[i] = minOf(textureView?.layoutParams?.width!!, xCoors[i])
                yCoors[i] = max(0, yCoors[i])
                yCoors[i] = minOf(textureView?.layoutParams?.height!!, yCoors[i])
            }
        }
        PadConnectLog.logDebug(TAG, "action: $actionCode")
        // One type code is used when the keyboard is visible and the other otherwise; it travels
        // with each touch task.
        inputDeviceType = if (KeyboardDetector.getInstance().isKeyboardVisible(context)) 997 else 998
        if (remoteControlEnabled && !FileServiceUtils.isFileTransferring()) {
            if (fullScreen && isFloatWindowVertical) {
                width = textureView?.layoutParams?.width!!
                height = textureView?.layoutParams?.height!!
            } else if (fullScreen && !isFloatWindowVertical) {
                height = textureView?.layoutParams?.width!!
                width = textureView?.layoutParams?.height!!
            } else {
                height = displayHeight
                width = displayWidth
            }
            val sinkClientId = clientId
            val inputType = inputDeviceType
            Log.i("SinkManager", "SendTouchEvent client $sinkClientId")
            if (width != 0 && height != 0 && count != 0) {
                TaskExecutor.getInstance().execute(
                    TouchEventTask(sinkClientId, actionCode, width, height, count, actionIndexes, xCoors, yCoors, inputType)
                )
            } else {
                Log.e("SinkManager", "SendTouchEvent return cause: MotionEvent is null")
            }
        } else {
            PadConnectLog.logInfo(TAG, "can not remote control")
        }

        if (event.action == MotionEvent.ACTION_DOWN && count == 1) {

            PadConnectLog.logInfo(TAG, "touch ACTION_DOWN X= " + xCoors[0] + " Y= " + yCoors[0])
            event.x
            event.y
        }
        setEditTextFocus()
    }

    /**
     * When the drop end point falls strictly inside the window, it is moved 4 px beyond the
     * nearest edge before dragMoveToThirdApp runs. Example: a window at left 100 and top 200,
     * sized 400x600, with end point (150, 500) gives distances 50, 350, 300 and 300. The left edge
     * is nearest, so the point becomes (96, 500).
     */
    fun handleFileDrag(filesList: List<Uri>) {
        val endPoint = windowHolder?.getEndPoint()
        if (endPoint != null && rootLayout != null) {
            val location = rootLayout!!.getLocationOnScreen()
            val windowLeft = location?.get(0) ?: 0
            val windowTop = location?.get(1) ?: 0
            val windowRight = windowLeft + params.width
            val windowBottom = windowTop + params.height
            val logMsg =
                "isInNormalWindow endXY = " + endPoint + " " + "Window((" + windowLeft + "," + windowTop + ")," + "(" + windowRight + "," + windowBottom + "))"
            PadConnectLog.logDebug(TAG, logMsg)

            val endX = endPoint.first
            val endY = endPoint.second

            // 判断拖拽点是否在窗口内
            val isInWindow = endX.toInt() > windowLeft && endX < windowLeft + params.width &&
                    endY > windowTop && endY < windowTop + params.height

            if (isInWindow) {
                val holder = windowHolder
                if (holder != null) {
                    // The end point is read again and truncated to whole pixels before the
                    // distances are measured.
                    val endPointNew = holder.getEndPoint()
                    val newEndPoint: Pair<Float, Float> = if (rootLayout != null) {
                        val adjustedEndX = endPointNew.first.toInt()
                        val adjustedEndY = endPointNew.second.toInt()

                        // 获取窗口位置
                        val windowLeftPosition = rootLayout?.getLocationOnScreen()?.get(0) ?: 0
                        val windowTopPosition = rootLayout?.getLocationOnScreen()?.get(1) ?: 0

                        // 计算与四边的距离
                        val distances = IntArray(4)
                        val windowExpandedRight = windowLeftPosition + params.width
                        val windowExpandedBottom = windowTopPosition + params.height

                        distances[0] = adjustedEndX - windowLeftPosition // 左侧
                        distances[1] = windowExpandedRight - adjustedEndX // 右侧
                        distances[2] = adjustedEndY - windowTopPosition // 顶部
                        distances[3] = windowExpandedBottom - adjustedEndY // 底部

                        // 找出最小距离
                        val minDistance = minOf(
                            distances[0],
                            distances[1],
                            distances[2],
                            distances[3]
                        )

                        // 创建新的拖拽点
                        when (minDistance) {
                            // On a tie the first matching branch wins, in the order left, right,
                            // top, bottom.
                            distances[0] -> Pair((adjustedEndX - distances[0] - 4).toFloat(), adjustedEndY.toFloat())
                            distances[1] -> Pair((adjustedEndX + distances[1] + 4).toFloat(), adjustedEndY.toFloat())
                            distances[2] -> Pair(adjustedEndX.toFloat(), (adjustedEndY - distances[2] - 4).toFloat())
                            distances[3] -> Pair(adjustedEndX.toFloat(), (adjustedEndY + distances[3] + 4).toFloat())
                            else -> Pair(adjustedEndX.toFloat(), adjustedEndY.toFloat())
                        }
                    } else {
                        Pair(0f, 0f)
                    }
                    holder.setEndPoint(newEndPoint)
                }
                PadConnectLog.logError(TAG, "drag point in window")
            }
        }
        // The drag is handed on whether or not the point was moved, as long as windowHolder
        // exists.
        windowHolder?.dragMoveToThirdApp(fileDropHandler, filesList)
    }

    /**
     * Hides the normal window and shows the minimized ball view. It then sends the minimize
     * command through the old or the current command utility, depending on isSenselessAllowed, and
     * records statistics.
     */
    fun minimizeWindow() {
        FloatWindowManager.setFloatVisible("float_window_normal", false, false)
        BallFloatingWindowHelper.showMinimizedView(context, config)
        if (ConnectPadState.isSenselessAllowed()) {
            OldCmdManagerUtils.miniWindowCmd()
        } else {
            CmdManagerUtils.miniWindowCmd()
        }

        PadStatistics.addEventCount(context.applicationContext, "CHR_PAD_USE_FOR_MINIMIZE")
        PadStatistics.addFloatWindowChange(3)
    }

    /**
     * Cancels hideTask, then scales the root view from 1 to 0.85 while fading alpha from 1 to 0
     * over 400 ms, with both animators starting together. The closing-animation status is set when
     * the animation starts, not when it ends.
     */
    fun playShrinkAnimation() {
        uiHandler.removeCallbacks(hideTask)
        val view = rootLayout
        val listener = hideAnimListener
        val builder = AnimatorSet()
        val scaleXAnimString = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.85f)
        val scaleYAnimString = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.85f)
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXAnimString, scaleYAnimString)
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        builder.play(scaleAnimator).with(alphaAnimator)
        builder.duration = 400L
        builder.addListener(AnimationCallbackWrapper(1, listener))
        builder.start()
        ConnectPadState.setNormalFloatAnimCloseStatus(true)
    }

    /**
     * Prepares windowManager and params, both of which initWindowViews relies on. The overlay uses
     * top-start gravity, so x and y are offsets from the top-left corner.
     */
    fun createWindowParams() {
        val themedContext = ContextThemeWrapper(context.applicationContext, StyleRes.AppTheme)
        windowManager = themedContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.START or Gravity.TOP
        layoutParams.flags = 262568
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // Relay windows start at a size of 0 by 0; otherwise normalPair is set from the default
        // screen width and height.
        if (isRelayConnect()) {
            layoutParams.width = 0
            layoutParams.height = 0
        } else {
            config.normalPair = Pair(config.defaultScreenWidth, config.defaultScreenHeight)
        }
        // Both branches below assign x, so only the y from locationPair remains, and only for the
        // normal window.
        if (config.locationPair != Pair(0, 0)) {
            layoutParams.x = (config.locationPair.first.toInt())
            layoutParams.y = (config.locationPair.second.toInt())
        }
        // For the normal window, x is the screen width minus the widest window minus
        // minWindowSize. Example with width 2560 and density 2 (max 504, min 108): aspectRatio
        // 0.45 gives 2560 - 504 - 108 = 1948, and aspectRatio 1.6 gives 2560 - 806 - 108 = 1646.
        // Other windows sit 92 dp from the right edge and 400 dp from the top.
        if (config.floatTag.equals("float_window_normal", false)) {
            val maxWindowSize = maxWindowSize
            val minWindowSize = minWindowSize
            val aspectRatio = config.aspectRatio
            val i: Int
            if (aspectRatio < 1) {
                i = DisplayUtils.getScreenWidth(
                    context,
                    config.orientation
                ) - maxWindowSize
            } else {
                i = DisplayUtils.getScreenWidth(
                    context,
                    config.orientation
                ) - (config.aspectRatio * maxWindowSize).toInt()
            }
            layoutParams.x = (i - minWindowSize)
        } else {
            layoutParams.x = (DisplayUtils.getScreenWidth(
                context,
                config.orientation
            ) - (92 * context.resources.displayMetrics.density).toInt())
            layoutParams.y = (400 * context.resources.displayMetrics.density).toInt()
        }
        params = layoutParams
    }

    /**
     * Reports whether the mask helper sees an abnormal connection. maskViewHelper must be
     * non-null, because !! throws on null.
     */
    fun isMaskViewShowing(): Boolean {
        val helper = maskViewHelper
        val showing: Boolean? = helper?.isConnectionAbnormal()
        return showing!!
    }

    /**
     * Logs the mask helper's disconnect flag together with its low-network flag, then returns the
     * disconnect flag. Like isMaskViewShowing, it throws when maskViewHelper is null.
     */
    fun isDisconnected(): Boolean {
        val helper = maskViewHelper
        val disconnected: Boolean? = if (helper != null) {
            PadConnectLog.logDebug("MaskViewHelper", "isDisConnect:${helper.isDisConnect} isLowNet:${helper.isLowNet}")
            helper.isDisConnect
        } else {
            null
        }
        return disconnected!!
    }

    /**
     * Sets highResolutionHeight to 1080 and marks ConnectPadState.highResolution only when the
     * setting is on and the peer's reported version is at least 160000000. The peer query is
     * asynchronous, so the calling thread blocks on a latch for up to 500 ms. If no answer
     * arrives, the default of 150000000 stays and the height is left unchanged. Nothing here
     * lowers the height back to 720.
     */
    fun checkHighResolution(){
        val isSupportHighResolution =
            SettingsProvider.getBooleanSetting(context.contentResolver, "com.oplus.padconnect.high_resolution")

        val opVersionRef = IntRef().apply { element = 150000000 }
        val opWaitLatch = CountDownLatch(1)
        val repository = SynergyRepository.getInstance()
        val callback = PeerOpVersionCallback(opWaitLatch , opVersionRef)
        repository.queryDeviceInfo(ConnectPadState.deviceId, callback)
        try {
            opWaitLatch.await(500L, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
        }

        PadConnectLog.logDebug(TAG, "isSupportHighResolution:$isSupportHighResolution" + " opVersion:" + opVersionRef.element)
        if (isSupportHighResolution && opVersionRef.element >= 160000000) {
            highResolutionHeight = 1080
            PadConnectLog.logDebug("Global", "isSupportHighResolution true")
            ConnectPadState.highResolution = true
        }
    }

    /**
     * Handles a navigation menu click. A click within 300 ms of the last accepted one, measured by
     * the bar helper's timestamp, is only logged. In full screen, item 1 posts MaskRunnable 30 ms
     * later with the current screen-on state. Item 2 sends the normal-window command and then a
     * BACK key down/up pair to the normal window's client. Clicks in windowed mode only update the
     * timestamp.
     */
    fun onMenuClick(menuIndex: Int) {
        val isFullScreen = fullScreen
        val helper = barViewHelper
        val context = context
        val ballHelper = ballFloatingWindowHelper
        val config = config
        if (SystemClock.elapsedRealtime() - helper.timestamp < 300L) {
            PadConnectLog.logInfo("BarViewHelper", "same event $isFullScreen $menuIndex")
        } else {
            helper.timestamp = SystemClock.elapsedRealtime()
            PadConnectLog.logDebug("BarViewHelper", "user click menu $isFullScreen $menuIndex")
            val powerManager =
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isScreenOn = powerManager.isInteractive
            if (isFullScreen) {
                if (menuIndex == 1) {
                    helper.handler.postDelayed(
                        MaskRunnable(isScreenOn, ballHelper, context, config), 30L
                    )
                } else if (menuIndex == 2) {
                    if (ConnectPadState.isSenselessAllowed()) {
                        OldCmdManagerUtils.normalWindowCmd()
                    } else {
                        CmdManagerUtils.normalWindowCmd()
                    }
                    // A normal window must be registered here, because the !! throws otherwise.
                    helper.clientId = FloatWindowManager.getHelper("float_window_normal")?.clientId!!
                    val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
                    SinkManager.sendKeyEvent(helper.clientId, down)
                    val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
                    SinkManager.sendKeyEvent(helper.clientId, up)
                    val instance: FloatingWindowHelper? = FloatWindowManager.getHelper("float_window_normal")
                    if (instance != null && instance.topToolBar != null) {
                        var relayStatus = false
                        if (instance.maskViewHelper != null) {
                            val recordView = MaskViewHelper.getAbnormalRecordAuthorizeRelayView()
                            relayStatus = recordView != null && recordView.visibility == View.VISIBLE
                        }
                        StringLogHelper.logBoolMessage("getRelayRecordAuthorizeStatus:", relayStatus, TAG)
                        // The cast is stopped only when the relay record-authorize view is visible
                        // and the connection is a relay.
                        if (relayStatus && isRelayConnect()) {
                            CommonUtils.sendStopCastBroadcast(instance.context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the new width ratio to the ball helper's main thread.
     */
    fun notifyBallProgress(widthRatio: Float) {
        val ballHelper = ballFloatingWindowHelper
        PadConnectLog.logDebug("BallFloatingWindowHelper", "notifyWindowProgress ")
        ballHelper.mainHandler.post(PercentUpdateTask(widthRatio, ballHelper))
    }

    /**
     * Restores the normal window after a reconnect; nothing happens without topToolBar and
     * maskViewHelper. The disconnect flag is cleared first. With no abnormal state the loading
     * view shows; otherwise ViewStateRunnable code 0 is posted and the low-frequency view is
     * redrawn, or the privacy mask if the network is not low. The normal window's redirectReason
     * then marks a vertical (1) or horizontal (2) reconnect. Finally the resolution hints are
     * reapplied and, in full screen, the maximize command is sent.
     */
    fun reConnectMaxWindow() {
        val toolBar = topToolBar
        if (toolBar != null) {
            val helper = maskViewHelper
            if (helper != null) {
                val width = displayWidth
                val height = displayHeight
                val supportWidth = screenWidthHint
                val supportHeight = screenHeightHint
                val config = config
                val normalHelper = FloatWindowManager.getHelper("float_window_normal")
                // The full-screen state comes from the normal window's helper, not from this
                // instance.
                val isFullScreen = normalHelper != null && normalHelper.fullScreen
                val orientation = FloatWindowManager.getHelper("float_window_normal")?.redirectReason
                PadConnectLog.logDebug("MaskViewHelper", "reConnectMaxCmd ")
                helper.isDisConnect = false
                if (!helper.isConnectionAbnormal()) {
                    helper.showAbnormalLoadingView()
                } else {
                    helper.handler.post(ViewStateRunnable(helper, 0))
                    if (helper.isLowNet) {
                        helper.showLowFrequencyView(width, height, toolBar, config, isFullScreen)
                    } else if (helper.isDisMask) {
                        helper.showPrivacyMaskView(true, config, width, height, isFullScreen, toolBar)
                    }
                }
                if (orientation == 1) {
                    val target = FloatWindowManager.getHelper("float_window_normal")
                    if (target != null) {
                        PadConnectLog.logDebug(TAG, "setReConnectDisplayVertical ")
                        target.reConnectVertical = true
                    }
                } else if (orientation == 2) {
                    val target = FloatWindowManager.getHelper("float_window_normal")
                    if (target != null) {
                        PadConnectLog.logDebug(TAG, "setReConnectDisplayHorizontal ")
                        target.reConnectHorizontal = true
                    }
                }
                helper.setSupportResolution(supportWidth, supportHeight)
                helper.setMaxResolution(supportWidth, supportHeight)
                if (isFullScreen) {
                    if (ConnectPadState.isSenselessAllowed()) {
                        OldCmdManagerUtils.maxWindowCmd()
                    } else {
                        CmdManagerUtils.maxWindowCmd(helper.context)
                    }
                }
            }
        }
    }

    /**
     * The requested flags are reduced before use: split mode clears both, the full-screen lock
     * clears clickable, and a showing mask also clears clickable. Any refresh still pending is
     * cancelled, so of several calls within 100 ms only the last takes effect. Example: (true,
     * true) in split mode posts (false, false).
     */
    fun refreshFullScreenSwitch(isClickable: Boolean, isVisible: Boolean) {
        PadConnectLog.logDebug(
            TAG,
            "refreshFullScreenSwitchEnable: isClickable = $isClickable isVisible = $isVisible"
        )
        // BooleanRef holders are shared with the TaskRunner, so it reads the adjusted values.
        val clickable = BooleanRef()
        clickable.element = isClickable
        val visible = BooleanRef()
        visible.element = isVisible
        if (ConnectPadState.splitMode) {
            clickable.element = false
            visible.element = false
            PadConnectLog.logDebug(TAG, "in split mode, clickable = ${clickable.element} visible = false")
        }
        if (clickable.element && ConnectPadState.isFullScreenSwitchLocked) {
            clickable.element = false
        }
        if (isMaskViewShowing()) {
            clickable.element = false
        }
        val previousTask = pendingRefreshTask
        if (previousTask != null) {
            uiHandler.removeCallbacks(previousTask)
        }
        val task = TaskRunner(this, 6, clickable, visible)
        pendingRefreshTask = task
        uiHandler.postDelayed(task, 100L)
    }

    fun refreshMinSwitch(isClickable: Boolean) {
        PadConnectLog.logDebug(TAG, "refreshMinSwitchEnable: MinSwitchisClickable = $isClickable ")
        // Posted as remove task code 1 carrying the clickable flag.
        uiHandler.post(FloatWindowRemoveTask(this, isClickable, 1))
    }

    /**
     * Posts task 14 for the normal window's helper, after 1 s when isNeedPost is true and at once
     * otherwise; without a normal window nothing is posted.
     */
    fun registerNormalSwitch(isNeedPost: Boolean) {
        val isFullScreen = fullScreen
        val holder = generalHandlerHolder
        PadConnectLog.logDebug("GenericViewHelper", "registerNormalSwitchObserver $isFullScreen isNeedPost $isNeedPost")
        val helper = FloatWindowManager.getHelper("float_window_normal")
        if (helper != null) {
            holder.handler.postDelayed(FloatWindowTask(helper, 14), if (isNeedPost) 1000L else 0L)
        }
    }

    /**
     * Sets the client volume to 0 when muted and to 1 otherwise; the volume task runs on
     * TaskExecutor.
     */
    fun setClient(mute: Boolean) {
        val helper = maskViewHelper
        // A low network state always mutes the client
        val activeMute = if (helper != null && helper.isLowNet) true else mute
        PadConnectLog.logDebug(TAG, "setClient $clientId Mute:$mute activeMute:$activeMute")
        val volume = if (activeMute) 0f else 1f
        Log.i("SinkManager", "setVolume")
        TaskExecutor.getInstance().execute(SetVolumeTask(clientId, volume))
    }

    /**
     * Undoes setEditTextFocus. It restores a non-focus flags value, whose windowed value differs
     * from the one setEditTextFocus used, removes focus from the input field and marks the flag as
     * cleared. It returns early when the flag is already cleared, so repeated calls do nothing.
     */
    fun setEditTextFlag() {
        if (mEditTextFlagCleared) {
            return
        }
        val layoutParams = params
        val isFullScreen = fullScreen
        PadConnectLog.logDebug("GenericViewHelper", "fullScreen $isFullScreen")
        layoutParams.flags = if (isFullScreen) 269735 else 262824
        updateWindowLayout(windowManager, rootLayout, params)
        if (inputEditText != null) {
            inputEditText!!.setFocusable(false)
        }
        if (inputEditText != null) {
            inputEditText!!.setFocusableInTouchMode(false)
        }
        if (inputEditText != null) {
            inputEditText!!.clearFocus()
        }
        mEditTextFlagCleared = true
        PadConnectLog.logDebug(TAG, "editText setFlag")
    }

    /** The window's top-left corner on the screen, from its layout params. */
    fun getPosition(): android.graphics.Point = android.graphics.Point(params.x, params.y)

    /**
     * Stores the position as fractions of the screen size for config.orientation; for example, x
     * 640 on a screen 2560 wide saves 0.25.
     */
    fun saveWindowPosition() {
        savedXRatio = params.x / DisplayUtils.getScreenWidth(
            context,
            config.orientation
        ).toFloat()
        savedYRatio = params.y / DisplayUtils.getScreenHeight(
            context,
            config.orientation
        ).toFloat()
        PadConnectLog.logDebug(
            TAG,
            "Save Full After point:X:" + savedXRatio + " Y:" + savedYRatio
        )
    }

    companion object {
        private const val TAG = "FloatingWindowHelper"

        /**
         * Applies the params only when rootLayout is attached, so a detached or null root is
         * skipped silently and callers may call this before addView.
         */
        @JvmStatic fun updateWindowLayout(
            windowManager: WindowManager,
            rootLayout: FrameLayout?,
            layoutParams: WindowManager.LayoutParams
        ) {
            PadConnectLog.logInfo(
                TAG,
                "float view params " + layoutParams.x + "  " + layoutParams.y
            )
            if (rootLayout != null && rootLayout.isAttachedToWindow) {
                try {
                    windowManager.updateViewLayout(rootLayout, layoutParams)
                } catch (e: IllegalAccessException) {
                    PadConnectLog.logError(
                        TAG,
                        "updateViewLayout IllegalAccessException $e"
                    )
                }
            }
        }

        /**
         * True when the action types of the P2P connection include the relay marker. It is
         * evaluated afresh on every call, and many branches depend on it.
         */
        @JvmStatic fun isRelayConnect(): Boolean {
            return LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect()
                .contains("P2P_CONNECT_BY_RELAY")
        }
    }
}
