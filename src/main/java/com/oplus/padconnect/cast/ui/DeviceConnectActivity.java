/*
 * Runs the pad connect flow as a series of pages swapped inside contentContainer. changeViewState
 * maps each DeviceConnectState to a view that is built on first use and wired to a
 * DeviceConnectCallback with a page-specific id, and refreshViewImages then restyles the page now
 * showing. Bluetooth and Wi-Fi are checked before advertising or requesting a QR message, and a
 * waiting flag is set instead when one is off. The activity keeps its own LifecycleRegistry, and
 * moving it to CREATED in onCreate runs DeviceConnectObserver, which registers two receivers and
 * posts to mainHandler. Delayed work runs on mainHandler and is removed in onDestroy.
 */
package com.oplus.padconnect.cast.ui;

import com.oplus.sdp.link.LinkManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connectui.ActivityTaskRunnable;
import com.oplus.sdp.connectui.AllowConnectAgreeListener;
import com.oplus.sdp.connectui.AllowConnectRelayListener;
import com.oplus.sdp.connectui.ConnectStateReceiver;
import com.oplus.sdp.connectui.ConnectedSuccessListener;
import com.oplus.sdp.connectui.DeviceConnectCallback;
import com.oplus.sdp.connectui.DialogRunnable;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ResourceIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.StrengthenCallback;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class DeviceConnectActivity extends AppCompatActivity {
    public static final int NONE = 0;
    private static final String TAG = "DeviceConnectActivity";

    public Handler mainHandler;
    public ViewGroup contentContainer;
    public FindPhoneView findPhoneView;
    public ScanConnectView scanConnectView;
    public AllowConnectView allowConnectView;
    public ConnectingView connectingView;
    public ConnectFailedView connectFailedView;
    public ConnectHelpView connectHelpView;
    public ConnectedSuccessView connectedSuccessView;

    /**
     * Bottom sheet holding contentContainer; while it is non-null, onResume leaves the registry
     * alone, and onConfigurationChanged rebuilds it when night mode flips.
     */
    public BottomSheetDialog connectDialog;

    /**
     * Chooses the scan page callback id (1 when set, 2 otherwise) and makes startCastFlow install
     * dialogCallback as the link manager's p2p callback.
     */
    public boolean isAutoConnect = false;
    public boolean isReceiverRegistered = false;
    /**
     * Read in onDestroy to choose between stopping advertising and only detaching dialogCallback;
     * the CONNECTING branch declares a local of the same name and does not read this field.
     */
    public boolean isAdvertising = false;
    public boolean isNightMode = false;
    /**
     * When set, onDestroy sends the local BC_DIALOG_DISMISS_ABNORMAL broadcast once and then
     * clears it.
     */
    public boolean needsExitBroadcast = false;
    /**
     * These three flags record a step put off because a radio was off. FIND_DEVICE sets
     * waitingBtReady instead of advertising, and startScanConnect sets one of the other two
     * instead of requesting the QR message; onDestroy clears all three.
     */
    public boolean waitingBtReady = false;
    public boolean waitingBtReadyForQr = false;
    public boolean waitingWifiReady = false;
    /**
     * Seconds left on the allow button; 20 is the start value, restored by cancelCountdown and by
     * the tick that times out.
     */
    public int countdownSeconds = 20;
    /**
     * Set in onPause and cleared at the end of onResume, so onResume can tell a return from a
     * pause apart from the first resume.
     */
    public boolean hasPaused = false;
    public boolean isObserverReceiverRegistered = false;
    /**
     * Guards onConnectFinished so it runs once; the CONNECT_SUCCESS branch clears it.
     */
    public boolean isConnectFinished = false;
    /**
     * Handles to posted runnables, kept so onDestroy, and cancelCountdown for the countdown, can
     * remove them from mainHandler.
     */
    public Runnable pendingRunnable = null;
    public DialogRunnable countdownRunnable = null;
    public ActivityTaskRunnable successRunnable = null;
    /**
     * Separate from the activity's built-in lifecycle, this is the registry DeviceConnectObserver
     * watches; onCreate moves it to CREATED and onResume to RESUMED.
     */
    public LifecycleRegistry lifecycleRegistry;
    public DeviceConnectObserver connectObserver;
    public DeviceConnectState currentState;
    /**
     * Read only when the allow and success pages are first built, so a later change does not reach
     * a page that already exists.
     */
    public Bitmap avatarBitmap = null;
    public boolean isLaunched = false;
    /**
     * Installed as LinkManagerHolder.instance.p2pCallback by FIND_DEVICE and, in auto mode, by
     * startCastFlow; onDestroy removes it only while it is still the installed callback.
     */
    public final DeviceConnectListener dialogCallback = new DeviceConnectListener(this);
    /**
     * wifiBtReceiver is handled by the register and unregister methods below and tracked by
     * isReceiverRegistered; the other two are registered by DeviceConnectObserver and tracked by
     * isObserverReceiverRegistered.
     */
    public final ConnectStateReceiver wifiBtReceiver = new ConnectStateReceiver(this, 0);

    public final ConnectStateReceiver closeDialogsReceiver = new ConnectStateReceiver(this, 1);
    public final ConnectStateReceiver bdBroadcastReceiver = new ConnectStateReceiver(this, 2);
    public boolean configChanged = false;
    public boolean isAllowConnectState = false;
    /** Whether the page was opened on the connecting state (connect_state extra). */
    public boolean isConnectingState = false;
    /** Whether the last connect failed; a retry from the failed page clears it. */
    public boolean isConnectFailed = false;
    /** Set to keep the background connect service from starting when the dialog is sent away. */
    public boolean skipBackgroundService = false;

    /**
     * The new state is stored before the null and container checks. A call made while
     * contentContainer is null therefore still records the state, and a later call with that same
     * state returns at the first check. Each branch clears the container and adds its page, except
     * SCAN_CONNECT, which does so only when it builds the page.
     */
    public final void changeViewState(DeviceConnectState state) {
        if (currentState != null && currentState.equals(state)) {
            PadConnectLog.logDebug(TAG, "mCurrentState has no change ");
            return;
        } else {
            currentState = state;
        }
        PadConnectLog.logDebug(TAG, "changeViewSwitch: " + state);
        if (state == null || contentContainer == null) {
            PadConnectLog.logDebug(TAG, "connectState is null");
            return;
        }
        switch (state) {
            // The service start and the callback install happen only when the page is first built;
            // later visits only re-add the page, retry advertising and re-register the receiver.
            case FIND_DEVICE:
                contentContainer.removeAllViews();
                if (findPhoneView == null) {
                    findPhoneView = new FindPhoneView(this);
                    findPhoneView.setFindPageCallback(new DeviceConnectCallback(this, 8));
                    PadConnectLog.logDebug(TAG, "startServiceForCast ");
                    try {
                        Intent newIntent = new Intent(this, SynergyService.class);
                        newIntent.setAction("com.oplus.padconnect.action.synergy_4cast");
                        newIntent.putExtra("find_device_connect", true);
                        startService(newIntent);
                    } catch (Exception e) {
                        // A failed service start is counted as a connect exception event and
                        // logged, and the page is still shown.
                        int uploadMode = PadStatistics.transferType;
                        PadStatistics.uploadConnectExceptionEvent(1, getApplicationContext(), "4#4002");
                        PadConnectLog.logError(TAG, "start SynergyService failed , ex =  " + e);
                    }
                    LinkManagerHolder.instance.p2pCallback = dialogCallback;
                }
                contentContainer.addView(findPhoneView);
                // With Bluetooth off, advertising is not started, and waitingBtReady records that
                // it is still owed.
                if (!DeviceUtil.isBluetoothOn()) {
                    waitingBtReady = true;
                    PadConnectLog.logInfo(TAG, " Wifi and Bt Status is not ready, delay start Advertise!");
                } else {
                    LinkManagerHolder.instance.fetchModelIdAndAdvertise();
                }
                // Registration is skipped when the receiver is already registered, so repeated
                // visits do not stack receivers.
                registerWifiAndBluetoothReceiver();
                break;
            case CONNECT_HELP:
                contentContainer.removeAllViews();
                if (connectHelpView == null) {
                    connectHelpView = new ConnectHelpView(this);
                    connectHelpView.setFindPageCallback(new DeviceConnectCallback(this, 0));
                }
                contentContainer.addView(connectHelpView);
                break;
            case SCAN_CONNECT:
                PadConnectLog.logDebug(TAG, "scanConnectState");
                // isAllowConnectState is true only while the allow page is current: it is cleared
                // here and set in ALLOW_CONNECT.
                isAllowConnectState = false;
                // If the scan page already exists, the container is left as it is and nothing is
                // re-added.
                if (scanConnectView == null) {
                    if (isAutoConnect) {
                        scanConnectView = new ScanConnectView(this, 1);
                        scanConnectView.setConnectPageCallback(new DeviceConnectCallback(this, 1));
                    } else {
                        scanConnectView = new ScanConnectView(this, 1);
                        scanConnectView.setConnectPageCallback(new DeviceConnectCallback(this, 2));
                    }
                    contentContainer.removeAllViews();
                    contentContainer.addView(scanConnectView);
                }
                int uploadMode = PadStatistics.transferType;
                PadStatistics.addEventCount(getApplicationContext(),
                    "CHR_PAD_CONNECT_SCAN_ACTIVITY_SHOW_COUNT");
                break;
            case ALLOW_CONNECT:
                PadConnectLog.logDebug(TAG, "allowConnectState");
                isAllowConnectState = true;
                // The allow page does not take Wi-Fi or Bluetooth state changes, so that receiver
                // is dropped before the page shows.
                unregisterWifiAndBluetoothReceiver();
                contentContainer.removeAllViews();
                if (allowConnectView == null) {
                    Bitmap avatar = avatarBitmap;
                    // The page is assembled here: its layout is inflated into it, its buttons and
                    // image are found by id and given click listeners, and the avatar is applied
                    // when one is known.
                    AllowConnectView view = new AllowConnectView(this, null, 0, 0);
                    view.context = this;
                    LayoutInflater.from(this).inflate(LayoutResources.allow_connect_page, view);
                    view.rejectButton = (COUIButton) view.findViewById(ViewIds.cancel_btn);
                    view.allowButton = (COUIButton) view.findViewById(ViewIds.allow_connect_btn);
                    view.tipText = (TextView) view.findViewById(ViewIds.phone_name);
                    view.icon = (ImageView) view.findViewById(ViewIds.allow_phone_img);
                    view.rejectButton.setOnClickListener(new AllowConnectRelayListener(view));
                    view.allowButton.setOnClickListener(new AllowConnectAgreeListener(view));
                    if (avatar != null) {
                        PadConnectLog.logDebug("AllowConnectView", "bitmap is not null");
                        view.icon.setImageBitmap(avatar);
                    }
                    COUIButton button = view.allowButton;
                    if (button != null) {
                        button.e();
                    }
                    allowConnectView = view;
                    view.setAllowPageCallback(new DeviceConnectCallback(this, 3));
                }
                // Starts the countdown on each entry into this state: the first tick shows 20 and
                // posts the next.
                updateAllowConnectCountdown();
                contentContainer.addView(allowConnectView);
                uploadMode = PadStatistics.transferType;
                PadStatistics.addEventCount(getApplicationContext(),
                    "CHR_PAD_CONNECT_ACTIVITY_SHOW_COUNT");
                break;
            case CONNECTING:
                // Stopping the countdown here keeps a later tick from reaching zero and declining
                // a request that is already connecting.
                cancelCountdown();
                contentContainer.removeAllViews();
                if (connectingView == null) {
                    connectingView = new ConnectingView(this);
                    connectingView.setConnectingPageCallback(new DeviceConnectCallback(this, 4));
                }
                // The Wi-Fi and Bluetooth receiver is dropped only when the link manager's
                // advertisingRecent flag is set.
                boolean isAdvertising = LinkManagerHolder.instance.advertisingRecent;
                if (isAdvertising) {
                    unregisterWifiAndBluetoothReceiver();
                }
                contentContainer.addView(connectingView);
                uploadMode = PadStatistics.transferType;
                PadStatistics.addEventCount(getApplicationContext(),
                    "CHR_PAD_CONNECT_ACTIVITY_CONNECTING_COUNT");
                break;
            case CONNECT_SUCCESS:
                cancelCountdown();
                // Cleared so that the onConnectFinished following this success can run.
                isConnectFinished = false;
                contentContainer.removeAllViews();
                if (connectedSuccessView == null) {
                    Bitmap avatar = avatarBitmap;
                    ConnectedSuccessView view = new ConnectedSuccessView(this, null, 0, 0);
                    LayoutInflater.from(this).inflate(LayoutResources.connect_success_page, view);
                    view.successIcon = (ImageView) view.findViewById(ViewIds.success_connect_phone_img);
                    view.actionButton = (COUIButton) view.findViewById(ViewIds.success_connect_btn);
                    view.actionButton.setOnClickListener(new ConnectedSuccessListener(view));
                    if (avatar != null) {
                        PadConnectLog.logDebug("ConnectedSuccessView", "bitmap is not null");
                        view.successIcon.setImageBitmap(avatar);
                    }
                    COUIButton button = view.actionButton;
                    if (button != null) {
                        button.e();
                    }
                    connectedSuccessView = view;
                    view.setConnectedSuccessPageCallback(new DeviceConnectCallback(this, 5));
                }
                contentContainer.addView(connectedSuccessView);
                // After 2000 ms, ActivityTaskRunnable(this, 1) runs; its handle is kept so
                // onDestroy can remove it. Without a handler nothing is scheduled.
                if (mainHandler != null) {
                    successRunnable = new ActivityTaskRunnable(this, 1);
                    mainHandler.postDelayed(successRunnable, 2000L);
                }
                break;
            case CONNECT_FAILED:
                cancelCountdown();
                contentContainer.removeAllViews();
                if (connectFailedView == null) {
                    connectFailedView = new ConnectFailedView(this);
                    connectFailedView.setConnectFailedPageCallback(new DeviceConnectCallback(this, 6));
                }
                contentContainer.addView(connectFailedView);
                break;
            default:
                PadConnectLog.logDebug(TAG, "changeViewSwitch connectState error, connectState = " + state);
                break;
        }
        // Runs after every switch, including the default branch, so the page now showing follows
        // the current theme.
        refreshViewImages();
    }

    /**
     * Static entry that takes the activity as its argument. It clears waitingBtReady and, in auto
     * mode, installs dialogCallback. It then either shows the strengthen dialog
     * (StrengthenCallback id 9) when DeviceUtil reports the feature unsupported, or goes straight
     * to startScanConnect. The receiver is registered on both paths.
     */
    public static void startCastFlow(DeviceConnectActivity activity) {
        activity.waitingBtReady = false;
        if (activity.isAutoConnect) {
            LinkManagerHolder.instance.p2pCallback = activity.dialogCallback;
        }
        if (DeviceUtil.isFeatureUnsupported(activity)) {
            DialogUtils.showStrengthenDialog(activity, new StrengthenCallback(activity, 9), null);
        } else {
            activity.startScanConnect();
        }
        activity.registerWifiAndBluetoothReceiver();
    }

    /**
     * Requests a QR message only when both radios are on. Bluetooth is checked first, so with both
     * off only waitingBtReadyForQr is set; with Bluetooth on and Wi-Fi off, waitingWifiReady is
     * set and the method returns. Both flags are cleared only on the path that goes on.
     */
    public final void startScanConnect() {
        boolean isBluetoothOpen = DeviceUtil.isBluetoothOn();
        if (!isBluetoothOpen) {
            waitingBtReadyForQr = true;
            PadConnectLog.logInfo(TAG, " Bt Status is not ready, delay Create QRImage!");
            return;
        }
        boolean isWifiDataOpen = DeviceUtil.isWifiEnabled(PadConnectApplication.instance);
        if (!isWifiDataOpen) {
            waitingWifiReady = true;
            PadConnectLog.logInfo(TAG, " Wifi Status is not ready, delay Create QRImage!");
            return;
        }
        waitingBtReadyForQr = false;
        waitingWifiReady = false;
        // The scan page is shown before the QR request is made; the request's result goes to
        // DeviceConnectCallback id 7.
        changeViewState(DeviceConnectState.SCAN_CONNECT);
        ConnectUtil.getQrMessage(new DeviceConnectCallback(this, 7));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        boolean darkMode = SdpUtils.isDarkMode(this);
        PadConnectLog.logDebug(TAG, "isNightMode " + darkMode);
        if (isNightMode != newConfiguration.isNightModeActive()) {
            isNightMode = newConfiguration.isNightModeActive();
            configChanged = true;
            // With a dialog up, contentContainer is detached from its parent first, because a view
            // can have only one parent and it must be free to be added again. The dialog is then
            // dismissed and DialogRunnable(this, 3) is posted; without a dialog, only the flags
            // change.
            if (connectDialog != null) {
                ViewGroup viewGroup = (ViewGroup) contentContainer.getParent();
                viewGroup.removeView(contentContainer);
                connectDialog.dismiss();
                connectDialog = null;
                mainHandler.post(new DialogRunnable(this, 3));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String configValue = ConfigConstants.configValue;
        // The theme is applied before super.onCreate so that it is in place when the window and
        // its views are set up.
        ThemeHelper.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        // When connectState is 2 or p2pConnected is set, SynergyService is sent its padconnect
        // close action with stopService false before the page is set up.
        if (ConnectPadState.connectState == 2 || ConnectPadState.p2pConnected) {
            String nearbyId = ConnectUtil.connectingNearbyId;
            Intent intent = new Intent(PadConnectApplication.instance, SynergyService.class);
            intent.setAction("com.oplus.padconnect.action.padconnect.close");
            intent.putExtra("stopService", false);
            PadConnectApplication.instance.startService(intent);
        }
        isNightMode = SdpUtils.isDarkMode(this);
        PadConnectLog.logDebug(TAG, "------------   onCreate");
        Window window = getWindow();
        window.setStatusBarContrastEnforced(true);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(getColor(ColorIds.background_color_navication));
        // Status bar colour 0 is fully transparent. Integer.MIN_VALUE is the bit of
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the window draw the bar colours, and the
        // layout flags let the content extend under both bars.
        window.addFlags(Integer.MIN_VALUE);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Order matters here: mainHandler and connectObserver.activity must be set before the
        // registry reaches CREATED. That transition runs DeviceConnectObserver.onCreate, which
        // uses the activity and posts to mainHandler.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.connectObserver = new DeviceConnectObserver();
        this.connectObserver.activity = this;
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.lifecycleRegistry.addObserver(this.connectObserver);
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public final void onDestroy() {
        // Pending runnables are removed before the handler is dropped, so none of them runs after
        // this point.
        if (mainHandler != null) {
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
            }
            if (countdownRunnable != null) {
                mainHandler.removeCallbacks(countdownRunnable);
            }
            if (successRunnable != null) {
                mainHandler.removeCallbacks(successRunnable);
            }
            mainHandler = null;
        }
        // Undoes the status that DeviceConnectObserver set to true on create.
        ConnectPadState.setDeviceListActivityStatus(false);
        ConnectPadState.setConnectActive(false);
        // Advertising is stopped if this activity started it and released otherwise: advertising
        // goes on, but the pairing events no longer reach this activity (a listener installed
        // since, such as the background connect service's, stays). All three steps share one try
        // block, so a failure here skips the exit broadcast and the receiver unregistering.
        try {
            if (isAdvertising) {
                LinkManagerHolder.instance.stopAdvertise();
                isAdvertising = false;
            } else if (LinkManagerHolder.instance.p2pCallback == dialogCallback) {
                LinkManagerHolder.instance.p2pCallback = null;
            }

            if (needsExitBroadcast) {
                PadConnectLog.logDebug(TAG, "serviceExitBroadcast");
                Intent connectedIntent = new Intent();
                connectedIntent.setAction("com.oplus.padconnect.action.BC_DIALOG_DISMISS_ABNORMAL");
                LocalBroadcastManager.getInstance(this).sendBroadcast(connectedIntent);
                needsExitBroadcast = false;
            }

            // Both receivers were registered by the observer, which also set this flag.
            if (isObserverReceiverRegistered) {
                unregisterReceiver(closeDialogsReceiver);
                unregisterReceiver(bdBroadcastReceiver);
            }
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("stopAdvertise failed , e = ", e, TAG);
        }
        // Outside the try, so the Wi-Fi and Bluetooth receiver is still dropped when the block
        // above throws; the method catches its own errors.
        unregisterWifiAndBluetoothReceiver();
        try {
            if (connectDialog != null) {
                // The dismiss listener is cleared first so that teardown does not run the dialog's
                // dismiss handling.
                connectDialog.setOnDismissListener(null);
                if (connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
                connectDialog = null;
            }
        } catch (NullPointerException e2) {
            PadConnectLog.logError(TAG, "error:" + e2);
        }

        // Page views are dropped so they are not held past destroy.
        contentContainer = null;
        findPhoneView = null;
        scanConnectView = null;
        allowConnectView = null;
        connectingView = null;
        connectFailedView = null;
        waitingBtReady = false;
        waitingBtReadyForQr = false;
        waitingWifiReady = false;
        PadConnectLog.logInfo(TAG, "onDestroy");
        // The observer is detached directly; the registry is not moved to DESTROYED, so no
        // ON_DESTROY event is sent to it.
        lifecycleRegistry.removeObserver(connectObserver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        PadConnectLog.logInfo(TAG, "onPause");
        super.onPause();
        // Set after super so that the following onResume sees a pause came before it.
        hasPaused = true;
    }

    @Override
    public final void onResume() {
        PadConnectLog.logInfo(TAG, "onResume mConnectDialog is null =" + (connectDialog == null)
                + ",hasPause =" + hasPaused);
        super.onResume();
        // The first resume after create finds hasPaused false and leaves the registry at CREATED;
        // hasPaused is cleared either way.
        if (connectDialog == null && hasPaused) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        }
        hasPaused = false;
    }

    @Override
    public final void onStart() {
        PadConnectLog.logInfo(TAG, "onStart");
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Dismissal is posted as DialogRunnable(this, 2) rather than done inline, and only when a
     * dialog exists.
     */
    public final void dismissConnectDialog() {
        if (connectDialog != null) {
            mainHandler.post(new DialogRunnable(this, 2));
        }
    }

    /**
     * The flag is set first, so a repeated call does nothing until CONNECT_SUCCESS clears it.
     * castPending takes precedence, and connectFromMirror is looked at only when no cast is
     * pending; it is cleared before checkP2PAndStartCast(false).
     */
    public final void onConnectFinished() {
        if (!isConnectFinished) {
            isConnectFinished = true;
            dismissConnectDialog();
            if (ConnectPadState.castPending) {
                CommonUtils.sendStartCastBroadcast(getApplicationContext());
            } else if (ConnectPadState.connectFromMirror) {
                ConnectPadState.setConnectFromMirror(false);
                CommonUtils.checkP2PAndStartCast(false);
            }
        }
    }

    /**
     * Listens for the system Wi-Fi and Bluetooth adapter state actions, which come from outside
     * the app and so need RECEIVER_EXPORTED; isReceiverRegistered makes a second call a no-op.
     */
    public final void registerWifiAndBluetoothReceiver() {
        PadConnectLog.logDebug(TAG, "registerWifiAndBlueToothBroadReceiver ");
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            registerReceiver(wifiBtReceiver, filter, Context.RECEIVER_EXPORTED);
            isReceiverRegistered = true;
        }
    }

    /**
     * The flag is cleared only after unregisterReceiver returns; an exception is logged and
     * swallowed, and the flag stays set.
     */
    public final void unregisterWifiAndBluetoothReceiver() {
        try {
            if (isReceiverRegistered) {
                PadConnectLog.logDebug(TAG, "unregisterWifiAndBlueToothBroadReceiver");
                unregisterReceiver(wifiBtReceiver);
                isReceiverRegistered = false;
            }
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("unregisterWifiAndBlueToothBroadReceiver failed , e = ", e, TAG);
        }
    }

    /**
     * One tick of the countdown. Starting at 20, it shows 20, stores 19 and posts the next tick
     * for 1 s later. The tick that shows 1 records the statistic. The next tick sees 0, declines
     * through onDeviceCancel (as the reject button does), sets the count back to 20 and schedules
     * nothing, so the timeout comes about 20 s after the first tick.
     */
    public final void updateAllowConnectCountdown() {
        PadConnectLog.logDebug(TAG, "updateAllowConnectCountdown");
        // Needs allowConnectView and mainHandler to be non-null; the ALLOW_CONNECT branch calls
        // this right after the page is built.
        AllowConnectView view = allowConnectView;
        int seconds = countdownSeconds;
        PadConnectLog.logDebug("AllowConnectView", "showCountdown " + seconds);
        Context context = view.context;
        if (seconds == 1) {
            int uploadMode = PadStatistics.transferType;
            PadStatistics.addEventCount(context.getApplicationContext(), "CHR_PAD_CONNECT_ACTIVITY_TIME_COUNT");
        }
        if (seconds <= 0) {
            ((DeviceConnectCallback) view.callback).onDeviceCancel(view.deviceInfoWrapper);
        } else {
            String text = context.getString(StringResources.allow_connect_cancel, Integer.valueOf(seconds));
            view.allowButton.setText(text);
        }
        // countdownSeconds still equals seconds here, so both checks agree. For example, at 3 the
        // button shows 3, the count becomes 2 and a tick is posted; at 0 the request is declined
        // and the count goes back to 20.
        if (countdownSeconds <= 0) {
            countdownSeconds = 20;
        } else {
            countdownSeconds--;
            countdownRunnable = new DialogRunnable(this, 0);
            mainHandler.postDelayed(countdownRunnable, 1000L);
        }
    }

    /**
     * Resets the count to 20 even when no tick is pending, so the next allow page starts from a
     * full count. Only the CONNECTING, CONNECT_SUCCESS and CONNECT_FAILED branches of
     * changeViewState call this.
     */
    public final void cancelCountdown() {
        if (countdownRunnable != null) {
            mainHandler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        countdownSeconds = 20;
    }

    /**
     * Restyles only the page for currentState, checking each view and child for null because pages
     * are built on first use; a page that is not showing is restyled when it next becomes current.
     */
    public final void refreshViewImages() {
        if (currentState == null) {
            return;
        }
        switch (currentState) {
            case FIND_DEVICE:
                if (findPhoneView != null && findPhoneView.cancelButton != null) {
                    findPhoneView.cancelButton.e();
                    PadConnectLog.logDebug("FindPhoneView", "refreshImage");
                    // An undefined night mode matches neither branch and leaves the animation as it
                    // is.
                    int uiMode = findPhoneView.context.getResources()
                            .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // The animation resource is chosen from the night bits of uiMode:
                    // find_phone_night when night is on, find_phone when it is off.
                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                        findPhoneView.connectFindPageImg.b();
                        findPhoneView.connectFindPageImg.setAnimation(ResourceIds.find_phone_night);
                        findPhoneView.connectFindPageImg.e();
                    } else if (uiMode == Configuration.UI_MODE_NIGHT_NO) {
                        findPhoneView.connectFindPageImg.b();
                        findPhoneView.connectFindPageImg.setAnimation(ResourceIds.find_phone);
                        findPhoneView.connectFindPageImg.e();
                    }
                }
                break;
            case CONNECT_HELP:
                if (connectHelpView != null && connectHelpView.titleView != null) {
                    connectHelpView.applyUiModeTheme();
                }
                break;
            case SCAN_CONNECT:
                if (scanConnectView != null && scanConnectView.returnButton != null) {
                    scanConnectView.returnButton.e();
                }
                break;
            case ALLOW_CONNECT:
                if (allowConnectView != null && allowConnectView.allowButton != null) {
                    allowConnectView.allowButton.e();
                }
                break;
            case CONNECTING:
                if (connectingView != null && connectingView.backgroundConnectButton != null) {
                    connectingView.backgroundConnectButton.e();
                }
                break;
            case CONNECT_SUCCESS:
                if (connectedSuccessView != null && connectedSuccessView.actionButton != null) {
                    connectedSuccessView.actionButton.e();
                }
                break;
            case CONNECT_FAILED:
                if (connectFailedView != null) {
                    if (connectFailedView.cancelButton != null) {
                        connectFailedView.cancelButton.e();
                    }
                    if (connectFailedView.retryButton != null) {
                        // The retry text colour is read from resources again so that it follows
                        // the current light or dark setting.
                        connectFailedView.retryButton.setTextColor(
                                connectFailedView.context.getResources().getColor(ColorIds.light_dark_ffffff_000000));
                    }
                }
                break;
            default:
                break;
        }
    }
}
