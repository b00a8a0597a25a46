/*
 * Draws one device card row in a preference list: the device's name, image, connection state,
 * battery and active functions. It turns taps on the row's operate button into connect, disconnect
 * or cancel requests. Setters change a state field only when the value differs, then call
 * notifyChangedHandler, which waits 100 ms on a main-thread handler shared by all instances before
 * the row is rebound. onBindViewHolder then finds every view again and redraws it from
 * deviceStatus and the flags, and the update helpers act on the views from the latest bind. The
 * bind schedules a 10 s search timeout task, and the other listed states cancel it.
 */
package com.oplus.padconnect.ui.widgets

import com.oplus.sdp.link.LinkManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceViewHolder
import com.garberex.appcompat.preference.COUIPreference
import com.oplus.anim.EffectiveAnimationView
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.linkmanager.ConnectUtil
import com.oplus.padconnect.ui.DeviceCardPanelActivity
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.attest.SdpUtils as AttestSdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.cardpanel.ImagePreferenceClickListener
import com.oplus.sdp.cardpanel.LoadingAnimationRunnable
import com.oplus.sdp.cardpanel.NotifyChangedAction
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.disconnect.DeviceConnectStatus
import com.oplus.sdp.lambda.IndexedRunnable
import com.oplus.sdp.notification.ColorIds
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.DrawableRes
import com.oplus.sdp.notification.LayoutResources
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.task4.DispatchRunnable
import com.oplus.sdp.tasks.CallbackRunnable
import com.oplus.sdp.tooltip.DevicePopupWindow
import java.util.ArrayList

class DeviceCardImagePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = androidx.appcompat.R.attr.background
) : COUIPreference(context, attrs, defStyleAttr) {

    /**
     * Picks one of two behaviours in both onBindViewHolder and handleOperateClick. Writing this
     * public field directly skips the refresh that setNewVersion schedules.
     */
    @JvmField
    var isNewVersion = false
    /**
     * Read only in the new-version not-found/unconnected branch of the bind: true shows the
     * loading animation and starts the search timeout, false shows the help icon instead.
     */
    private var isConnectStatusShown = false
    var deviceBitmap: Bitmap? = null
    /**
     * Shown only when non-zero, so a level of 0 hides the battery area. The value also drives the
     * progress bar, and levels of 20 or less use the shortage drawable unless charging.
     */
    @JvmField
    var batteryLevel = 0
    @JvmField
    var isCharging = false
    /**
     * Gates the app entry in the connected-functions text and decides whether an old-version
     * connected card shows its information area.
     */
    private var isSameAccount = false
    @JvmField
    var hasAppFunction = false
    @JvmField
    var hasDataFunction = false
    @JvmField
    var hasCommunicationFunction = false
    private var deviceName: String = ""
    var deviceStatus: Int = 0
        private set
    /**
     * Built once per instance, so every debounced refresh posts the same action for this row.
     */
    private val refreshRunnable = NotifyChangedAction(this)
    /**
     * Non-null means a timeout is still pending. cancelSearchTimeout resets it to null so that a
     * later bind can schedule a new one.
     */
    private var searchTimeoutTask: DispatchRunnable? = null
    /**
     * Read once at construction, so a theme change after that does not change the colours or
     * animation assets this instance picks.
     */
    private val isNightMode: Boolean = SdpUtils.isDarkMode(context)
    /**
     * Help popup that closes on an outside touch. Most connection states close it if it is
     * showing.
     */
    @JvmField
    val popupDialog = DevicePopupWindow(context, 8).apply {
        setDismissOnTouchOutside(true)
    }
    private var deviceNameView: TextView? = null
    private var deviceImageView: ImageView? = null
    private var connectStatusView: TextView? = null
    private var connectedIconView: ImageView? = null
    private var operateView: TextView? = null
    @JvmField
    var helpView: ImageView? = null
    private var informationLayout: ConstraintLayout? = null
    private var sameAccountContainer: ConstraintLayout? = null
    private var sameAccountView: TextView? = null
    private var dividerView: View? = null
    private var electricityIconView: FrameLayout? = null
    private var electricityProgressView: ProgressBar? = null
    private var electricityView: TextView? = null
    @JvmField
    var loadingView: EffectiveAnimationView? = null
    private var connectedTipsView: TextView? = null

    /**
     * The layout resource must be set before the first bind, because every view id below is looked
     * up in it.
     */
    init {
        layoutResource = LayoutResources.devicecard_image_preference
    }

    /**
     * Runs on every rebind, including the ones that notifyChangedHandler triggers. Row views may
     * be recycled, so all view references are fetched again before any update helper uses them.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        deviceNameView = holder.itemView.findViewById(ViewIds.device_name)
        deviceImageView = holder.itemView.findViewById(ViewIds.card_device_img)
        connectStatusView = holder.itemView.findViewById(ViewIds.device_connect_status)
        connectedIconView = holder.itemView.findViewById(ViewIds.device_connected_icon)
        operateView = holder.itemView.findViewById(ViewIds.device_operate)
        helpView = holder.itemView.findViewById(ViewIds.device_help)
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.device_connect_status_cl)

        sameAccountContainer = holder.itemView.findViewById(ViewIds.same_account_container)
        sameAccountView = holder.itemView.findViewById(ViewIds.device_same_account)
        dividerView = holder.itemView.findViewById(ViewIds.divider_vertical_line)
        electricityIconView = holder.itemView.findViewById(ViewIds.device_electricity_icon)
        electricityProgressView = holder.itemView.findViewById(ViewIds.device_electricity_progress)
        electricityView = holder.itemView.findViewById(ViewIds.device_electricity)
        informationLayout = holder.itemView.findViewById(ViewIds.device_information_cl)
        loadingView = holder.itemView.findViewById(ViewIds.loadingView)
        connectedTipsView = holder.itemView.findViewById(ViewIds.device_connected_tips)

        // Draws the battery digits in bold without needing a bold font.
        electricityView?.paint?.isFakeBoldText = true
        val context2 = getContext()
        // Night text colours are set only here. In day mode the colours come from the layout.
        if (isNightMode) {
            val color = context2.getColor(ColorIds.white_60)
            connectStatusView?.setTextColor(color)
            val color2 = context2.getColor(ColorIds.white_60)
            sameAccountView?.setTextColor(color2)
            val color3 = context2.getColor(ColorIds.device_electricity_night_text_color)
            electricityView?.setTextColor(color3)
        }
        deviceNameView?.text = deviceName
        // A null bitmap leaves whatever image the view already shows.
        val bitmap = deviceBitmap
        if (bitmap != null) {
            deviceImageView?.setImageBitmap(bitmap)
        }

        helpView?.setOnClickListener(
            ImagePreferenceClickListener(
                this,
                0
            )
        )
        StringLogHelper.logIntMessage(
            "dealWithConnectStatus , mDeviceStatus : ",
            deviceStatus,
            "DeviceCardImagePreference"
        )
        // deviceStatus holds a DeviceConnectStatus ordinal, so each branch compares it with
        // ordinals rather than with enum values.
        val i2 = deviceStatus
        val ordinal = DeviceConnectStatus.DEVICE_NOT_FOUND.ordinal
        val devicePopupWindow = popupDialog
        if (i2 == ordinal || i2 == DeviceConnectStatus.DEVICE_UNCONNECTED.ordinal) {
            if (isNewVersion) {
                connectStatusView?.text = context2.getString(StringResources.device_status_not_found)
                operateView?.visibility = View.GONE
                // The new-version searching state. Each rebind comes back here, and the null check
                // on searchTimeoutTask keeps the 10 s timer from starting over.
                if (isConnectStatusShown) {
                    helpView?.visibility = View.GONE
                    updateLoadingAnimation(true)
                    // Schedule the search timeout task once
                    if (searchTimeoutTask == null) {
                        // Posted with a delay of 10000 ms, so the task runs 10 s after the search
                        // state is first drawn unless a later state cancels it first.
                        val card = DispatchRunnable(this, 15)
                        searchTimeoutTask = card
                        PadConnectApplication.getInstance().mainThreadHandler.postDelayed(
                            card,
                            10000L
                        )
                    }
                } else {
                    helpView?.visibility = View.VISIBLE
                    updateLoadingAnimation(false)
                    cancelSearchTimeout()
                }
            } else {
                // Old-version cards treat not-found and unconnected as "not connected" and offer a
                // connect button.
                context2.getString(StringResources.device_status_not_connect).also {
                    connectStatusView?.text = it
                }
                operateView?.visibility = View.VISIBLE
                context2.getString(StringResources.oaf_connect).also {
                    operateView?.text = it
                }
                helpView?.visibility = View.GONE
                if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                    devicePopupWindow.dismissPopup()
                }
                updateLoadingAnimation(false)
                cancelSearchTimeout()
            }
            // Dims the card: the name is disabled, and the image alpha of 127/255 combined with a
            // view alpha of 0.5 draws the image at about 25% opacity.
            informationLayout?.visibility = View.INVISIBLE
            deviceNameView?.isEnabled = false
            deviceImageView?.imageAlpha = 127
            deviceImageView?.alpha = 0.5f
            updateConnectedIcon(false)
            connectedTipsView?.visibility = View.INVISIBLE
        } else if (i2 == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal) {
            context2.getString(StringResources.device_status_nearby).also {
                connectStatusView?.text = it
            }
            context2.getString(StringResources.oaf_connect).also {
                operateView?.text = it
            }
            operateView?.visibility = View.VISIBLE
            helpView?.visibility = View.GONE
            if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                devicePopupWindow.dismissPopup()
            }
            informationLayout?.visibility = View.VISIBLE
            deviceNameView?.isEnabled = true
            deviceImageView?.imageAlpha = 255
            deviceImageView?.alpha = 1.0f
            sameAccountContainer?.alpha = 1.0f
            updateLoadingAnimation(false)
            updateConnectedIcon(false)
            updateBatteryView(false)
            cancelSearchTimeout()
            connectedTipsView?.visibility = View.INVISIBLE
        } else if (i2 == DeviceConnectStatus.DEVICE_CONNECTED.ordinal || i2 == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal) {
            context2.getString(StringResources.set_item_connected).also {
                connectStatusView?.text = it
            }
            context2.getString(StringResources.disconnect).also {
                operateView?.text = it
            }
            operateView?.visibility = View.VISIBLE
            helpView?.visibility = View.GONE
            if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                devicePopupWindow.dismissPopup()
            }
            // New-version cards may show the battery. Old-version cards show the information area
            // only for the same account, with the battery hidden. Otherwise the area is hidden.
            if (isNewVersion) {
                informationLayout?.visibility = View.VISIBLE
                updateBatteryView(true)
            } else if (isSameAccount) {
                PadConnectLog.logDebug(
                    "DeviceCardImagePreference",
                    "not new version"
                )
                informationLayout?.visibility = View.VISIBLE
                updateBatteryView(false)
            } else {
                informationLayout?.visibility = View.INVISIBLE
            }
            deviceNameView?.isEnabled = true
            deviceImageView?.imageAlpha = 255
            deviceImageView?.alpha = 1.0f
            sameAccountContainer?.alpha = 1.0f
            updateLoadingAnimation(false)
            updateConnectedIcon(true)
            cancelSearchTimeout()
            // Build the description of the functions in use
            val arrayList = ArrayList<String>()
            // The app entry needs both the function flag and the same account. The data and
            // communication entries need only their flags.
            if (hasAppFunction && this.isSameAccount) {
                arrayList.add(context2.getString(StringResources.set_item_app))
            }
            if (hasDataFunction) {
                arrayList.add(context2.getString(StringResources.set_item_data))
            }
            if (hasCommunicationFunction) {
                arrayList.add(context2.getString(StringResources.set_item_communication))
            }
            // The list holds 0 to 3 entries, and each count picks its own format string. For
            // example, data and communication with a different account give 2 entries and the
            // two-item text; 0 entries give "" and the tips view is hidden.
            val size = arrayList.size
            val str = if (size == 1) {
                context2.resources.getString(StringResources.connection_function_description_one)
                    .format(arrayList[0])
            } else if (size != 2) {
                if (size == 3) {
                    context2.resources.getString(StringResources.connection_function_description_three)
                        .format(arrayList[0], arrayList[1], arrayList[2])
                } else {
                    ""
                }
            } else {
                context2.resources.getString(StringResources.connection_function_description_two)
                    .format(arrayList[0], arrayList[1])
            }
            val textView = connectedTipsView
            if (textView != null) {
                if (str == "") {
                    textView.visibility = View.INVISIBLE
                } else {
                    textView.visibility = View.VISIBLE
                    textView.text = str
                }
            }
        } else if (i2 == DeviceConnectStatus.DEVICE_CONNECTING.ordinal) {
            operateView?.visibility = View.GONE
            helpView?.visibility = View.GONE
            if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                devicePopupWindow.dismissPopup()
            }
            if (isNewVersion) {
                informationLayout?.visibility = View.VISIBLE
                connectStatusView?.text = context2.getString(StringResources.connecting)
                deviceNameView?.isEnabled = true
                deviceImageView?.imageAlpha = 255
                deviceImageView?.alpha = 1.0f
                sameAccountContainer?.alpha = 1.0f
            } else {
                informationLayout?.visibility = View.INVISIBLE
                connectStatusView?.text = context2.getString(StringResources.searching_recent_phone_tip)
                deviceNameView?.isEnabled = false
                deviceImageView?.imageAlpha = 127
                deviceImageView?.alpha = 0.5f
                sameAccountContainer?.alpha = 0.5f
            }
            updateLoadingAnimation(true)
            updateConnectedIcon(false)
            // When senselessConnectStates is 2, the battery area keeps whatever state it already
            // had.
            if (ConnectPadState.senselessConnectStates != 2) {
                updateBatteryView(false)
            }
            cancelSearchTimeout()
            connectedTipsView?.visibility = View.INVISIBLE
        } else if (i2 == DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal) {
            context2.getString(StringResources.connect_failed).also {
                connectStatusView?.text = it
            }
            operateView?.visibility = View.GONE
            helpView?.visibility = View.VISIBLE
            informationLayout?.visibility = View.VISIBLE
            if (isNewVersion) {
                deviceNameView?.isEnabled = true
                deviceImageView?.imageAlpha = 255
                deviceImageView?.alpha = 1.0f
            } else {
                deviceNameView?.isEnabled = false
                deviceImageView?.imageAlpha = 127
                deviceImageView?.alpha = 0.5f
            }
            updateLoadingAnimation(false)
            updateConnectedIcon(false)
            updateBatteryView(false)
            cancelSearchTimeout()
            connectedTipsView?.visibility = View.INVISIBLE
        } else if (i2 == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal) {
            context2.getString(StringResources.new_connect_allow).also {
                connectStatusView?.text = it
            }
            context2.getString(StringResources.cancel).also {
                operateView?.text = it
            }
            operateView?.visibility = View.VISIBLE
            helpView?.visibility = View.GONE
            if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
                devicePopupWindow.dismissPopup()
            }
            informationLayout?.visibility = View.VISIBLE
            deviceNameView?.isEnabled = true
            deviceImageView?.imageAlpha = 255
            deviceImageView?.alpha = 1.0f
            sameAccountContainer?.alpha = 1.0f
            updateLoadingAnimation(false)
            updateConnectedIcon(false)
            updateBatteryView(false)
            cancelSearchTimeout()
            connectedTipsView?.visibility = View.INVISIBLE
        } else {
            PadConnectLog.logDebug(
                "DeviceCardImagePreference",
                "other status"
            )
        }
        // The listener is set on every bind after the branch, so it applies whichever state was
        // drawn.
        operateView?.setOnClickListener(
            ImagePreferenceClickListener(
                this,
                1
            )
        )
    }

    /**
     * Calls notifyChangedHandler only on a real change, so setting the same value again does not
     * rebind the row.
     */
    fun setNewVersion(isNewVersion: Boolean) {
        if (this.isNewVersion != isNewVersion) {
            this.isNewVersion = isNewVersion
            notifyChangedHandler()
        }
    }

    /**
     * Acts on the current deviceStatus. Actions that need a device id read it from
     * DeviceCardPanelActivity.cardState.deviceId, which must then be a non-null String or the cast
     * throws.
     */
    fun handleOperateClick() {
        if (isNewVersion) {
            PadConnectLog.logDebug(
                "DeviceCardImagePreference",
                "dealWithDeviceOperateClickEvent"
            )
            val i = deviceStatus
            // Disconnecting asks for confirmation only when auto-connect is on, the accounts match
            // and relayActive is set. Otherwise it disconnects at once and reports the event.
            if (i == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal || i == DeviceConnectStatus.DEVICE_CONNECTED.ordinal) {
                if (ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.appContext) && ConnectPadState.sameAccount && CommonUtils.relayActive) {
                    DialogUtils.showDisconnectReconfirmDialog(
                        IndexedRunnable(18)
                    )
                } else {
                    DialogUtils.disconnect(false)
                    PadStatistics.uploadOneCardEvent(
                        PadConnectApplication.appContext,
                        "disconnect"
                    )
                }
                // Counted on both paths, with or without the confirmation dialog.
                PadStatistics.addEventCount(
                    context.applicationContext,
                    "CHR_PAD_DISCONNECT_WITH_SETTINGS"
                )
            } else if (i == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal) {
                // Cancel every connection still in progress before connecting the nearby device
                val connectingDevice = ConnectUtil.getConnectingDevice()
                if (!connectingDevice.isEmpty()) {
                    val keys = ConnectUtil.getConnectingDevice().keys()
                    while (keys.hasMoreElements()) {
                        LinkManagerHolder.linkManagerInstance.cancelNearbyConnect(keys.nextElement() as String)
                    }
                }
                // Runs after the cancel loop, so at most the new nearby connection is left in
                // progress.
                ConnectUtil.connectNearByDevice(DeviceCardPanelActivity.cardState.deviceId as String)
                PadStatistics.uploadOneCardConnectEvent(context, 1)
            } else if (i == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal) {
                // The flag is set before cancelNearbyConnect, so it is already true while that call
                // runs.
                CommonUtils.clickCancelConnect = true
                LinkManagerHolder.linkManagerInstance.cancelNearbyConnect(
                    DeviceCardPanelActivity.cardState.deviceId as String
                )
            }
        } else {
            StringLogHelper.logIntMessage(
                "mDeviceStatus ",
                deviceStatus,
                "DeviceCardImagePreference"
            )
            val i2 = deviceStatus
            if (i2 == DeviceConnectStatus.DEVICE_NOT_FOUND.ordinal || i2 == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal || i2 == DeviceConnectStatus.DEVICE_UNCONNECTED.ordinal) {
                ConnectUtil.connectRecentDevice(DeviceCardPanelActivity.cardState.deviceId as String)
                PadStatistics.uploadOneCardConnectEvent(context, 1)
            } else if (i2 == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal || i2 == DeviceConnectStatus.DEVICE_CONNECTED.ordinal) {
                // Unlike the new-version path, the confirmation here does not check relayActive
                // and adds no settings disconnect count.
                if (ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.appContext) && ConnectPadState.sameAccount) {
                    DialogUtils.showDisconnectReconfirmDialog(
                        IndexedRunnable(16)
                    )
                } else {
                    DialogUtils.disconnect(false)
                    PadStatistics.uploadOneCardEvent(
                        PadConnectApplication.appContext,
                        "disconnect"
                    )
                }
            }
        }
    }

    /**
     * Shows the battery only when asked and the level is non-zero. When shown, the battery takes
     * the place of the same-account label and the divider, and its icon loses its start margin.
     */
    fun updateBatteryView(isShowBattery: Boolean) {
        PadConnectLog.logDebug(
            "DeviceCardImagePreference",
            "dealWithAccountAndBattery isShowBattery $isShowBattery mIsSameAccount $isSameAccount"
        )
        // For example, 0 is hidden even if isShowBattery is true; 15 while not charging uses the
        // shortage background; 21 uses the normal one; any level while charging uses the charging
        // drawables.
        if (isShowBattery && batteryLevel != 0) {
            electricityIconView?.visibility = View.VISIBLE
            electricityView?.visibility = View.VISIBLE
            val layoutParams =
                electricityIconView?.layoutParams as ConstraintLayout.LayoutParams
            sameAccountContainer?.visibility = View.GONE
            dividerView?.visibility = View.GONE
            // With the same-account label gone, the icon moves to the start of its row.
            layoutParams.marginStart = 0
            electricityIconView?.layoutParams = layoutParams
            StringLogHelper.logBoolMessage(
                "dealWithBatteryStatus isCharging ",
                isCharging,
                "DeviceCardImagePreference"
            )
            val context2 = getContext()
            if (isCharging) {
                electricityProgressView?.foreground =
                    context2.getDrawable(DrawableRes.ic_battery_charge)
                electricityProgressView?.progressDrawable =
                    context2.getDrawable(DrawableRes.electricity_bg_charging)
            } else {
                electricityProgressView?.foreground =
                    context2.getDrawable(DrawableRes.ic_battery)
                if (batteryLevel <= 20) {
                    electricityProgressView?.progressDrawable =
                        context2.getDrawable(DrawableRes.electricity_bg_shortage)
                } else {
                    electricityProgressView?.progressDrawable =
                        context2.getDrawable(DrawableRes.electricity_bg)
                }
            }
            electricityView?.text = batteryLevel.toString()
            if (isNightMode) {
                electricityView?.setTextColor(PadConnectApplication.appContext.getColor(ColorIds.ele_text_color))
            }
            // The level goes straight into the progress bar, so it is read on the bar's scale,
            // whose maximum is set outside this method.
            electricityProgressView?.progress = batteryLevel
            return
        }
        // Hidden layout: the same-account container is INVISIBLE rather than GONE, so it keeps its
        // space while the battery views collapse.
        electricityIconView?.visibility = View.GONE
        electricityView?.visibility = View.GONE
        sameAccountContainer?.visibility = View.INVISIBLE
        dividerView?.visibility = View.GONE
    }

    /**
     * The status text's start margin follows the icon: 10 dp next to a visible connected icon, 16
     * dp when the icon is gone.
     */
    fun updateConnectedIcon(isShow: Boolean) {
        StringLogHelper.logBoolMessage(
            "dealWithConnectedIconShow , isShow: ",
            isShow,
            "DeviceCardImagePreference"
        )
        val layoutParams =
            connectStatusView?.layoutParams as ConstraintLayout.LayoutParams
        val context2 = getContext()
        if (isShow) {
            connectedIconView?.visibility = View.VISIBLE
            layoutParams.marginStart =
                AttestSdpUtils.dpToPx(context2, 10.0f)
        } else {
            connectedIconView?.visibility = View.GONE
            layoutParams.marginStart =
                AttestSdpUtils.dpToPx(context2, 16.0f)
        }
        // Setting the params back makes the view request a new layout with the new margin.
        connectStatusView?.layoutParams = layoutParams
    }

    /**
     * Clears any earlier animation first, so repeated binds do not stack runs. Hiding returns
     * early with the view GONE.
     */
    fun updateLoadingAnimation(isShow: Boolean) {
        loadingView?.clearAnimation()
        if (!isShow) {
            loadingView?.visibility = View.GONE
            return
        }
        loadingView?.visibility = View.VISIBLE
        if (isNightMode) {
            // Night mode loads the animation images from a separate assets folder. The start is
            // posted to the view so it runs later on the UI thread.
            loadingView?.imageAssetsFolder = "images_night"
            loadingView?.post(
                LoadingAnimationRunnable(
                    this,
                    loadingView!!,
                    0
                )
            )
        } else {
            loadingView?.imageAssetsFolder = "images"
            loadingView?.post(
                LoadingAnimationRunnable(
                    this,
                    loadingView!!,
                    1
                )
            )
        }
    }

    /** Opened to the card's refresh action (NotifyChangedAction), which rebinds the row. */
    public override fun notifyChanged() = super.notifyChanged()

    /**
     * Debounces refreshes: each call drops whatever is pending and posts a new rebind 100 ms
     * later, so a burst of setter calls leads to one rebind.
     */
    fun notifyChangedHandler() {
        PadConnectLog.logVerbose(
            "DeviceCardImagePreference",
            "notifyChangedHandler "
        )
        val handler = mainHandler
        // mainHandler is shared by all instances, so this clear removes every pending message on
        // it, including ones posted for other cards.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            CallbackRunnable(refreshRunnable, 1),
            100L
        )
    }

    /**
     * Removes the pending timeout and clears the field, so the next searching bind can schedule a
     * fresh one. A null field makes this a no-op.
     */
    fun cancelSearchTimeout() {
        val handler = searchTimeoutTask
        if (handler != null) {
            PadConnectApplication.getInstance().mainThreadHandler.removeCallbacks(handler)
            searchTimeoutTask = null
        }
    }

    /**
     * Either a new status or a new shown flag triggers a refresh; if both are unchanged, nothing
     * happens.
     */
    fun setConnectStatus(i: Int, shown: Boolean) {
        if (deviceStatus != i || isConnectStatusShown != shown) {
            deviceStatus = i
            isConnectStatusShown = shown
            // Mirrors the status into the shared card state that other code reads.
            DeviceCardPanelActivity.cardState.deviceStatus = i
            notifyChangedHandler()
            val sb = StringBuilder("setConnectStatus , status : ")
            sb.append(i)
            sb.append(" isshow ")
            sb.append(shown)
            StringLogHelper.appendAndLog(
                sb,
                " ".toString(),
                "DeviceCardImagePreference"
            )
        }
    }

    /**
     * Only a different name schedules a rebind. The bind then writes it into the name view.
     */
    fun setDeviceName(str: String) {
        if (deviceName != str) {
            deviceName = str
            notifyChangedHandler()
        }
    }

    /**
     * Mirrors the value into cardState.sameAccountStatus before the debounced rebind.
     */
    fun setSameAccount(sameAccount: Boolean) {
        if (isSameAccount != sameAccount) {
            StringLogHelper.logBoolMessage(
                "setSameAccount: ",
                sameAccount,
                "DeviceCardImagePreference"
            )
            isSameAccount = sameAccount
            DeviceCardPanelActivity.cardState.sameAccountStatus = sameAccount
            notifyChangedHandler()
        }
    }

    companion object {
        /**
         * One main-looper handler for all instances. notifyChangedHandler both posts to it and
         * clears it.
         */
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Called on a theme change. If a disconnect reconfirm dialog exists, it is dismissed and a
         * follow-up task is posted to the application's main-thread handler.
         */
        fun handleNightModeChange() {
            PadConnectLog.logDebug(
                "DeviceCardImagePreference",
                "nightModeChange "
            )
            if (DialogUtils.reconfirmDialog != null) {
                PadConnectLog.logDebug(
                    "DeviceCardImagePreference",
                    "teice confirm disconnect dialog is showing"
                )
                DialogUtils.reconfirmDialog?.dismiss()
                PadConnectApplication.getInstance().mainThreadHandler.post(
                    IndexedRunnable(7)
                )
            }
        }
    }
}
