/*
 * Shows the device card panel as a bottom sheet and, when it is closed, uploads usage statistics.
 * onCreate and onNewIntent first run the runtime-permission dialog if one is needed; otherwise, or
 * once permissions are granted, startCardFlow copies intent extras into the static shared
 * cardState, applies the theme and calls showPanelFragment2 to build or refresh the sheet.
 * CardLocalReceiver listens on the local broadcast bus for close_device_card, finishes the
 * activity, records statistics and can open the pad settings screen. onStart and onStop flip
 * ConnectPadState.cardPanelShow and update the status bar capsule. A night-mode flip rebuilds the
 * sheet and makes the receiver skip one close broadcast.
 */
package com.oplus.padconnect.ui;

import com.oplus.sdp.link.LinkManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oplus.os.OplusBuild;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.animation.CardPanelSheet;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.devicecard.DeviceCardPanelFragment;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.StyleRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.state.CardState;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;

public final class DeviceCardPanelActivity extends AppCompatActivity {
    /**
     * Static, so one CardState is shared by every instance of this activity and keeps its values
     * between launches in the same process; the static block below sets its defaults once.
     */
    public static final CardState cardState = new CardState();
    /**
     * The bottom sheet currently shown; null means showPanelFragment2 must build a new sheet
     * instead of only replacing its fragment.
     */
    public CardPanelSheet cardSheet = null;
    public DeviceCardPanelFragment panelFragment = null;
    /**
     * Created lazily by checkRuntimePermissions and reused afterwards; onRequestPermissionsResult
     * requires it to be non-null.
     */
    public PermissionAlert permissionHelper = null;

    /**
     * Launch type taken from the intent in startCardFlow; it selects showMoreSet and isFromSearch
     * and is uploaded as start_from.
     */
    public int formType = 0;
    public boolean isNightMode;
    public IntentFilter intentFilter;
    public CardLocalReceiver cardLocalReceiver;
    /**
     * Set by onConfigurationChanged when night mode flips; while true, the next close_device_card
     * broadcast only clears it and does not close the card.
     */
    public boolean nightModeChanged = false;

