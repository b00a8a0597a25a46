/*
 * Turns callbacks from a mirroring player into updates on the shared FloatingWindowHelper.
 * Rotation and display-size events rewrite its orientation flags, fullScreen and the aspect ratio
 * in helper.config, then call calculateDisplaySize. Player-ready and info events queue the
 * helper's collapse tasks on uiHandler, and errors trigger stop broadcasts or a reconnect-failed
 * mask. Many branches also read global flags on SynergyService (relay, pending stop, fold state,
 * mirror) and ConnectPadState, so the same event can take different paths in different cast modes.
 * isFoldSecondary links the callbacks: onDisplayChanged sets it, onPlayerReady clears it, and
 * onRotationChanged picks its hide path by it.
 */
package com.oplus.sdp.floatwindow

import com.google.gson.Gson
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.wifi.oplus.p2p.OplusWifiP2pManager
import android.os.Bundle
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.accessory.nfc.sdk.NfcAction
import com.heytap.accessory.nfc.sdk.NfcManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.data.FloatConfig
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.attest.SdpUtils as ConsistencySetting
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.DrawableRes
import com.oplus.sdp.notification.StringResources
import androidx.core.app.NotificationCompat
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.statistic.FrameRateExceptionStatistic
import com.oplus.sdp.statistic.FrameRateStats
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.statistic.StreamStuckInfo

/**
 * 镜像播放器的回调sink，处理旋转变更、播放器就绪、信息上报、错误通知与显示变化事件。
 */
class FloatingWindowSink(val helper: FloatingWindowHelper) {

