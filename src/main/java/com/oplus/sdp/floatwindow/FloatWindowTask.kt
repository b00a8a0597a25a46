/*
 * Runs one of several floating-window operations, chosen by the integer action given to the
 * constructor, against a shared FloatingWindowHelper. run() reads and rewrites the helper's shared
 * state: window layout params, toolbars, mask helper, video and texture views, saved position
 * ratios and reconnect flags. After changing params it pushes them through
 * FloatingWindowHelper.updateWindowLayout. Some branches hand off more work by posting
 * AppSwitchRunnable or FloatVisibilityTask to other handlers, or by running the helper's collapse
 * tasks. Action 1 can also build and show a bottom overlay dialog through TransportAdapter's
 * shared instance, and it counts each qualifying pass with a per-package relay counter.
 */
package com.oplus.sdp.floatwindow

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.PowerManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.DisplayUtils
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.drawables.ThemeResources
import com.oplus.sdp.dialog3.AlertDialogBuilder
import com.oplus.sdp.market.AppStoreClickListener
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.LayoutResources
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.prefs.RelayPrefs
import com.oplus.sdp.tracker.TransportAdapter
import com.oplus.sdp.util2.StringUtils
import com.oplus.sdp.datatype.SdpUtils as DataTypeSdpUtils

/**
 * Task for floatingWindowHelper
 */
class FloatWindowTask(val helper: FloatingWindowHelper, val action: Int) : Runnable {

