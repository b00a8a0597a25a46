/*
 * Runs a bottom-sheet flow that connects to a device passed in the launching intent, unless that
 * device is already linked, in which case it opens its card panel and finishes. onCreate decodes
 * the device and registers a local receiver for allow, failed and success actions, then calls
 * showConnectDialog. showConnectDialog may start the connection and picks the first page.
 * switchConnectState swaps cached page views inside one container and records the page in
 * connectState. After a night-mode flip, the dialog is dismissed and rebuilt on the main thread
 * from that recorded state.
 */
package com.oplus.padconnect.cast.secondeditionui;

import com.oplus.sdp.link.LinkManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.ScanConnectView;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDeviceExtension;
import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.searchconnect.AllowClickListener;
import com.oplus.sdp.searchconnect.DialogKeyListener;
import com.oplus.sdp.searchconnect.SearchDismissListener;
import com.oplus.sdp.searchconnect.StartServiceClickListener;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DeviceConnectState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.DeviceFragmentHolder;
import com.oplus.sdp.connecting.EventBus;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.common2.ValueHolder;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.style.ThemeStyles;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class ConnectDeviceFromSearchingActivity extends AppCompatActivity {
    private static final String TAG = "ConnectDeviceFromSearchingActivity";

    /**
     * Root view given to the dialog; showConnectDialog inflates it once, and each state switch
     * replaces its only child. switchConnectState does nothing while it is null, so
     * showConnectDialog must run first.
     */
    public ViewGroup deviceConnectContainer;

    /**
     * Created lazily by showConnectDialog and set back to null by closeDialog and on a night-mode
     * flip, so the next show builds a fresh dialog.
     */
    public BottomSheetDialog dialog;

    /**
     * Page views for the connecting, allow, failed and scan states are each built on first use and
     * reused on later switches.
     */
    public ConnectFromSearchingConnectingView connectingView;

    /**
     * Empty until onCreate derives it from the device type; forwarded to the card panel in the
     * already-connected case.
     */
    public String deviceIconUri = "";

    public ConnectFromSearchingAllowView allowView;

    public ConnectFromSearchingFailedView failedView;

    public ScanConnectView scanConnectView;

    /**
     * Device image for the allow and connecting pages; when it is null, those pages keep the image
     * from their layout.
     */
    public Bitmap phoneBitmap;

    /**
     * Last page shown, stays null until the first successful switch; showConnectDialog(true)
     * rebuilds from it.
     */
    public DeviceConnectState connectState;

    public DisplayDevice displayDevice;

    /**
     * Read from the "fromScene" extra: a value of 1 selects card intent type 21, and any other
     * value, including the default 0, selects 22.
     */
    public int fromScene;

    public static final int DEFAULT_FROM_SCENE = 0;

    /**
     * Compared with each new configuration so that only a real change of night mode rebuilds the
     * dialog.
     */
    public boolean nightMode = false;

    public boolean nightModeChanged = false;

    /**
     * Used to defer the dialog rebuild until the configuration callback has returned.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DeviceFragmentHolder localReceiver;

    public IntentFilter intentFilter;

    /**
     * Decodes the device, then either redirects to the card panel, finishes on a null device, or
     * sets up the window, receiver and dialog, in that order.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nightMode = SdpUtils.isDarkMode(this);
        String theme = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(this);
        // Cleared on every launch, so showConnectDialog starts a new connection unless the branch
        // below sets a pending device.
        Preconditions.pendingDevice = null;
        try {
            // A NullPointerException while reading the extras only logs and ends onCreate, before
            // any receiver or dialog is set up.
            byte[] displayDeviceArray = this.getIntent().getByteArrayExtra("oNetDevice");
            displayDevice = DisplayDeviceExtension.toDisplayDevice(displayDeviceArray);
            fromScene = this.getIntent().getIntExtra("fromScene", DEFAULT_FROM_SCENE);
            PadConnectLog.logDebug(TAG, " mFromType = " + fromScene);
        } catch (NullPointerException error) {
            PadConnectLog.logDebug(TAG, " error = " + error);
            return;
        }
        if (displayDevice != null) {
            phoneBitmap = SdpUtils.getDeviceBitmap(displayDevice);
            deviceIconUri = (SdpUtils.getDeviceIconUrl(
                SdpUtils.toDeviceTypeCode(displayDevice.getDeviceType()),
                displayDevice));
            String deviceId = displayDevice.getProtocolDeviceId();
            StringLogHelper.logConcatTwo(" deviceId = ", deviceId, TAG);
            // p2p连接||无感知已连接
            if (ConnectPadState.senselessConnectStates == 2
                || ConnectPadState.p2pConnected) {
                // Same device as the linked one: open its card panel in a new task and finish, so
                // no dialog is ever shown.
                if (ConnectPadState.deviceId.equals(deviceId)) {
                    Intent intent = new Intent(PadConnectApplication.appContext,
                        DeviceCardPanelActivity.class);
                    intent.putExtra("deviceId", deviceId);
                    if (fromScene == 1) {
                        intent.putExtra("device_card_intent_type", 21);
                    }
                    else {
                        intent.putExtra("device_card_intent_type", 22);
                    }
                    intent.putExtra("device_card_intent_icon_uri", deviceIconUri);
                    intent.putExtra("intent_type", "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PadConnectApplication.appContext.startActivity(intent);
                    this.finish();
                    return;
                }
                else {
                    // A different device is linked: keep this one as pending, which makes
                    // showConnectDialog skip starting a new connection, and send the close action
                    // to SynergyService with stopService false.
                    Preconditions.pendingDevice = displayDevice;
                    String nearbyId = ConnectUtil.connectingNearbyId;

                    final Intent intent = new Intent(PadConnectApplication.appContext,
                        SynergyService.class);
                    intent.setAction("com.oplus.padconnect.action.padconnect.close");
                    intent.putExtra("stopService", false);
                    PadConnectApplication.appContext.startService(intent);
                }
            }
            displayDevice.getDisplayName();
            // Makes the window edge to edge, with a transparent status bar and content laid out
            // behind the system bars.
            Window window = this.getWindow();
            window.setStatusBarContrastEnforced(true);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.WHITE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            localReceiver = new DeviceFragmentHolder(this, 3);
            intentFilter = new IntentFilter();
            intentFilter.addAction("new_connect_phone_allow");
            intentFilter.addAction("new_connect_phone_failed");
            intentFilter.addAction("new_connect_phone_success");
            // Registered with LocalBroadcastManager, so only broadcasts sent inside this process
            // reach the receiver; it is removed in onDestroy.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
            // false means the first page is chosen from the device, not restored from
            // connectState.
            showConnectDialog(false);
        }
        else {
            this.finish();
        }
    }

    /**
     * Dismisses and clears the activity's dialog; a second call does nothing because the field is
     * already null.
     */
    public static void closeDialog(ConnectDeviceFromSearchingActivity activity) {
        if (activity.dialog != null) {
            PadConnectLog.logError(TAG, "dismiss");
            activity.dialog.dismiss();
            activity.dialog = null;
        }

    }

    /**
     * Each case clears the container, builds its page only when the cached field is null, adds the
     * page and records the state. A null argument or null container returns early and leaves
     * connectState unchanged.
     */
    public final void switchConnectState(DeviceConnectState dialogType) {
        if (dialogType == null || this.deviceConnectContainer == null) {
            PadConnectLog.logDebug(TAG, "connectState is null");
            return;
        }
        switch (dialogType) {
            case ALLOW_CONNECT:
                PadConnectLog.logDebug(TAG, "allowConnectState");
                this.deviceConnectContainer.removeAllViews();
                if (this.allowView == null) {
                    Bitmap bitmap = this.phoneBitmap;
                    this.allowView = new ConnectFromSearchingAllowView(this, null, 0, 0);
                    // The layout is inflated into the custom view itself, so the findViewById
                    // calls below look up children inside that page.
                    LayoutInflater.from(this)
                        .inflate(LayoutResources.new_connect_allow_page, this.allowView);
                    this.allowView.cancelButton =
                        this.allowView.findViewById(ViewIds.new_connect_cancel_btn);
                    this.allowView.tipText = this.allowView.findViewById(ViewIds.please_allow_tip);
                    this.allowView.phoneImage =
                        this.allowView.findViewById(ViewIds.new_allow_phone_img);
                    this.allowView.tipText.setText(
                        this.getString(StringResources.new_connect_allow));
                    if (bitmap != null) {
                        PadConnectLog.logDebug("ConnectFromSearchingAllowView",
                            " bitmap is not null");
                        this.allowView.phoneImage.setImageBitmap(bitmap);
                    }
                    this.allowView.cancelButton.setOnClickListener(
                        new AllowClickListener(this.allowView));
                    this.allowView.setAllowPageCallback(new ReadProtectionKeyManager(
                        this, 10));
                }
                this.deviceConnectContainer.addView(this.allowView);
                this.connectState = DeviceConnectState.ALLOW_CONNECT;
                break;
            case CONNECTING:
                PadConnectLog.logDebug(TAG, "connectingState");
                this.deviceConnectContainer.removeAllViews();
                if (this.connectingView == null) {
                    Bitmap bitmap = this.phoneBitmap;
                    this.connectingView = new ConnectFromSearchingConnectingView(this, null, 0, 0);
                    LayoutInflater.from(this)
                        .inflate(LayoutResources.new_connecting_page, this.connectingView);
                    this.connectingView.phoneImage =
                        this.connectingView.findViewById(ViewIds.new_connecting_phone_img);
                    this.connectingView.hideButton =
                        this.connectingView.findViewById(ViewIds.new_connect_hide_btn);
                    if (bitmap != null) {
                        this.connectingView.phoneImage.setImageBitmap(bitmap);
                        PadConnectLog.logDebug("ConnectFromSearchingConnectingView",
                            " bitmap is not null");
                    }
                    this.connectingView.hideButton.setOnClickListener(new StartServiceClickListener(
                        this.connectingView));
                    this.connectingView.setConnectingPageCallback(
                        new EventBus(this, 10));
                }
                this.deviceConnectContainer.addView(this.connectingView);
                this.connectState = DeviceConnectState.CONNECTING;
                break;
            case CONNECT_FAILED:
                PadConnectLog.logDebug(TAG, "failedConnectState");
                this.deviceConnectContainer.removeAllViews();
                if (this.failedView == null) {
                    this.failedView = new ConnectFromSearchingFailedView(this);
                    this.failedView.setFailPageCallback(new com.oplus.sdp.animation.AnimationDispatcher(this));
                }
                this.deviceConnectContainer.addView(this.failedView);
                this.connectState = DeviceConnectState.CONNECT_FAILED;
                break;
            case SCAN_CONNECT:
                PadConnectLog.logDebug(TAG, "scanConnectState");
                this.deviceConnectContainer.removeAllViews();
                // The scan page and the failed page are built without the layout inflation and id
                // lookups done here for the other two pages.
                if (this.scanConnectView == null) {
                    this.scanConnectView = new ScanConnectView(this, 2);
                    this.scanConnectView.setConnectPageCallback(new ValueHolder(this, 11));
                }
                this.deviceConnectContainer.addView(this.scanConnectView);
                this.connectState = DeviceConnectState.SCAN_CONNECT;
                break;
            // Unhandled states only log; the container keeps its current page and connectState is
            // not updated.
            default:
                PadConnectLog.logDebug(TAG,
                    "changeViewSwitch connectState error, connectState = " + dialogType);
                return;
        }
    }

    /**
     * true rebuilds the page recorded in connectState, which must already be set; false starts the
     * connection when nothing is pending and chooses the first page. Both paths then set up and
     * show the dialog.
     */
    public final void showConnectDialog(final boolean isChangeColorScheme) {
        if (this.deviceConnectContainer == null) {
            PadConnectLog.logDebug(TAG, "mDeviceConnectContainer is null");
            this.deviceConnectContainer = (ViewGroup) LayoutInflater.from(this)
                .inflate(LayoutResources.device_connect_layout, null);
        }
        if (isChangeColorScheme) {
            PadConnectLog.logDebug(TAG, "mDialogType: " + this.connectState.ordinal());
            this.switchConnectState(this.connectState);
        }
        else {
            if (Preconditions.pendingDevice == null) {
                LinkManagerHolder.INSTANCE.initConnect();
                LinkManager
                    .connectNearbyDevice(displayDevice);
            }
            // Same account with the senseless switch on skips the allow page. It goes straight to
            // connecting and records connect type 2 and the start time for statistics.
            if (displayDevice.isSenselessSwitchOn()
                && displayDevice.getAccountState() == AccountState.SAME_ACCOUNT) {
                this.switchConnectState(DeviceConnectState.CONNECTING);
                PadStatistics.connectType = 2;
                PadStatistics.deviceConnectTime = System.currentTimeMillis();
            }
            else {
                this.switchConnectState(DeviceConnectState.ALLOW_CONNECT);
            }
        }
        // An existing dialog is reused; after a night-mode flip it was nulled, so a new one is
        // built here.
        if (this.dialog == null) {
            this.dialog = new BottomSheetDialog(this, ThemeStyles.DefaultBottomSheetDialog);
        }
        // The sheet cannot be cancelled, closed by an outside touch, dragged or hidden, and its
        // drag handle is hidden; keys and dismissal go to the two listeners below.
        this.dialog.setPanelCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setDraggable(false);
        this.dialog.setContentView(this.deviceConnectContainer);
        this.dialog.getBehavior().setHideable(false);
        this.dialog.panelLayout.getDragView().setVisibility(View.INVISIBLE);
        this.dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        this.dialog.setOnDismissListener(new SearchDismissListener(this));
        this.dialog.show();
        PadConnectLog.logDebug(TAG, "set isNightModeChange false");
    }

    /**
     * Acts only when night mode really flips; for example, a stored false and a new true leads to
     * a rebuild.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final boolean isNightMode = newConfig.isNightModeActive();
        if (nightMode == isNightMode) {
            return;
        }
        nightMode = newConfig.isNightModeActive();
        nightModeChanged = true;
        PadConnectLog.logDebug(TAG, "set isNightModeChange true");
        if (dialog != null) {
            // The container is detached first because a view can have only one parent, and the new
            // dialog's setContentView would otherwise fail.
            final ViewGroup parent = (ViewGroup) deviceConnectContainer.getParent();
            parent.removeView(deviceConnectContainer);
            dialog.dismiss();
            dialog = null;
            // Posted so the rebuild runs after this callback returns; it restores the recorded
            // page, for example CONNECTING shows the cached connecting view again.
            mainHandler.post(() -> showConnectDialog(true));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
    }
}