    /**
     * Handles a rotation value; 0 to 3 are mapped, and any other value still passes the reset and
     * size steps but leaves the orientation flags and aspect ratio untouched. The window is
     * collapsed first. In relay mode without isHeycastNewVersion, the method returns right after
     * that collapse, so nothing else changes.
     */
    fun onRotationChanged(rotationId: Int) {
        helper.collapseWindow()
        val isReCastProjection = SynergyService.isCastRelayActive
        if (isReCastProjection && !helper.isHeycastNewVersion) {
            return
        }
        // frameCounter holds the last rotation seen. Only an actual change sets the saved position
        // ratios to -1 and clears isRunning, so a repeated callback with the same rotation keeps
        // them.
        if (helper.frameCounter != rotationId) {
            helper.savedXRatio = -1.0f
            helper.savedYRatio = -1.0f
            helper.isRunning = false
        }
        helper.frameCounter = rotationId
        PadConnectLog.logInfo(
            "FloatingWindowHelper",
            "sIsFoldDevice == $isReCastProjection mRotationId $rotationId   direction $rotationId"
        )
        val config: FloatConfig = helper.config
        // In relay mode, even rotations (0, 2) use normalPair as first/second and odd ones invert
        // it, with the two fold flags set opposite each other. For example, normalPair (2560,
        // 1600) gives 1.6 at rotation 0 and 0.625 at rotation 1.
        if (SynergyService.isCastRelayActive) {
            if (rotationId == 0 || rotationId == 2) {
                helper.isFoldVertical = true
                helper.isPortraitDefault = false
                config.aspectRatio =
                    config.normalPair.first.toFloat() / config.normalPair.second.toFloat()
            } else if (rotationId == 1 || rotationId == 3) {
                helper.isFoldVertical = false
                helper.isPortraitDefault = true
                config.aspectRatio =
                    config.normalPair.second.toFloat() / config.normalPair.first.toFloat()
            }
        }
        // Maps rotation to window orientation: 0 and 2 are vertical, 1 and 3 are not.
        if (rotationId != 0) {
            if (rotationId != 1) {
                if (rotationId == 2) {
                    helper.isFloatWindowVertical = true
                } else if (rotationId == 3) {
                    helper.isFloatWindowVertical = false
                }
            } else {
                helper.isFloatWindowVertical = false
            }
        } else {
            helper.isFloatWindowVertical = true
        }
        // Outside fold state, both fold flags are cleared and the aspect ratio is recomputed with
        // the same even/odd rule. If relay mode is also active, this overrides the flags the block
        // above just set.
        if (!SynergyService.sIsFoldState) {
            helper.isFoldVertical = false
            helper.isPortraitDefault = false
            if (rotationId == 0) {
                config.aspectRatio =
                    config.normalPair.first.toFloat() / config.normalPair.second.toFloat()
            } else {
                if (rotationId != 1) {
                    if (rotationId == 2) {
                        config.aspectRatio =
                            config.normalPair.first.toFloat() / config.normalPair.second.toFloat()
                    } else if (rotationId == 3) {
                        config.aspectRatio =
                            config.normalPair.second.toFloat() / config.normalPair.first.toFloat()
                    }
                } else {
                    config.aspectRatio =
                        config.normalPair.second.toFloat() / config.normalPair.first.toFloat()
                }
            }
        }
        PadConnectLog.logInfo(
            "FloatingWindowHelper",
            "sink onRotationChanged fullScreen :" + helper.fullScreen + "  isShow:" + config.isShow + " isFloatWindowVertical: " + helper.isFloatWindowVertical
        )
        // While a cast stop is pending, a set normalModeEnabled flag is consumed here. It is
        // cleared and this call returns before calculateDisplaySize, so one rotation skips the
        // size update and the hide scheduling below.
        if (SynergyService.isPendingCastStop) {
            if (helper.normalModeEnabled) {
                helper.normalModeEnabled = false
                return
            }
            helper.calculateDisplaySize()
        } else {
            helper.calculateDisplaySize()
        }
        // Both blocks below queue hideCollapseTask 800 ms out, removing any pending copy first so
        // only one is queued, and skip this while showCollapseTask is still pending. The first
        // applies when isFoldSecondary is false; the second needs isFoldSecondary plus uiReady
        // from onPlayerReady.
        val isVisibleFlag: Boolean = helper.isVisibleFlag
        val showCollapse: FloatWindowTask = helper.showCollapseTask

        val hideCollapse: FloatWindowTask = helper.hideCollapseTask
        if (!isVisibleFlag && !helper.isFoldSecondary) {
            PadConnectLog.logDebug("FloatingWindowHelper", "onRotationChange HideLoading")
            if (!helper.uiHandler.hasCallbacks(showCollapse)) {
                helper.uiHandler.removeCallbacks(hideCollapse)
                helper.uiHandler.postDelayed(hideCollapse, 800L)
            }
        }
        if (!helper.isVisibleFlag && helper.isFoldSecondary && helper.uiReady) {
            PadConnectLog.logDebug(
                "FloatingWindowHelper",
                "isReceiveOndisplayChange && isPlayerVideoSizeChanged, onRotationChange HideLoading"
            )
            if (!helper.uiHandler.hasCallbacks(showCollapse)) {
                helper.uiHandler.removeCallbacks(hideCollapse)
                helper.uiHandler.postDelayed(hideCollapse, 800L)
            }
        }
        val statConfig: FloatConfig = helper.config
        val isVertical: Boolean = helper.isFloatWindowVertical
        val currentContext = helper.context
        PadConnectLog.logDebug("StatisticEvent", "statisticEventAddRotation, isShow: " + statConfig.isShow)
        // Counted only while the window is shown. An aspect ratio above 1 with a non-vertical
        // window counts as horizontal (2); anything else counts as vertical (1). For example,
        // ratio 1.6 with isFloatWindowVertical true still counts as vertical.
        if (statConfig.isShow) {
            PadStatistics.addFloatWindowChange(
                if (!(statConfig.aspectRatio > 1.0) || isVertical) 1 else 2
            )
            val context = currentContext.applicationContext
            PadStatistics.addEventCount(
                context,
                if (statConfig.aspectRatio > 1.0 && !isVertical) "CHR_PAD_USE_FOR_HORIZONTAL" else "CHR_PAD_USE_FOR_VERTICAL"
            )
        }
    }

