/*
 * Drives a settings screen for connecting to nearby devices. It loads a preference hierarchy from
 * a resource and wires click and change listeners to it. The login banner and top tips follow
 * asynchronous account-status queries, and the auto-connect switch is kept in step with shared
 * state and statistics. Its receivers, a local broadcast one and a Bluetooth state one, are
 * registered in onCreate and released in onDestroy. refreshDeviceList rebuilds the
 * connected-device rows from each nearby list, comparing it against the stored snapshot in
 * mDeviceList. initPreferences must run before initSwitchState or refreshDeviceList, because those
 * dereference the category and switch fields it assigns.
 */
package com.oplus.sdp.devicecard;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.garberex.appcompat.tips.def.COUIDefaultTopTips;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.widgets.ConnectedDevicePreference;
import com.oplus.padconnect.ui.widgets.LoginPreferenceNew;
import com.oplus.padconnect.ui.widgets.TopTipsPreferenceNew;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.callback.StrengthenDialogCallback;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.handler.DialogHolder;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutIds;
import com.oplus.sdp.notification.MenuIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.preferencewidget.PreferenceLayouts;
import com.oplus.sdp.databus.DbsPublisherManager;
import androidx.core.content.ContextCompat;
import com.oplus.sdp.service.ServiceStatus;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.v4.ThemeHelper;
import com.oplus.sdp.drawables.DrawableRes;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.statistics.OplusTrack;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectPadSettingsFragment extends BaseSettingsFragment
        implements Preference.OnPreferenceChangeListener {

    private static final String TAG = "ConnectPadSettingsFragment";
    public static final int DEFAULT_STATE = 0;

    public COUIToolbar mToolbar2;
    public LoginPreferenceNew loginPreference;
    public TopTipsPreferenceNew topTipsPreference;
    public COUIPreferenceCategory connectDeviceCategory;
    public COUIPreferenceCategory mConnectedDeviceCategory;
    public COUIPreferenceCategory mRootDescCategory;
    public COUIJumpPreference mAppPreference;
    public COUIJumpPreference mFeedbackPreference;
    public COUIJumpPreference mCommunicationPreference;
    public COUISwitchPreference mAutoConnectSwitch;
    public PermissionAlert permissionHelper;
    public IntentFilter mIntentFilter;
    public ConnectStatusReceiver mReceiver;
    public View rootView2;
    public Handler mMainHandler;
    /**
     * Number of rows refreshDeviceList strips from the connected category before re-adding device
     * rows; only meaningful during that call.
     */
    public int mRemoveCount;
    public boolean isNightMode = false;
    public boolean isFirstUse = false;
    public ArrayList<DeviceListItemInfo> cachedDevices = new ArrayList<>();
    public String pendingTitle = "";
    public String pendingText = "";
    /**
     * How many device rows are currently shown, capped at 4. Zero marks an empty or freshly
     * reloaded category, and then the next refresh also adds the new-device entry.
     */
    public int mDeviceCount = 0;
    /**
     * Snapshot of the last list applied by refreshDeviceList, holding every entry rather than only
     * the four shown. The next call compares against it to decide whether a rebuild is needed.
     */
    public final ArrayList<DeviceListItemInfo> mDeviceList = new ArrayList<>();
    /**
     * True while the "more devices" entry (order 100) is in the category; it decides how many rows
     * the next refresh keeps.
     */
    public boolean mHasMoreDevicePreference = false;
    public boolean mNeedAddNewDevice = false;
    /**
     * Set when the "more devices" entry is kept across a refresh, so refreshDeviceList does not
     * add a second copy.
     */
    public boolean mIsMoreDeviceShown = false;
    /**
     * Guards against registering the Bluetooth state receiver twice and lets onDestroy unregister
     * only what was registered.
     */
    public boolean mIsBTReceiverRegistered = false;
    public final ConnectPadSettingsListener mMenuClickListener = new ConnectPadSettingsListener(this, 0);
    public final ConnectStatusReceiver mBTWifiLocReceiver = new ConnectStatusReceiver(this, 0);

    /**
     * Builds a list item from the static ConnectPadState fields. The status is stored as an enum
     * ordinal: DEVICE_COLLABORATION when p2pConnected is set, otherwise DEVICE_CONNECTED.
     */
    public static DeviceListItemInfo buildLocalDeviceInfo() {
        DeviceListItemInfo localDeviceInfo = new DeviceListItemInfo();
        localDeviceInfo.deviceName = ConnectPadState.deviceName;
        localDeviceInfo.isSameAccount = ConnectPadState.sameAccount;
        localDeviceInfo.deviceId = ConnectPadState.deviceId;
        if (ConnectPadState.p2pConnected) {
            localDeviceInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_COLLABORATION.ordinal();
        } else {
            localDeviceInfo.deviceConnectStatus = DeviceConnectStatus.DEVICE_CONNECTED.ordinal();
        }
        return localDeviceInfo;
    }

    /**
     * Only logs and starts an account login query; any banner change happens later in the
     * listener, not in this call.
     */
    public void showTopBar() {
        PadConnectLog.logDebug(TAG, "showTopBar");
        DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(this, 0));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        String prefKey = preference.getKey();
        if (prefKey.equals("set_autoconnect")) {
            boolean selection = (Boolean) objValue;
            int switchValue = selection ? 1 : 0;
            if (selection) {
                FragmentActivity activity = this.activity;
                if (!DeviceUtil.isBluetoothOn() || DeviceUtil.isFeatureUnsupported(activity)) {
                    PadConnectLog.logDebug(TAG, "is need open oaf\u3001onet\u3001dsf\u3001metis");
                    // An unsupported feature is checked before Bluetooth, so when both conditions
                    // hold only the strengthen dialog appears.
                    if (DeviceUtil.isFeatureUnsupported(this.activity)) {
                        DialogUtils.showStrengthenDialog(this.activity, new DialogHolder(this), null);
                        return false;
                    }
                    if (!DeviceUtil.isBluetoothOn()) {
                        DialogUtils.showAnyDialog(this.activity, "SET_ITEM_AUTO_CONNECT",
                                new CommonProtectionKeyManager(this, 12));
                        return false;
                    }
                    enableAutoConnect();
                    showTopBar();
                    return false;
                }
            }
            // Reached when turning off, or when turning on with Bluetooth on and the feature
            // supported. switchValue is 1 or 0 accordingly, e.g. off gives "0" in the event map.
            mAutoConnectSwitch.setChecked(selection);
            ConnectPadState.setAutoConnected(selection);
            // 自动链接状态收集
            Context appContext = PadConnectApplication.sContext;
            PadConnectLog.logDebug("SenselessStatisticEvent",
                    "uploadSenselessSwitchStatisticEvent, switch: " + switchValue);
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("CHR_SENSELESS_SWITCH", String.valueOf(switchValue));
            OplusTrack.onCommon(appContext, "109100", "10910004", "EVENT_ID_SENSELESS_STATISTIC", eventMap);
            // The published status mirrors the switch. Turning off also re-queries the login state
            // so the top bar can change.
            if (selection) {
                DbsPublisherManager.getInstance().publishHeySynergyStatus("1");
            } else {
                showTopBar();
                DbsPublisherManager.getInstance().publishHeySynergyStatus("0");
            }
        }
        // The listener applies the new state itself.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        StringLogHelper.logIntMessage("currentMode ", currentMode, TAG);

        if (isNightMode != newConfig.isNightModeActive()) {
            isNightMode = newConfig.isNightModeActive();
            // Clears the toolbar menu so old items are not kept through the theme switch.
            if (!(mToolbar2.getMenu() == null)) {
                if (mToolbar2.getMenu().size() > 0) {
                    mToolbar2.getMenu().clear();
                }
            }
            mToolbar2.refresh();
            // Check if activity is not null to avoid potential NPE
            if (activity != null) {
                SdpUtils.setStatusBarStyle(activity);
                ThemeHelper.INSTANCE.switchTheme(getContext());
                // Replacing the hierarchy discards every device row. The count, snapshot and
                // "more" flags are reset with it, so the next refreshDeviceList sees an empty
                // snapshot, rebuilds fully and re-adds the new-device entry.
                setPreferencesFromResource(LayoutIds.fragment_connect_pad_settings, null);
                mDeviceCount = 0;
                mDeviceList.clear();
                mHasMoreDevicePreference = false;
                mIsMoreDeviceShown = false;
                this.activity.getWindow().setStatusBarColor(
                        this.activity.getColor(ColorIds.default_color_f5f5f5));
                // Must follow setPreferencesFromResource, because the fields still point at
                // preferences from the discarded hierarchy until it runs.
                initPreferences();
                // Requests a fresh nearby list so the emptied device category is filled again.
                ConnectUtil.refreshNearByDevice();
                initSwitchState();
                DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(this, 1));

                if (CommonUtils.needsPermissionDialog(this.activity)) {
                    PadConnectLog.logInfo(TAG, "checkRuntimePermissions again when uiMode change");
                    // The permission check repeats only while a permission dialog is still needed.
                    checkRuntimePermissions();
                }
                DialogUtils.dismissStrengthenDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(LayoutIds.fragment_connect_pad_settings);
        SdpUtils.setBooleanPref(getActivity(), "is_first_click_device", true);
        PadConnectLog.logDebug("StatisticEvent", "startShowPadConnectSetting");
        PadConnectLog.logDebug("StatisticEvent", "startNearbyConnect");
        // Start timestamp kept in PadStatistics for nearby-connect timing.
        PadStatistics.nearbyConnectStartTime = System.currentTimeMillis();

        initPreferences();
        Configuration mConfiguration = this.getResources().getConfiguration();
        int mOrientation = mConfiguration.orientation;
        isNightMode = SdpUtils.isDarkMode(this.activity);
        PadConnectLog.logInfo(TAG, "isNightMode : " + isNightMode);
        // The local receiver listens for the five in-app actions added below. Being a
        // LocalBroadcastManager receiver, it only sees broadcasts sent inside this process.
        mReceiver = new ConnectStatusReceiver(this, 1);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("update_connect_status");
        mIntentFilter.addAction("bd_exit_app");
        mIntentFilter.addAction("bd_update_device_card_status");
        mIntentFilter.addAction("bd_update_device_list");
        mIntentFilter.addAction("update_onet_status");
        LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(mReceiver, mIntentFilter);

        // The permission prompt runs only on a fresh creation, not when restoring saved state.
        // isFirstUse lets onResume show the snack bar once permissions are granted.
        boolean isFirstUseSynergy = CommonUtils.needsPermissionDialog(this.activity) && savedInstanceState == null;
        if (isFirstUseSynergy) {
            PadConnectLog.logInfo(TAG, "firstUseSynergy true");
            checkRuntimePermissions();
            isFirstUse = true;
        }
        DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(this, 1));
        FragmentActivity activity = this.activity;
        // If either strengthen-service setting reads 0, the senseless connect state and p2p flag
        // are reset before the device list is refreshed.
        if (ClassTags.getSettingInt(activity, "key_settings_strengthen_service_onet") == 0
                || ClassTags.getSettingInt(activity, "key_settings_strengthen_service_oaf") == 0) {
            ConnectPadState.setSenselessConnectStates(0);
            ConnectPadState.setP2pConnected(false);
        }

        ConnectUtil.refreshNearByDevice();
        // The Bluetooth receiver is registered on the platform context for ACTION_STATE_CHANGED.
        // The flag keeps it to one registration per fragment.
        if (mIsBTReceiverRegistered) {
            PadConnectLog.logDebug(TAG, "repeat BTBroadCastReceiver");
        } else {
            mIsBTReceiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(mBTWifiLocReceiver, intentFilter);
            PadConnectLog.logDebug(TAG, "register BTWifiLocBroadCastReceiver");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PadConnectLog.logDebug(TAG, "onCreateView");
        rootView2 = (View) super.onCreateView(inflater, container, savedInstanceState);
        if (!(rootView2 == null)) {
            mToolbar2 = rootView2.findViewById(ViewIds.toolbar);
        }
        if (!(mToolbar2 == null)) {
            mToolbar2.inflateMenu(MenuIds.settings_menu);
            mToolbar2.setOnMenuItemClickListener(mMenuClickListener);
        }

        // When a permission dialog is still pending, the snack bar waits for onResume, where
        // isFirstUse triggers it.
        if (!CommonUtils.needsPermissionDialog(this.activity)) {
            checkAndShowSnackBar();
        }

        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PadConnectLog.logDebug(TAG, "onDestroy");
        // Dropping the handler means a later getMainHandler call creates a fresh one.
        mMainHandler = null;
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(mReceiver);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That error is logged rather than allowed to end onDestroy early.
        try {
            if (mIsBTReceiverRegistered) {
                if (mBTWifiLocReceiver != null) {
                    context.unregisterReceiver(mBTWifiLocReceiver);
                    mIsBTReceiverRegistered = false;
                    PadConnectLog.logDebug(TAG, "unregister BTWifiLocBroadCastReceiver");
                }
            }
        } catch (IllegalArgumentException e) {
            PadConnectLog.logError(TAG, "unregisterBTWifiLocBroadCastReceiver exception: " + e);
        }
        if (this.permissionHelper != null) {
            this.permissionHelper.dismissDialog();
        }
        if (DialogUtils.strengthenDialog != null) {
            PadConnectLog.logDebug(TAG, "uiMode change dismiss strengthendialog");
            DialogUtils.dismissStrengthenDialog();
        }
        if (DialogUtils.anyActionDialog != null) {
            PadConnectLog.logDebug(TAG, "uiMode change dismiss wifibtlocdialog");
            DialogUtils.dismissAnyDialog();
        }

    }

    @Override
    public void onPause() {
        PadConnectLog.logDebug(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        PadConnectLog.logDebug(TAG, "onResume");
        super.onResume();
        initSwitchState();

        // The notice appears only once no permission dialog is needed but notifications are
        // still turned off.
        if (!CommonUtils.needsPermissionDialog(this.activity)
                && !NotificationManagerCompat.from(this.activity).areNotificationsEnabled()) {
            ClassTags.showNotice(this.activity);
        }
        // The first-use snack bar appears on the first resume after permissions stop being needed;
        // isFirstUse is then cleared so it shows only once.
        if (isFirstUse && !CommonUtils.needsPermissionDialog(this.activity)) {
            checkAndShowSnackBar();
            isFirstUse = false;
        } else {
            // A login click recorded in the provider hides the login entry, re-queries the account
            // and schedules LoginClickRunnable 3500 ms later. The flag is then reset so this
            // happens once per click.
            boolean isClickLoginDialog = CommonUtils.getBooleanFromProvider(context, "cta_dialog_login_click", false);
            StringLogHelper.logBoolMessage("isClickLoginDialog = ", isClickLoginDialog, "SecurityUtils");
            if (isClickLoginDialog) {
                loginPreference.setVisible(false);
                DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(this, 1));
                getMainHandler().postDelayed(new LoginClickRunnable(ConnectPadSettingsFragment.this, 0), 3500);
                CommonUtils.setClickLoginDialog(context, false);
            }
        }
        PadConnectLog.logDebug(TAG, "startServiceForCast ");
        // Starts the synergy service with the 4cast action only when ServiceStatus reports it is
        // not running. Any exception from startService is logged and does not stop onResume.
        try {
            Intent cast4kIntent = new Intent(this.activity, SynergyService.class);
            cast4kIntent.setAction("com.oplus.padconnect.action.synergy_4cast");
            if (!ServiceStatus.isRunning()) {
                this.activity.startService(cast4kIntent);
            }
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("start SynergyService failed , ex =  ", e, TAG);
        }
    }

    @Override
    public void onStop() {
        PadConnectLog.logDebug(TAG, "onStop");
        super.onStop();
    }

    @Override
    public String getToolbarTitle() {
        return getString(StringResources.synergy_title);
    }

    /**
     * Makes the connected category visible and appends the connect-new-device entry. Its order of
     * 101 sorts it after the device rows (0–3) and the "more devices" entry (100).
     */
    public void addNewDevicePreference() {
        PadConnectLog.logDebug(TAG, "addNewDevicePreference");
        mConnectedDeviceCategory.setVisible(true);
        Preference preference = new COUIPreference(this.context);
        preference.setLayoutResource(PreferenceLayouts.coui_preference_focus);
        preference.setTitle(preference.getContext().getString(StringResources.set_item_connect_new_device));
        preference.setOrder(101);
        mConnectedDeviceCategory.addPreference(preference);
        preference.setOnPreferenceClickListener(new ConnectPadSettingsListener(this, 2));
    }

    /**
     * A new launch intent for the running screen: the device list and the login state are
     * queried again.
     */
    public void handleNewIntent() {
        PadConnectLog.logDebug(TAG, "handleNewIntent");
        ConnectUtil.refreshNearByDevice();
        DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener(this, 1));
    }

    /**
     * A strengthen dialog that is already open is dismissed and nothing else is shown on that
     * call. Otherwise an unsupported feature opens the strengthen dialog, and a supported one
     * refreshes the top bar.
     */
    public void checkAndShowSnackBar() {
        PadConnectLog.logDebug(TAG, "checkAndShowSnackBar");
        // Skip showing snack bar if there are undismissed dialogs
        if (DialogUtils.strengthenDialog != null) {
            PadConnectLog.logDebug(TAG, "uiMode change dismiss dialog");
            DialogUtils.dismissStrengthenDialog();
        } else {
            if (DeviceUtil.isFeatureUnsupported(activity)) {
                DialogUtils.showStrengthenDialog(activity, new StrengthenDialogCallback(this, 10), null);
            } else {
                showTopBar();
            }
        }
    }

    /**
     * The helper is created once. On later calls its previous dialog is dismissed before checking
     * again, so two permission dialogs do not stack.
     */
    public void checkRuntimePermissions() {
        PadConnectLog.logDebug(TAG, "checkRuntimePermissions");
        if (permissionHelper == null) {
            permissionHelper = new PermissionAlert(activity);
        } else {
            permissionHelper.dismissDialog();
        }
        permissionHelper.checkPermission(activity);
    }

    /**
     * Same state change as turning the switch on in onPreferenceChange, but without sending the
     * statistics event.
     */
    public void enableAutoConnect() {
        mAutoConnectSwitch.setChecked(true);
        ConnectPadState.setAutoConnected(true);
        DbsPublisherManager.getInstance().
                publishHeySynergyStatus("1");
    }

    /**
     * Lazily creates a main-looper handler and reuses it until onDestroy clears the field.
     */
    public Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    //初始化Preference
    public void initPreferences() {
        //synergy登录入口
        loginPreference = (LoginPreferenceNew) findPreference("set_login_new");
        if (loginPreference != null) {
            // The login entry starts hidden with loginState 0; the account query decides later
            // whether to show it.
            loginPreference.loginState = 0;
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(loginPreference, 20));
            loginPreference.setVisible(false);
            loginPreference.setOnPreferenceClickListener(new ReadProtectionKeyManager(this, 12));
            // One close listener is shared by the preference and its embedded tips view, if that
            // view exists.
            TipsCloseListener closeListener = new TipsCloseListener(this);
            loginPreference.mCloseListener = closeListener;
            COUIDefaultTopTips topTips = loginPreference.mTips;
            if (topTips != null) {
                topTips.setCloseBtnListener(closeListener);
            }
        }
        //top banner
        topTipsPreference = (TopTipsPreferenceNew) findPreference("set_top_tips_new");
        // The top bar is only requested when the tips preference exists in the loaded hierarchy.
        if (topTipsPreference != null) {
            showTopBar();
        }

        mRootDescCategory = (COUIPreferenceCategory) findPreference("root_cc_desc");
        COUIPreferenceCategory rootdescCategoryGdpr = (COUIPreferenceCategory) findPreference(
                "root_cc_desc_gdpr");
        mRootDescCategory.setVisible(true);

        //选择设备菜单
        connectDeviceCategory = (COUIPreferenceCategory) findPreference("set_root_connect_device");
        Preference preference = (COUIPreference) findPreference("set_connect_device");
        if (preference != null) {
            preference.setOnPreferenceClickListener(new AnimationCache(this));
        }

        //已链接设备
        mConnectedDeviceCategory = (COUIPreferenceCategory) findPreference("set_root_connected");
        //自动链接
        ((COUIPreferenceCategory) findPreference("root_set_autoconnect")).setVisible(true);
        mAutoConnectSwitch = (COUISwitchPreference) findPreference("set_autoconnect");
        if (mAutoConnectSwitch != null) {
            mAutoConnectSwitch.setOnPreferenceChangeListener(this);
        }

        COUIJumpPreference mirrorPreference = (COUIJumpPreference) findPreference("set_mirror");
        if (mirrorPreference != null) {
            mirrorPreference.setOnPreferenceClickListener(new AnimationDispatcher(this));
        }

        COUIJumpPreference permissionManager = (COUIJumpPreference) findPreference("set_data");
        if (permissionManager != null) {
            permissionManager.setOnPreferenceClickListener(new FeedbackDataListener(this, 1));
        }
        // app 快捷链接
        mAppPreference = (COUIJumpPreference) findPreference("set_app");
        if (mAppPreference != null) {
            mAppPreference.setVisible(true);
            mAppPreference.setOnPreferenceClickListener(new RelaySettingsListener(this, 1));
        }

        mFeedbackPreference = (COUIJumpPreference) findPreference("set_feedback");
        if (mFeedbackPreference != null) {
            mFeedbackPreference.setVisible(true);
            mFeedbackPreference.setOnPreferenceClickListener(new FeedbackDataListener(this, 0));
        }
        // 虚拟通信录 快捷链接
        mCommunicationPreference = (COUIJumpPreference) findPreference("set_communication");
        if (mCommunicationPreference != null) {
            mCommunicationPreference.setVisible(
                    SystemUtils.isVirtualCommAvailable(this.activity));
            mCommunicationPreference.setOnPreferenceClickListener(new RelaySettingsListener(this, 0));
        }

        // mToolbar2 is assigned in onCreateView, which runs after onCreate. On the first call from
        // onCreate this block is skipped, so the title color is applied only on later calls such
        // as a theme change.
        if (mToolbar2 != null) {
            int currentMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentMode == Configuration.UI_MODE_NIGHT_YES) {
                // The night branch does not set the navigation icon.
                mToolbar2.setTitleTextColor(Color.WHITE);
            } else {
                int color = ContextCompat.getColor(context, ColorIds.default_color_d9000000);
                mToolbar2.setTitleTextColor(color);
                mToolbar2.setNavigationIcon(DrawableRes.coui_back_arrow);
            }
        }
    }

    /**
     * Sets the switch from ConnectPadUtil's stored status. mAutoConnectSwitch must already be
     * assigned by initPreferences.
     */
    public void initSwitchState() {
        boolean isDeviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        PadConnectLog.logDebug(TAG, "initSwitchState : " + ConnectPadUtil.getAutoConnectStatus(
                PadConnectApplication.sContext));
        mAutoConnectSwitch.setChecked(
                ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.sContext));
    }

    /**
     * Applies a nearby-device list to the connected category. An empty list shows the
     * connect-device category instead. A list matching the snapshot returns without touching the
     * UI. Any other list replaces the device rows, showing at most four of them, with "more
     * devices" and "connect new device" entries as needed.
     */
    public void refreshDeviceList(ArrayList<DeviceListItemInfo> nearbyDeviceInfoList) {
        PadConnectLog.logDebug(TAG, "refreshDeviceList: ");
        ArrayList<DeviceListItemInfo> deviceList = mDeviceList;
        // Null or empty: the category is emptied, including the trailing entries, and the count
        // reset to 0 means the next non-empty list re-adds the new-device entry.
        if (nearbyDeviceInfoList == null || nearbyDeviceInfoList.size() == 0) {
            mConnectedDeviceCategory.setVisible(false);
            connectDeviceCategory.setVisible(true);
            mConnectedDeviceCategory.removeAll();
            mDeviceCount = 0;
            deviceList.clear();
        } else {
            PadConnectLog.logDebug("DeviceListUtils", nearbyDeviceInfoList.size()
                    + " " + deviceList.size());
            boolean isRefresh = true;
            // A different size always rebuilds. With the same size, entries are matched by
            // deviceId, and any change in account, status or a non-null new name forces a rebuild.
            // An id found nowhere in the snapshot does not force one by itself. Example: snapshot
            // [A connected, B] and new [A collaborating, B] rebuilds, while an identical list
            // returns here.
            if (nearbyDeviceInfoList.size() == deviceList.size()) {
                isRefresh = false;
                // a device with the same id but changed account, status or name forces a refresh
                compare:
                for (int i = 0; i < nearbyDeviceInfoList.size(); i++) {
                    DeviceListItemInfo deviceItemInfo2 = nearbyDeviceInfoList.get(i);
                    for (int j = 0; j < deviceList.size(); j++) {
                        DeviceListItemInfo deviceItemInfo1 = deviceList.get(j);
                        if (deviceItemInfo2.deviceId.equals(deviceItemInfo1.deviceId)) {
                            PadConnectLog.logDebug("DeviceListUtils",
                                    deviceItemInfo2.isSameAccount + " " + deviceItemInfo1.isSameAccount);
                            PadConnectLog.logDebug("DeviceListUtils",
                                    deviceItemInfo2.deviceConnectStatus + " " + deviceItemInfo1.deviceConnectStatus);
                            StringLogHelper.appendAndLog(new StringBuilder().append(deviceItemInfo2.deviceName).append(" "),
                                    deviceItemInfo1.deviceName, "DeviceListUtils");
                            if (deviceItemInfo2.isSameAccount != deviceItemInfo1.isSameAccount
                                    || deviceItemInfo2.deviceConnectStatus != deviceItemInfo1.deviceConnectStatus) {
                                isRefresh = true;
                                break compare;
                            }
                            String deviceItemName = deviceItemInfo2.deviceName;
                            if (deviceItemName != null && !deviceItemName.equals(deviceItemInfo1.deviceName)) {
                                isRefresh = true;
                                break compare;
                            }
                        }
                    }
                }
                if (!isRefresh) {
                    PadConnectLog.logDebug(TAG, "not refresh return");
                    return;
                }
            }
            mConnectedDeviceCategory.setVisible(true);
            connectDeviceCategory.setVisible(false);
            // Rows exist already, so only the leading ones are removed. Removing at index 0 takes
            // the lowest-order preferences, the device rows, and keeps the trailing entries.
            // Example: 6 prefs (4 devices, more, new) with 7 incoming devices removes 4 and keeps
            // both extras.
            if (mDeviceCount > 0) {
                PadConnectLog.logDebug(
                        TAG, "mSetRootConnected PreferenceCount: "
                        + mConnectedDeviceCategory.getPreferenceCount()
                        + "device list size : " + nearbyDeviceInfoList.size());
                if (mHasMoreDevicePreference && nearbyDeviceInfoList.size() > 4) {
                    mRemoveCount = mConnectedDeviceCategory.getPreferenceCount() - 2;
                    mIsMoreDeviceShown = true;
                } else {
                    // Keeps only the last entry, the new-device one. Example: 6 prefs with 3
                    // incoming devices removes 5, which also drops "more devices", and
                    // mIsMoreDeviceShown becomes false.
                    mRemoveCount = mConnectedDeviceCategory.getPreferenceCount() - 1;
                    mIsMoreDeviceShown = false;
                }
                for (int i = 0; i < mRemoveCount; i++) {
                    mConnectedDeviceCategory.removePreference(
                            mConnectedDeviceCategory.getPreference(0));
                }
                // The new-device entry survived the removal, so it is not added again.
                mNeedAddNewDevice = false;
            } else {
                // Nothing was shown before, so the new-device entry must be added after the rows.
                mNeedAddNewDevice = true;
            }
            // Capped at 4 shown rows; e.g. 7 incoming devices give a count of 4.
            mDeviceCount = Math.min(nearbyDeviceInfoList.size(), 4);
            if (nearbyDeviceInfoList.size() <= 4) {
                mHasMoreDevicePreference = false;
                for (int k = 0; k < Math.min(nearbyDeviceInfoList.size(), 4); k++) {
                    ConnectedDevicePreference connectedDevicePreference = new
                            ConnectedDevicePreference(this.activity, nearbyDeviceInfoList.get(k),
                            k, nearbyDeviceInfoList.size(), 1);
                    connectedDevicePreference.setOrder(k);
                    mConnectedDeviceCategory.addPreference(connectedDevicePreference);
                }
                if (mNeedAddNewDevice) {
                    addNewDevicePreference();
                }
            } else {
                // More than four devices: only the first four get rows, and a "more devices" entry
                // at order 100 is added unless one was kept from before.
                boolean isNeedAddNewDevice = mNeedAddNewDevice;
                boolean isAlreadyShowMoreDevice = mIsMoreDeviceShown;
                PadConnectLog.logDebug(TAG,
                        "dealWithMoreDevice\uff0c" + " isNeedAddNewDevice " + isNeedAddNewDevice
                        +  " isAlreadyShowMoreDevice " + isAlreadyShowMoreDevice);
                for (int l = 0; l < 4; l++) {
                    ConnectedDevicePreference preference2 = new ConnectedDevicePreference(
                            this.activity, nearbyDeviceInfoList.get(l), l,
                            nearbyDeviceInfoList.size(), 1);
                    preference2.setOrder(l);
                    mConnectedDeviceCategory.addPreference(preference2);
                }
                if (!isAlreadyShowMoreDevice) {
                    PadConnectLog.logDebug(TAG, "addMoreDevicePreference");
                    Preference preference = new COUIJumpPreference(this.context);
                    preference.setLayoutResource(PreferenceLayouts.coui_preference);
                    preference.setTitle(
                            preference.getContext().getString(StringResources.more_device));
                    preference.setOrder(100);
                    mConnectedDeviceCategory.addPreference(preference);
                    mHasMoreDevicePreference = true;
                    preference.setOnPreferenceClickListener(new ConnectPadSettingsListener(this, 1));
                }
                if (isNeedAddNewDevice) {
                    addNewDevicePreference();
                }
            }
            // The snapshot is rebuilt from fresh objects holding the four compared fields,
            // covering every incoming entry and not only the four displayed.
            deviceList.clear();
            for (int k = 0; k < nearbyDeviceInfoList.size(); k++) {
                DeviceListItemInfo deviceInfo2 = new DeviceListItemInfo();
                deviceInfo2.deviceName = nearbyDeviceInfoList.get(k).deviceName;
                deviceInfo2.deviceId = nearbyDeviceInfoList.get(k).deviceId;
                deviceInfo2.deviceConnectStatus = nearbyDeviceInfoList.get(k).deviceConnectStatus;
                deviceInfo2.isSameAccount = nearbyDeviceInfoList.get(k).isSameAccount;
                deviceList.add(deviceInfo2);
            }
        }
    }
}
