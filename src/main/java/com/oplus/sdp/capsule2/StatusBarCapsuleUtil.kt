/*
 * Drives a status-bar capsule and its card for a pad connection, in a connect style and a cast
 * style. Each style is built as a JSON payload, in one of two layouts picked by upkVersion, then
 * sent through SeedlingTool as a START intent or pushed to seedlingCard as a data update.
 * showConnectCapsule checks system support, records the capsule type and device, and opens the
 * capsule. startCastCapsule, showOrHideCapsule and refreshCastCard switch to casting or relay a
 * deferred connect capsule. hideOrUpdateCapsule and putAwayCapsule send an END intent and reset
 * the timers and flags that all these methods share in the singleton.
 */
package com.oplus.sdp.capsule2

import android.content.Context
import android.net.Uri
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.ui.DeviceCardPanelActivity
import com.oplus.pantanal.seedling.bean.CancelPanelActionConfigEnum
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingHostEnum
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.bean.SeedlingIntentFlagEnum
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import com.oplus.pantanal.seedling.util.SeedlingTool
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dialog2.SystemUtils
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.statistic.PadStatistics
import org.json.JSONObject

object StatusBarCapsuleUtil {
    private const val TAG = "UPK-PadConnectStatusBarCapsuleUtil"
    /**
     * Values stored in showCapsuleType: STATE_CONNECT is 1 and STATUS_BAR_CASTING is 2, as listed
     * in showConnectCapsule's parameter doc; STATE_DISMISSED is 0, the starting value.
     */
    private const val STATE_CONNECT = 1
    private const val STATE_DISMISSED = 0

    private const val STATUS_BAR_CASTING = 2

    /**
     * Read by refreshCastCard to choose between updating the card and opening a new casting
     * capsule; cleared whenever the capsule is put away.
     */
    @JvmField var cardAdded: Boolean = false
    /**
     * First-layout cast payload, built by initCastBusinessData when upkVersion is neither 0 nor
     * 2_000_000.
     */
    @JvmField var castBusinessData: JSONObject? = null
    private var connectBusinessData: JSONObject? = null
    @JvmField var isCardStatus: Boolean = false
    private var isCastActive: Boolean = false
    @JvmField var upkVersion: Long = 0
    /**
     * Second-layout payloads, built when upkVersion is 0 or 2_000_000; update paths send them only
     * when upkVersion equals 2_000_000.
     */
    private var castBusinessData2: JSONObject? = null
    private var connectBusinessData2: JSONObject? = null