    /**
     * Sets uiReady before the visibility check, so onRotationChanged can see it even when this
     * call returns early. When not visible, it clears isFoldSecondary and normally re-queues
     * hideCollapseTask 800 ms out.
     */
    fun onPlayerReady(width: Int, height: Int) {
        PadConnectLog.logInfo(
            "FloatingWindowHelper",
            "sink onPlayerReady  w = $width , h = $height " + helper.isVisibleFlag
        )
        helper.uiReady = true
        if (helper.isVisibleFlag) {
            return
        }
        helper.isFoldSecondary = false
        val isPendingCastStop: Boolean = SynergyService.isPendingCastStop
        val hideCollapse: FloatWindowTask = helper.hideCollapseTask
        // With a cast stop pending, the condition groups as (no hide pending and not closing) or
        // (show pending), and either case leaves the queue alone. Otherwise, for example while
        // closing with no show task queued, the hide task is re-posted.
        if (isPendingCastStop) {
            if (!helper.uiHandler.hasCallbacks(hideCollapse) && !helper.isClosing
                || helper.uiHandler.hasCallbacks(helper.showCollapseTask)
            ) {
                PadConnectLog.logDebug(
                    "FloatingWindowHelper",
                    "sink onPlayerReady, already hide loading."
                )
            } else {
                PadConnectLog.logDebug(
                    "FloatingWindowHelper",
                    "sink onPlayerReady, relay hide loading."
                )
                helper.uiHandler.removeCallbacks(hideCollapse)
                helper.uiHandler.postDelayed(hideCollapse, 800L)
            }
        } else {
            PadConnectLog.logDebug("FloatingWindowHelper", "sink onPlayerReady, hide loading.")
            helper.uiHandler.removeCallbacks(hideCollapse)
            helper.uiHandler.postDelayed(hideCollapse, 800L)
        }
    }

