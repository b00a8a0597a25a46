package com.oplus.padconnect.ui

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
import com.oplus.sdp.eventbus.EventBus
import com.oplus.sdp.eventbus.Subscribe
import com.oplus.sdp.executor.ActivityExecutor
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.databus.StatusPublishCallback
import com.oplus.sdp.localbroadcast.LocalBroadcastManager
import com.oplus.sdp.pair.IdNamePair
import com.oplus.sdp.panel.PanelScrollListener
import com.oplus.sdp.tooltip.DevicePopupWindow
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.disconnect.DeviceConnectStatus
import com.oplus.sdp.datatype.SdpUtils
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class DeviceCardPreferenceFragment : PreferenceListFragment() {

    lateinit var intentFilter: IntentFilter
    lateinit var cardLocalReceiver: CardLocalReceiver
    /**
     * This holds a DeviceConnectStatus ordinal, or DEFAULT_STATUS before any status is known.
     */
    var mDeviceConnectStatus = DEFAULT_STATUS
    var mPhoneElectricity = DEFAULT_STATUS
    var mIsCastRunning = false
    var mIsNightMode = false
    var mIsOpenMirror = false
    /**
     * This is assigned only by the query callback on a non-empty result. Reading it before then
     * throws.
     */
    lateinit var mDeviceInfoList: List<SynergyDeviceInfoInternal>
    var mDevicePropertyList: List<DevicePropertyInternal>? = null
    var mConnectFailTask: DeviceCardRefreshRunnable? = null
    var mRefreshTask: DeviceCardRefreshRunnable? = null
    var mDeferredUpdateTask: DeviceCardRefreshRunnable? = null
    var mLastConnectStatus = DEFAULT_STATUS
    var mTipsWindow: DevicePopupWindow? = null
    var mLastClickTime = 0L
    var mModelIconUri: Uri? = null
    var mModelIconSmallBitmap: Bitmap? = null
    var mTelephonyManager: OplusTelephonyManager? = null
    var mAirPlaneModeOn = false
    var mFunctionMirror: PadCardIconPreference? = null
    var mFunctionUseNet: PadCardIconPreference? = null
    var mFunctionFileManager: PadCardIconPreference? = null
    var mCategoryRelay: COUIPreferenceCategory? = null
    var mFunctionMoreSet: COUIJumpPreference? = null
    var mCategoryFunction: COUIPreferenceCategory? = null
    var mCategorySetMore: COUIPreferenceCategory? = null
    var mPreferenceDeviceInfo: DeviceCardImagePreference? = null
    var mIsNewVersion: Boolean = false
    var mIsSameAccount = false
    var mDeviceIdText = ""
    /**
     * This is read once, when the fragment is created. The card stays bound to this id even if
     * cardState changes later.
     */
    val mDeviceId: String = DeviceCardPanelActivity.cardState.deviceId

    val mainHandler = Handler(Looper.getMainLooper())
    val mCastCallback = VirtualCommCallback(this)

    override fun onDialogDismiss(s: String?){
        setPreferencesFromResource(R.xml.fragment_device_card,s)
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, state: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, state)
        val linearLayoutManager = COUIPanelPreferenceLinearLayoutManager(1)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addOnScrollListener(
            PanelScrollListener(
                this,
                1
            )
        )
        return recyclerView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isNightMode = newConfig.isNightModeActive()
        // Work is done only when night mode actually flips, not on every configuration change.
        if (mIsNightMode != isNightMode) {
            mIsNightMode = isNightMode
            if (mPreferenceDeviceInfo != null) {
                DeviceCardImagePreference.handleNightModeChange()
            }
            DialogUtils.onUiModeChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFunctionMirror = findPreference("device_function_mirror")
        mFunctionUseNet = findPreference("device_function_use_net")
        mFunctionFileManager = findPreference("device_function_file_manager")
        mCategoryRelay = findPreference("relay_manager")
        mCategorySetMore = findPreference("device_root_set_more")
        mFunctionMoreSet = findPreference("device_set_more")
        mFunctionMoreSet?.let { mFunctionMoreSet ->
            mFunctionMoreSet.summary = getString(R.string.more_set_explan)
        }
        mFunctionMoreSet?.let { mFunctionMoreSet ->
            mFunctionMoreSet.title = getString(R.string.more_set_title, getString(R.string.synergy_title))
        }
        val isVisible = android.provider.Settings.Global.getInt(
            PadConnectApplication.getContext().contentResolver,
            "VCOMM_SIM_LOAD_STATE",
            0
        )

        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this), ("isUseNetEnable: $isVisible isVirtualCommSupport "
                    + OplusTelephonyManager.getInstance(context).isVirtualCommSupport) + " "
        )
        val deviceId = mDeviceId
        // The use-net entry is shown only for the connected device when virtual comm is supported.
        // It also needs either a SIM load state of 1 or a forbidden flag set, so a forbidden peer
        // still sees the entry.
        if ((isVisible == 1 || isVirtualCommForbidden) && (
            OplusTelephonyManager.getInstance(context).isVirtualCommSupport &&
            deviceId == ConnectPadState.connectedDeviceId )) {
            mFunctionUseNet?.isVisible = true
        } else {
            mFunctionUseNet?.isVisible = false
        }
        // This reads the value last stored in CommonUtils.checkNonNegative. This card's own
        // "phoneVersion" is stored later by loadDevicePropertyValues, so the first decision can
        // use an earlier card's value. toInt() throws if the value is not an integer.
        if (CommonUtils.checkNonNegative.toInt() >= 140220070) {
            // Here "connected" means status 2 or P2P, and the card must also be the currently
            // connected device. Below the version threshold the entry is always visible.
            val isConnected = (ConnectPadState.lastConnectStatus == 2 || ConnectPadState.isP2PConnected) &&
                    deviceId == ConnectPadState.connectedDeviceId
            if (MessageUtils.isFileManagerSupported() && CommonUtils.supportDFM && ConnectPadState.isSameAccount && isConnected) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "mFunctionFileManager visible"
                )
                mFunctionFileManager?.isVisible = true
            } else {
                mFunctionFileManager?.isVisible = false
            }
        } else {
            mFunctionFileManager?.isVisible = true
        }
        if (SynergyService.isPendingCastStop && deviceId == ConnectPadState.connectedDeviceId ) {
            mCategoryRelay?.isVisible = true
        } else {
            mCategoryRelay?.isVisible = false
        }
        val deviceCardState = DeviceCardPanelActivity.cardState
        if (deviceCardState.showMoreSet) {
            mCategorySetMore?.isVisible = true
        } else {
            mCategorySetMore?.isVisible = false
        }
        mCategoryFunction = findPreference("device_function")
        mPreferenceDeviceInfo = findPreference("device_info")
        mTelephonyManager = OplusTelephonyManager(getActivity())
        mTelephonyManager!!.registerTelephonyCallbackExt(
            0,
            getActivity()?.let { ActivityExecutor.getExecutor(it) },
            mCastCallback
        )
        // Fast path: opened from search for the device that is already connected, so the
        // repository query is skipped. P2P maps to DEVICE_CONNECTED and status 2 alone maps to
        // DEVICE_COLLABORATION.
        val isConnected = ConnectPadState.lastConnectStatus == 2 || ConnectPadState.isP2PConnected
        if (isConnected && deviceId == ConnectPadState.connectedDeviceId && deviceCardState.isFromSearch) {
            mDeviceConnectStatus = if (ConnectPadState.isP2PConnected) {
                DeviceConnectStatus.DEVICE_CONNECTED.ordinal
            } else {
                DeviceConnectStatus.DEVICE_COLLABORATION.ordinal
            }
            deviceCardState.isConnectedFlag =  true
            mDeviceIdText = ConnectPadState.connectedDeviceName
            deviceCardState.deviceName = mDeviceIdText
            mModelIconUri = Uri.parse(deviceCardState.modelIconUri)
            // Properties must be loaded before binding. bindFunctionViews reads mIsSameAccount,
            // mPhoneElectricity and mIsCastRunning set there.
            loadDevicePropertyValues()
            bindFunctionViews()
        } else {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "queryAndSetViewValue"
            )
            val callback = object : IDeviceInfoCallback {
                override fun asBinder(): IBinder? {
                    return null
                }

                override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>) {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "getSynergyDeviceInfoById : onResult :$devicesInfo"
                    )
                    // Only the first entry is used. An empty result leaves the name and status
                    // unchanged and leaves mDeviceInfoList unassigned, but the connecting-device
                    // map below is still checked.
                    if (!devicesInfo.isEmpty()) {
                        mDeviceInfoList = devicesInfo
                        mDeviceIdText = devicesInfo[0].name.toString()
                        DeviceCardPanelActivity.cardState.deviceName = mDeviceIdText
                        mDeviceConnectStatus = mDeviceInfoList[0].deviceState
                        val properties = mDeviceInfoList[0].properties
                        mDevicePropertyList = properties
                        var modelId = ""
                        if (properties != null) {
                            // If several "deviceModelId" properties exist, the last one wins. With
                            // none, an empty model id is passed to getDeviceIconUrlByModel.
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
                                devicesInfo[0].type,
                                modelId
                            )
                        )
                        // The callback can arrive after the fragment is detached. Property loading
                        // touches preferences, so it runs only while the fragment is added.
                        if (isAdded) {
                            loadDevicePropertyValues()
                        }
                    }
                    val connectingDevicesMap = ConnectUtil.getConnectingDevice()
                    if (!connectingDevicesMap.isEmpty() && connectingDevicesMap.containsKey(
                            mDeviceId
                        )
                    ) {
                        // An in-progress connection overrides the stored device state. The map
                        // value must be an Int, or the cast throws.
                        mDeviceConnectStatus = connectingDevicesMap[mDeviceId] as Int
                    }
                    // The deferred update is posted at most once while the field is set. A 0 ms
                    // delay moves the UI work onto the main looper instead of running it inside
                    // the callback.
                    if (isAdded && mDeferredUpdateTask == null) {
                        mDeferredUpdateTask = DeviceCardRefreshRunnable(
                            this@DeviceCardPreferenceFragment,
                            3
                        )
                        mainHandler.postDelayed(mDeferredUpdateTask!!, 0L)
                    }
                }
            }
            SynergyRepository.getInstance().queryDeviceInfo(deviceId, callback)
        }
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
        mIsNightMode = SdpUtils.isPadMode(getActivity())
        getActivity()?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(cardLocalReceiver, intentFilter)
        }
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as ViewGroup).removeView(view.findViewById(com.oplus.sdp.coui.R.id.appbar_layout))
        recyclerView.clipToPadding = true
        recyclerView.setBackgroundColor(recyclerView.context.getColor(R.color.device_panel_bg))
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "onDestroy")
        // Each registration made in onCreate is undone here with the same receiver, callback and
        // listener type 0. An activity that was null at both points skips both steps.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()!!)
                .unregisterReceiver(cardLocalReceiver)
        }
        // Only the three tracked runnables are cancelled. Each field is cleared so the null checks
        // in scheduleRefresh and updateConnectFailCard start fresh.
        if (mConnectFailTask != null) {
            mainHandler.removeCallbacks(mConnectFailTask!!)
        }
        mConnectFailTask = null
        if (mRefreshTask != null) {
            mainHandler.removeCallbacks(mRefreshTask!!)
        }
        mRefreshTask = null
        if (mDeferredUpdateTask != null) {
            mainHandler.removeCallbacks(mDeferredUpdateTask!!)
        }
        mDeferredUpdateTask = null
        mLastConnectStatus = DEFAULT_STATUS
        if (mPreferenceDeviceInfo != null) {
            mPreferenceDeviceInfo!!.cancelSearchTimeout()
        }
        // This is tied to mPreferenceDeviceInfo being present, so the shared connect dialog closes
        // with the card.
        if (mPreferenceDeviceInfo != null) {
            DialogUtils.connectDialog?.dismiss()
        }
        mTelephonyManager?.unregisterTelephonyCallbackExt(
            0,
            mCastCallback
        )
        mTipsWindow?.dismiss()
        EventBus.getDefault().unregister(this)
        ConnectUtil.cancelRefresh()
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: IdNamePair) {
        val id = message.id
        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "onReceiveMsg: $id")
        // Only id 39 carrying "phone_panel_close_tips" is handled. hide() keeps the window
        // instance, so a later show can reuse it.
        if (id == 39) {
            val name = message.name
            if (name == "phone_panel_close_tips") {
                PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "dismissTips")
                if (mTipsWindow != null && mTipsWindow!!.isShowing) {
                    mTipsWindow?.hide()
                }
            }
        }
    }

    fun refreshFunctionStatus(isConnect: Boolean) {
        if (!isConnect) {
            if (mTipsWindow != null && mTipsWindow!!.isShowing) {
                mTipsWindow?.dismiss()
            }
            mFunctionUseNet?.isVisible = false
            // Below the version threshold the file manager entry is not hidden on disconnect. It
            // is only disabled through the category and the switch.
            if (Integer.parseInt(CommonUtils.checkNonNegative) >= 140220070) {
                mFunctionFileManager?.isVisible = false
            }
            mCategoryFunction?.isEnabled = false
            mFunctionMirror?.setSwitchStatus(false, false)
            mFunctionFileManager?.setSwitchStatus(false, false)
            if (isAdded) {
                mFunctionMirror?.setFunctionIcon(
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
            val isFirstEverShowConnectedTips = SdpUtils.getPadConnectPrefs(
                getActivity()
            ).getBoolean("is_ever_show_connect_tips", false)
            // The first-connection tip is offered only while "is_ever_show_connect_tips" is false.
            // Runnable 6 shows it 700 ms later, giving the mirror icon time to lay out.
            if (!isFirstEverShowConnectedTips) {
                if (mTipsWindow == null) {
                    mTipsWindow = DevicePopupWindow(getActivity(), 0)
                }
                if (mTipsWindow != null && !mTipsWindow!!.isShowing) {
                    mainHandler.postDelayed(
                        DeviceCardRefreshRunnable(
                            this@DeviceCardPreferenceFragment,
                            6
                        ), 700L
                    )
                }
                // The dismiss callback is attached on every connected refresh while the tip flag
                // is false, including when the window was created earlier.
                mTipsWindow?.dismissCallback = DeviceCardMoreSettingsListener(this)
            } else if (mTipsWindow != null && mTipsWindow!!.isShowing) {
                mTipsWindow?.dismiss()
            }
            mCategoryFunction?.isEnabled = true
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initMirrorStatus, isCastRunning: " + ConnectPadState.isCasting() + " "
            )
            if (ConnectPadState.isCasting()) {
                mFunctionMirror?.setSwitchStatus(true, true)
                if (isAdded) {
                    mFunctionMirror?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.mirror_on)
                    )
                }
            } else {
                mFunctionMirror?.setSwitchStatus(false, true)
                if (isAdded) {
                    mFunctionMirror?.setFunctionIcon(
                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.mirror_off)
                    )
                }
            }
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initRelayStatus, isRelay: " + SynergyService.isPendingCastStop + " "
            )
            if (SynergyService.isPendingCastStop) {
                mCategoryRelay?.isVisible = true
            } else {
                mCategoryRelay?.isVisible = false
            }
            val deviceId = mDeviceId

            // The connected pad's use-net entry is only refreshed while BT or P2P is connected
            run initUseNetStatus@{
                if (deviceId == ConnectPadState.connectedDeviceId) {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "isBTconnect " + (ConnectPadState.lastConnectStatus == 2) +
                                ";isP2Pconnect " + ConnectPadState.isP2PConnected
                    )
                    // The early return applies only when this card is the connected device and
                    // neither status 2 nor P2P holds. A card for any other device still runs the
                    // use-net refresh below.
                    if (ConnectPadState.lastConnectStatus != 2 && !ConnectPadState.isP2PConnected) {
                        return@initUseNetStatus
                    }
                }
                if (mFunctionUseNet != null) {
                    val isVisible = android.provider.Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "VCOMM_SIM_LOAD_STATE", 0
                    )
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
                    var isPhySim = android.provider.Settings.System.getString(
                        PadConnectApplication.getContext().contentResolver,
                        "key_physical_sim_present"
                    )
                    if (isPhySim == null) {
                        isPhySim = ""
                    }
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
                    if (isVisible == 1 && isVirtualCommSupportPadMode) {
                        // The tip is closed while use-net is not active, and runnable 5 re-shows
                        // the flow 500 ms later, once the entry is visible.
                        if (mTipsWindow != null && mTipsWindow!!.isShowing && !mFunctionUseNet!!.isActive) {
                            mTipsWindow?.dismiss()
                            mainHandler.postDelayed(
                                DeviceCardRefreshRunnable(
                                    this@DeviceCardPreferenceFragment,
                                    5
                                ), 500L
                            )
                        }
                        mFunctionUseNet?.isVisible = true
                        mFunctionUseNet?.isEnabled = true
                        if (useNetEnable == 1) {
                            if (isAdded) {
                                mFunctionUseNet?.setFunctionIcon(
                                    PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_on)
                                )
                            }
                            mFunctionUseNet?.setSwitchStatus(true, true)
                        } else {
                            if (isAdded) {
                                mFunctionUseNet?.setFunctionIcon(
                                    PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_off)
                                )
                            }
                            mFunctionUseNet?.setSwitchStatus(false, true)
                        }
                        val rdyToNet = ConnectPadState.isRdyToNet
                        // The recover text is shown only when rdyToNet is 0 or 2 and sharing is on
                        // (useNetEnable == 1). In every other case the second line is the
                        // recovering text for rdyToNet 1, the physical-SIM text when sharing is
                        // on, or empty.
                        if ((rdyToNet != 0 && rdyToNet != 2) || useNetEnable != 1) {
                            if (rdyToNet == 1) {
                                mFunctionUseNet?.setFunctionSecondName(getString(R.string.share_net_recovering))
                            } else if (isPhySim.contains("true") && useNetEnable == 1) {
                                mFunctionUseNet?.setFunctionSecondName(getString(R.string.share_net_phy_sim))
                            } else {
                                mFunctionUseNet?.setFunctionSecondName("")
                            }
                        } else {
                            mFunctionUseNet?.setFunctionSecondName(getString(R.string.share_net_recover))
                        }
                    } else {
                        PadConnectLog.logDebug(SdpUtils.getSimpleClassName(this), "hide useNet")
                        // isAirPlaneModeOn is the forbidden-flag check. When it is set on a
                        // supporting device, the entry stays visible with its switch mirroring
                        // VCOMM_SHARE_NETWORK even though the SIM is not loaded.
                        if (isVirtualCommSupportPadMode && isAirPlaneModeOn) {
                            if (useNetEnable == 1) {
                                if (isAdded) {
                                    mFunctionUseNet?.setFunctionIcon(
                                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_on)
                                    )
                                }
                                mFunctionUseNet?.setSwitchStatus(true, true)
                                mFunctionUseNet?.setFunctionSecondName(
                                    getString(R.string.share_net_phone_air)
                                )
                            } else {
                                if (isAdded) {
                                    mFunctionUseNet?.setFunctionIcon(
                                        PadConnectApplication.getContext().resources.getDrawable(R.drawable.share_network_off)
                                    )
                                }
                                mFunctionUseNet?.setSwitchStatus(false, true)
                                mFunctionUseNet?.setFunctionSecondName("")
                            }
                            mFunctionUseNet?.isVisible = true
                        } else {
                            mFunctionUseNet?.isVisible = false
                            mFunctionUseNet?.setFunctionSecondName("")
                        }
                    }
                }
            }
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "initFileManagerStatus, DeviceCardFunctionStatus.supportDFM:" + CommonUtils.supportDFM
            )
            if (Integer.parseInt(CommonUtils.checkNonNegative) >= 140220070) {
                // Above the threshold, the entry needs file-manager support, supportDFM, the same
                // account and this card being the connected device. Failing any of these hides the
                // entry as well as disabling it.
                if (MessageUtils.isFileManagerSupported() && CommonUtils.supportDFM && ConnectPadState.isSameAccount && deviceId == ConnectPadState.connectedDeviceId ) {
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
            // Only bit 0 of each flag counts, because `and` binds tighter than `==`. Example: a
            // peer flag of 3 gives 3 and 1 = 1, so the result is true. A flag of 2 gives 0, so it
            // does not count. Either flag alone is enough.
            return disnettype and 1 == 1 || disneloctype and 1 == 1
        }

    fun bindFunctionViews() {
        if (mModelIconUri != null) {
            val appContext = synchronized(ConnectPadUtil::class.java) {
                ApplicationContextHolder.appContext
            }
            val cr = appContext.contentResolver
            try {
                // This decodes the icon on the calling thread. On IOException the bitmap keeps its
                // previous value, and the device image is only replaced when a bitmap exists.
                mModelIconSmallBitmap =
                    MediaStore.Images.Media.getBitmap(cr, mModelIconUri!!)
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "bit is not null : " + (mModelIconSmallBitmap != null)
                )
            } catch (e: IOException) {
                PadConnectLog.loge(
                    SdpUtils.getSimpleClassName(this),
                    "onModelIdResourceAvaliable IOException " + e.message
                )
            }
        }
        mFunctionMirror?.let { mirror ->
            val functionName = getString(R.string.feature_conflict_cast_name_phone)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            mirror.functionName = functionName
            mirror.refreshFunctionView()
        }
        mFunctionUseNet?.let { useNet ->
            val functionName = getString(R.string.use_tel_net_new)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            useNet.functionName = functionName
            useNet.refreshFunctionView()
        }
        mFunctionUseNet?.let { useNet ->
            val functionHint = getString(R.string.use_tel_net_new_hit1)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionHint")
            useNet.functionHint = functionHint
            useNet.refreshFunctionView()
        }
        mFunctionMirror?.setListener(DeviceCardClickListener(this, 0))
        mFunctionUseNet?.let { useNet ->
            val iconListener = DeviceCardClickListener(this, 1)
            PadConnectLog.logInfo("PadCardIconPreference", "setIconListener")
            useNet.iconListener = iconListener
            val functionIcon = useNet.functionIcon
            if (functionIcon != null) {
                PadConnectLog.logInfo("PadCardIconPreference", "setIconListener listener")
                functionIcon.setOnClickListener(useNet.iconListener)
            }
        }
        mFunctionUseNet?.setListener(DeviceCardClickListener(this, 2))
        mFunctionFileManager?.let { fileManager ->
            val functionName = getString(R.string.synergy_file_manager_title)
            PadConnectLog.logInfo("PadCardIconPreference", "setFunctionName")
            fileManager.functionName = functionName
            fileManager.refreshFunctionView()
        }
        mFunctionFileManager?.setListener(DeviceCardClickListener(this, 3))
        // Both DEVICE_CONNECTED and DEVICE_COLLABORATION count as connected. The flag is stored in
        // cardState before the function entries are refreshed.
        val PadConnected = (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
                mDeviceConnectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal)
        DeviceCardPanelActivity.cardState.isConnectedFlag = PadConnected
        refreshFunctionStatus(PadConnected)
        if (mPreferenceDeviceInfo != null) {
            parentFragment
            mPreferenceDeviceInfo?.setDeviceName(mDeviceIdText)
            if (mModelIconSmallBitmap != null) {
                mPreferenceDeviceInfo!!.deviceBitmap = mModelIconSmallBitmap
                mPreferenceDeviceInfo?.notifyChanged()
            }
            mPreferenceDeviceInfo?.setConnectStatus(mDeviceConnectStatus, false)
            if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
                    mDeviceConnectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal) {
                mPreferenceDeviceInfo?.setSameAccount(mIsSameAccount)
                // notifyChanged is called only when a value actually differs, so an unchanged
                // status does not redraw the preference.
                if (mPreferenceDeviceInfo!!.isCharging != mIsCastRunning) {
                    mPreferenceDeviceInfo!!.isCharging = mIsCastRunning
                    mPreferenceDeviceInfo?.notifyChanged()
                }
                if (mPreferenceDeviceInfo!!.batteryLevel != mPhoneElectricity) {
                    mPreferenceDeviceInfo!!.batteryLevel = mPhoneElectricity
                    mPreferenceDeviceInfo?.notifyChanged()
                }
            } else if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "init info isSameAccount $mIsSameAccount"
                )
                mPreferenceDeviceInfo?.setSameAccount(mIsSameAccount)
            }
        }
        mFunctionMoreSet?.setOnPreferenceClickListener(DeviceCardMoreSettingsListener(this))
    }

    fun loadDevicePropertyValues() {
        if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal ||
            mDeviceConnectStatus == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal
        ) {
            // When opened from search, the peer is recorded as new-version by writing
            // "isDeviceCardNewVersion" = "1" under the connected device id. A later open of the
            // card that is not from search then reads it from the stored properties.
            if (DeviceCardPanelActivity.cardState.isFromSearch) {
                mIsNewVersion = true
                CommonUtils.isNewVersion = mIsNewVersion
                mPreferenceDeviceInfo?.setNewVersion(mIsNewVersion)
                val deviceProperties = ArrayList<DevicePropertyInternal>()
                val devicePropertyinternal = DevicePropertyInternal(
                    "isDeviceCardNewVersion", "1",
                    ConnectPadState.connectedDeviceId
                )
                deviceProperties.add(devicePropertyinternal)
                SynergyRepository.getInstance().updateDeviceProperties(deviceProperties)
            } else {
                if (mDevicePropertyList != null) {
                    for (internal in mDevicePropertyList!!) {
                        if (internal.propertyId.equals("isDeviceCardNewVersion", false)) {
                            mIsNewVersion = internal.value.equals("1", false)
                            CommonUtils.isNewVersion = mIsNewVersion
                            mPreferenceDeviceInfo?.setNewVersion(mIsNewVersion)
                        }
                    }
                }
            }
            // These values go into shared CommonUtils fields and are read by other cards and by
            // the version checks. If a property repeats, the last match wins.
            if (mDevicePropertyList != null) {
                for (internal in mDevicePropertyList!!) {
                    if (internal.propertyId.equals(
                            "isSupportSynergyFileManager",
                            false
                        )
                    ) {
                        CommonUtils.supportDFM = internal.value.equals("true", false)
                    }
                }
            }
            if (mDevicePropertyList != null) {
                for (internal in mDevicePropertyList!!) {
                    if (internal.propertyId.equals(
                            "phoneVersion",
                            false
                        )
                    ) {
                        CommonUtils.checkNonNegative = internal.value.toString()
                    }
                }
            }
            mPhoneElectricity = CommonUtils.deserializeFileList
            mIsCastRunning = CommonUtils.mirrorStarting
            // On the connected path, same-account comes from ConnectPadState rather than the
            // stored "sameAccountStatus" property.
            mIsSameAccount = ConnectPadState.isSameAccount
            // A battery level of 0 is treated as missing, and cached device status is requested
            // again.
            if (mPhoneElectricity == 0) {
                PadConnectLog.logDebug(
                    SdpUtils.getSimpleClassName(this),
                    "PhoneElectricity lost, request now"
                )
                val publisherManager = DbsPublisherManager.getInstance()
                LinkManagerHolder.instance.getCachedDevices(
                    2,
                    StatusPublishCallback(publisherManager, 7)
                )
            }
        } else {
            PadConnectLog.logDebug(
                SdpUtils.getSimpleClassName(this),
                "devicePropertiesList : $mDevicePropertyList"
            )
            // The disconnected path reads all four properties from storage. Unlike the connected
            // path, it does not update CommonUtils.isNewVersion.
            if (mDevicePropertyList != null) {
                for (internal2 in mDevicePropertyList!!) {
                    // Value matches are exact and case-sensitive: only "1" means true here, and
                    // only "true" for file-manager support.
                    if (internal2.propertyId.equals("isDeviceCardNewVersion", false)) {
                        mIsNewVersion = internal2.value.equals("1", false)
                        mPreferenceDeviceInfo?.setNewVersion(mIsNewVersion)
                    }
                    if (internal2.propertyId.equals(
                            "sameAccountStatus",
                            false
                        )
                    ) {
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
                    if (internal2.propertyId.equals("phoneVersion", false)) {
                        CommonUtils.checkNonNegative = internal2.value.toString()
                    }
                }
            }
        }
    }

    fun showFirstConnectedTips() {
        // Until the mirror icon view exists, this reposts itself as runnable 4 every 500 ms.
        if (mFunctionMirror == null || mFunctionMirror?.functionIcon == null) {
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
        if (getActivity() == null) {
            return
        }
        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this),
            " function icon is not null"
        )
        mTipsWindow?.arrowVisible = false
        mTipsWindow?.let { tipsWindow ->
            val tips = getString(R.string.first_connected_tips)
            val content = tipsWindow.tipsContent
            val textView = content.textView
            // If the tip's text view is not inflated yet, the text is parked as pendingText
            // instead.
            if (textView != null) {
                textView.text = tips
            } else {
                content.pendingText = tips
            }
        }
        if (mTipsWindow != null) {
            mTipsWindow?.showAt(mFunctionMirror?.functionIcon)
        }
    }

    fun updateCardConnectStatus(status: Int) {
        PadConnectLog.logDebug(
            SdpUtils.getSimpleClassName(this),
            "updateCardConnectStatus : $status"
        )
        // While a fail task is pending the card keeps showing the failure for its full 3 s. New
        // statuses are only remembered in mLastConnectStatus, and a DEVICE_CONNECT_FAIL status is
        // not remembered at all.
        if (mConnectFailTask != null) {
            if (status != DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal) mLastConnectStatus =
                status
        } else {
            // The success statistic is uploaded only on a transition into DEVICE_CONNECTED from a
            // state other than DEVICE_CONNECTED or DEVICE_COLLABORATION. A repeated CONNECTED
            // event therefore counts once.
            if (mDeviceConnectStatus != DeviceConnectStatus.DEVICE_CONNECTED.ordinal &&
                mDeviceConnectStatus != DeviceConnectStatus.DEVICE_COLLABORATION.ordinal &&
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
            mDeviceConnectStatus = status
            mPreferenceDeviceInfo?.setConnectStatus(status, true)
        }
    }

    inner class CardLocalReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PadConnectLog.logVerbose(
                SdpUtils.getSimpleClassName(this),
                "onReceive : " + intent.action
            )
            val action = intent.action ?: return
            when (action) {
                "update_connect_status" -> {
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "BROADCAST_UPDATE_CONNECT_STATUS"
                    )
                    // A non-empty account-change id marks an account-only update. The same-account
                    // badge changes only when the id is this card's device, but the refresh below
                    // runs for any id.
                    val accountChangeId = intent.getStringExtra("update_status_sameaccount_device")
                    if (accountChangeId != null && accountChangeId.isNotEmpty()) {
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "account status change id :$accountChangeId mDeviceId $mDeviceId"
                        )
                        if (mDeviceId == accountChangeId) {
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "account status : " + intent.getBooleanExtra(
                                    "update_status_by_sameaccount_value", false
                                )
                            )
                            mPreferenceDeviceInfo?.setSameAccount(
                                intent.getBooleanExtra(
                                    "update_status_by_sameaccount_value",
                                    false
                                )
                            )
                        }
                        // parseInt requires the stored "phoneVersion" value to be a decimal
                        // integer, or it throws inside the receiver.
                        if (Integer.parseInt(CommonUtils.checkNonNegative) >= 140220070) {
                            scheduleRefresh(this@DeviceCardPreferenceFragment)
                        }
                        return
                    } else {
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "refresh info"
                        )
                        scheduleRefresh(this@DeviceCardPreferenceFragment)
                        // The relay category is only ever hidden here. Showing it again is left to
                        // the refresh path, which reads isPendingCastStop.
                        if (!SynergyService.isPendingCastStop) {
                            mCategoryRelay?.let {
                                mCategoryRelay?.isVisible = false
                            }
                        }
                        return
                    }
                }
                "bd_update_device_card",
                "bd_update_button",
                "bd_update_device_card_use_net" -> {
                    scheduleRefresh(this@DeviceCardPreferenceFragment)
                    return
                }
                "bd_update_device_card_status" -> {
                    val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                    PadConnectLog.logDebug(
                        SdpUtils.getSimpleClassName(this),
                        "changedIdMap : $changedIdMap"
                    )
                    if (changedIdMap != null && changedIdMap.containsKey(mDeviceId)) {
                        val deviceInfo = changedIdMap[mDeviceId] as DeviceListItemInfo
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap deviceInfo deviceConnectStatus: "
                                    + deviceInfo.deviceConnectStatus +
                                    " DeviceCardFunctionStatus.clickCancelConnect " + CommonUtils.clickCancelConnect
                        )
                        // Statuses 2 and 3 are applied directly. Any other status is filtered
                        // below depending on whether the card is still connecting or waiting for
                        // the peer to allow.
                        if (deviceInfo.deviceConnectStatus == 2 || deviceInfo.deviceConnectStatus == 3) {
                            updateCardConnectStatus(deviceInfo.deviceConnectStatus)
                        } else {
                            if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTING.ordinal ||
                                mDeviceConnectStatus == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal
                            ) {
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "mDeviceConnectStatus: $mDeviceConnectStatus"
                                )
                                // For a new-version peer, any status change out of
                                // CONNECTING/WAIT_ALLOW shows the fail card. The one exception is
                                // a drop to AVAILABLE_NEARBY, which is handled by the cancel check
                                // below.
                                if (deviceInfo.deviceConnectStatus != mDeviceConnectStatus &&
                                    mIsNewVersion &&
                                    deviceInfo.deviceConnectStatus != DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal
                                ) {
                                    PadConnectLog.logDebug(
                                        SdpUtils.getSimpleClassName(this),
                                        "new device status change updateConnectFailCard"
                                    )
                                    updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                                } else {
                                    // This branch is reached with a changed status on a
                                    // new-version peer only when the status is AVAILABLE_NEARBY.
                                    // That case counts as a failure only after the user clicked
                                    // cancel, and the click flag is consumed here.
                                    if (deviceInfo.deviceConnectStatus != mDeviceConnectStatus &&
                                        mIsNewVersion &&
                                        CommonUtils.clickCancelConnect
                                    ) {
                                        PadConnectLog.logDebug(
                                            SdpUtils.getSimpleClassName(this),
                                            "click ceancel connect when allow status"
                                        )
                                        updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                                        CommonUtils.clickCancelConnect = false
                                    } else if (deviceInfo.deviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal &&
                                        !mIsNewVersion
                                    ) {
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
                                PadConnectLog.logDebug(
                                    SdpUtils.getSimpleClassName(this),
                                    "isSameAccount: $mIsSameAccount"
                                )
                                // This path runs when the card is not mid-connection. The
                                // broadcast's same-account value replaces the stored one before
                                // the status is applied, so the device preference is refreshed
                                // with both.
                                mIsSameAccount = deviceInfo.isSameAccount
                                mPreferenceDeviceInfo?.setSameAccount(mIsSameAccount)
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
                    // An allow is honoured only while waiting for it. In any other state the
                    // broadcast is ignored, so a late allow cannot move a connected or failed card
                    // back to CONNECTING.
                    if (mDeviceConnectStatus != DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal) return
                    updateCardConnectStatus(DeviceConnectStatus.DEVICE_CONNECTING.ordinal)
                    return
                }
                "new_connect_phone_failed" -> {
                    if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTING.ordinal ||
                        mDeviceConnectStatus == DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal
                    ) {
                        val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap : $changedIdMap"
                        )
                        if (changedIdMap != null && changedIdMap.containsKey(mDeviceId)) {
                            val deviceInfo = changedIdMap[mDeviceId] as DeviceListItemInfo
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "deviceInfo deviceConnectStatus : " + deviceInfo.deviceConnectStatus
                            )
                            updateConnectFailCard(this@DeviceCardPreferenceFragment, deviceInfo)
                            val errorCode = intent.getIntExtra("connectFailErrorCode", 0)
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "errorCode : $errorCode"
                            )
                            // getIntExtra falls back to 0 when the extra is absent, so a missing
                            // error code uploads nothing.
                            if (errorCode != 0) {
                                PadStatistics.uploadOneCardResultEvent(
                                    PadConnectApplication.getContext(),
                                    "connect_result", errorCode.toString()
                                )
                            }
                        }
                    }
                    // This re-reads mDeviceConnectStatus after the block above may have set it to
                    // DEVICE_CONNECT_FAIL. A card that just failed while connecting therefore
                    // never takes this P2P branch in the same broadcast.
                    if (mDeviceConnectStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal) {
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "P2P connect fail"
                        )
                        val changedIdMap = CompatHelper.getChangeDeviceId(intent) as ConcurrentHashMap<*, *>?
                        PadConnectLog.logDebug(
                            SdpUtils.getSimpleClassName(this),
                            "changedIdMap : $changedIdMap"
                        )
                        if (changedIdMap != null && changedIdMap.containsKey(mDeviceId)) {
                            PadConnectLog.logDebug(
                                SdpUtils.getSimpleClassName(this),
                                "card device status change; isOpenMirror: $mIsOpenMirror"
                            )
                            // mIsOpenMirror is set by "bd_start_mirror". A P2P failure is reported
                            // as a cast result only after a mirror start from this card, and only
                            // once, because the flag is cleared right after.
                            if (mIsOpenMirror) {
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
                                mIsOpenMirror = false
                            }
                        }
                    }
                    if (!SynergyService.isPendingCastStop) {
                        mCategoryRelay?.let {
                            mCategoryRelay?.isVisible = false
                        }
                    }
                    return
                }
                "use_net_enable_status" -> {
                    scheduleRefresh(this@DeviceCardPreferenceFragment)
                    return
                }
                "bd_start_mirror" -> {
                    // The relay is closed before mirroring only while a cast stop is pending.
                    // Otherwise the cast starts after the P2P check.
                    if (SynergyService.isPendingCastStop) {
                        CommonUtils.closeRelayAndStartMirror()
                    } else {
                        CommonUtils.checkP2PAndStartCast(false)
                    }
                    mIsOpenMirror = true
                    PadStatistics.uploadOneCardCastSwitchEvent(
                        PadConnectApplication.getContext(), 1,
                        "cast_switch"
                    )
                    return
                }
                "bd_refresh_connected_tips" -> {
                    // Each flag needs its global switch and at least one matching status. For
                    // example, data shows only when the float window is up and clipboard sync or
                    // picture transfer is on.
                    if (mPreferenceDeviceInfo != null) {
                        val hasApp = CommonUtils.relayConnected &&
                                ConnectPadUtil.getAppRelayStatus(
                                    PadConnectApplication.getContext()
                                )
                        val hasData = CommonUtils.floatWindowShown &&
                                (ConnectPadUtil.getClipboardSyncStatus(
                                    PadConnectApplication.getContext()
                                ) || ConnectPadUtil.getPictureTransferStatus(
                                    PadConnectApplication.getContext()
                                ))
                        val hasCommunication = CommonUtils.startMirrorPending && mAirPlaneModeOn
                        mPreferenceDeviceInfo!!.hasAppFunction = hasApp
                        mPreferenceDeviceInfo!!.hasDataFunction = hasData
                        mPreferenceDeviceInfo!!.hasCommunicationFunction = hasCommunication
                        mPreferenceDeviceInfo?.notifyChanged()
                    }
                    return
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATUS = 0

        @JvmStatic
        fun scheduleRefresh(fragment: DeviceCardPreferenceFragment) {
            // This debounces refreshes. Each call cancels the pending refresh and posts a new one
            // 500 ms out, so a burst of broadcasts 100 ms apart leads to a single refresh 500 ms
            // after the last one.
            if (fragment.mRefreshTask != null) {
                fragment.mainHandler.removeCallbacks(fragment.mRefreshTask!!)
                fragment.mRefreshTask = null
            }
            fragment.mRefreshTask = DeviceCardRefreshRunnable(
                fragment, 1
            )
            fragment.mainHandler.postDelayed(
                fragment.mRefreshTask!!, 500L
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
            // mLastConnectStatus before the card is forced to DEVICE_CONNECT_FAIL.
            if (fragment.mConnectFailTask == null) {
                fragment.mLastConnectStatus = deviceInfo.deviceConnectStatus
                fragment.mPreferenceDeviceInfo?.setConnectStatus(
                    DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal,
                    false
                )
                fragment.mDeviceConnectStatus = DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal
                fragment.mConnectFailTask = DeviceCardRefreshRunnable(
                    fragment, 0
                )
                fragment.mainHandler.postDelayed(
                    fragment.mConnectFailTask!!, 3000L
                )
            }
        }
    }
}