    /**
     * Static options used by updateCastCapsule: the card shows in notifications and the status
     * bar, but only in notifications on the lock screen.
     */
    @JvmField val castOptions: SeedlingCardOptions = SeedlingCardOptions().apply {
        pageId = "pages/index"
        milestone = true
        grade = 4
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to false
        )
        extensibleActionMap = mapOf("overrideTransition" to true)
    }

    /**
     * Same display rules as castOptions plus CancelPanelActionConfigEnum.Disappear;
     * hideOrUpdateCapsule uses these when it refreshes the card instead of closing it.
     */
    private val castOptionsWithCancel = SeedlingCardOptions().apply {
        pageId = "pages/index"
        milestone = true
        grade = 4
        cancelPanelActionConfig = CancelPanelActionConfigEnum.Disappear
        showHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to true
        )
        lockScreenShowHostMap = mapOf(
            SeedlingHostEnum.Notification to true,
            SeedlingHostEnum.StatusBar to false
        )
        extensibleActionMap = mapOf("overrideTransition" to true)
    }

    /**
     * Set by showConnectCapsule, startCastCapsule and showOrHideCapsule; sendStartSeedling and
     * hideOrUpdateCapsule read it to pick connect or cast data.
     */
    @JvmField var showCapsuleType = STATE_DISMISSED
    @JvmField var lastUpdateTime = 0L
    @JvmField var lastCheckTime = 0L

    /**
     * Target of every updateAllCardData call in this object.
     */
    @JvmField var seedlingCard: SeedlingCard = SeedlingCard.build("")
    /**
     * The three timers are cancelled and set to null together whenever the capsule is put away.
     * Only castTimer is created here, in startCastCapsule.
     */
    private var statusTimer: DelayedTask? = null
    @JvmField var castTimer: DelayedTask? = null
    private var retryTimer: DelayedTask? = null

    /**
     * Set when a connect capsule is held back because the device panel for the same device is in
     * front; showOrHideCapsule then shows it on a later show event. Cleared by startCastCapsule
     * and by every put-away.
     */
    @JvmField var needRelayShowConnectCapsule = false
    /**
     * Copied into fresh options by buildCastOptions; showOrHideCapsule sets it from its isHide
     * argument on the casting path.
     */
    @JvmField var requestHideStatusBar = false

    /**
     * Written into each payload as "deviceId" when the payload is built, so it must be set before
     * the init methods run. showOrHideCapsule ignores events for any other id.
     */
    @JvmField var currentDeviceId: String = ""


    /**
     * 初始化卡片投射业务数据方法
     */
    @JvmStatic fun createCastBusinessData() {
        PadConnectLog.logDebug(TAG, "createCastBusinessData mUpkVersion $upkVersion")
        // Example: upkVersion 0 or 2_000_000 fills castBusinessData2; any other value, such as 1,
        // fills castBusinessData.
        when (upkVersion) {
            0L -> initCastBusinessData2()
            2_000_000L -> initCastBusinessData2()
            else -> initCastBusinessData()
        }
    }

    /**
     * 构建卡片展示选项
     */
    @Synchronized
    @JvmStatic fun buildCastOptions(): SeedlingCardOptions {
        // Returns a new options object on each call, so it reads requestHideStatusBar as it is at
        // that moment. Unlike castOptions, it sets no extensibleActionMap.
        return SeedlingCardOptions().apply {
            pageId = "pages/index"
            milestone = true
            // Inside apply, the bare name refers to the options' own property, so the right side
            // needs the qualified receiver to read this object's flag.
            requestHideStatusBar = this@StatusBarCapsuleUtil.requestHideStatusBar
            grade = 4
            showHostMap = mapOf(
                SeedlingHostEnum.Notification to true,
                SeedlingHostEnum.StatusBar to true
            )
            lockScreenShowHostMap = mapOf(
                SeedlingHostEnum.Notification to true,
                SeedlingHostEnum.StatusBar to false
            )
        }
    }

    /**
     * 初始化投射业务数据方法
     */
    private fun initCastBusinessData() {
        PadConnectLog.logDebug(TAG, "initCastBusinessData")
        // Replaces the whole payload. Titles and the device name are read when the payload is
        // built, so later changes appear only after a rebuild.
        castBusinessData = JSONObject().apply {
            put(
                "connetTitle",
                PadConnectApplication.getContext()
                    .getString(StringResources.capsule_device_p2p_title)
            )
            put(
                "cardConnetTitle",
                PadConnectApplication.getContext().getString(StringResources.capsule_device_p2p_connected)
            )
            put("showConnectIcon", false)
            put("isShowRightButton", true)
            put("icon_card_left", "assets/images/icon_collaborating.png")
            put("phoneName", ConnectPadState.deviceName)
            // The close icon is chosen from the dark-mode state at build time; a theme change is
            // picked up only by the next rebuild.
            if (SdpUtils.isDarkMode(PadConnectApplication.getContext())) {
                put("icon_close", "assets/images/icon_close_dark.png")
            } else {
                put("icon_close", "assets/images/icon_close.png")
            }
            put("deviceId", currentDeviceId)
            put(
                "clickUri",
                "nativeapp://com.oplus.padconnect.devicepanel"
            )
        }
    }

    /**
     * 初始化投射业务数据2方法
     */
    private fun initCastBusinessData2() {
        PadConnectLog.logDebug(TAG, "initCastBusinessData2")
        // The second layout adds capsule icons on the left and right, an expanded icon, a corner
        // icon, showRightIcon and a closeButton label from app_relay_stop.
        castBusinessData2 = JSONObject().apply {
            put("icon_capsule_left", "assets/images/icon_collaborating.svg")
            put("icon_capsule_right", "assets/images/capsule_right_phone.png")
            put("expanded_left_icon", "assets/images/icon_card_collaborating.svg")
            put("icon_card_corner", "assets/images/card_tinyphone.svg")
            put(
                "connetTitle",
                PadConnectApplication.getContext().getString(StringResources.capsule_device_p2p_title)
            )
            put(
                "cardConnetTitle",
                PadConnectApplication.getContext().getString(StringResources.capsule_device_p2p_connected)
            )
            put("showConnectIcon", false)
            put("isShowRightButton", true)
            put("phoneName", ConnectPadState.deviceName)
            if (SdpUtils.isDarkMode(PadConnectApplication.getContext())) {
                put("icon_close", "assets/images/icon_close_dark.png")
            } else {
                put("icon_close", "assets/images/icon_close.png")
            }
            put("showRightIcon", true)
            put("closeButton", PadConnectApplication.getContext().getString(StringResources.app_relay_stop))
            put("deviceId", currentDeviceId)
            put(
                "clickUri",
                "nativeapp://com.oplus.padconnect.devicepanel"
            )
        }
    }

    /**
     * 初始化连接业务数据方法
     */
    private fun initConnectBusinessData() {
        PadConnectLog.logDebug(TAG, "initConnectBusinessData")
        // The connect payload shows the connect icon and hides the right button, and it has no
        // close icon.
        connectBusinessData = JSONObject().apply {
            put("icon_card_left", "assets/images/icon_phone.png")
            put(
                "connetTitle",
                PadConnectApplication.getContext()
                    .getString(StringResources.capsule_device_connected)
            )
            put(
                "cardConnetTitle",
                PadConnectApplication.getContext()
                    .getString(StringResources.capsule_device_connected)
            )
            put("showConnectIcon", true)
            put("icon_connect_right", "assets/images/icon_connect_right.svg")
            put("isShowRightButton", false)
            put("phoneName", ConnectPadState.deviceName)
            put("deviceId", currentDeviceId)
            put(
                "clickUri",
                "nativeapp://com.oplus.padconnect.devicepanel"
            )
        }
    }

    /**
     * 初始化连接业务数据2方法
     */
    private fun initConnectBusinessData2() {
        PadConnectLog.logDebug(TAG, "initConnectBusinessData2")
        // The expanded icon comes from a URL looked up by the connected device's model, not from a
        // bundled asset.
        val mPhoneIconUri = Uri.parse(
            SdpUtils.getDeviceIconUrlByModel(
                8, ConnectPadState.deviceModel
            )
        )
        PadConnectLog.logDebug(TAG, "mPhoneIconUri: $mPhoneIconUri")

        connectBusinessData2 = JSONObject().apply {
            put("icon_capsule_left", "assets/images/capsule_phone.svg")
            put("icon_capsule_right", "assets/images/capsule_right_phone.png")
            put("expanded_left_icon", mPhoneIconUri)
            put("icon_card_corner", "assets/images/card_tinyphone.svg")
            put(
                "connetTitle",
                PadConnectApplication.getContext()
                    .getString(StringResources.capsule_device_connected)
            )
            put(
                "cardConnetTitle",
                PadConnectApplication.getContext()
                    .getString(StringResources.capsule_device_connected)
            )
            put("showConnectIcon", true)
            put("icon_connect_right", "assets/images/icon_connect_right.svg")
            put("isShowRightButton", false)
            put("phoneName", ConnectPadState.deviceName)
            put("showRightIcon", false)
            put("closeButton", PadConnectApplication.getContext().getString(StringResources.app_relay_stop))
            put("deviceId", currentDeviceId)
            put(
                "clickUri",
                "nativeapp://com.oplus.padconnect.devicepanel"
            )
        }
    }

    /**
     * 刷新投射卡片，卡片未添加时显示投射胶囊
     */
    @JvmStatic fun refreshCastCard() {
        // Three outcomes. If the card is added and the cast is active, it is updated with fresh
        // options. If the card is added but the cast is not active, nothing happens. If no card is
        // added and no mirror is pending, a casting capsule is opened.
        if (cardAdded) {
            if (!isCastActive) {
                return
            }
            if (upkVersion == 2_000_000L) {
                PadConnectLog.logDebug(
                    TAG,
                    "updateAllCardData , mCard : $seedlingCard mCastBusinessData2 : $castBusinessData2"
                )
                SeedlingTool.updateAllCardData(
                    seedlingCard,
                    castBusinessData2,
                    buildCastOptions()
                )
            } else {
                PadConnectLog.logDebug(
                    TAG,
                    "updateAllCardData , mCard : $seedlingCard mCastBusinessData : $castBusinessData"
                )
                SeedlingTool.updateAllCardData(
                    seedlingCard,
                    castBusinessData,
                    buildCastOptions()
                )
            }
        } else if (!MessageUtils.mirrorPending) {
            // Uses ConnectPadState.deviceId rather than currentDeviceId, and through
            // showConnectCapsule the type becomes STATUS_BAR_CASTING.
            showConnectCapsule(STATUS_BAR_CASTING, ConnectPadState.deviceId, true)
        }
    }

    /**
     * 更新卡片展示
     */
    @JvmStatic fun updateCastCapsule() {
        // Pushes whichever cast payload was last built, with the static castOptions, so
        // requestHideStatusBar is not applied here. createCastBusinessData must run first or a
        // stale or null payload is sent.
        PadConnectLog.logVerbose(TAG, "seedlingCastUpdate")
        if (upkVersion == 2_000_000L) {
            PadConnectLog.logDebug(TAG, "updateCastCapsule businessData $castBusinessData2")
            SeedlingTool.updateAllCardData(seedlingCard, castBusinessData2, castOptions)
        } else {
            PadConnectLog.logDebug(TAG, "updateCastCapsule businessData $castBusinessData")
            SeedlingTool.updateAllCardData(seedlingCard, castBusinessData, castOptions)
        }
    }

    /**
     * 关闭状态栏，卡片状态时更新卡片数据
     */
    @Synchronized
    @JvmStatic fun hideOrUpdateCapsule(context: Context) {
        // When not in card status this does the same teardown as putAwayCapsule. In card status it
        // only re-pushes the current payload with cancel options, and with showCapsuleType 0
        // neither branch sends anything.
        if (!isCardStatus) {
            PadConnectLog.logDebug(TAG, "put away the capsule 1")
            SeedlingTool.sendSeedling(
                context, SeedlingIntent(
                    0,
                    "pantanal.intent.business.app.system.PAD_CONNECT",
                    SeedlingIntentFlagEnum.END
                )
            )
            // The END intent goes out before the state is reset. Clearing cardAdded means the next
            // refreshCastCard opens a new capsule instead of updating.
            needRelayShowConnectCapsule = false
            castTimer?.cancel()
            statusTimer?.cancel()
            retryTimer?.cancel()
            castTimer = null
            statusTimer = null
            retryTimer = null
            cardAdded = false
            isCastActive = false
        } else {
            PadConnectLog.logDebug(TAG, "is card status; mShowCapsuleType : $showCapsuleType")
            if (showCapsuleType == STATE_CONNECT) {
                if (upkVersion == 2_000_000L) {
                    SeedlingTool.updateAllCardData(
                        seedlingCard,
                        connectBusinessData2,
                        castOptionsWithCancel
                    )
                } else {
                    SeedlingTool.updateAllCardData(
                        seedlingCard,
                        connectBusinessData,
                        castOptionsWithCancel
                    )
                }
            } else if (showCapsuleType == STATUS_BAR_CASTING) {
                if (upkVersion == 2_000_000L) {
                    SeedlingTool.updateAllCardData(
                        seedlingCard,
                        castBusinessData2,
                        castOptionsWithCancel
                    )
                } else {
                    SeedlingTool.updateAllCardData(
                        seedlingCard,
                        castBusinessData,
                        castOptionsWithCancel
                    )
                }
            }
        }
    }

    /**
     * 关闭状态栏
     */
    @Synchronized
    private fun putAwayCapsule(context: Context) {
        // Teardown used by showConnectCapsule when show is false; it runs whatever isCardStatus
        // is.
        PadConnectLog.logDebug(TAG, "put away the capsule2")
        SeedlingTool.sendSeedling(
            context, SeedlingIntent(
                0,
                "pantanal.intent.business.app.system.PAD_CONNECT",
                SeedlingIntentFlagEnum.END
            )
        )
        needRelayShowConnectCapsule = false
        castTimer?.cancel()
        statusTimer?.cancel()
        retryTimer?.cancel()
        castTimer = null
        statusTimer = null
        retryTimer = null
        cardAdded = false
        isCastActive = false
    }

    /**
     * 发送开启投射服务
     */
    private fun sendStartCastSeedling(context: Context) {
        // The payload is always rebuilt before sending, so the START intent carries the current
        // device name, theme icon and currentDeviceId under "initData".
        PadConnectLog.logDebug(TAG, "sendStartConnectSeedling mUpkVersion: $upkVersion")
        val openParams = JSONObject()
        when (upkVersion) {
            0L -> {
                initCastBusinessData2()
                openParams.put("initData", castBusinessData2)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
            2_000_000L -> {
                initCastBusinessData2()
                openParams.put("initData", castBusinessData2)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
            else -> {
                initCastBusinessData()
                openParams.put("initData", castBusinessData)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
        }
    }

    /**
     * 发送开启连接服务
     */
    private fun sendStartConnectSeedling(context: Context) {
        // Same flow as sendStartCastSeedling but with connect payloads; upkVersion 0 and 2_000_000
        // both take the second layout.
        PadConnectLog.logDebug(TAG, "sendStartConnectSeedling mUpkVersion: $upkVersion")
        val openParams = JSONObject()
        when (upkVersion) {
            0L -> {
                initConnectBusinessData2()
                openParams.put("initData", connectBusinessData2)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
            2_000_000L -> {
                initConnectBusinessData2()
                openParams.put("initData", connectBusinessData2)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
            else -> {
                initConnectBusinessData()
                openParams.put("initData", connectBusinessData)
                PadConnectLog.logVerbose(TAG, "initData : $openParams")
                sendSeedling(context, openParams)
            }
        }
    }

    /**
     * 发送开启服务
     */
    @Synchronized
    private fun sendStartSeedling(context: Context) {
        PadConnectLog.logVerbose(TAG, "sendStartSeedling")
        // Any type other than STATE_CONNECT, including 0, is sent as a cast capsule. The show
        // counter is incremented for both kinds.
        if (showCapsuleType == STATE_CONNECT) {
            sendStartConnectSeedling(context)
        } else {
            sendStartCastSeedling(context)
        }
        PadStatistics.addEventCount(
            PadConnectApplication.getContext(),
            "pad_cast_capsule_show_count"
        )
    }

    /**
     * 发送功能卡服务
     */
    @JvmStatic fun sendSeedling(context: Context, openParams: JSONObject?) {
        // Sends a START intent on the same action string that the put-away code ends, with
        // openParams as the payload; public so callers can send their own payload.
        PadConnectLog.logDebug(TAG, "sendStartSeedling, options: $openParams")
        SeedlingTool.sendSeedling(
            context, SeedlingIntent(
                0L,
                "pantanal.intent.business.app.system.PAD_CONNECT", SeedlingIntentFlagEnum.START,
                null, openParams
            )
        )
    }

    /**
     * 显示或消失状态栏
     * @param capsuleType 1：连接 2：投射
     * @param deviceId 设备id
     * @param show 真则显示，false则消失
     */
    @Synchronized
    @JvmStatic fun showConnectCapsule(capsuleType: Int, deviceId: String, show: Boolean) {
        // Returns without changing any state when system intents are unsupported or the feature
        // flag is missing.
        if (!SeedlingTool.isSupportSystemSendIntent(PadConnectApplication.getContext())) {
            PadConnectLog.logDebug(TAG, "NOT Support UMS")
            return
        }
        if (!OplusFeatureConfigManager.getInstance()
                .hasFeature("oplus.software.support_fluid_entry")
        ) {
            PadConnectLog.logDebug(TAG, "feature confidential")
            return
        }
        PadConnectLog.logDebug(
            TAG, "showConnectCapsule, show : $show , showCapsuleType : $capsuleType"
        )
        // Recorded before the show/hide split, so even a hide or a held-back show changes the type
        // that hideOrUpdateCapsule later acts on.
        showCapsuleType = capsuleType
        if (show) {
            // The device id is stored before the material-flow check, so showOrHideCapsule matches
            // this device even when no capsule is sent.
            currentDeviceId = deviceId
            if (MaterialFlowCapsuleUtil.materialFlowActive) {
                return
            }

            // If the device panel for this same device is in front, the connect capsule is
            // deferred and not sent. Cast capsules are never deferred here.
            if (SystemUtils.getTopActivity(PadConnectApplication.getContext())
                    .equals("com.oplus.padconnect/com.oplus.padconnect.ui.DeviceCardPanelActivity")
                && (deviceId == DeviceCardPanelActivity.cardState.deviceId)
                && showCapsuleType == STATE_CONNECT
            ) {
                PadConnectLog.logDebug(TAG, "mNeedRelayShowConnectCapsule set true")
                needRelayShowConnectCapsule = true
                return
            }
            // On the first show after the flag is set nothing is sent, and the flag is only
            // cleared. Example: call 1 clears firstShowCapsule, and call 2 sends START.
            if (!ConnectPadState.firstShowCapsule) {
                sendStartSeedling(PadConnectApplication.getContext())
            }
            if (ConnectPadState.firstShowCapsule) {
                ConnectPadState.setFirstShowCapsule(false)
            }
        } else {
            putAwayCapsule(PadConnectApplication.getContext())
        }
    }

    /**
     * 开启卡片投射方法
     */
    @Synchronized
    @JvmStatic fun startCastCapsule() {
        // The status timer is cancelled but left in place, so the teardown methods still cancel
        // and null it later.
        if (statusTimer != null) {
            statusTimer!!.cancel()
        }
        currentDeviceId = ConnectPadState.deviceId
        // The type is switched to casting and the cast is marked active before the isCastActive
        // check, so later hide or update calls push cast data.
        showCapsuleType = STATUS_BAR_CASTING
        // The type and the active flag must be set before the payload is built, because
        // refreshCastCard and hideOrUpdateCapsule read them.
        isCastActive = true
        if (!isCastActive) {
            return
        }
        // The cast payload is rebuilt with the new currentDeviceId and then pushed to the existing
        // card.
        createCastBusinessData()
        updateCastCapsule()
        needRelayShowConnectCapsule = false
        // An existing castTimer is cancelled and then rescheduled as the same object; a new 5000
        // ms task is made only when the field is null, as after a put-away.
        if (castTimer != null) {
            castTimer!!.cancel()
        }
        if (castTimer == null) {
            castTimer = DelayedTask(5000L, RescheduleTimerAction.INSTANCE)
        }
        castTimer?.schedule()
    }

    /**
     * 显示或隐藏状态栏方法
     */
    @Synchronized
    @JvmStatic fun showOrHideCapsule(deviceId: String?, isHide: Boolean) {
        PadConnectLog.logDebug(
            TAG,
            "showOrHideCapsule , isHide : $isHide , mNeedRelayShowConnectCapsule : $needRelayShowConnectCapsule"
        )
        // A null deviceId never equals the non-null currentDeviceId, so null events are ignored.
        if (deviceId != currentDeviceId) {
            PadConnectLog.logDebug(TAG, "deviceId is not the same")
            return
        }
        // While connected and casting, or while a cast stop is pending, events go to the cast
        // card: the type is forced to casting and the hide request is stored for buildCastOptions.
        if (ConnectPadState.p2pConnected && (ConnectPadState.isCasting()
                    || SynergyService.isPendingCastStop)
        ) {
            showCapsuleType = STATUS_BAR_CASTING
            requestHideStatusBar = isHide
            refreshCastCard()
            return
        }
        // A deferred connect capsule is shown only on a show event, when senselessConnectStates
        // equals 2, and it uses ConnectPadState.deviceId.
        if (ConnectPadState.senselessConnectStates == 2 && !isHide && needRelayShowConnectCapsule) {
            showConnectCapsule(STATE_CONNECT, ConnectPadState.deviceId, true)
        }
    }
}