    /**
     * Dispatches on the player info code. 20003 runs the first-frame path, and 20011 and 20012
     * report stuck and frame-rate data. Other codes that reach the middle branch do nothing but
     * the final log.
     */
    fun onInfo(what: Int, extras: Bundle?) {
        PadConnectLog.logDebug(
            "FloatingWindowHelper",
            "sink onInfo  p0 = $what"
        )
        PadConnectLog.logDebug(
            "FloatingWindowHelper",
            "isRelay = " + FloatingWindowHelper.isRelayConnect()
        )
        // Two setCastContent calls are made with separate manager instances, one built on the
        // helper context and one on the application context. Any queued hideCollapseTask is
        // dropped because a collapse task is posted again below.
        if (what == 20003) {
            CommonUtils.setWifiDisplaySwitch(true)
            Settings.Global.putInt(
                PadConnectApplication.appContext.contentResolver,
                "force_pad_floor_fps",
                1
            )
            OplusWifiP2pManager(helper.context)
                .setCastContent(1, 2, 2, null)
            OplusWifiP2pManager(PadConnectApplication.appContext)
                .setCastContent(1001, 0, 0, "")
            helper.uiHandler.removeCallbacks(helper.hideCollapseTask)
            // The NFC unlock hint is considered only for non-relay connections.
            if (!FloatingWindowHelper.isRelayConnect()) {
                NotificationHelper2.getInstance()
                PadConnectLog.logDebug("NotificationManager", "dealWithNfcUnlockNotification")
                // z is true only when nfc_near_unlock_settings reads exactly 1. A missing setting
                // yields the default -1, so it counts as off.
                var z = false
                if (Settings.Secure.getInt(
                        PadConnectApplication.appContext.contentResolver,
                        "nfc_near_unlock_settings",
                        -1
                    ) == 1
                ) {
                    z = true
                }
                val isDeviceSecure =
                    (PadConnectApplication.appContext.getSystemService("keyguard") as KeyguardManager).isDeviceSecure
                PadConnectLog.logDebug(
                    "NotificationManager",
                    "isDeviceSecure $isDeviceSecure"
                )
                PadConnectLog.logDebug("NotificationManager", "isUnlockSwitchOn $z")
                // All five must hold: NFC mirror, security not yet checked, same account, a secure
                // lock screen, and the near-unlock setting off.
                if (MessageUtils.nfcMirror
                    && !ConnectPadUtil.securityChecked
                    && ConnectPadState.sameAccount
                    && isDeviceSecure
                    && !z
                ) {
                    PadConnectLog.logDebug("NotificationManager", "showNfcSteerNotification")
                    val notificationManager = PadConnectApplication.appContext
                        .getSystemService("notification") as NotificationManager?
                    if (notificationManager == null) {
                        PadConnectLog.logDebug(
                            "NotificationManager",
                            "NotificationManager is null"
                        )
                    } else {
                        val string =
                            PadConnectApplication.appContext.getString(StringResources.app_name)
                        // Both use the same channel id, so whichever call first creates the
                        // channel fixes its settings, and later calls reuse it.
                        val notificationChannel = if (ConnectPadUtil.initialized) {
                            NotificationChannel(
                                "com.oplus.padconnect.nfc.unlock",
                                string,
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        } else {
                            NotificationChannel(
                                "com.oplus.padconnect.nfc.unlock",
                                string,
                                NotificationManager.IMPORTANCE_LOW
                            )
                        }
                        notificationManager.createNotificationChannel(notificationChannel)
                        PadConnectLog.logDebug(
                            "NotificationManager",
                            "createNotificationChannel ok"
                        )
                        // Tapping the notification body or the open action fires the same service
                        // PendingIntent, while the second action sends nfc_no_more_remind.
                        // setPackage keeps both intents inside the app's own package.
                        val intent = Intent(
                            PadConnectApplication.appContext,
                            SynergyService::class.java
                        )
                        intent.action = "nfc_open_no_need_unlock"
                        intent.setPackage("com.oplus.padconnect")
                        // Both PendingIntents use request code 1, but their actions differ, so
                        // they stay distinct and do not overwrite each other.
                        val service = PendingIntent.getService(
                            PadConnectApplication.appContext,
                            1,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val intent2 = Intent(
                            PadConnectApplication.appContext,
                            SynergyService::class.java
                        )
                        intent2.action = "nfc_no_more_remind"
                        intent2.setPackage("com.oplus.padconnect")
                        val service2 = PendingIntent.getService(
                            PadConnectApplication.appContext,
                            1,
                            intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val notificationBuilder = NotificationCompat.Builder(
                            PadConnectApplication.appContext,
                            "com.oplus.padconnect.nfc.unlock"
                        )
                        notificationBuilder.setContentTitle(
                                PadConnectApplication.appContext.getString(
                                    StringResources.unlock_notification_title
                                )
                            )
                        notificationBuilder.setContentText(
                                PadConnectApplication.appContext.getString(
                                    StringResources.unlock_notification_content
                                )
                            )
                        notificationBuilder.setSmallIcon(DrawableRes.cast_screen)
                        notificationBuilder.setAutoCancel(true)
                        notificationBuilder.addAction(
                            NotificationCompat.Action(
                                DrawableRes.ic_launcher_foreground,
                                PadConnectApplication.appContext.getString(
                                    StringResources.unlock_notification_open_button
                                ),
                                service
                            )
                        )
                        notificationBuilder.addAction(
                            NotificationCompat.Action(
                                DrawableRes.ic_launcher_foreground,
                                PadConnectApplication.appContext.getString(
                                    StringResources.unlock_notification_no_reminders
                                ),
                                service2
                            )
                        )
                        notificationBuilder.setContentIntent(service)
                        // Because the notification id is fixed, a later call replaces this
                        // notification rather than adding another. After initialized is cleared,
                        // later calls build their channel object with low importance.
                        notificationManager.notify(10007, notificationBuilder.build())
                        PadConnectLog.logDebug(
                            "Global",
                            "isFirstShowNotify false"
                        )
                        ConnectPadUtil.initialized = false
                    }
                }
            }
            // Clearing isVisibleFlag lets a later onPlayerReady call get past its visibility
            // check.
            helper.isVisibleFlag = false
            // Relay connections queue showCollapseTask after 800 ms; direct mirrors queue
            // hideCollapseTask after 200 ms.
            if (FloatingWindowHelper.isRelayConnect()) {
                helper.uiHandler.postDelayed(
                    helper.showCollapseTask,
                    800L
                )
                val currentContext = helper.context
                // The time since lastCastTime is bucketed: 0 to 4000 ms is level 1, 4001 to 6000
                // ms is level 2, and anything larger or negative is level 3. For example, 5000 ms
                // gives level 2 and -1 ms gives level 3.
                PadStatistics.lastRetryTime = System.currentTimeMillis()
                PadStatistics.addEventCount(
                    currentContext,
                    "CHR_RELAY_SUCCESS_COUNT"
                )
                val currentTimeStamp: Long =
                    PadStatistics.lastRetryTime - PadStatistics.lastCastTime
                PadConnectLog.logDebug(
                    "StatisticEvent",
                    "startRelaySuccess: $currentTimeStamp"
                )
                if (0L > currentTimeStamp || currentTimeStamp >= 4001) {
                    if (4000 <= currentTimeStamp && currentTimeStamp < 6001) {
                        PadStatistics.addEventCount(
                            currentContext,
                            "CHR_RELAY_SUCCESS_TIME_LEVEL_2_COUNT"
                        )
                    } else {
                        PadStatistics.addEventCount(
                            currentContext,
                            "CHR_RELAY_SUCCESS_TIME_LEVEL_3_COUNT"
                        )
                    }
                } else {
                    PadStatistics.addEventCount(
                        currentContext,
                        "CHR_RELAY_SUCCESS_TIME_LEVEL_1_COUNT"
                    )
                }
                var consistencySetting =
                    ConsistencySetting.cachedInstance
                if (consistencySetting == null) {
                    consistencySetting = ConsistencySetting()
                    ConsistencySetting.cachedInstance = consistencySetting
                }
                // The connection state sent differs by path: 202 for relay here, 201 for direct
                // mirror below.
                ConsistencySetting.setOCastConnectionState(
                    helper.context,
                    202
                )
            } else {
                helper.uiHandler.postDelayed(helper.hideCollapseTask, 200L)
                val currentContext = helper.context
                // Same bucketing as the relay branch, but measured from lastEventTime.
                PadStatistics.lastSyncTime = System.currentTimeMillis()
                PadStatistics.addEventCount(
                    currentContext,
                    "CHR_PAD_MIRROR_SUCCESS_COUNT"
                )
                val currentTimeStamp: Long =
                    PadStatistics.lastSyncTime - PadStatistics.lastEventTime
                PadConnectLog.logDebug(
                    "StatisticEvent",
                    "startMirrorSuccess: $currentTimeStamp"
                )
                if (0L > currentTimeStamp || currentTimeStamp >= 4001) {
                    if (4000 <= currentTimeStamp && currentTimeStamp < 6001) {
                        PadStatistics.addEventCount(
                            currentContext,
                            "CHR_MIRROR_SUCCESS_TIME_LEVEL_2_COUNT"
                        )
                    } else {
                        PadStatistics.addEventCount(
                            currentContext,
                            "CHR_MIRROR_SUCCESS_TIME_LEVEL_3_COUNT"
                        )
                    }
                } else {
                    PadStatistics.addEventCount(
                        currentContext,
                        "CHR_MIRROR_SUCCESS_TIME_LEVEL_1_COUNT"
                    )
                }
                var consistencySetting2 =
                    ConsistencySetting.cachedInstance
                if (consistencySetting2 == null) {
                    consistencySetting2 = ConsistencySetting()
                    ConsistencySetting.cachedInstance = consistencySetting2
                }
                ConsistencySetting.setOCastConnectionState(
                    helper.context,
                    201
                )
            }
            // The INTERCONNECT action is sent only while notifyP2pStatusToNfc is false, and the
            // flag is set right after sending, so repeated first-frame events do not resend it.
            if (!ConnectPadState.notifyP2pStatusToNfc) {
                val action: NfcAction = NfcAction.INTERCONNECT
                PadConnectLog.logDebug(
                    "FloatingWindowHelper",
                    "notify $action to PTC"
                )
                NfcManager.create(PadConnectApplication.appContext)
                    .notifyActionExecuting(action, ConnectPadState.curConnectedLocalDeviceId, ConnectPadState.deviceId)
                ConnectPadState.setNotifyP2pStatusToNfc(true)
            }
            // Task 13 waits 1000 ms for relay and 200 ms for a direct mirror.
            HandlerThreadManager.getInstance().postDelayed(
                if (FloatingWindowHelper.isRelayConnect()) 1000L else 200L,
                FloatWindowTask(helper, 13)
            )
            // The first-frame broadcast is limited by setPackage to this app's own package.
            val intent3 = Intent()
            intent3.setAction("bd_recv_first_frame")
            intent3.setPackage(helper.context.packageName)
            helper.context.sendBroadcast(intent3)
            // A first frame stops the mask's reconnect timer when a mask helper exists.
            val maskViewHelper: MaskViewHelper? = helper.maskViewHelper
            if (maskViewHelper != null) {
                maskViewHelper.cancelReconnectTimer()
            }
        } else if (what != 508 && !SynergyService.isCastMirrorActive) {
            if (what == 20011) {
                // extraState counts stuck events even when no extras arrive. That count is what
                // gets published as streamingStuckCount.
                helper.extraState++
                val streamStuckInfo = StreamStuckInfo()
                // Bundle.getLong returns 0 for a missing key. The entry goes into mListeners,
                // which keeps growing and is published as stuckInfoList. It also goes into
                // pendingTasks, which is cleared after serializing, so each setCastContent call
                // carries a JSON array holding only this event.
                if (extras != null) {
                    streamStuckInfo.stuckType = extras.getLong("stuckType")
                    streamStuckInfo.stuckTimeMs = extras.getLong("stuckTimeMs")
                    streamStuckInfo.stuckDurationMs = extras.getLong("stuckDurationMs")
                    streamStuckInfo.presentationTimeUs = extras.getLong("presentationTimeUs")
                    helper.mListeners.add(streamStuckInfo)
                    helper.pendingTasks.add(streamStuckInfo)
                    val jsonSerializer = Gson()
                    OplusWifiP2pManager(helper.context)
                        .setCastContent(101, 2, 2, jsonSerializer.toJson(helper.pendingTasks))
                    helper.pendingTasks.clear()
                }
                FrameRateExceptionStatistic.streamingStuckCount = helper.extraState
                FrameRateExceptionStatistic.stuckInfoList = helper.mListeners
                // While closing, each stuck or frame-rate event restarts the 5 s hideTask timer,
                // so a steady stream of events keeps pushing it back.
                if (helper.isClosing) {
                    helper.uiHandler.removeCallbacks(helper.hideTask)
                    helper.uiHandler.postDelayed(
                        helper.hideTask,
                        5000L
                    )
                }
            } else if (what == 20012) {
                // Both counts are nullable: null only when extras is null, otherwise the value
                // from getLong (0 if absent).
                val frameRateStats = FrameRateStats()
                val receiveFrameCountLastTime: Long? = extras?.getLong("receiveFrameCountLastTime")
                val renderFrameCountLastTime: Long? = extras?.getLong("renderFrameCountLastTime")
                if (extras != null) {
                    frameRateStats.receiveFrameCountLastTime = receiveFrameCountLastTime
                    frameRateStats.renderFrameCountLastTime = renderFrameCountLastTime
                    frameRateStats.receiveFrameAverageTimeMs =
                        extras.getLong("receiveFrameAverageTimeMs")
                    frameRateStats.renderFrameAverageTimeMs =
                        extras.getLong("renderFrameAverageTimeMs")
                    // mObservers is cleared right after serializing, so each report sends a
                    // one-element JSON array.
                    helper.mObservers.add(frameRateStats)
                    val jsonSerializer2 = Gson()
                    OplusWifiP2pManager(helper.context)
                        .setCastContent(101, 2, 2, jsonSerializer2.toJson(helper.mObservers))
                    helper.mObservers.clear()
                }
                // elapsedMark and startTimestamp accumulate the received and rendered frame counts
                // across reports. For example, reports of 50 and 60 received frames give
                // receiveTotalFrame 110. Null extras add nothing.
                if (receiveFrameCountLastTime != null) {
                    helper.elapsedMark += receiveFrameCountLastTime
                }
                if (renderFrameCountLastTime != null) {
                    helper.startTimestamp += renderFrameCountLastTime
                }
                FrameRateExceptionStatistic.receiveTotalFrame = helper.elapsedMark
                FrameRateExceptionStatistic.renderTotalFrame = helper.startTimestamp
                if (helper.isClosing) {
                    helper.uiHandler.removeCallbacks(helper.hideTask)
                    helper.uiHandler.postDelayed(
                        helper.hideTask,
                        5000L
                    )
                }
            }
        } else {
            // This is reached for 508, or for any code other than 20003 while mirror cast is
            // active. That includes 20011 and 20012, which then skip their statistics and only
            // mark isHeycastNewVersion.
            helper.isHeycastNewVersion = true
        }
        PadConnectLog.logDebug("FloatingWindowHelper", "onInfo  p0 $what")
    }

    /**
     * Reports from a client other than ConnectPadState.clientId are dropped before any side
     * effect. For the current client, -10 and -5 broadcast a stop command, and -7 either stops a
     * relay cast or shows the reconnect-failed mask. Every code, handled or not, then reaches the
     * setCastContent call and the exception upload.
     */
    fun onErrorNotify(clientId: Int, errorId: Int, reason: String?) {
        PadConnectLog.logError(
            "FloatingWindowHelper",
            "sink onErrorNotify reason $reason  errorID = $errorId  clientId(p0) = $clientId"
        )
        if (clientId != ConnectPadState.clientId) {
            PadConnectLog.logError(
                "FloatingWindowHelper",
                "sinkclient $clientId has been released, global_clientId ${ConnectPadState.clientId}"
            )
            return
        }
        // The stop-command broadcast is restricted by setPackage to a fixed package name.
        if (errorId == -10 || errorId == -5) {
            val intent = Intent("bd_stop_cast_with_cmd")
            intent.setPackage("com.oplus.padconnect")
            helper.context.applicationContext.sendBroadcast(intent)
        }
        if (errorId == -7) {
            if (FloatingWindowHelper.isRelayConnect()) {
                val currentContext = helper.context
                CommonUtils.sendStopCastBroadcast(currentContext)
                ConnectPadUtil.setMirrorStatus(currentContext, 0)
            } else {
                // The mask needs both the toolbar layout and the mask helper. If either is null,
                // error -7 on a direct mirror only gets the common steps at the end.
                val layout: ConstraintLayout? = helper.topToolBar
                if (layout != null) {
                    val maskViewHelper: MaskViewHelper? = helper.maskViewHelper
                    if (maskViewHelper != null) {
                        maskViewHelper.showAbnormalReConnectFailed(
                            layout,
                            helper.config,
                            helper.fullScreen
                        )
                    }
                }
            }
        }
        // Runs for every error from the current client, after any code-specific handling above.
        OplusWifiP2pManager(helper.context)
            .setCastContent(1, 3, 2, null)
        PadStatistics.uploadConnectExceptionEvent(2, helper.context, "3 # 3002")
    }

    /**
     * Decides whether the new video size fills the screen, then updates fullScreen, normalPair and
     * orientation. There are separate paths for a pending stop, relay mode and direct mirror, and
     * a shared relay aspect-ratio step afterwards.
     */
    fun onDisplayChanged(width: Int, height: Int) {
        helper.isFoldSecondary = true
        // Ratios are compared as the first three characters of Float.toString, which for ratios
        // below 10 means one decimal place with no rounding. For example, a 2560x1600 screen gives
        // "1.6" and a 1920x1200 video also gives "1.6", so they match; 1200x1920 matches through
        // its height/width ratio.
        val screenRatioText = (helper.screenWidthHint.toFloat() / helper.screenHeightHint).toString()
        helper.screenRatio =
            if (screenRatioText.length >= 3) screenRatioText.substring(0, 3) else screenRatioText
        val widthRatio = width.toFloat() / height.toFloat()
        val widthRatioText = widthRatio.toString()
        val heightRatioText = (height.toFloat() / width.toFloat()).toString()
        val heightRatioShort =
            if (heightRatioText.length >= 3) heightRatioText.substring(0, 3) else heightRatioText
        val widthRatioShort =
            if (widthRatioText.length >= 3) widthRatioText.substring(0, 3) else widthRatioText
        // 画面比例与屏幕比例一致（不论横竖）视为全屏
        val isSameRatio = widthRatioShort == helper.screenRatio || heightRatioShort == helper.screenRatio
        val isPendingCastStop: Boolean = SynergyService.isPendingCastStop
        val currentContext = helper.context
        // While a stop is pending, pendingFlag debounces mismatching sizes. The first mismatch
        // only sets the flag and returns. A mismatch with the flag already set sends a stop
        // broadcast, sets mirror status 0, then sets the flag again and returns. A matching size
        // leaves pendingFlag as it was and marks the window full screen.
        if (isPendingCastStop) {
            if (helper.pendingFlag && !isSameRatio) {
                helper.pendingFlag = false
                CommonUtils.sendStopCastBroadcast(currentContext)
                ConnectPadUtil.setMirrorStatus(currentContext, 0)
            }
            if (!isSameRatio) {
                helper.pendingFlag = true
                return
            }
            helper.fullScreen = true
        } else {
            helper.collapseWindow()
            // In relay mode, a full-screen size sets the fold flags from the current config aspect
            // ratio (below 1 is vertical), unless isHeycastNewVersion is set. A non-matching size
            // is stored as normalPair, which onRotationChanged later uses for the aspect ratio.
            if (SynergyService.isCastRelayActive) {
                if (isSameRatio) {
                    helper.fullScreen = true
                    if (!helper.isHeycastNewVersion) {
                        val config: FloatConfig = helper.config
                        if (config.aspectRatio < 1.0f) {
                            helper.isFoldVertical = true
                            helper.isPortraitDefault = false
                        } else {
                            helper.isPortraitDefault = true
                            helper.isFoldVertical = false
                        }
                    }
                } else {
                    helper.fullScreen = false
                    helper.config.normalPair = Pair(width, height)
                }
            } else if (isSameRatio) {
                helper.fullScreen = true
            } else {
                helper.fullScreen = false
                helper.config.normalPair = Pair(width, height)
            }
            // Only direct mirrors without isHeycastNewVersion recompute the layout here. For
            // positive sizes, integer division is below 1 only when width < height, so the window
            // is vertical exactly for portrait video; for example, 1200 / 1920 = 0.
            if (!helper.isHeycastNewVersion && !SynergyService.isCastRelayActive) {
                helper.isFloatWindowVertical = width / height < 1
                helper.calculateDisplaySize()
                val hideCollapse: FloatWindowTask = helper.hideCollapseTask
                helper.uiHandler.removeCallbacks(hideCollapse)
                helper.uiHandler.postDelayed(
                    hideCollapse,
                    800L
                )
            }
        }
        // Relay mode without isHeycastNewVersion takes the aspect ratio straight from the reported
        // size. This also runs after the pending-stop branch when that branch did not return.
        // Outside fold state and not full screen, both fold flags are cleared; otherwise a ratio
        // below 1 (for example 1200x1920 gives 0.625) counts as fold-vertical.
        if (SynergyService.isCastRelayActive && !helper.isHeycastNewVersion) {
            val config: FloatConfig = helper.config
            config.aspectRatio = widthRatio
            if (!SynergyService.sIsFoldState && !helper.fullScreen) {
                helper.isFoldVertical = false
                helper.isPortraitDefault = false
            } else if (config.aspectRatio < 1.0f) {
                helper.isFoldVertical = true
                helper.isPortraitDefault = false
            } else {
                helper.isPortraitDefault = true
                helper.isFoldVertical = false
            }
            helper.calculateDisplaySize()
        }
        val config: FloatConfig = helper.config
        PadConnectLog.logInfo(
            "FloatingWindowHelper",
            "sink onDisplayChanged width: $width height: $height floatTag: ${config.floatTag}  isShow: ${config.isShow} isFloatWindowVertical: ${helper.isFloatWindowVertical} fullScreen: ${helper.fullScreen}"
        )
        // Only when no stop is pending does the cast state become 2 and status "1" get published.
        if (!SynergyService.isPendingCastStop) {
            ConnectPadState.setCastStates(2)
            PadConnectLog.logDebug(
                "FloatingWindowHelper",
                "synchronize mirror status to peer"
            )
            DbsPublisherManager.getInstance().publishPadConnectStatus("1")
        }
        val statConfig: FloatConfig = helper.config
        val isFloatWindowVertical: Boolean = helper.isFloatWindowVertical
        PadConnectLog.logDebug(
            "StatisticEvent",
            "statisticEventAddDisplay, isShow: " + statConfig.isShow + " width: " + width + " height: " + height
        )
        // Same horizontal/vertical counting as in onRotationChanged, evaluated after this call's
        // updates.
        if (statConfig.isShow) {
            PadStatistics.addFloatWindowChange(
                if (statConfig.aspectRatio > 1.0 && !isFloatWindowVertical) 2 else 1
            )
            val applicationContext = currentContext.applicationContext
            PadStatistics.addEventCount(
                applicationContext,
                if (statConfig.aspectRatio > 1.0 && !isFloatWindowVertical) "CHR_PAD_USE_FOR_HORIZONTAL" else "CHR_PAD_USE_FOR_VERTICAL"
            )
        }
    }
}