    /**
     * Dispatches on action. Codes 0 to 13 have their own branches. Any other value falls to the
     * final else, which only posts an app-switch runnable with code 3, and only while the helper
     * is full screen.
     */
    override fun run() {
        when (action) {
            // Action 0 first clears isFoldSecondary and uiReady. It then hides the abnormal
            // loading view only if the root layout contains that view. If the root layout or the
            // view is missing, nothing else happens and nothing is logged.
            0 -> {
                helper.isFoldSecondary = false
                helper.uiReady = false
                val loadingView = helper.rootLayout?.findViewById<View?>(ViewIds.abnormal_loading_view)
                if (loadingView != null) {
                    // Hiding is skipped only when the window is not closing and the loading view
                    // is not visible. For example, isClosing false with visibility GONE just logs.
                    // isClosing true always proceeds, whatever the visibility.
                    if (!helper.isClosing && loadingView.visibility != View.VISIBLE) {
                        PadConnectLog.logInfo("FloatingWindowHelper", "no need to hideAbnormalLoadingView")
                    } else {
                        // All hide work is gated on topToolBar, because hideAbnormalLoadingView
                        // receives it through a non-null assertion.
                        if (helper.topToolBar != null) {
                            // A disconnected session is reconnected before the loading mask is
                            // removed, so the mask is never taken down while the connection is
                            // lost.
                            if (helper.isDisconnected()) {
                                helper.reConnectMaxWindow()
                            }
                            if (helper.maskViewHelper != null) {
                                helper.maskViewHelper?.hideAbnormalLoadingView(
                                    helper.displayWidth,
                                    helper.displayHeight,
                                    helper.topToolBar!!,
                                    helper.config,
                                    helper.fullScreen
                                )
                            }
                            // The full-screen switch on the second toolbar is made visible again
                            // only for non-relay connections. Relay connections leave it in its
                            // current state.
                            if (!FloatingWindowHelper.isRelayConnect()) {
                                helper.topToolBar2?.getViewById(ViewIds.iv_window_full_screen_switch)
                                    ?.setVisibility(View.VISIBLE)
                            }
                        }
                        PadConnectLog.logInfo("FloatingWindowHelper", "hideAbnormalLoadingView " +
                            "hideLoadingRunnable")
                    }
                }
            }

            // Action 1 repeats action 0's reconnect-and-hide sequence, but without the
            // loading-view visibility check and without clearing uiReady. It then may show the
            // guide dialog.
            1 -> {
                PadConnectLog.logInfo("FloatingWindowHelper", "hideLoadingRunnableRelay")
                helper.isFoldSecondary = false
                if (helper.topToolBar != null) {
                    if (helper.isDisconnected()) {
                        helper.reConnectMaxWindow()
                    }
                    if (helper.maskViewHelper != null) {
                        helper.maskViewHelper?.hideAbnormalLoadingView(
                            helper.displayWidth,
                            helper.displayHeight,
                            helper.topToolBar!!,
                            helper.config,
                            helper.fullScreen
                        )
                    }
                    if (!FloatingWindowHelper.isRelayConnect()) {
                        helper.topToolBar2?.getViewById(ViewIds.iv_window_full_screen_switch)
                            ?.setVisibility(View.VISIBLE)
                    }
                }
                // The log labels isPendingCastStop as sIsRelay. The value logged is the same flag
                // that gates the dialog path below.
                PadConnectLog.logDebug("FloatingWindowHelper", "SynergyService.sIsRelay " + SynergyService.isPendingCastStop
                    + " relayStatus:" + CommonUtils.lastCastState)
                // The guide-dialog and counting path runs only while
                // SynergyService.isPendingCastStop is set. Otherwise action 1 ends after hiding
                // the mask.
                if (SynergyService.isPendingCastStop) {
                    val relayPkgName = SynergyService.relayPkgName
                    val relayAppName = SynergyService.relayAppName
                    val relayStatus = CommonUtils.lastCastState
                    val relayManager = TransportAdapter.getSharedInstance()
                    // Status values 0 and 3 end here with a log only. Any other value goes on to
                    // the per-package counter check. Within that check, only 1 and 2 produce
                    // dialog text.
                    if (relayStatus != 0 && relayStatus != 3) {
                        // Each known app has its own counter key, others are counted by package name
                        val reachMax = when (relayPkgName) {
                            "com.youku.phone" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "youku_relay_times") >= 3
                            "com.heytap.browser" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "heytap_browser_relay_times") >= 3
                            "com.alibaba.android.rimet" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "dingding_relay_times") >= 3
                            "com.tencent.wemeet.app" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "wemeet_relay_times") >= 3
                            "com.heytap.yoli" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "heytap_video_relay_times") >= 3
                            "cn.wps.moffice_eng" ->
                                RelayPrefs.getRelayValue(relayManager.third as Context, "wps_relay_times") >= 3
                            else -> RelayPrefs.getRelayValue(relayManager.third as Context, relayPkgName) >= 3
                        }
                        // reachMax is true once the stored count for the key is 3 or more. For
                        // example, a stored value of 2 gives false, so the dialog path runs. A
                        // stored value of 3 skips the dialog and also skips the increment.
                        PadConnectLog.logDebug("DataRelayManager", "isRelayTimesReachMax " + relayPkgName + reachMax)
                        // The count is read before the dialog and bumped after it, using the same
                        // key mapping for both. With the counter starting at 0, the dialog path
                        // runs on the first three qualifying passes for a given key.
                        if (!reachMax) {
                            PadConnectLog.logDebug("DataRelayManager", "Not reach max relay times, need to show")
                            // The shared instance is used as a bundle of slots. third is cast to
                            // Context for strings, inflation and dialog creation. second stores
                            // the dialog. first is cast to Handler and fourth to Runnable for the
                            // delayed post.
                            val dialogManager = TransportAdapter.getSharedInstance()
                            // Logs the package, app name and relay status before the dialog is
                            // attempted. The status is passed as a separate int argument instead
                            // of being concatenated into the string.
                            StringLogHelper.logIntMessage(
                                StringUtils.concat(
                                    "showGuideDownloadDialog, packageName ",
                                    relayPkgName, ", appName ", relayAppName, ", dataRelayStatus "
                                ), relayStatus, "DataRelayManager"
                            )
                            // The labelled run block lets the unknown-status branch
                            // return@showDialog and skip only dialog construction. Counting and
                            // logging after the block still run, so status 4 increments the
                            // counter without showing anything.
                            run showDialog@{
                                val tips: String
                                val actionText: String
                                when (relayStatus) {
                                    // Status 1 selects the download tip and the download button
                                    // text. Both are formatted with the relay app name.
                                    1 -> {
                                        tips = (dialogManager.third as Context)
                                            .getString(StringResources.data_relay_download_tips, relayAppName)
                                        actionText = (dialogManager.third as Context)
                                            .getString(StringResources.download_on_appstore)
                                    }
                                    // Status 2 selects the update tip and the update button text.
                                    // It uses the same app-name formatting as status 1.
                                    2 -> {
                                        tips = (dialogManager.third as Context)
                                            .getString(StringResources.data_relay_update_tips, relayAppName)
                                        actionText = (dialogManager.third as Context)
                                            .getString(StringResources.update_on_appstore)
                                    }
                                    else -> {
                                        PadConnectLog.logDebug("DataRelayManager", "Wrong value")
                                        return@showDialog
                                    }
                                }
                                // The dialog comes from DialogUtils.createAlertDialog with the
                                // blue COUI theme, wrapped by AlertDialogBuilder. create() is
                                // called only after the content view is fully prepared.
                                val builder = AlertDialogBuilder(
                                    DialogUtils.createAlertDialog(dialogManager.third as Context, ThemeResources.Theme_COUI_Blue)
                                )
                                // The content layout is inflated with no parent. It is attached to
                                // the window itself after show(), not passed to the builder.
                                val contentView = LayoutInflater.from(dialogManager.third as Context)
                                    .inflate(LayoutResources.guide_download_dialog, null, false)
                                (contentView.findViewById<View>(ViewIds.content_text) as TextView).text = tips
                                val actionButton = contentView.findViewById<View>(ViewIds.action_button) as TextView
                                actionButton.text = actionText
                                // Clicks on the action button go to AppStoreClickListener, which
                                // receives the shared manager and the relay package name.
                                actionButton.setOnClickListener(AppStoreClickListener(dialogManager, relayPkgName))
                                val dialog = builder.create()
                                // The dialog is stored on the manager before show(), because
                                // show() is reached through dialogManager.second rather than the
                                // local value.
                                dialogManager.second = dialog
                                // The window is asserted non-null. TYPE_APPLICATION_OVERLAY lets
                                // the dialog appear above other apps' windows. On Android this
                                // type requires the draw-over-other-apps permission.
                                val window = dialog.window!!
                                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                                // A ColorDrawable with value 0 is fully transparent, so only the
                                // inflated layout's own background is visible.
                                window.setBackgroundDrawable(ColorDrawable(0))
                                val attributes = window.attributes
                                // Gravity BOTTOM makes attributes.y an offset up from the bottom
                                // edge. Reassigning the attributes applies the 60dp lift, which is
                                // 120px at density 2.0.
                                window.setGravity(Gravity.BOTTOM)
                                attributes.y = DisplayUtils.dpToPx(PadConnectApplication.appContext, 60f)
                                window.attributes = attributes
                                (dialogManager.second as AlertDialog).show()
                                // The content view is set after show(), so it replaces the layout
                                // the dialog built when shown. The manager's fourth runnable is
                                // then posted on its first handler with a 10000 ms delay.
                                window.setContentView(contentView)
                                (dialogManager.first as Handler).postDelayed(dialogManager.fourth as Runnable, 10000L)
                            }
                            val countManager = TransportAdapter.getSharedInstance()
                            PadConnectLog.logDebug("DataRelayManager", "countRelayTimes")
                            // The increment uses the same six special keys as the read above, with
                            // the package name as the fallback key. It runs whenever reachMax was
                            // false, even if showDialog returned early.
                            when (relayPkgName) {
                                "com.youku.phone" -> countManager.incrementRelayValue("youku_relay_times")
                                "com.heytap.browser" -> countManager.incrementRelayValue("heytap_browser_relay_times")
                                "com.alibaba.android.rimet" -> countManager.incrementRelayValue("dingding_relay_times")
                                "com.tencent.wemeet.app" -> countManager.incrementRelayValue("wemeet_relay_times")
                                "com.heytap.yoli" -> countManager.incrementRelayValue("heytap_video_relay_times")
                                "cn.wps.moffice_eng" -> countManager.incrementRelayValue("wps_relay_times")
                                else -> countManager.incrementRelayValue(relayPkgName)
                            }
                            StringLogHelper.logIntMessage(
                                StringUtils.concat(
                                    "Data relay, relayPkgName ", relayPkgName,
                                    ", relayAppName ", relayAppName, ", relayStatus "
                                ), relayStatus, "FloatingWindowHelper"
                            )
                        }
                    } else {
                        // Reached for status 0 or 3. No dialog is shown and no counter is touched.
                        PadConnectLog.logDebug("DataRelayManager", "Not support or already latest, no need to show")
                    }
                }
            }

            // Action 2 acts only while the helper is closing. Relay connections run
            // showCollapseTask and all others run hideCollapseTask. In both cases the task is run
            // directly on the current thread rather than posted.
            2 -> if (!helper.isClosing) {
                PadConnectLog.logDebug("FloatingWindowHelper", "Loading mask already hide.")
            } else {
                PadConnectLog.logDebug("FloatingWindowHelper", "Loading mask hide.")
                if (FloatingWindowHelper.isRelayConnect()) {
                    helper.showCollapseTask.run()
                } else {
                    helper.hideCollapseTask.run()
                }
            }

            // The toast uses the application context for both creation and string lookup, so it
            // does not depend on the window's own context.
            3 -> {
                val context = helper.context
                Toast.makeText(
                    context.applicationContext, context.applicationContext.resources.getString(StringResources.relay_connect_fail), Toast.LENGTH_SHORT
                ).show()
            }

            // Action 4 swaps the loading mask for the reconnect-failed view. If maskViewHelper is
            // null, Kotlin's safe call skips both calls, and topToolBar is never dereferenced.
            // Otherwise topToolBar must be non-null.
            4 -> {
                helper.maskViewHelper?.hideAbnormalLoadingView(
                    helper.displayWidth,
                    helper.displayHeight,
                    helper.topToolBar!!,
                    helper.config,
                    helper.fullScreen
                )
                helper.maskViewHelper?.showAbnormalReConnectFailed(
                    helper.topToolBar!!,
                    helper.config,
                    helper.fullScreen
                )
            }

            // Action 5 closes the copy views on the normal-window helper, if one is registered. It
            // then posts a FloatVisibilityTask with code 1 to the ball helper's main handler.
            5 -> {
                val controller = FloatWindowManager.getHelper("float_window_normal")
                controller?.dropTargetView?.closeCopyView()
                controller?.fullScreenView?.closeCopyToPhoneView()
                FloatWindowManager.getHelper("float_window_minimize")
                val ballHelper = helper.ballFloatingWindowHelper
                PadConnectLog.logInfo("BallFloatingWindowHelper", "resetPercentage ")
                ballHelper.mainHandler.post(FloatVisibilityTask(ballHelper, 1))
            }

            // Action 6 sizes the window to the full display, but only when already full screen.
            // The log names isCastRelayActive as isFoldDevice.
            6 -> {
                PadConnectLog.logDebug(
                    "FloatingWindowHelper", "updateFloatWindowState fullScreen:"
                        + helper.fullScreen
                        + "  postDelayed  isFoldDevice " + SynergyService.isCastRelayActive
                )
                if (helper.fullScreen) {
                    // With cast relay active, width and height are swapped. A 1600x2560 display
                    // gives params width 2560 and height 1600, and the video frame gets the same
                    // size.
                    if (SynergyService.isCastRelayActive) {
                        helper.params.width = helper.displayHeight
                        helper.params.height = helper.displayWidth
                        helper.videoContentFrame?.let { layout: View ->
                            layout.layoutParams?.width = helper.displayHeight
                            layout.layoutParams?.height = helper.displayWidth
                        }
                    } else {
                        helper.params.width = helper.displayWidth
                        helper.params.height = helper.displayHeight
                        helper.videoContentFrame?.let { layout: View ->
                            layout.layoutParams?.width = helper.displayWidth
                            layout.layoutParams?.height = helper.displayHeight
                        }
                    }
                    // The window is pinned to the left edge. y is set to minus the status bar
                    // height, for example -72 for a 72px bar, so the window also covers the status
                    // bar area.
                    helper.params.x = 0
                    helper.params.y = 0 - DisplayUtils.getStatusBarHeight(helper.context)
                    // Actions 6, 7 and 8 all use this same full-screen flag value.
                    helper.params.flags = 201334181
                    // The new params only take effect through updateWindowLayout. Changing
                    // helper.params alone does not resize the window.
                    FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                    // The app-switch runnable with code 3 is posted only when the screen is
                    // unlocked.
                    if (ConnectPadState.screenUnlocked) {
                        helper.mGenericViewHelper.handler.post(AppSwitchRunnable(helper.mGenericViewHelper, 3))
                    }
                }
            }

            // Action 7 matches action 6, except the size comes from DisplayUtils screen dimensions
            // for the configured orientation. The display dimensions are not used, and there is no
            // swap.
            7 -> {
                PadConnectLog.logDebug(
                    "FloatingWindowHelper", "updateFloatWindowState fullScreen:"
                        + helper.fullScreen
                        + "  postDelayed"
                )
                if (helper.fullScreen) {
                    helper.params.width = DisplayUtils.getScreenWidth(
                        helper.context, helper.config.orientation
                    )
                    helper.params.height = DisplayUtils.getScreenHeight(
                        helper.context, helper.config.orientation
                    )
                    helper.videoContentFrame?.let { layout: View ->
                        layout.layoutParams?.width = DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)
                        layout.layoutParams?.height = DisplayUtils.getScreenHeight(helper.context, helper.config.orientation)
                    }
                    helper.params.x = 0
                    helper.params.y = 0 - DisplayUtils.getStatusBarHeight(helper.context)
                    helper.params.flags = 201334181
                    FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                    if (ConnectPadState.screenUnlocked) {
                        helper.mGenericViewHelper.handler.post(AppSwitchRunnable(helper.mGenericViewHelper, 3))
                    }
                }
            }

            // Action 8 sizes the window to the screen without checking fullScreen and leaves x and
            // y untouched. It then starts the scale animation with showAnimListener and collapses
            // the window.
            8 -> {
                helper.params.width = DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)
                helper.params.height = DisplayUtils.getScreenHeight(helper.context, helper.config.orientation)
                helper.videoContentFrame?.let { layout: View ->
                    layout.layoutParams?.width = DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)
                    layout.layoutParams?.height = DisplayUtils.getScreenHeight(helper.context, helper.config.orientation)
                }
                helper.params.flags = 201334181
                FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                helper.rootLayout?.let { rootLayout: FrameLayout ->
                    HandlerThreadManager.startScaleAnimation(rootLayout, helper.showAnimListener)
                }
                helper.collapseWindow()
            }

            // Action 9 uses INVISIBLE rather than GONE. The switch keeps its space in the toolbar
            // layout, so the other toolbar items do not shift.
            9 ->
                if (helper.topToolBar2 != null) {
                    helper.topToolBar2?.getViewById(ViewIds.iv_window_full_screen_switch)?.setVisibility(View.INVISIBLE)
                }

            // Action 10 tells both the receive and send file managers to refresh against the
            // current floating window.
            10 -> {
                PadConnectLog.logDebug("GenericViewHelper", "addReWindowHelperReceiver")
                ReceiveFileFromPhoneManager.getInstance().refreshCurrentFloatingWindow()
                SendFileToPhoneManager.getInstance().refreshCurrentFloatingWindow()
            }

            // Action 11 installs the helper's file drop handler as the texture view's drag
            // listener. If the texture view is null, nothing happens.
            11 -> helper.textureView?.setOnDragListener(helper.fileDropHandler)
            // Action 12 is the main layout pass. It rotates the texture view, sizes and positions
            // the window for full-screen, portrait or landscape, shows the mask, and finally makes
            // the layout visible.
            12 -> {
                if (helper.textureView != null) {
                    StringLogHelper.logIntMessage("mRotationId = ", helper.frameCounter, "FloatingWindowHelper")
                    // The frame counter maps to a rotation of 360 minus 90 times the counter. So 0
                    // gives 360, which looks like 0, and 3 gives 90. Any other value leaves the
                    // rotation unchanged.
                    when (helper.frameCounter) {
                        0 -> helper.textureView?.rotation = 360f
                        1 -> helper.textureView?.rotation = 270f
                        2 -> helper.textureView?.rotation = 180f
                        3 -> helper.textureView?.rotation = 90f
                    }
                }
                // In full screen, sizing is delegated to updateFullScreenState and both windowed
                // branches are skipped. The mask, orientation flag, final layout update and
                // visibility logic below still run.
                if (helper.fullScreen) { // Init full-screen
                    helper.updateFullScreenState()
                } else {
                    if (helper.isFloatWindowVertical) {
                        PadConnectLog.logInfo(
                            "FloatingWindowHelper", " portrait fullScreen: "
                                + helper.fullScreen
                                + " isDragedWindow:" + helper.isRunning
                        )
                        // redirectReason is set to 1 in the vertical branch and 2 in the
                        // horizontal one.
                        helper.redirectReason = 1
                        // The toolbar height falls back to 80 only when topToolBar is null. A
                        // toolbar that has not been laid out yet reports height 0, and that 0 is
                        // used.
                        var topToolBarHeight = 80
                        if (helper.topToolBar != null) {
                            topToolBarHeight = helper.topToolBar!!.height
                        }
                        // The window is the video size plus 20dp of padding in width, and two
                        // toolbar heights plus 20dp in height. For example, 720x1280 with an 80px
                        // toolbar at density 2 gives 760x1480.
                        helper.params.width = (
                            helper.displayWidth
                                + SdpUtils.dpToPx(
                                    helper.context, 20f
                                )
                            )
                        helper.params.height =
                            (helper.displayHeight + 2 * topToolBarHeight + SdpUtils.dpToPx(helper.context, 20f))
                        PadConnectLog.logDebug("FloatingWindowHelper", "params.width  = " + helper.params.width)
                        helper.params.flags = 262824
                        helper.params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        // The default right-edge placement applies when not reconnecting
                        // vertically, or whenever cast relay is active, and only if isRunning is
                        // false. For example, screen width 2560, display width 720 and
                        // minWindowSize 100 give x 1740 and y 0.
                        if ((!helper.reConnectVertical || SynergyService.isCastRelayActive) && !helper.isRunning) {
                            helper.params.y = 0
                            helper.params.x = (
                                DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)
                                    - helper.displayWidth
                                    - helper.minWindowSize
                            ) // placing in the edge of screen right
                        }
                        // Saved ratios use -1 as "unset" and override any placement set above. For
                        // example, ratios of 0.5 on a 2560-wide screen give x 1280. Both ratios
                        // are reset afterwards, so they apply only once.
                        if (helper.savedXRatio != -1f && helper.savedYRatio != -1f) { //  Setting by saved model
                            helper.params.y =
                                (helper.savedYRatio * DisplayUtils.getScreenHeight(helper.context, helper.config.orientation)).toInt()
                            helper.params.x =
                                (helper.savedXRatio * DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)).toInt()
                            helper.savedXRatio = -1f
                            helper.savedYRatio = -1f
                        }
                        // Both reconnect flags are cleared. Later passes therefore use the default
                        // placement unless the flags are set again.
                        helper.reConnectVertical = false
                        helper.reConnectHorizontal = false
                        if (helper.videoContentFrame != null) {
                            helper.videoContentFrame?.let { layout: View ->
                                layout.layoutParams?.width = helper.displayWidth
                                layout.layoutParams?.height = helper.displayHeight
                            }
                        }
                        if (helper.textureView != null) {
                            helper.textureView?.let { textureView ->
                                textureView.layoutParams?.width = helper.displayWidth
                                textureView.layoutParams?.height = helper.displayHeight
                            }
                        }
                        FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                        // The card's params are copied into a FrameLayout.LayoutParams so the 10dp
                        // margins on every side can be applied through setLayoutParams.
                        val cardParam = if (helper.cardView?.getLayoutParams() != null) FrameLayout.LayoutParams(helper.cardView?.getLayoutParams()!!) else null
                        cardParam?.setMargins(
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f)
                        )
                        helper.cardView?.setLayoutParams(cardParam)
                        // The corner radius is 16dp converted with display density. For example,
                        // density 2.0 gives 32px.
                        helper.cardView?.radius = helper.context.resources.displayMetrics.density * 16
                        if (helper.topToolBar != null) {
                            helper.topToolBar?.setVisibility(View.VISIBLE)
                        }
                        // The full-screen switch click goes to FloatWindowClickListener with code
                        // 6 when cast relay is active, and with code 7 otherwise.
                        if (SynergyService.isCastRelayActive) {
                            helper.topToolBar?.getViewById(ViewIds.iv_window_full_screen_switch)
                                ?.setOnClickListener(FloatWindowClickListener(helper, 6))
                        } else if (!SynergyService.isCastRelayActive) {
                            helper.topToolBar?.getViewById(ViewIds.iv_window_full_screen_switch)
                                ?.setOnClickListener(FloatWindowClickListener(helper, 7))
                        } else {
                            helper.topToolBar?.getViewById(ViewIds.iv_window_full_screen_switch)
                                ?.setVisibility(View.INVISIBLE)
                        }
                        // Only the first toolbar stays visible in windowed mode. The second
                        // toolbar is removed from layout with GONE.
                        if (helper.topToolBar2 != null) {
                            helper.topToolBar2?.setVisibility(View.GONE)
                        }
                        helper.updateNavigationBar(helper.config.navigationEnable)
                        // In portrait the transferring view spans the full width. The landscape
                        // branch fixes it at 236dp instead.
                        helper.transferringView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        helper.mGenericViewHelper.handler.post(AppSwitchRunnable(helper.mGenericViewHelper, 2))
                    } else {
                        // Landscape branch. Unlike portrait, the default placement here depends
                        // only on reConnectHorizontal and isRunning, with no cast-relay override.
                        StringLogHelper.logBoolMessage(" not Vertical fullScreen:", helper.fullScreen, "FloatingWindowHelper")
                        // reConnectState
                        helper.redirectReason = 2
                        helper.params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        PadConnectLog.logDebug(
                            "FloatingWindowHelper", " not Vertical fullScreen:"
                                + helper.fullScreen
                                + "  postDelayed isDragedWindow:"
                                + helper.isRunning
                        )
                        if (!helper.reConnectHorizontal && !helper.isRunning) {
                            helper.params.y = 0 // placing in the top of screen on x-axis
                            helper.params.x = (
                                DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)
                                    - helper.displayWidth
                                    - helper.minWindowSize
                            ) // placing in the edge of screen right
                            PadConnectLog.logDebug("FloatingWindowHelper", " post params.x " + helper.params.x + "  postDelayed")
                        }
                        // Saved ratios take priority over the default placement and are used only
                        // once, the same as in the portrait branch.
                        if (helper.savedXRatio != -1f && helper.savedYRatio != -1f) { // 按照保存的模式设置
                            helper.params.y =
                                (helper.savedYRatio * DisplayUtils.getScreenHeight(helper.context, helper.config.orientation)).toInt()
                            helper.params.x =
                                (helper.savedXRatio * DisplayUtils.getScreenWidth(helper.context, helper.config.orientation)).toInt()
                            helper.savedXRatio = -1f
                            helper.savedYRatio = -1f
                        }
                        helper.reConnectHorizontal = false
                        helper.reConnectVertical = false
                        var heightTpToolBar = 80
                        if (helper.topToolBar != null) {
                            heightTpToolBar = helper.topToolBar!!.height
                        }
                        // The size uses the same formula as portrait: two toolbar heights plus
                        // 20dp in height, and 20dp in width, added to the display size.
                        helper.params.height =
                            (helper.displayHeight + heightTpToolBar * 2 + SdpUtils.dpToPx(helper.context, 20f))
                        helper.params.width = helper.displayWidth + SdpUtils.dpToPx(helper.context, 20f)
                        helper.params.flags = 262824
                        FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                        helper.updateNavigationBar(helper.config.navigationEnable)
                        if (helper.textureView != null) {
                            helper.videoContentFrame?.layoutParams?.height = helper.displayHeight
                            helper.videoContentFrame?.layoutParams?.width = helper.displayWidth
                            // With isHeycastNewVersion, the texture view gets the display size
                            // swapped plus one pixel. A 1280x720 display gives a texture width of
                            // 721 and height of 1281, while the video frame stays 1280x720.
                            if (helper.isHeycastNewVersion) {
                                helper.textureView?.layoutParams?.height = helper.displayWidth + 1
                                helper.textureView?.layoutParams?.width = helper.displayHeight + 1
                            } else {
                                helper.textureView?.layoutParams?.height = helper.displayHeight
                                helper.textureView?.layoutParams?.width = helper.displayWidth
                            }
                        }
                        val cardParam = if (helper.cardView?.getLayoutParams() != null) FrameLayout.LayoutParams(helper.cardView?.getLayoutParams()!!) else null
                        cardParam?.setMargins(
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f),
                            SdpUtils.dpToPx(helper.context, 10f)
                        )
                        helper.cardView?.setLayoutParams(cardParam)
                        helper.cardView?.radius = helper.context.resources.displayMetrics.density * 16
                        if (helper.topToolBar != null) {
                            // The toolbar title is filled with the connected device name, and only
                            // in this landscape branch.
                            val title = helper.topToolBar?.findViewById<TextView>(ViewIds.tool_bar_title)
                            if (title != null) {
                                title.text = ConnectPadState.deviceName
                            }
                        }
                        if (helper.topToolBar != null) {
                            // refreshFullScreenSwitch receives true unless maskViewHelper reports
                            // isDisMask as true, which includes the case where maskViewHelper is
                            // null. It also receives the whitelist result for the last cast
                            // session id. Clicks then go to FloatWindowClickListener with code 5.
                            helper.topToolBar?.getViewById(ViewIds.iv_window_full_screen_switch)?.let { fullButton: View ->
                                helper.refreshFullScreenSwitch(
                                    helper.maskViewHelper?.isDisMask != true,
                                    PadConnectRUSDataManager.isInFullScreenWhiteList(SynergyService.sLastCastSessionId)
                                )
                                fullButton.
                                    setOnClickListener(FloatWindowClickListener(helper, 5))
                            }
                        }
                        if (helper.topToolBar != null) {
                            helper.topToolBar?.setVisibility(View.VISIBLE)
                        }
                        if (helper.topToolBar2 != null) {
                            helper.topToolBar2?.setVisibility(View.GONE)
                        }
                        // The transferring view is fixed at 236dp wide in landscape, compared with
                        // MATCH_PARENT in portrait.
                        helper.transferringView?.layoutParams?.width = SdpUtils.dpToPx(helper.context, 236f)
                        helper.mGenericViewHelper.handler.post(AppSwitchRunnable(helper.mGenericViewHelper, 2))
                    }
                }
                // The abnormal mask is shown in every mode of action 12, including full screen, as
                // long as both the toolbar and the mask helper exist.
                if (helper.topToolBar != null && helper.maskViewHelper != null) {
                    helper.maskViewHelper?.showAbnormalMask(
                        helper.displayWidth,
                        helper.displayHeight,
                        helper.topToolBar!!,
                        helper.config,
                        helper.fullScreen
                    )
                }
                // Stores 2 when the aspect ratio is at least 1, and 1 otherwise. A square ratio of
                // 1.0 stores 2.
                helper.config.lastScreenOrientationIsLand = if (helper.config.aspectRatio >= 1f) 2 else 1
                // The params are applied once more here, so the full-screen path, which skipped
                // the windowed updates, still pushes the current params.
                FloatingWindowHelper.updateWindowLayout(helper.windowManager, helper.rootLayout, helper.params)
                // The layout view is made visible only if no mirror is pending. canShowNormal is
                // cleared whenever this block runs, even when a pending mirror kept the view
                // hidden.
                if (helper.config.isShow || helper.canShowNormal) { // Show
                    if (!(com.oplus.sdp.databus.MessageUtils.mirrorPending)) {
                        if (helper.layoutView != null) {
                            helper.layoutView?.setVisibility(View.VISIBLE)
                        }
                    }
                    helper.canShowNormal = false
                }
            }

            // Action 13 calls setClient(false) only while the device is interactive. Cast and
            // permission failures are logged, not rethrown, so the task always returns normally.
            13 -> try {
                val powerManager = helper.context.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (powerManager.isInteractive) {
                    helper.setClient(false)
                }
            } catch (e: ClassCastException) { // 捕获服务类型转换异常
                PadConnectLog.logErrorWithCause("FloatingWindowHelper", "Invalid service type cast", e)
            } catch (e: SecurityException) { // 捕获权限缺失异常
                PadConnectLog.logErrorWithCause("FloatingWindowHelper", "Missing required permission", e)
            }

            else -> if (helper.fullScreen) {
                // This is the fallback for unknown action codes. It posts the app-switch runnable
                // with code 3, and only while full screen.
                helper.mGenericViewHelper.handler.post(AppSwitchRunnable(helper.mGenericViewHelper, 3))
                PadConnectLog.logDebug("GenericViewHelper", "registerNormalSwitchObserver ")
            }
        }
    }
}
