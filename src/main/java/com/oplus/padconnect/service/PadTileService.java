/*
 * Drives a quick-settings tile that starts or stops casting to a pad. A tap collapses the status
 * bar panel, then does one of four things: opens pad settings when a permission dialog is needed,
 * stops or offers to stop an active cast, cancels a pending cast stop, or begins a connect by
 * fetching cached devices. The tile is cached in tile from onBind and onStartListening, and
 * updateTileState writes through that cache. EventBus messages with id 1 reset the tile to
 * inactive. Night-mode changes seen in onConfigurationChanged dismiss open dialogs.
 */
package com.oplus.padconnect.service;

import com.oplus.sdp.link.LinkManager;
import android.app.StatusBarManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.dispatch2.CloseWindowTask;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.pair.IdNamePair;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task4.DispatchRunnable;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Quick-settings tile that starts or stops pad connect. It listens on org.greenrobot.eventbus.EventBus between onCreate
 * and onDestroy.
 */
public class PadTileService extends TileService {
    private static final String TAG = "com.oplus.padconnect.service.PadTileService";

    /**
     * Last known dark-mode state, seeded in onCreate and compared on every configuration change so
     * dialogs are only closed on an actual switch.
     */
    public boolean nightMode = false;
    public Context context;
    /**
     * May be null until onBind or onStartListening runs; updateTileState does nothing while it is.
     */
    public Tile tile;

    @Override
    public void onCreate() {
        PadConnectLog.logDebug(TAG, "onCreate");
        super.onCreate();
        context = getApplicationContext();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        nightMode = SdpUtils.isDarkMode(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (nightMode != newConfig.isNightModeActive()) {
            PadConnectLog.logDebug(TAG, "mIsNightMode change");
            nightMode = newConfig.isNightModeActive();
            DialogUtils.closeOccupyDialog();
            if (DialogUtils.strengthenDialog != null) {
                PadConnectLog.logDebug(TAG, "uiMode change dismiss strengthendialog");
                DialogUtils.dismissStrengthenDialog();
            }
            if (DialogUtils.anyActionDialog != null) {
                PadConnectLog.logDebug(TAG, "uiMode change dismiss wifibtlocdialog");
                DialogUtils.dismissAnyDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        PadConnectLog.logDebug(TAG, "onDestroy");
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGranted(final IdNamePair ChooserResult) {
        PadConnectLog.logError(TAG, "onReceiveMsg: ".concat(ChooserResult.toString()));
        if (ChooserResult.id == 1) {
            PadConnectLog.logDebug(TAG, "TYPE_SYNERGY_ACTION_CLOSE_PAD_CONNECT");
            updateTileState(false);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        tile = getQsTile();
        return super.onBind(intent);
    }

    @Override
    public void onTileAdded() {
        PadConnectLog.logDebug(TAG, "onTileAdded");
        super.onTileAdded();
    }

    @Override
    public void onTileRemoved() {
        PadConnectLog.logDebug(TAG, "onTileRemoved");
        super.onTileRemoved();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        tile = getQsTile();
        PadConnectLog.logDebug(TAG, "onStartListening");
        // Work started when the tile becomes visible is posted through HandlerThreadManager
        // instead of running inline.
        HandlerThreadManager.getInstance().post(new DispatchRunnable(this, 10));
    }

    @Override
    public void onStopListening() {
        PadConnectLog.logDebug(TAG, "onStopListening");
        super.onStopListening();
    }

    @Override
    public void onClick() {
        try {
            PadConnectLog.logDebug(TAG, "collapsePanels");
            Object systemService = this.context.getSystemService("statusbar");
            com.oplus.wrapper.app.StatusBarManager statusBarManager = new com.oplus.wrapper.app.StatusBarManager(
                    (StatusBarManager) systemService);
            statusBarManager.collapsePanels();
            // This sits inside the try, so the mirror-origin flag is not set if collapsing the
            // panel throws.
            ConnectPadState.setConnectFromMirror(true);
        } catch (Exception ex) {
            StringLogHelper.logExceptionMessage("collapsePanels  error = ", ex, TAG);
        }

        // When the permission dialog is needed, the tap only opens settings and returns early,
        // skipping super.onClick.
        if (CommonUtils.needsPermissionDialog(this)) {
            if (SystemUtils.isPadConnectSettingEnabled(getApplicationContext())) {
                Intent aIntent = new Intent();
                aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aIntent.setClass(this.context, ConnectPadSettingsActivity.class);
                startActivity(aIntent);
            } else {
                // Falls back to another package's pad setting action; if no activity handles it,
                // the error is logged and the tap ends.
                try {
                    Intent aIntent = new Intent();
                    aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    aIntent.setAction("oplus.intent.action.synergy.padsetting");
                    aIntent.setPackage("com.oplus.linker");
                    startActivity(aIntent);
                } catch (ActivityNotFoundException ex) {
                    PadConnectLog.logError(TAG, "startActivity failed: " + ex.getMessage());
                }
            }
            return;
        }
        if (ConnectPadState.isCasting()) {
            // With an active cast, a disconnect dialog is shown when senseless mode is allowed;
            // otherwise the cast is stopped directly.
            if (ConnectPadState.isSenselessAllowed()) {
                DialogUtils.showDisconnectDialog();
            } else {
                PadConnectLog.logDebug(TAG, "stop cast");
                CommonUtils.sendStopCastBroadcast(this);
                // Both connect and mirror status are reset to 0 alongside the stop broadcast.
                ConnectPadUtil.setConnectStatus(this, 0);
                ConnectPadUtil.setMirrorStatus(this, 0);
                PadStatistics.addEventCount(
                        getApplicationContext(),
                        "CHR_PAD_DISCONNECT_WITH_CONTROLCENTER"
                );
            }
        } else {
            // A pending cast stop is handled by dropping the relay connect action and asking this
            // package's receivers to stop casting, then closing a window one second later. This
            // path also returns before super.onClick.
            if (SynergyService.isPendingCastStop) {
                LinkManagerHolder.linkManagerInstance.removeActionType("P2P_CONNECT_BY_RELAY");
                Intent aIntent = new Intent();
                aIntent.setAction("bd_only_stop_cast");
                aIntent.setPackage(getPackageName());
                sendBroadcast(aIntent);
                new Handler(Looper.getMainLooper()).postDelayed(new CloseWindowTask(6, 0), 1000L);
                return;
            } else {
                // To start a connect, initConnect runs on the shared link manager before the
                // cached-device request is issued, and the start is counted for statistics.
                LinkManagerHolder.linkManagerInstance.initConnect();
                PadConnectLog.logDebug(TAG, "startConnectP2pFromMirror");
                CallbackAdapter callbackAdapter = new CallbackAdapter(this, 12);
                LinkManager.getCachedDevices(0, new ResultCallback(callbackAdapter, 2));
                PadStatistics.addEventCount(
                        getApplicationContext(),
                        "CHR_PAD_CONNECT_START_WITH_DROP_LIST"
                );
            }
        }
        super.onClick();
    }

    /**
     * Sets the label and STATE_ACTIVE or STATE_INACTIVE, then pushes the change with updateTile;
     * for example, the EventBus id 1 message calls it with false and the tile turns inactive.
     */
    public final void updateTileState(boolean active) {
        // Both the live tile and the cached one must exist, since writes go to the cache.
        if (getQsTile() == null || tile == null) {
            return;
        }
        tile.setLabel(getResources().getString(StringResources.feature_conflict_cast_name_phone));
        tile.setState(active ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }
}
