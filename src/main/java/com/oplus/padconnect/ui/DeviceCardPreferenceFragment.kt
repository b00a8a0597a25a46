/*
 * Runs the device card panel for one pad, whose id comes from DeviceCardPanelActivity.cardState.
 * onCreate binds the preferences from fragment_device_card and sets their first visibility from
 * global settings and ConnectPadState. For a connected card opened from search it fills the card
 * at once; otherwise it queries SynergyRepository and fills the card later through a posted
 * runnable. bindFunctionViews and refreshFunctionStatus push connection, battery, cast and
 * share-network state into the preferences. CardLocalReceiver, the EventBus subscriber and the
 * telephony callback bring in later changes, all delayed work runs on mainHandler, and several
 * methods both read and write CommonUtils and ConnectPadState.
 */
package com.oplus.padconnect.ui

import com.oplus.sdp.link.LinkManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.telephony.OplusTelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.COUIPanelPreferenceLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.preference.COUIPreferenceCategory
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.padconnect.linkmanager.ConnectUtil
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference
import com.oplus.padconnect.ui.widgets.PadCardIconPreference
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.common.R
import com.oplus.sdp.animation.CompatHelper
import com.oplus.sdp.dialog2.ApplicationContextHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.devicecard.DeviceCardClickListener
import com.oplus.sdp.devicecard.DeviceCardMoreSettingsListener
import com.oplus.sdp.devicecard.DeviceCardRefreshRunnable
import com.oplus.sdp.devicecard.VirtualCommCallback
import com.oplus.sdp.deviceutil.PreferenceListFragment
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.databus.StatusPublishCallback
import com.oplus.sdp.pair.IdNamePair
import com.oplus.sdp.panel.PanelScrollListener
import com.oplus.sdp.tooltip.DevicePopupWindow
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.disconnect.DeviceConnectStatus
import com.oplus.sdp.datatype.SdpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class DeviceCardPreferenceFragment : PreferenceListFragment() {

    /**
     * Assigned in onCreate together with cardLocalReceiver, and holds the eleven local broadcast
     * actions that CardLocalReceiver.onReceive dispatches on.
     */
    lateinit var intentFilter: IntentFilter
    /**
     * Registered with the activity's LocalBroadcastManager in onCreate and unregistered in
     * onDestroy. Because it is lateinit, onDestroy must not run before onCreate has assigned it.
     */
    lateinit var cardLocalReceiver: CardLocalReceiver
    /**
     * Holds a DeviceConnectStatus ordinal and starts at DEFAULT_STATUS. It is set from
     * ConnectPadState on the search path, from the queried device state or the connecting map
     * otherwise, and later by updateCardConnectStatus and updateConnectFailCard. The card counts
     * as connected when this equals DEVICE_CONNECTED or DEVICE_COLLABORATION.
     */
    @JvmField
    var connectStatus = DEFAULT_STATUS
    /**
     * Battery level copied from CommonUtils.batteryLevel in loadDevicePropertyValues. A value of 0
     * makes that method request cached devices again, and bindFunctionViews pushes any changed
     * value into deviceInfoPreference.batteryLevel.
     */
    var mPhoneElectricity = DEFAULT_STATUS
    /**
     * Copied from CommonUtils.mirrorStarting in loadDevicePropertyValues. bindFunctionViews writes
     * it into deviceInfoPreference.isCharging only when the two differ, so an unchanged value
     * triggers no redraw.
     */
    var mIsCastRunning = false
    /**
     * Last seen night-mode flag, seeded from SdpUtils.isDarkMode in onCreate.
     * onConfigurationChanged compares against it so that the night-mode handlers run only when the
     * mode actually flips.
     */
    var mIsNightMode = false
    /**
     * Set to true when the "bd_start_mirror" broadcast starts a cast from this card, and read on a
     * later P2P failure in "new_connect_phone_failed".
     */
    @JvmField
    var isOpenMirror = false
    /**
     * Assigned only inside the device-info callback, and only for a non-empty result, which is the
     * only place it is read. The search path in onCreate never assigns it.
     */
    lateinit var mDeviceInfoList: List<SynergyDeviceInfoInternal>
    /**
     * Properties of the first device returned by the query. It stays null on the search path, and
     * loadDevicePropertyValues then skips every property loop and leaves the CommonUtils values it
     * would set untouched.
     */
    @JvmField
    var devicePropertyList: List<DevicePropertyInternal>? = null
    /**
     * Non-null while a connect-failure display is pending. Both updateCardConnectStatus and
     * updateConnectFailCard branch on this, and onDestroy removes it from mainHandler.
     */
    @JvmField
    var connectFailTask: DeviceCardRefreshRunnable? = null
    /**
     * The single pending refresh runnable. scheduleRefresh cancels and replaces it on each call,
     * so at most one refresh is queued at a time.
     */
    @JvmField
    var refreshTask: DeviceCardRefreshRunnable? = null
    /**
     * Posted at most once, from the device-info callback. Its null check keeps a repeated callback
     * from queueing a second code-3 runnable, and onDestroy removes it.
     */
    @JvmField
    var deferredUpdateTask: DeviceCardRefreshRunnable? = null
    /**
     * Status remembered by updateConnectFailCard and by updateCardConnectStatus while a fail task
     * is pending. onDestroy resets it to DEFAULT_STATUS.
     */
    @JvmField
    var lastConnectStatus = DEFAULT_STATUS
    /**
     * Created lazily in refreshFunctionStatus only while the "is_ever_show_connect_tips"
     * preference is false. It is hidden by the EventBus message and dismissed on disconnect and in
     * onDestroy.
     */
    @JvmField
    var tipsWindow: DevicePopupWindow? = null
    @JvmField
    var lastUpdateTime = 0L
    /**
     * Either parsed from cardState.iconUri on the search path, or built from the device type and
     * the "deviceModelId" property on the query path. bindFunctionViews decodes a bitmap from it
     * only when it is non-null.
     */
    var mModelIconUri: Uri? = null
    /**
     * Decoded in bindFunctionViews. It stays null when decoding throws IOException, and in that
     * case the device image on deviceInfoPreference is not replaced.
     */
    var mModelIconSmallBitmap: Bitmap? = null
    /**
     * Created in onCreate only to register mCastCallback. onDestroy unregisters the same callback
     * with the same first argument, 0.
     */
    var mTelephonyManager: OplusTelephonyManager? = null
    /**
     * Combined with CommonUtils.startMirrorPending in the "bd_refresh_connected_tips" broadcast to
     * decide hasCommunicationFunction on the device info preference.
     */
    @JvmField
    var isAvailable = false
    /**
     * Like the other preference fields below, it is looked up by key in onCreate. findPreference
     * yields null when the inflated XML lacks the key, so these fields are nullable and mostly
     * used through safe calls.
     */
    @JvmField
    var mirrorPreference: PadCardIconPreference? = null
    /**
     * Shown in onCreate only for the card whose id matches ConnectPadState.deviceId, when virtual
     * comm is supported and either the SIM load state is 1 or virtual comm is forbidden.
     * refreshFunctionStatus then recomputes its visibility, switch, icon and second name.
     */
    @JvmField
    var useNetPreference: PadCardIconPreference? = null
    /**
     * The file manager entry. Its visibility depends on whether CommonUtils.phoneVersion is at
     * least 140220070: at or above that value it also needs support flags, the same account and a
     * matching device id; below it, it stays visible.
     */
    var mFunctionFileManager: PadCardIconPreference? = null
    /**
     * Visible only while SynergyService.isPendingCastStop is true. In onCreate it also requires
     * this card to be ConnectPadState's device, and the receiver hides it whenever the flag is
     * false.
     */
    @JvmField
    var relayCategory: COUIPreferenceCategory? = null
    /**
     * Gets a summary, a title formatted with synergy_title, and a DeviceCardMoreSettingsListener
     * in bindFunctionViews.
     */
    var mFunctionMoreSet: COUIJumpPreference? = null
    /**
     * Looked up after the visibility decisions in onCreate. refreshFunctionStatus enables it when
     * connected and disables the whole category otherwise.
     */
    var mCategoryFunction: COUIPreferenceCategory? = null
    /**
     * Its visibility comes only from cardState.showMoreSet, which is read once in onCreate.
     */
    var mCategorySetMore: COUIPreferenceCategory? = null
    /**
     * Shows the device name, image, connect status, account, battery and function flags. Several
     * steps, including the night-mode handler, dismissing the shared dialog on destroy, and every
     * broadcast that sets the function flags, run only when it is non-null.
     */
    @JvmField
    var deviceInfoPreference: DeviceCardImagePreference? = null
    /**
     * True on the search path. Otherwise it is true when the "isDeviceCardNewVersion" property
     * equals "1". It decides which connect-fail rule applies in the "bd_update_device_card_status"
     * broadcast.
     */
    @JvmField
    var isNewVersion: Boolean = false
    /**
     * Set from ConnectPadState.sameAccount when connected, from the "sameAccountStatus" property
     * equal to "1" when not connected, and from the broadcast's DeviceListItemInfo.
     */
    var mIsSameAccount = false
    /**
     * Holds the device name shown on the card. It is also copied into cardState.deviceName and
     * passed to setDeviceName in bindFunctionViews.
     */
    @JvmField
    var deviceIdText = ""
    /**
     * Read once, when the fragment is constructed. Later changes to cardState.deviceId do not
     * change which device this card matches in broadcasts or ConnectPadState comparisons.
     */
    @JvmField
    val deviceId: String = DeviceCardPanelActivity.cardState.deviceId

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread. onDestroy removes
     * only the three tasks kept in fields: connectFailTask, refreshTask and deferredUpdateTask.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built with this fragment and registered with mTelephonyManager in onCreate on the activity's
     * main executor.
     */
    val mCastCallback = VirtualCommCallback(this)

    /**
     * Inflates fragment_device_card under the root key s. Every key passed to findPreference in
     * onCreate refers to this XML.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, s: String?){
        setPreferencesFromResource(R.xml.fragment_device_card,s)
    }

    /**
     * Keeps the RecyclerView created by the parent class but replaces its layout manager with the
     * COUI panel manager and adds a PanelScrollListener built with this fragment and 1.
     */
    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, state: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, state)
        val linearLayoutManager = COUIPanelPreferenceLinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addOnScrollListener(
            PanelScrollListener(
                this,
                1
            )
        )
        return recyclerView
    }

    /**
     * The cached flag is updated before the handlers run. A later configuration change with the
     * same mode, such as a rotation, therefore skips both the image handler and the dialog
     * handler.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // isNightModeActive reads the night bits of uiMode in the new configuration.
        val isNightMode = newConfig.isNightModeActive()
        if (mIsNightMode != isNightMode) {
            mIsNightMode = isNightMode
            if (deviceInfoPreference != null) {
                DeviceCardImagePreference.handleNightModeChange()
            }
            DialogUtils.onUiModeChanged()
        }
    }

    /**
     * The order matters. The preferences are looked up first, visibility is decided next, and then
     * the card is filled either at once or from the query callback. The receiver and EventBus are
     * registered last, so broadcasts and messages can arrive only after the fields they touch have
     * been assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mirrorPreference = findPreference("device_function_mirror")
        useNetPreference = findPreference("device_function_use_net")
        mFunctionFileManager = findPreference("device_function_file_manager")
        relayCategory = findPreference("relay_manager")
        mCategorySetMore = findPreference("device_root_set_more")
        mFunctionMoreSet = findPreference("device_set_more")
        // The summary and the title are set in two separate safe calls, so each is skipped on its
        // own when the "device_set_more" key is missing.
        mFunctionMoreSet?.let { mFunctionMoreSet ->
            mFunctionMoreSet.summary = getString(R.string.more_set_explan)
        }
        mFunctionMoreSet?.let { mFunctionMoreSet ->
            mFunctionMoreSet.title = getString(R.string.more_set_title, getString(R.string.synergy_title))
        }
        // A global setting with default 0. Only the value 1 counts as shown; any other value
        // leaves the choice to the forbidden flags.
        val isVisible = android.provider.Settings.Global.getInt(
            PadConnectApplication.getContext().contentResolver,
            "VCOMM_SIM_LOAD_STATE",
            0
        )

        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this), ("isUseNetEnable: $isVisible isVirtualCommSupport "
                    + OplusTelephonyManager.getInstance(context).isVirtualCommSupport) + " "
        )
        val deviceId = this.deviceId
        // Worked case: with VCOMM_SIM_LOAD_STATE at 0, a peer forbid flag of 1, virtual comm
        // supported, and this card's id equal to ConnectPadState.deviceId, the entry is shown. The
        // same settings on another device's card hide it.
        if ((isVisible == 1 || isVirtualCommForbidden) && (
            OplusTelephonyManager.getInstance(context).isVirtualCommSupport &&
            deviceId == ConnectPadState.deviceId )) {
            useNetPreference?.isVisible = true
        } else {
            useNetPreference?.isVisible = false
        }
        // This reads the value last stored in CommonUtils.phoneVersion. This card's own
        // "phoneVersion" is stored later by loadDevicePropertyValues, so the first decision can
        // use an earlier card's value. toInt() throws if the value is not an integer.
        if (CommonUtils.phoneVersion.toInt() >= 140220070) {
            // Counts as connected when connectState is 2 or P2P is up, but only for the card whose
            // id matches the connected pad.
            val isConnected = (ConnectPadState.connectState == 2 || ConnectPadState.p2pConnected) &&
                    deviceId == ConnectPadState.deviceId
            // The entry needs four things: file manager support, CommonUtils.supportDFM, the same
            // account, and the connection check above. If any one fails, the entry is hidden.
            if (MessageUtils.isFileManagerSupported() && CommonUtils.supportDFM && ConnectPadState.sameAccount && isConnected) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "mFunctionFileManager visible"
                )
                mFunctionFileManager?.isVisible = true
            } else {
                mFunctionFileManager?.isVisible = false
            }
        } else {
            // Below the 140220070 threshold the entry stays visible with no connection or account
            // checks.
            mFunctionFileManager?.isVisible = true
        }
        // Only the card of the device held in ConnectPadState shows the relay category, and only
        // while a cast stop is pending.
        if (SynergyService.isPendingCastStop && deviceId == ConnectPadState.deviceId ) {
            relayCategory?.isVisible = true
        } else {
            relayCategory?.isVisible = false
        }
        val deviceCardState = DeviceCardPanelActivity.cardState
        if (deviceCardState.showMoreSet) {
            mCategorySetMore?.isVisible = true
        } else {
            mCategorySetMore?.isVisible = false
        }
        mCategoryFunction = findPreference("device_function")
        deviceInfoPreference = findPreference("device_info")
        // This is a separate instance from the getInstance one used for the support checks above.
        // It is kept so that onDestroy can unregister mCastCallback on the object that registered
        // it.
        mTelephonyManager = OplusTelephonyManager(getActivity())
        mTelephonyManager!!.registerTelephonyCallbackExt(
            0,
            getActivity()?.let { ContextCompat.getMainExecutor(it) },
            mCastCallback
        )
        val isConnected = ConnectPadState.connectState == 2 || ConnectPadState.p2pConnected
        // This is the search path, for a card opened from search for the pad that is already
        // connected by BT or P2P. It takes its values from ConnectPadState and skips the
        // repository query.
        if (isConnected && deviceId == ConnectPadState.deviceId && deviceCardState.isFromSearch) {
            // P2P wins: a pad with both BT and P2P up shows DEVICE_CONNECTED, while BT alone shows
            // DEVICE_COLLABORATION.
            connectStatus = if (ConnectPadState.p2pConnected) {
                DeviceConnectStatus.DEVICE_CONNECTED.ordinal
            } else {
                DeviceConnectStatus.DEVICE_COLLABORATION.ordinal
            }
            deviceCardState.isConnected =  true
            deviceIdText = ConnectPadState.deviceName
            deviceCardState.deviceName = deviceIdText
            mModelIconUri = Uri.parse(deviceCardState.iconUri)
            // loadDevicePropertyValues must run before bindFunctionViews, because it fills
            // mPhoneElectricity, mIsCastRunning and mIsSameAccount, which bindFunctionViews then
            // pushes into the device info preference.
            loadDevicePropertyValues()
            bindFunctionViews()
        } else {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "queryAndSetViewValue"
            )
            // On the query path the card is filled from the repository result instead of
            // ConnectPadState.
            val callback = object : IDeviceInfoCallback {
                override fun asBinder(): IBinder? {
                    return null
                }

                override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>) {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "getSynergyDeviceInfoById : onResult :$devicesInfo"
                    )
                    // On an empty result the name, status, properties and icon stay as they were.
                    // The connecting map is still checked, and the deferred runnable is still
                    // posted.
                    if (!devicesInfo.isEmpty()) {
                        mDeviceInfoList = devicesInfo
                        deviceIdText = devicesInfo[0].name.toString()
                        DeviceCardPanelActivity.cardState.deviceName = deviceIdText
                        connectStatus = mDeviceInfoList[0].deviceState
                        val properties = mDeviceInfoList[0].properties
                        devicePropertyList = properties
                        // The loop does not break, so when several "deviceModelId" properties
                        // exist the last one wins. With none, modelId stays empty and the icon
                        // lookup gets an empty model.
                        var modelId = ""
                        if (properties != null) {
                            for (devicePropertyinternal in properties) {
                                if (devicePropertyinternal.propertyId.equals(
                                        "deviceModelId",
                                        false
                                    )
                                ) {
                                    modelId = devicePropertyinternal.value.toString()
                                    PadConnectLog.logDebug(
                                        SdpUtils.getSimpleClassName(this),
                                        " model id:$modelId"
                                    )
                                }
                            }
                        }
                        mModelIconUri = Uri.parse(
                            SdpUtils.getDeviceIconUrlByModel(
                                devicesInfo[0].deviceType,
                                modelId
                            )
                        )
                        // Once the fragment is no longer added, the properties are not copied into
                        // CommonUtils or the local fields, but mDeviceInfoList, deviceIdText and
                        // connectStatus have already been updated.
                        if (isAdded) {
                            loadDevicePropertyValues()
                        }
                    }
                    // A connect attempt still in progress overrides the stored device state. For
                    // example, when the map holds this deviceId, its value replaces the state just
                    // read from devicesInfo[0]. The value is cast to Int, so a value of any other
                    // type throws ClassCastException.
                    val connectingDevicesMap = ConnectUtil.getConnectingDevice()
                    if (!connectingDevicesMap.isEmpty() && connectingDevicesMap.containsKey(
                            deviceId
                        )
                    ) {
                        connectStatus = connectingDevicesMap[deviceId] as Int
                    }
                    // Posting with delay 0 on mainHandler queues the code-3 runnable on the main
                    // thread after this callback returns, whichever thread delivered the result.
                    if (isAdded && deferredUpdateTask == null) {
                        deferredUpdateTask = DeviceCardRefreshRunnable(
                            this@DeviceCardPreferenceFragment,
                            3
                        )
                        mainHandler.postDelayed(deferredUpdateTask!!, 0L)
                    }
                }
            }
            // The query result arrives through the callback object above. Everything the query
            // path sets, including deferredUpdateTask, depends on that callback running.
            SynergyRepository.getInstance().queryDeviceInfo(deviceId, callback)
        }
        // The receiver is registered only when an activity is attached. onDestroy mirrors this by
        // unregistering only when getActivity() is non-null.
        cardLocalReceiver = CardLocalReceiver()
        intentFilter = IntentFilter()
        intentFilter.addAction("update_connect_status")
        intentFilter.addAction("bd_update_button")
        intentFilter.addAction("bd_update_device_card")
        intentFilter.addAction("bd_update_device_card_status")
        intentFilter.addAction("new_connect_phone_allow")
        intentFilter.addAction("new_connect_phone_failed")
        intentFilter.addAction("bd_update_device_card_realy")
        intentFilter.addAction("bd_update_device_card_use_net")
        intentFilter.addAction("use_net_enable_status")
        intentFilter.addAction("bd_start_mirror")
        intentFilter.addAction("bd_refresh_connected_tips")
        // Seeds the cached night-mode flag so that the first configuration change is compared
        // against the mode at creation time.
        mIsNightMode = SdpUtils.isDarkMode(getActivity())
        getActivity()?.let {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(it)
                .registerReceiver(cardLocalReceiver, intentFilter)
        }
        // Subscribes onReceiveMsg for IdNamePair messages on the main thread. onDestroy
        // unregisters it, and registering this object a second time without unregistering throws
        // an EventBusException.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from the parent class is assumed to be a ViewGroup. The cast throws
        // ClassCastException otherwise, and the app bar view with that id is removed from it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as ViewGroup).removeView(view.findViewById(com.oplus.sdp.resource.ViewIds.appbar_layout))
        // The list is clipped to its padding and given the device panel background from the list's
        // own context, so the panel colour follows that context's theme.
        listView.clipToPadding = true
        listView.setBackgroundColor(listView.context.getColor(R.color.device_panel_bg))
        return view
    }

    /**
     * Stops posted work before tearing down the views and callbacks. Each tracked runnable is
     * removed and its field cleared, so that no field keeps pointing at a task that will never
     * run.
     */
    override fun onDestroy() {
        super.onDestroy()
        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "onDestroy")
        if (getActivity() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()!!)
                .unregisterReceiver(cardLocalReceiver)
        }
        if (connectFailTask != null) {
            mainHandler.removeCallbacks(connectFailTask!!)
        }
        connectFailTask = null
        if (refreshTask != null) {
            mainHandler.removeCallbacks(refreshTask!!)
        }
        refreshTask = null
        if (deferredUpdateTask != null) {
            mainHandler.removeCallbacks(deferredUpdateTask!!)
        }
        deferredUpdateTask = null
        // Resetting to DEFAULT_STATUS drops any status remembered during a pending failure
        // display.
        lastConnectStatus = DEFAULT_STATUS
        if (deviceInfoPreference != null) {
            // Cancels the search timeout held by the device info preference.
            deviceInfoPreference!!.cancelSearchTimeout()
        }
        // This is tied to deviceInfoPreference being present, so the shared connect dialog closes
        // with the card.
        if (deviceInfoPreference != null) {
            DialogUtils.anyActionDialog?.dismiss()
        }
        // Must match the registration in onCreate: the same first argument, 0, and the same
        // mCastCallback instance.
        mTelephonyManager?.unregisterTelephonyCallbackExt(
            0,
            mCastCallback
        )
        tipsWindow?.dismiss()
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this)
        // Cancels refresh work held by ConnectUtil, separately from refreshTask, which was removed
        // above.
        ConnectUtil.cancelRefresh()
        // Both shared dialogs live in DialogUtils, not in this fragment, so they are checked and
        // closed there; the log text refers to the uiMode case.
        if (DialogUtils.strengthenDialog != null) {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "uiMode change dismiss strengthendialog"
            )
            DialogUtils.dismissStrengthenDialog()
        }
        if (DialogUtils.anyActionDialog != null) {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "uiMode change dismiss wifibtlocdialog"
            )
            DialogUtils.dismissAnyDialog()
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only messages with id 39 and the name
     * "phone_panel_close_tips" act; every other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: IdNamePair) {
        val id = message.id
        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "onReceiveMsg: $id")
        if (id == 39) {
            val name = message.name
            if (name == "phone_panel_close_tips") {
                PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "dismissTips")
                // Calls hide, not dismiss, so tipsWindow keeps its reference.
                // refreshFunctionStatus can still check isShowing on it later.
                if (tipsWindow != null && tipsWindow!!.isShowing) {
                    tipsWindow?.hide()
                }
            }
        }
    }

    /**
     * isConnect comes from bindFunctionViews as true for DEVICE_CONNECTED or DEVICE_COLLABORATION.
     * The false branch disables every function, while the true branch recomputes tips, mirror,
     * relay, use-net and file manager state in that order.
     */
    fun refreshFunctionStatus(isConnect: Boolean) {
        if (!isConnect) {
            if (tipsWindow != null && tipsWindow!!.isShowing) {
                tipsWindow?.dismiss()
            }
            useNetPreference?.isVisible = false
            // Integer.parseInt throws NumberFormatException for a non-integer phoneVersion. Below
            // 140220070 the file manager entry is only disabled here, not hidden. For example,
            // "140220069" leaves it visible with the disabled icon.
            if (Integer.parseInt(CommonUtils.phoneVersion) >= 140220070) {
                mFunctionFileManager?.isVisible = false
            }
            // Disabling the whole function category greys out every entry in it, in addition to
            // the per-entry switch changes below.
            mCategoryFunction?.isEnabled = false
            mirrorPreference?.setSwitchStatus(false, false)
            mFunctionFileManager?.setSwitchStatus(false, false)
            // Setting the icons from resources is skipped when the fragment is not added, while
            // the switch and visibility changes above still apply.
            if (isAdded) {
                mirrorPreference?.setFunctionIcon(
                    PadConnectApplication.getContext().resources.getDrawable(R.drawable.control_panel_mirror_small_disable)
                )
                mFunctionFileManager?.setFunctionIcon(
                    PadConnectApplication.getContext().resources.getDrawable(
                        R.drawable.synergy_file_manager_disable
                    )
                )
            }
            PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "not show function net ")
        } else {
            // The flag is false until something stores "is_ever_show_connect_tips" as true, so the
            // first-connection tip is prepared on every connected refresh until then.
            val isFirstEverShowConnectedTips = SdpUtils.getPadConnectPrefs(
                getActivity()
            ).getBoolean("is_ever_show_connect_tips", false)
            if (!isFirstEverShowConnectedTips) {
                if (tipsWindow == null) {
                    tipsWindow = DevicePopupWindow(getActivity(), 0)
                }
                // Each connected refresh that finds the tip hidden posts another code-6 runnable
                // after 700 ms. None of these are kept in a field, so onDestroy does not remove
                // them.
                if (tipsWindow != null && !tipsWindow!!.isShowing) {
                    mainHandler.postDelayed(
                        DeviceCardRefreshRunnable(
                            this@DeviceCardPreferenceFragment,
                            6
                        ), 700L
                    )
                }
                // The listener is attached even when the window was already showing, replacing any
                // earlier one.
                tipsWindow?.moreSettingsListener = DeviceCardMoreSettingsListener(this)
            } else if (tipsWindow != null && tipsWindow!!.isShowing) {
                tipsWindow?.dismiss()
            }
            mCategoryFunction?.isEnabled = true
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initMirrorStatus, isCastRunning: " + ConnectPadState.isCasting() + " "
            )
            // The mirror entry reflects ConnectPadState.isCasting(), with a matching on or off
            // icon. Its enabled argument is true in both cases because the pad is connected.
            if (ConnectPadState.isCasting()) {
                mirrorPreference?.setSwitchStatus(true, true)
                if (isAdded) {
                    mirrorPreference?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.mirror_on)
                    )
                }
            } else {
                mirrorPreference?.setSwitchStatus(false, true)
                if (isAdded) {
                    mirrorPreference?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.mirror_off)
                    )
                }
            }
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initRelayStatus, isRelay: " + SynergyService.isPendingCastStop + " "
            )
            // The same pending cast stop flag is used in onCreate, but here the device id is not
            // compared.
            if (SynergyService.isPendingCastStop) {
                relayCategory?.isVisible = true
            } else {
                relayCategory?.isVisible = false
            }
            val deviceId = this.deviceId

            // The connected pad's use-net entry is only refreshed while BT or P2P is connected
            run initUseNetStatus@{
                // The connection check applies only to the card whose id matches the connected
                // pad. Cards for other devices skip it and refresh their use-net entry without it.
                // The labelled return leaves only this block, so the file manager part below still
                // runs.
                if (deviceId == ConnectPadState.deviceId) {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "isBTconnect " + (ConnectPadState.connectState == 2) +
                                ";isP2Pconnect " + ConnectPadState.p2pConnected
                    )
                    if (ConnectPadState.connectState != 2 && !ConnectPadState.p2pConnected) {
                        return@initUseNetStatus
                    }
                }
                if (useNetPreference != null) {
                    val isVisible = android.provider.Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "VCOMM_SIM_LOAD_STATE", 0
                    )
                    // isVirtualCommForbidden reads two System settings and logs them on each
                    // access.
                    val isVirtualCommSupportPadMode = OplusTelephonyManager.getInstance(context).isVirtualCommSupport
                    val isAirPlaneModeOn = isVirtualCommForbidden
                    val isUseNet = android.provider.Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "VCOMM_SHARE_NETWORK_SHORTCUT", 0
                    )
                    val shareType = android.provider.Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "oplus_virtual_data_share_type", -1
                    )
                    val useNetEnable = android.provider.Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "VCOMM_SHARE_NETWORK", 0
                    )
                    // A System string that is treated as true when it contains "true". A missing
                    // value is replaced by an empty string so that the contains check below cannot
                    // hit null.
                    var isPhySim = android.provider.Settings.System.getString(
                        PadConnectApplication.getContext().contentResolver,
                        "key_physical_sim_present"
                    )
                    if (isPhySim == null) {
                        isPhySim = ""
                    }
                    // shareType and this timestamp are only logged, and they do not affect what
                    // the entry shows.
                    val setDataEnableTimeStamp = android.provider.Settings.Global.getLong(
                        PadConnectApplication.getContext().contentResolver,
                        "oplus_virtual_data_require_timestamp", -1
                    )
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "initUseNetStatus, isUseNet: " + isUseNet +
                                " shareType:" + shareType + " dataCallTime:" + setDataEnableTimeStamp
                    )
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "isUseNetEnable: $isVisible isVirtualCommSupport $isVirtualCommSupportPadMode phoneAirMode:$isAirPlaneModeOn"
                    )
                    // This is the shown case: the SIM load state is 1 and virtual comm is
                    // supported. The entry is visible and enabled, and its switch and icon follow
                    // VCOMM_SHARE_NETWORK being 1.
                    if (isVisible == 1 && isVirtualCommSupportPadMode) {
                        // When the first-connection tip is showing and the use-net switch is off,
                        // the tip is dismissed here and a code-5 runnable is posted 500 ms later.
                        if (tipsWindow != null && tipsWindow!!.isShowing && !useNetPreference!!.switchStatus) {
                            tipsWindow?.dismiss()
                            mainHandler.postDelayed(
                                DeviceCardRefreshRunnable(
                                    this@DeviceCardPreferenceFragment,
                                    5
                                ), 500L
                            )
                        }
                        useNetPreference?.isVisible = true
                        useNetPreference?.isEnabled = true
                        if (useNetEnable == 1) {
                            if (isAdded) {
                                useNetPreference?.setFunctionIcon(
                                    PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_on)
                                )
                            }
                            useNetPreference?.setSwitchStatus(true, true)
                        } else {
                            if (isAdded) {
                                useNetPreference?.setFunctionIcon(
                                    PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_off)
                                )
                            }
                            useNetPreference?.setSwitchStatus(false, true)
                        }
                        // Worked cases for the second name. With phoneNetRecover at 0 or 2 and
                        // sharing on, it shows share_net_recover. With phoneNetRecover at 1, it
                        // shows share_net_recovering. With phoneNetRecover at 3, sharing on and a
                        // physical SIM "true", it shows share_net_phy_sim. With sharing off and
                        // phoneNetRecover at 0, it is empty.
                        val rdyToNet = ConnectPadState.phoneNetRecover
                        if ((rdyToNet != 0 && rdyToNet != 2) || useNetEnable != 1) {
                            if (rdyToNet == 1) {
                                useNetPreference?.setFunctionSecondName(getString(R.string.share_net_recovering))
                            } else if (isPhySim.contains("true") && useNetEnable == 1) {
                                useNetPreference?.setFunctionSecondName(getString(R.string.share_net_phy_sim))
                            } else {
                                useNetPreference?.setFunctionSecondName("")
                            }
                        } else {
                            useNetPreference?.setFunctionSecondName(getString(R.string.share_net_recover))
                        }
                    } else {
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "hide useNet")
                        // The hidden case still shows the entry when virtual comm is supported but
                        // forbidden. Sharing on gives the on icon with the share_net_phone_air
                        // name, and sharing off gives the off icon with no name.
                        if (isVirtualCommSupportPadMode && isAirPlaneModeOn) {
                            if (useNetEnable == 1) {
                                if (isAdded) {
                                    useNetPreference?.setFunctionIcon(
                                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_on)
                                    )
                                }
                                useNetPreference?.setSwitchStatus(true, true)
                                useNetPreference?.setFunctionSecondName(
                                    getString(R.string.share_net_phone_air)
                                )
                            } else {
                                if (isAdded) {
                                    useNetPreference?.setFunctionIcon(
                                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_off)
                                    )
                                }
                                useNetPreference?.setSwitchStatus(false, true)
                                useNetPreference?.setFunctionSecondName("")
                            }
                            useNetPreference?.isVisible = true
                        } else {
                            // The second name is cleared along with hiding, so a stale name does
                            // not reappear if a later refresh shows the entry again.
                            useNetPreference?.isVisible = false
                            useNetPreference?.setFunctionSecondName("")
                        }
                    }
                }
            }
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initFileManagerStatus, DeviceCardFunctionStatus.supportDFM:" + CommonUtils.supportDFM
            )
            // At or above 140220070 the entry needs file manager support, supportDFM, the same
            // account and the connected pad's id. It is then visible and enabled with its switch
            // off; otherwise it is hidden and disabled.
            if (Integer.parseInt(CommonUtils.phoneVersion) >= 140220070) {
                if (MessageUtils.isFileManagerSupported() && CommonUtils.supportDFM && ConnectPadState.sameAccount && deviceId == ConnectPadState.deviceId ) {
                    mFunctionFileManager?.setSwitchStatus(false, true)
                    mFunctionFileManager?.isEnabled = true
                    mFunctionFileManager?.isVisible = true
                    if (isAdded) {
                        mFunctionFileManager?.setFunctionIcon(
                            PadConnectApplication.getContext().resources.getDrawable(
                                R.drawable.synergy_file_manager_off
                            )
                        )
                    }
                } else {
                    mFunctionFileManager?.setSwitchStatus(false, false)
                    mFunctionFileManager?.isEnabled = false
                    mFunctionFileManager?.isVisible = false
                    if (isAdded) {
                        mFunctionFileManager?.setFunctionIcon(
                            PadConnectApplication.getContext().resources.getDrawable(
                                R.drawable.synergy_file_manager_disable
                            )
                        )
                    }
                }
            } else if (MessageUtils.isFileManagerSupported() && CommonUtils.supportDFM) {
                // Below the threshold only the two support flags matter. The entry keeps its
                // visibility and is enabled with the off icon, or disabled with the disable icon.
                mFunctionFileManager?.setSwitchStatus(false, true)
                mFunctionFileManager?.isEnabled = true
                if (isAdded) {
                    mFunctionFileManager?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.synergy_file_manager_off)
                    )
                }
            } else {
                mFunctionFileManager?.setSwitchStatus(false, false)
                mFunctionFileManager?.isEnabled = false
                if (isAdded) {
                    mFunctionFileManager?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.synergy_file_manager_disable)
                    )
                }
            }
        }
    }

    /**
     * True when bit 0 is set in either the peer or the local forbid flag. For example, a peer
     * value of 3 gives 3 and 1 == 1, so the result is true, while a value of 2 gives 0. Both
     * settings default to 0, which means not forbidden.
     */
    val isVirtualCommForbidden: Boolean
        get() {
            val disnettype = android.provider.Settings.System.getInt(
                PadConnectApplication.getContext().contentResolver,
                "key_virtualcomm_peer_forbid_flag", 0
            )
            val disneloctype = android.provider.Settings.System.getInt(
                PadConnectApplication.getContext().contentResolver,
                "key_virtualcomm_local_forbid_flag", 0
            )
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "disConnect Type:" + disnettype + " disLocConnect:" + disneloctype
            )
            // The infix and is evaluated before ==, so each side tests (flag and 1) == 1.
            return disnettype and 1 == 1 || disneloctype and 1 == 1
        }

    /**
     * Run once per fill. It decodes the model icon, labels the function entries and attaches click
     * listeners with codes 0 to 3. It then derives the connected flag, calls
     * refreshFunctionStatus, and finally pushes name, image, status, account, battery and charging
     * into the device info preference.
     */
    fun bindFunctionViews() {
        if (mModelIconUri != null) {
            // The application context is read from ApplicationContextHolder while holding the
            // ConnectPadUtil class lock.
            val appContext = synchronized(ConnectPadUtil::class.java) {
                ApplicationContextHolder.context
            }
            val cr = appContext.contentResolver
            // getBitmap runs synchronously through the content resolver. IOException is only
            // logged and leaves mModelIconSmallBitmap unchanged.
            try {
                mModelIconSmallBitmap =
                    MediaStore.Images.Media.getBitmap(cr, mModelIconUri!!)
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "bit is not null : " + (mModelIconSmallBitmap != null)
                )
            } catch (e: IOException) {
                PadConnectLog.logError(
                    SdpUtils.getSimpleClassName(this),
                    "onModelIdResourceAvaliable IOException " + e.message
                )
            }
        }
        // Each label change is followed by refreshView on the same preference, so the new name or
        // hint is drawn.
        mirrorPreference?.let { mirror ->
            val functionName = getString(R.string.feature_conflict_cast_name_phone)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            mirror.functionName = functionName
            mirror.refreshView()
        }
        useNetPreference?.let { useNet ->
            val functionName = getString(R.string.use_tel_net_new)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            useNet.functionName = functionName
            useNet.refreshView()
        }
        useNetPreference?.let { useNet ->
            val functionHint = getString(R.string.use_tel_net_new_hit1)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionHint")
            useNet.functionHintName = functionHint
            useNet.refreshView()
        }
        // Listener codes: 0 for the mirror entry, 1 for the use-net icon, 2 for the use-net entry,
        // and 3 for the file manager entry.
        mirrorPreference?.setListener(DeviceCardClickListener(this, 0))
        useNetPreference?.let { useNet ->
            val iconListener = DeviceCardClickListener(this, 1)
            PadConnectLog.logInfo("PadCardIconPreference", "setIconListener")
            useNet.iconListener = iconListener
            // The icon listener is stored on the preference in every case, but it is attached to
            // the icon view here only when that view already exists.
            val functionIcon = useNet.functionIcon
            if (functionIcon != null) {
                PadConnectLog.logInfo("PadCardIconPreference", "setIconListener listener")
                functionIcon.setOnClickListener(useNet.iconListener)
            }
        }
        useNetPreference?.setListener(DeviceCardClickListener(this, 2))
        mFunctionFileManager?.let { fileManager ->
            val functionName = getString(R.string.synergy_file_manager_title)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            fileManager.functionName = functionName
            fileManager.refreshView()
        }
        mFunctionFileManager?.setListener(DeviceCardClickListener(this, 3))
        // Only DEVICE_CONNECTED and DEVICE_COLLABORATION count as connected. The result is written
        // to the shared cardState before the function entries are refreshed.
        val PadConnected = (connectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
                connectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal)
        DeviceCardPanelActivity.cardState.isConnected = PadConnected
        refreshFunctionStatus(PadConnected)
        if (deviceInfoPreference != null) {
            parentFragment
            deviceInfoPreference?.setDeviceName(deviceIdText)
            // Without a decoded bitmap the preference keeps whatever image it had, and no change
            // is notified for it.
            if (mModelIconSmallBitmap != null) {
                deviceInfoPreference!!.deviceBitmap = mModelIconSmallBitmap
                deviceInfoPreference?.notifyChangedHandler()
            }
            // Passes false as the second argument, while updateCardConnectStatus passes true for
            // status changes that come in later.
            deviceInfoPreference?.setConnectStatus(connectStatus, false)
            if (connectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
                    connectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal) {
                deviceInfoPreference?.setSameAccount(mIsSameAccount)
                // Battery and charging are pushed only for connected cards. Each is written and
                // notified only when it differs from the preference's current value.
                if (deviceInfoPreference!!.isCharging != mIsCastRunning) {
                    deviceInfoPreference!!.isCharging = mIsCastRunning
                    deviceInfoPreference?.notifyChangedHandler()
                }
                if (deviceInfoPreference!!.batteryLevel != mPhoneElectricity) {
                    deviceInfoPreference!!.batteryLevel = mPhoneElectricity
                    deviceInfoPreference?.notifyChangedHandler()
                }
            } else if (connectStatus == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal) {
                // A nearby card receives only the same-account flag, with no battery or charging
                // values.
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "init info isSameAccount $mIsSameAccount"
                )
                deviceInfoPreference?.setSameAccount(mIsSameAccount)
            }
        }
        // The more-settings entry gets the same listener type that refreshFunctionStatus sets on
        // the tips window.
        mFunctionMoreSet?.setOnPreferenceClickListener(DeviceCardMoreSettingsListener(this))
    }

    /**
     * Connected and unconnected cards read different properties. A connected card also copies
     * battery, cast and account state from CommonUtils and ConnectPadState. An unconnected card
     * reads the same-account flag and the version keys only from devicePropertyList and leaves
     * CommonUtils.isNewVersion unchanged.
     */
    fun loadDevicePropertyValues() {
        if (connectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
            connectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal
        ) {
            // The search path marks the card as new version and stores "isDeviceCardNewVersion"
            // with value "1" for ConnectPadState.deviceId. The non-search branch reads that same
            // key back.
            if (DeviceCardPanelActivity.cardState.isFromSearch) {
                isNewVersion = true
                CommonUtils.isNewVersion = isNewVersion
                deviceInfoPreference?.setNewVersion(isNewVersion)
                val deviceProperties = ArrayList<DevicePropertyInternal>()
                val devicePropertyinternal = DevicePropertyInternal(
                    "isDeviceCardNewVersion", "1",
                    ConnectPadState.deviceId
                )
                deviceProperties.add(devicePropertyinternal)
                SynergyRepository.getInstance().updateDeviceProperties(deviceProperties)
            } else {
                if (devicePropertyList != null) {
                    for (internal in devicePropertyList!!) {
                        if (internal.propertyId.equals("isDeviceCardNewVersion", false)) {
                            isNewVersion = internal.value.equals("1", false)
                            CommonUtils.isNewVersion = isNewVersion
                            deviceInfoPreference?.setNewVersion(isNewVersion)
                        }
                    }
                }
            }
            // The support and version loops do not break, so for repeated keys the last matching
            // property wins. A missing key leaves the earlier CommonUtils value in place.
            if (devicePropertyList != null) {
                for (internal in devicePropertyList!!) {
                    if (internal.propertyId.equals(
                            "isSupportSynergyFileManager",
                            false
                        )
                    ) {
                        CommonUtils.supportDFM = internal.value.equals("true", false)
                    }
                }
            }
            if (devicePropertyList != null) {
                for (internal in devicePropertyList!!) {
                    if (internal.propertyId.equals(
                            "phoneVersion",
                            false
                        )
                    ) {
                        CommonUtils.phoneVersion = internal.value.toString()
                    }
                }
            }
            mPhoneElectricity = CommonUtils.batteryLevel
            mIsCastRunning = CommonUtils.mirrorStarting
            mIsSameAccount = ConnectPadState.sameAccount
            // A battery level of exactly 0 is treated as not received yet and triggers a
            // LinkManager cached-device request with a StatusPublishCallback. Any nonzero level is
            // used as it is.
            if (mPhoneElectricity == 0) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "PhoneElectricity lost, request now"
                )
                val publisherManager = DbsPublisherManager.getInstance()
                LinkManager.getCachedDevices(
                    2,
                    StatusPublishCallback(publisherManager, 7)
                )
            }
        } else {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "devicePropertiesList : $devicePropertyList"
            )
            // Here one loop handles all four keys. The isNewVersion value set here is not copied
            // into CommonUtils.isNewVersion.
            if (devicePropertyList != null) {
                for (internal2 in devicePropertyList!!) {
                    if (internal2.propertyId.equals("isDeviceCardNewVersion", false)) {
                        isNewVersion = internal2.value.equals("1", false)
                        deviceInfoPreference?.setNewVersion(isNewVersion)
                    }
                    if (internal2.propertyId.equals(
                            "sameAccountStatus",
                            false
                        )
                    ) {
                        // Only the exact value "1", case-sensitive, counts as the same account.
                        // Any other value, including "true", sets it to false.
                        mIsSameAccount = internal2.value.equals("1", false)
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "isSameAccount : $mIsSameAccount"
                        )
                    }
                    if (internal2.propertyId.equals(
                            "isSupportSynergyFileManager",
                            false
                        )
                    ) {
                        CommonUtils.supportDFM = internal2.value.equals("true", false)
                    }
                    // Stores the raw value. Later Integer.parseInt and toInt calls throw if it is
                    // not an integer.
                    if (internal2.propertyId.equals("phoneVersion", false)) {
                        CommonUtils.phoneVersion = internal2.value.toString()
                    }
                }
            }
        }
    }

    /**
     * Needs the mirror entry's icon view as the anchor. When that view is missing, a code-4
     * runnable is posted 500 ms later and nothing is shown now.
     */
    fun showFirstConnectedTips() {
        if (mirrorPreference == null || mirrorPreference?.functionIcon == null) {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                " function icon is null"
            )
            mainHandler.postDelayed(
                DeviceCardRefreshRunnable(
                    this@DeviceCardPreferenceFragment,
                    4
                ), 500L
            )
            return
        }
        // The activity check comes after the icon check, so a detached fragment with a missing
        // icon still posts the delayed runnable.
        if (getActivity() == null) {
            return
        }
        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this),
            " function icon is not null"
        )
        // The arrow is hidden before the text is set and the window is shown, anchored on the
        // mirror function icon.
        tipsWindow?.arrowVisible = false
        tipsWindow?.let { tipsWindow ->
            val tips = getString(R.string.first_connected_tips)
            val content = tipsWindow.holder
            val textView = content.textView
            // If the tip's text view is not inflated yet, the text is parked in the holder's text
            // instead.
            if (textView != null) {
                textView.text = tips
            } else {
                content.text = tips
            }
        }
        if (tipsWindow != null) {
            tipsWindow?.showAt(mirrorPreference?.functionIcon)
        }
    }

    /**
     * The success statistic is uploaded only on a move into DEVICE_CONNECTED from a status that
     * was neither DEVICE_CONNECTED nor DEVICE_COLLABORATION. For example, DEVICE_CONNECTING to
     * DEVICE_CONNECTED uploads "success", while DEVICE_COLLABORATION to DEVICE_CONNECTED does not.
     */
    fun updateCardConnectStatus(status: Int) {
        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this),
            "updateCardConnectStatus : $status"
        )
        // While a fail task is pending the card keeps showing the failure for its full 3 s. New
        // statuses are only remembered in lastConnectStatus, and a DEVICE_CONNECT_FAIL status is
        // not remembered at all.
        if (connectFailTask != null) {
            if (status != DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal) lastConnectStatus =
                status
        } else {
            if (connectStatus != DeviceConnectStatus.DEVICE_CONNECTED.ordinal &&
                connectStatus != DeviceConnectStatus.DEVICE_COLLABORATION.ordinal &&
                status == DeviceConnectStatus.DEVICE_CONNECTED.ordinal
            ) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "BT connect success event"
                )
                PadStatistics.uploadOneCardResultEvent(
                    PadConnectApplication.getContext(),
                    "connect_result", "success"
                )
            }
            // The field and the preference are both updated together, with true as the second
            // argument, whenever no fail task is pending.
            connectStatus = status
            deviceInfoPreference?.setConnectStatus(status, true)
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly. Every action ends in
     * an explicit return.
     */
    inner class CardLocalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PadConnectLog.logVerbose(
                SdpUtils.getSimpleClassName(this),
                "onReceive : " + intent.action
            )
            // A broadcast without an action is ignored after the verbose log.
            val action = intent.action ?: return
            when (action) {
                "update_connect_status" -> {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "BROADCAST_UPDATE_CONNECT_STATUS"
                    )
                    // A non-empty id marks an account change. Only the card with the matching id
                    // takes the new same-account value, but on a phone version of 140220070 or
                    // higher every card schedules a refresh.
                    val accountChangeId = intent.getStringExtra("update_status_sameaccount_device")
                    if (accountChangeId != null && accountChangeId.isNotEmpty()) {
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "account status change id :$accountChangeId deviceId $deviceId"
                        )
                        if (deviceId == accountChangeId) {
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "account status : " + intent.getBooleanExtra(
                                    "update_status_by_sameaccount_value", false
                                )
                            )
                            deviceInfoPreference?.setSameAccount(
                                intent.getBooleanExtra(
                                    "update_status_by_sameaccount_value",
                                    false
                                )
                            )
                        }
                        if (Integer.parseInt(CommonUtils.phoneVersion) >= 140220070) {
                            scheduleRefresh(this@DeviceCardPreferenceFragment)
                        }
                        return
                    } else {
                        // A plain status update with no account id always schedules a refresh, and
                        // it hides the relay category unless a cast stop is pending.
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "refresh info"
                        )
                        scheduleRefresh(this@DeviceCardPreferenceFragment)
                        if (!SynergyService.isPendingCastStop) {
                            relayCategory?.let {
                                relayCategory?.isVisible = false
                            }
                        }
                        return
                    }
                }
                "bd_update_device_card",
                "bd_update_button",
                "bd_update_device_card_use_net" -> {
                    // These three actions only schedule a refresh. Several arriving within 500 ms
                    // collapse into one, because scheduleRefresh replaces the pending task each
                    // time.
                    scheduleRefresh(this@DeviceCardPreferenceFragment)
                    return
                }
                "bd_update_device_card_status" -> {
                    // The changed devices map is read from the intent through CompatHelper. A null
                    // map or one without this card's id falls through to the final return with no
                    // change.
                    val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "changedIdMap : $changedIdMap"
                    )
                    if (changedIdMap != null && changedIdMap.containsKey(deviceId)) {
                        // The entry is cast to DeviceListItemInfo, so a value of any other type
                        // throws ClassCastException.
                        val deviceInfo = changedIdMap[deviceId] as DeviceListItemInfo
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap deviceInfo deviceConnectStatus: "
                                    + deviceInfo.deviceConnectStatus +
                                    " DeviceCardFunctionStatus.clickCancelConnect " + CommonUtils.clickCancelConnect
                        )
                        // Raw status values 2 and 3 skip the connecting checks and go straight to
                        // updateCardConnectStatus, which still respects a pending fail task.
                        if (deviceInfo.deviceConnectStatus == 2 || deviceInfo.deviceConnectStatus == 3) {
                            updateCardConnectStatus(deviceInfo.deviceConnectStatus)
                        } else {
                            // While the card is connecting or waiting for the user to allow, a
                            // change is shown as a failure instead of the new status. Traced with
                            // a new-version card: an incoming AVAILABLE_NEARBY is ignored unless
                            // clickCancelConnect is set, and any other differing status fails at
                            // once.
                            if (connectStatus == DeviceConnectStatus.DEVICE_CONNECTING.ordinal ||
                                connectStatus == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal
                            ) {
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "connectStatus: $connectStatus"
                                )
                                if (deviceInfo.deviceConnectStatus != connectStatus &&
                                    isNewVersion &&
                                    deviceInfo.deviceConnectStatus != DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal
                                ) {
                                    PadConnectLog.logDebug(
                                        SdpUtils.getSimpleClassName(this),
                                        "new device status change updateConnectFailCard"
                                    )
                                    updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                                } else {
                                    // Reaching this check with a new-version card and a differing
                                    // status means the incoming status is AVAILABLE_NEARBY. The
                                    // cancel flag is cleared after use, so only one nearby report
                                    // becomes a failure.
                                    if (deviceInfo.deviceConnectStatus != connectStatus &&
                                        isNewVersion &&
                                        CommonUtils.clickCancelConnect
                                    ) {
                                        PadConnectLog.logDebug(
                                            SdpUtils.getSimpleClassName(this),
                                            "click ceancel connect when allow status"
                                        )
                                        updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                                        CommonUtils.clickCancelConnect = false
                                    } else if (deviceInfo.deviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal &&
                                        !isNewVersion
                                    ) {
                                        // An old-version card fails only on an explicit
                                        // DEVICE_CONNECT_FAIL, and uploads the connect result
                                        // "99". Other statuses while connecting are ignored.
                                        PadConnectLog.logDebug(
                                            SdpUtils.getSimpleClassName(this),
                                            "old device status change updateConnectFailCard"
                                        )
                                        updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                                        PadStatistics.uploadOneCardResultEvent(
                                            PadConnectApplication.getContext(),
                                            "connect_result",
                                            "99"
                                        )
                                    }
                                }
                            } else {
                                // In any other state the card adopts the broadcast's same-account
                                // flag and status and schedules a refresh.
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "isSameAccount: $mIsSameAccount"
                                )
                                mIsSameAccount = deviceInfo.isSameAccount
                                deviceInfoPreference?.setSameAccount(mIsSameAccount)
                                updateCardConnectStatus(deviceInfo.deviceConnectStatus)
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "refresh founction enable"
                                )
                                scheduleRefresh(this@DeviceCardPreferenceFragment)
                            }
                        }
                        return
                    }
                    return
                }
                "new_connect_phone_allow" -> {
                    // Only a card waiting for the user to allow moves to DEVICE_CONNECTING. That
                    // move still goes through updateCardConnectStatus, so a pending fail task only
                    // records it in lastConnectStatus.
                    if (connectStatus != DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal) return
                    updateCardConnectStatus(DeviceConnectStatus.DEVICE_CONNECTING.ordinal)
                    return
                }
                "new_connect_phone_failed" -> {
                    // The failure is applied only while the card is connecting or waiting to
                    // allow, and only when the changed map names this card.
                    if (connectStatus == DeviceConnectStatus.DEVICE_CONNECTING.ordinal ||
                        connectStatus == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal
                    ) {
                        val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap : $changedIdMap"
                        )
                        if (changedIdMap != null && changedIdMap.containsKey(deviceId)) {
                            val deviceInfo = changedIdMap[deviceId] as DeviceListItemInfo
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "deviceInfo deviceConnectStatus : " + deviceInfo.deviceConnectStatus
                            )
                            updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                            // An error code of 0, the default when the extra is missing, is not
                            // uploaded. Any other code is uploaded as the connect result.
                            val errorCode = intent.getIntExtra("connectFailErrorCode", 0)
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "errorCode : $errorCode"
                            )
                            if (errorCode != 0) {
                                PadStatistics.uploadOneCardResultEvent(
                                    PadConnectApplication.getContext(),
                                    "connect_result", errorCode.toString()
                                )
                            }
                        }
                    }
                    // This re-reads connectStatus after the block above may have set it to
                    // DEVICE_CONNECT_FAIL. A card that just failed while connecting therefore
                    // never takes this P2P branch in the same broadcast.
                    if (connectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal) {
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "P2P connect fail"
                        )
                        val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap : $changedIdMap"
                        )
                        if (changedIdMap != null && changedIdMap.containsKey(deviceId)) {
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "card device status change; isOpenMirror: $isOpenMirror"
                            )
                            // isOpenMirror is set by "bd_start_mirror". A P2P failure is reported
                            // as a cast result only after a mirror start from this card, and only
                            // once, because the flag is cleared right after.
                            if (isOpenMirror) {
                                val errorCode = intent.getIntExtra("connectFailErrorCode", 0)
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "errorCode : $errorCode"
                                )
                                if (errorCode != 0) {
                                    PadStatistics.uploadOneCardResultEvent(
                                        PadConnectApplication.getContext(),
                                        "cast_result", errorCode.toString()
                                    )
                                }
                                isOpenMirror = false
                            }
                        }
                    }
                    // Relay visibility is re-checked on every failure broadcast, whichever branch
                    // ran above.
                    if (!SynergyService.isPendingCastStop) {
                        relayCategory?.let {
                            relayCategory?.isVisible = false
                        }
                    }
                    return
                }
                "use_net_enable_status" -> {
                    scheduleRefresh(this@DeviceCardPreferenceFragment)
                    return
                }
                "bd_start_mirror" -> {
                    // With a cast stop pending the relay is closed before the mirror starts.
                    // Otherwise the cast starts through the P2P check with false.
                    if (SynergyService.isPendingCastStop) {
                        CommonUtils.closeRelayAndStartMirror()
                    } else {
                        CommonUtils.checkP2PAndStartCast(false)
                    }
                    // Set after the start call whatever path was taken, so a later P2P failure on
                    // this card can report a cast result.
                    isOpenMirror = true
                    PadStatistics.uploadOneCardCastSwitchEvent(
                        PadConnectApplication.getContext(), 1,
                        "cast_switch"
                    )
                    return
                }
                "bd_refresh_connected_tips" -> {
                    // All three function flags are recomputed on every broadcast and written
                    // together, followed by one change notification. Nothing happens without the
                    // device info preference.
                    if (deviceInfoPreference != null) {
                        // App function is shown only when a relay is connected and app relay is
                        // enabled.
                        val hasApp = CommonUtils.relayConnected &&
                                ConnectPadUtil.getAppRelayStatus(
                                    PadConnectApplication.getContext()
                                )
                        // Data function is shown only when the float window is shown and either
                        // clipboard sync or picture transfer is enabled.
                        val hasData = CommonUtils.floatWindowShown &&
                                (ConnectPadUtil.getClipboardSyncStatus(
                                    PadConnectApplication.getContext()
                                ) || ConnectPadUtil.getPictureTransferStatus(
                                    PadConnectApplication.getContext()
                                ))
                        val hasCommunication = CommonUtils.startMirrorPending && isAvailable
                        deviceInfoPreference!!.hasAppFunction = hasApp
                        deviceInfoPreference!!.hasDataFunction = hasData
                        deviceInfoPreference!!.hasCommunicationFunction = hasCommunication
                        deviceInfoPreference?.notifyChangedHandler()
                    }
                    return
                }
            }
        }
    }

    /**
     * Static helpers take the fragment explicitly, and the receiver calls them with the outer
     * instance.
     */
    companion object {
        /**
         * Initial value of connectStatus, mPhoneElectricity and lastConnectStatus, and the value
         * lastConnectStatus is reset to in onDestroy.
         */
        const val DEFAULT_STATUS = 0
        /** Class-initialisation marker that callers read before using the card page. */
        const val CLASS_INIT = 0

        /**
         * Debounces refreshes: the pending task is removed and replaced by a fresh code-1 runnable
         * 500 ms out. For example, broadcasts at 0, 200 and 400 ms lead to a single refresh at
         * about 900 ms.
         */
        @JvmStatic
        fun scheduleRefresh(fragment: DeviceCardPreferenceFragment) {
            if (fragment.refreshTask != null) {
                fragment.mainHandler.removeCallbacks(fragment.refreshTask!!)
                fragment.refreshTask = null
            }
            fragment.refreshTask = DeviceCardRefreshRunnable(
                fragment, 1
            )
            fragment.mainHandler.postDelayed(
                fragment.refreshTask!!, 500L
            )
        }

        @JvmStatic
        fun updateConnectFailCard(
            fragment: DeviceCardPreferenceFragment,
            deviceInfo: DeviceListItemInfo
        ) {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(fragment),
                "updateConnectFailCard"
            )
            // Only the first failure takes effect while no fail task is pending. Later calls are
            // dropped until runnable 0 runs 3000 ms later. The incoming status is kept in
            // lastConnectStatus before the card is forced to DEVICE_CONNECT_FAIL.
            if (fragment.connectFailTask == null) {
                fragment.lastConnectStatus = deviceInfo.deviceConnectStatus
                // Passes false as the second argument, unlike the true used by
                // updateCardConnectStatus.
                fragment.deviceInfoPreference?.setConnectStatus(
                    DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal,
                    false
                )
                fragment.connectStatus = DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal
                // The new task is stored before it is posted, so any call that comes in before it
                // runs sees a non-null connectFailTask.
                fragment.connectFailTask = DeviceCardRefreshRunnable(
                    fragment, 0
                )
                fragment.mainHandler.postDelayed(
                    fragment.connectFailTask!!, 3000L
                )
            }
        }
    }
}