    /**
     * Handles close_device_card sent through LocalBroadcastManager; onCreate registers it and
     * finish unregisters it.
     */
    public final class CardLocalReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();
            PadConnectLog.logInfo("DeviceCardPanelActivity", "onReceive :" + action + " mIsNightModeChange:" + nightModeChanged);
            String currentAction = intent.getAction();
            // Returns unless the action is non-null, has the expected hash code and equals
            // close_device_card.
            if (currentAction == null || currentAction.hashCode() != 1621009298 || !currentAction.equals("close_device_card")) {
                return;
            }
            DeviceCardPanelActivity deviceCardPanelActivity = DeviceCardPanelActivity.this;
            // A close broadcast that arrives after a night-mode rebuild is swallowed once (see the
            // else branch at the end), so the rebuilt panel stays open.
            if (!nightModeChanged) {
                deviceCardPanelActivity.finish();
                int i = PadStatistics.CLASS_INIT;
                int startFrom = formType;
                // Each statistic is written to shared preferences first and read back below to
                // build the upload map.
                PadStatistics.putSp(deviceCardPanelActivity, "start_from", String.valueOf(startFrom));
                PadConnectLog.logDebug("StatisticEvent", "addOneCardStartTypeEvent : " + startFrom);
                // device_state is stored only for these three statuses; for any other status,
                // whatever is already stored under device_state, or "", goes into the upload.
                if (cardState.deviceStatus == DeviceConnectStatus.DEVICE_NOT_FOUND.ordinal() || cardState.deviceStatus == DeviceConnectStatus.DEVICE_CONNECTED.ordinal() || cardState.deviceStatus == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal()) {
                    int deviceState = cardState.deviceStatus;
                    PadStatistics.putSp(deviceCardPanelActivity, "device_state", String.valueOf(deviceState));
                    PadConnectLog.logDebug("StatisticEvent", "addOneCardStatusEvent : " + deviceState);
                }
                Boolean sameAccount = (Boolean) cardState.sameAccountStatus;
                Intrinsics.checkNotNullExpressionValue(sameAccount, "getSameAccountStatus(...)");
                boolean isSameAccount = sameAccount.booleanValue();
                PadStatistics.putSp(deviceCardPanelActivity, "isSameAccount", String.valueOf(isSameAccount));
                PadConnectLog.logDebug("StatisticEvent", "addOneCardSameAccountEvent : " + isSameAccount);
                // lastUploadTime is set when startCardFlow begins, so this is how long the card
                // stayed open; started at 10000 ms and closed at 25000 ms gives 15000.
                long stayDuration = System.currentTimeMillis() - PadStatistics.lastUploadTime;
                PadStatistics.putSp(deviceCardPanelActivity, "duration_of_stay", String.valueOf(stayDuration));
                PadConnectLog.logDebug("StatisticEvent", "addOneCardDurationStayEvent : " + stayDuration);
                PadConnectLog.logDebug("StatisticEvent", "uploadOneCardQuitStatisticEvent");
                HashMap hashMap = new HashMap();
                // Each key falls back to "" when nothing is stored.
                hashMap.put("start_from", (String) PadStatistics.getSp(deviceCardPanelActivity, "start_from", ""));
                hashMap.put("device_state", (String) PadStatistics.getSp(deviceCardPanelActivity, "device_state", ""));
                hashMap.put("isSameAccount", (String) PadStatistics.getSp(deviceCardPanelActivity, "isSameAccount", ""));
                hashMap.put("duration_of_stay", (String) PadStatistics.getSp(deviceCardPanelActivity, "duration_of_stay", ""));
                PadConnectLog.logDebug("StatisticEvent", "uploadOneCardQuitStatisticEvent, props: " + hashMap);
                OplusTrack.onCommon(deviceCardPanelActivity, "109100", "3007705", "event_device_panel_phone", hashMap);
                PadConnectLog.logDebug("DeviceCardPanelActivity", "intentSetActivitystatus: " + cardState.intentSetActivity);
                Boolean intentSetActivity = cardState.intentSetActivity;
                Intrinsics.checkNotNullExpressionValue(intentSetActivity, "getIntentSetActivity(...)");
                // When the close was requested together with opening settings, the in-app
                // ConnectPadSettingsActivity is used if the pad-connect setting is enabled;
                // otherwise an explicit action is sent to the com.oplus.linker package.
                if (intentSetActivity.booleanValue()) {
                    if (SystemUtils.isPadConnectSettingEnabled(deviceCardPanelActivity.getApplicationContext())) {
                        deviceCardPanelActivity.startActivity(new Intent(deviceCardPanelActivity, (Class<?>) ConnectPadSettingsActivity.class));
                    } else {
                        try {
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction("oplus.intent.action.synergy.padsetting");
                            settingsIntent.setPackage("com.oplus.linker");
                            deviceCardPanelActivity.startActivity(settingsIntent);
                        } catch (ActivityNotFoundException e) {
                            PadConnectLog.logError("DeviceCardPanelActivity", "startActivity failed: " + e);
                        }
                    }
                    // Cleared so the settings screen opens only once for each request.
                    cardState.intentSetActivity = Boolean.FALSE;
                    return;
                }
                return;
            }
            // Consumes the one-shot flag set by onConfigurationChanged; the next close broadcast
            // closes the card normally.
            deviceCardPanelActivity.nightModeChanged = false;
        }
    }

    static {
        cardState.deviceId = "";
        Boolean bool = Boolean.FALSE;
        cardState.showMoreSet = bool;
        cardState.isFromSearch = bool;
        cardState.extraInfo = "";
        cardState.extraFlag = bool;
        cardState.intentSetActivity = bool;
        cardState.deviceStatus = 0;
        cardState.sameAccountStatus = bool;
        cardState.iconUri = "";
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        PadConnectLog.logVerbose("DeviceCardPanelActivity", "onConfigurationChanged");
        // Only a real flip rebuilds the panel; other configuration changes stop here.
        if (isNightMode != ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
            // The new mode becomes the baseline for the next comparison, and the flag makes the
            // receiver ignore one close broadcast.
            isNightMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            nightModeChanged = true;
            // While permissions are still missing, the permission check is run again instead of
            // building a panel.
            if (CommonUtils.needsPermissionDialog(this)) {
                PadConnectLog.logInfo("DeviceCardPanelActivity", "checkRuntimePermissions again when uiMode change");
                checkRuntimePermissions();
            } else {
                CardPanelSheet cardPanelSheet = cardSheet;
                if (cardPanelSheet != null) {
                    cardPanelSheet.dismissPanel();
                }
                // Clearing cardSheet forces showPanelFragment2 to build a new sheet in the new
                // mode rather than only replacing the fragment.
                cardSheet = null;
                showPanelFragment2();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources turn off the enter transition; finish does the same for the exit
        // transition.
        overridePendingTransition(0, 0);
        StringBuilder sb = new StringBuilder("onCreate OsdkVersion:");
        sb.append(OplusBuild.VERSION.SDK_VERSION).append(".").append(OplusBuild.VERSION.SDK_SUB_VERSION);
        PadConnectLog.logVerbose("DeviceCardPanelActivity", sb.toString());
        // The card flow starts only when no permission dialog is needed; otherwise
        // onRequestPermissionsResult starts it later.
        if (CommonUtils.needsPermissionDialog(this)) {
            PadConnectLog.logInfo("DeviceCardPanelActivity", "checkSecurityIfNeed true");
            checkRuntimePermissions();
        } else {
            startCardFlow();
        }
        // The receiver is created after the card flow starts; finish throws if it runs before this
        // point, because it needs this receiver to unregister.
        cardLocalReceiver = new CardLocalReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("close_device_card");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        CardLocalReceiver cardLocalReceiver = this.cardLocalReceiver;
        if (cardLocalReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCardLocalReceiver");
            throw null;
        }
        IntentFilter intentFilter = this.intentFilter;
        if (intentFilter != null) {
            localBroadcastManager.registerReceiver(cardLocalReceiver, intentFilter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mIntentFilter");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        long lastUpdateTime = StatusBarCapsuleUtil.lastUpdateTime;
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("onDestroy t1:");
        sb.append(lastUpdateTime).append(" t2:").append(currentTimeMillis);
        PadConnectLog.logVerbose("DeviceCardPanelActivity", sb.toString());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Replacing the stored intent matters because startCardFlow reads every extra through
        // getIntent.
        setIntent(intent);
        if (CommonUtils.needsPermissionDialog(this)) {
            PadConnectLog.logInfo("DeviceCardPanelActivity", "checkSecurityIfNeed true");
            checkRuntimePermissions();
        } else {
            startCardFlow();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PadConnectLog.logVerbose("DeviceCardPanelActivity", "onRequestPermissionsResult " + requestCode);
        PermissionAlert permissionAlert = permissionHelper;
        // Throws if no permission check has created the helper yet.
        Intrinsics.checkNotNull(permissionAlert);
        permissionAlert.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // The card flow starts only when this result leaves no permission dialog pending.
        if (CommonUtils.needsPermissionDialog(this)) {
            return;
        }
        startCardFlow();
    }

    @Override
    public final void onStart() {
        super.onStart();
        PadConnectLog.logVerbose("DeviceCardPanelActivity", "onStart");
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        PadConnectLog.logDebug("Global", "cardPanelShow true");
        ConnectPadState.cardPanelShow = true;
        // A capsule of type 2 is used while the peer-to-peer link is up and casting or a cast stop
        // is pending; otherwise a type 1 capsule is refreshed only if one is already added and of
        // type 1. The third argument is false here and true in onStop.
        if (ConnectPadState.p2pConnected && (ConnectPadState.isCasting() || SynergyService.isPendingCastStop)) {
            StatusBarCapsuleUtil.showConnectCapsule(2, ConnectPadState.deviceId, false);
        } else if (StatusBarCapsuleUtil.cardAdded && StatusBarCapsuleUtil.showCapsuleType == 1) {
            StatusBarCapsuleUtil.showConnectCapsule(1, ConnectPadState.deviceId, false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PadConnectLog.logVerbose("DeviceCardPanelActivity", "onStop");
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        PadConnectLog.logDebug("Global", "cardPanelShow false");
        ConnectPadState.cardPanelShow = false;
        if (ConnectPadState.p2pConnected && (ConnectPadState.isCasting() || SynergyService.isPendingCastStop)) {
            StatusBarCapsuleUtil.showConnectCapsule(2, ConnectPadState.deviceId, true);
        } else if (System.currentTimeMillis() - StatusBarCapsuleUtil.lastUpdateTime < 5000 && ConnectPadState.senselessConnectStates == 2) {
            StatusBarCapsuleUtil.lastCheckTime = System.currentTimeMillis() - StatusBarCapsuleUtil.lastUpdateTime;
            StatusBarCapsuleUtil.showConnectCapsule(1, ConnectPadState.deviceId, true);
        }
    }

    @Override
    public final void finish() {
        PadConnectLog.logDebug("DeviceCardPanelActivity", "finish");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        CardLocalReceiver cardLocalReceiver = this.cardLocalReceiver;
        if (cardLocalReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCardLocalReceiver");
            throw null;
        }
        // Unregistering before super.finish stops close broadcasts from reaching an activity that
        // is finishing.
        localBroadcastManager.unregisterReceiver(cardLocalReceiver);
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void checkRuntimePermissions() {
        PadConnectLog.logVerbose("DeviceCardPanelActivity", "checkRuntimePermissions");
        // The helper is built only once; later checks close its current dialog before checking
        // again.
        PermissionAlert permissionAlert = permissionHelper;
        if (permissionAlert == null) {
            permissionHelper = new PermissionAlert(this);
        } else {
            permissionAlert.dismissDialog();
        }
        PermissionAlert currentAlert = permissionHelper;
        if (currentAlert != null) {
            currentAlert.checkPermission(this);
        }
    }

    public final void startCardFlow() {
        int i = PadStatistics.CLASS_INIT;
        PadConnectLog.logDebug("StatisticEvent", "one card start");
        // Start time of this card session, used later for duration_of_stay.
        PadStatistics.lastUploadTime = System.currentTimeMillis();
        String str = "";
        if (getIntent().getStringExtra("intent_type") != null) {
            str = getIntent().getStringExtra("intent_type");
            Intrinsics.checkNotNull(str);
        }
        int fromScene = getIntent().getIntExtra("fromScene", -1);
        // An intent_type of "3" forces type 3; otherwise device_card_intent_type is used,
        // defaulting to 0.
        formType = Intrinsics.areEqual("3", str) ? 3 : getIntent().getIntExtra("device_card_intent_type", 0);
        // Type 3 counts a capsule click and, if a type 1 capsule is shown, shows it again for the
        // device id read under the StatusBarCapsuleUtil lock.
        if (3 == formType) {
            Context context = PadConnectApplication.context;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            PadStatistics.addEventCount(context, "pad_cast_capsule_click_count");
            if (StatusBarCapsuleUtil.showCapsuleType == 1) {
                synchronized (StatusBarCapsuleUtil.class) {
                    str = StatusBarCapsuleUtil.currentDeviceId;
                }
                StatusBarCapsuleUtil.showConnectCapsule(1, str, false);
            }
        }
        PadConnectLog.logDebug("DeviceCardPanelActivity", "mFormType: " + formType + " scene:" + fromScene);
        // Without a deviceId extra, the device id from the previous launch stays in the shared
        // state.
        if (getIntent().getStringExtra("deviceId") != null) {
            CardState state = cardState;
            state.deviceId = getIntent().getStringExtra("deviceId");
        }
        CardState moreSetState = cardState;
        int type = formType;
        // showMoreSet is true for types 0, 3, 4, 22 and 23; isFromSearch is true for 21 and 22.
        // Type 22 sets both, while type 21 sets only isFromSearch.
        moreSetState.showMoreSet = Boolean.valueOf(type == 0 || type == 4 || type == 3 || type == 22 || type == 23);
        StringBuilder sb = new StringBuilder("showMoreSet: ");
        sb.append(moreSetState.showMoreSet);
        PadConnectLog.logDebug("DeviceCardPanelActivity", sb.toString());
        CardState searchState = cardState;
        int searchType = formType;
        searchState.isFromSearch = Boolean.valueOf(searchType == 22 || searchType == 21);
        // A launch from search takes its icon URI, asks the linker package to dismiss its
        // discovery panel and uploads a connect event.
        if (((Boolean) searchState.isFromSearch).booleanValue()) {
            if (getIntent().getStringExtra("device_card_intent_icon_uri") != null) {
                searchState.iconUri = getIntent().getStringExtra("device_card_intent_icon_uri");
            }
            Intent intent = new Intent("oplus.intent.action.synergy.dismiss.discovery.panel");
            intent.setPackage("com.oplus.linker");
            sendBroadcast(intent);
            PadStatistics.uploadOneCardConnectEvent(this, 0);
        }
        StringBuilder searchLog = new StringBuilder("isFromSearch: ");
        searchLog.append(searchState.isFromSearch);
        PadConnectLog.logDebug("DeviceCardPanelActivity", searchLog.toString());
        String tag = ConfigConstants.configValue;
        // The theme is applied before the panel is built, and isNightMode records the mode the
        // panel was built in for onConfigurationChanged to compare against.
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        isNightMode = com.oplus.sdp.theme.NightModeUtil.isNightMode(this);
        StringBuilder nightModeLog = new StringBuilder("isNightMode : ");
        nightModeLog.append(isNightMode);
        PadConnectLog.logVerbose("DeviceCardPanelActivity", nightModeLog.toString());
        LinkManagerHolder.linkManagerInstance.initConnect();
        showPanelFragment2();
        // Scene 3 publishes the NFC status right away when phonePermissionStatus is 1; otherwise
        // it posts ActionRunnable(3) after 250 ms and uploads a cast-switch event.
        if (fromScene == 3) {
            if (ContentSettings.getInt(getContentResolver(), "phonePermissionStatus", 0) == 1) {
                ConnectPadState.setStartMirrorFromType(3);
                DbsPublisherManager.getInstance().publishNfcStatus();
            } else {
                getMainThreadHandler().postDelayed(new ActionRunnable(3), 250L);
                Context appContext = PadConnectApplication.getContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "getContext(...)");
                PadStatistics.uploadOneCardCastSwitchEvent(appContext, 1, "cast_switch");
            }
        }
    }

    public final void showPanelFragment2() {
        // Showing a fragment on a finishing or destroyed activity is avoided by returning early.
        if (isDestroyed() || isFinishing()) {
            PadConnectLog.logDebug("DeviceCardPanelActivity", "finsh()");
            return;
        }
        StringLogHelper.logBoolMessage("showPanelFragment()  ", cardSheet != null, "DeviceCardPanelActivity");
        // An existing sheet is kept and only its fragment is replaced, for example on a new
        // intent.
        if (cardSheet != null) {
            DeviceCardPanelFragment deviceCardPanelFragment = panelFragment;
            if (deviceCardPanelFragment != null) {
                deviceCardPanelFragment.replaceFragment();
            }
            StringLogHelper.logConcatTwo("has init only replace fragment ", (String) cardState.deviceId, "DeviceCardPanelActivity");
            return;
        }
        CardPanelSheet cardPanelSheet = new CardPanelSheet();
        cardSheet = cardPanelSheet;
        DeviceCardPanelFragment newPanelFragment = new DeviceCardPanelFragment();
        panelFragment = newPanelFragment;
        if (cardSheet != null) {
            cardPanelSheet.panelFragment = newPanelFragment;
            // The new sheet can be neither dragged nor hidden, is capped at 660 dp high and 514 dp
            // wide, and appears without its show animation.
            cardPanelSheet.panelDraggable = false;
            com.oplus.sdp.animation.BottomSheetDialog panelDialog = cardPanelSheet.dialog;
            if (panelDialog != null) {
                panelDialog.setDraggable(false);
            }
            if (cardPanelSheet.hideable) {
                cardPanelSheet.hideable = false;
                BottomSheetBehavior bottomSheetBehavior = cardPanelSheet.behavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setHideable(false);
                }
            }
            cardPanelSheet.panelMaxHeight = SystemUtils.dpToPx(this, 660.0f);
            // The size is recomputed only if the sheet's dialog already exists.
            if (cardPanelSheet.dialog != null) {
                cardPanelSheet.updatePanelSize();
            }
            if (cardPanelSheet.panelFragment != null) {
                cardPanelSheet.refreshPanelFragment(cardPanelSheet.panelView, cardPanelSheet.showAnimation);
            }
            cardPanelSheet.panelMaxWidth = SystemUtils.dpToPx(this, 514.0f);
            if (cardPanelSheet.dialog != null) {
                cardPanelSheet.updatePanelSize();
            }
            cardPanelSheet.showAnimation = false;
            cardPanelSheet.show(getSupportFragmentManager(), "DeviceCardPanelActivity");
        }
    }
}
