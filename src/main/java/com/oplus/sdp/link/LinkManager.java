/*
 * Tracks the pad's link with the phone and drives the p2p connection built on top of it.
 * initConnect installs the SDK link listeners and sets up the data bus publishers and subscribers.
 * It then asks for the current connect status and starts advertising once a model id arrives.
 * Callers record why a p2p link is wanted with addActionType, and connectDeviceByP2p or
 * receiveWifiStatusByPhone start the link. handleP2pConnected, p2pConnectTimeout, disConnectP2p
 * and resetP2pConnect then act on each recorded reason. State is shared through this object's
 * public fields and the static ConnectPadState flags, and most SDK results arrive later on future
 * callbacks or handler posts.
 */
package com.oplus.sdp.link;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.linkmanager.ResultDispatcher;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseMode;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceAdvertisingOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ReconnectType;
import com.oplus.pantaconnect.sdk.extensions.DataBusSubscriber;
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.pantaconnect.sdk.ipc.ServerDeathRecipient;
import com.oplus.sdp.synergy.P2pConnectHandler;
import com.oplus.sdp.connect.DeviceConnectionCallback;
import com.oplus.sdp.connect.DeviceListAction;
import com.oplus.sdp.connect.DeviceStateListener;
import com.oplus.sdp.connect.KindConsumer;
import com.oplus.sdp.connect.ModelIdAction;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.databus.AdvertiseStarter;
import com.oplus.sdp.databus.DataBusManager;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.DbsSubscriberManager;
import com.oplus.sdp.databus.DeviceListCallback;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.databus.P2pTaskRunnable;
import com.oplus.sdp.databus.PairingCallback;
import com.oplus.sdp.databus.PublisherFailureFunction;
import com.oplus.sdp.databus.StartAdvertiseTask;
import com.oplus.sdp.databus.StopAdvertiseTask;
import com.oplus.sdp.databus.SubscriberConsumer;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.ConnectNotifier;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.DisconnectType;
import com.oplus.sdp.floatwindow.ActionRunnable2;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.panta.PantaSdkProvider;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.statistic.LogCoreManagerHolder;
import com.oplus.sdp.statistic.PadStatistics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the pad's link and p2p state. actionTypeListByP2pConnect records why a p2p link was
 * requested, and the connect, timeout, disconnect and reset paths all act on its entries.
 */
public final class LinkManager {
    public P2pConnectHandler connectCallback;
    public com.oplus.padconnect.linkmanager.LinkManager linkCallback;
    public Map<String, Object> materialFlowMap;
    public Handler mainHandler;
    /**
     * Set to the current time on each call to receiveWifiStatusByPhone; stays 0 until the first
     * wifi status report.
     */
    public long lastWifiStatusTime = 0;
    public Context context = PadConnectApplication.f;
    public boolean isQRConnect = false;
    /**
     * initConnect sets these three flags before creating the matching publisher or subscriber, so
     * a later initConnect skips creating it again.
     */
    public final AtomicBoolean publisherCreated = new AtomicBoolean(false);
    public final AtomicBoolean mSubscriberCreated = new AtomicBoolean(false);
    public final AtomicBoolean mNfcSubscriberCreated = new AtomicBoolean(false);
    public final CopyOnWriteArrayList<String> actionTypeListByP2pConnect = new CopyOnWriteArrayList<>();
    /**
     * Cleared by handleP2pConnected, p2pConnectTimeout, disConnect and resetP2pConnect.
     */
    public boolean isP2pConnecting = false;
    public Runnable pendingRunnable = null;
    /**
     * When null, startConnectRecentDeviceAdv and cancelPeerConnectRecentDeviceDialogAdvertise
     * return without advertising.
     */
    public String recentDeviceIdBefore = null;
    /**
     * Failure runnable posted on mainHandler. handleP2pConnected removes it on success;
     * resetP2pConnect removes it and runs p2pConnectTimeout at once instead of waiting for it.
     */
    public Runnable connectP2pFailRunnable = null;
    /**
     * Both support flags must be true, with no occupying cast, before receiveWifiStatusByPhone
     * starts connectDeviceByP2p.
     */
    public boolean padSupportP2pConnect = false;
    public boolean phoneSupportP2pConnect = false;
    public boolean mApStatus = false;
    public boolean mWifiStatus = false;
    public boolean advertisingRecent = false;
    /**
     * Stored by connectDeviceByP2p only when notifications are enabled; an early return leaves the
     * previous value.
     */
    public boolean p2pConnectRequested = false;
    /** Told when advertising finds the phone connected or failing (PairingCallback). */
    public DeviceStateListener p2pCallback;
    public boolean isShowingP2POccupyDialog = false;
    public String defaultModelId = "00000000000000000000000000000000";
    /**
     * Empty until the SDK returns a model id. initConnect fetches it only while it is still empty,
     * and every advertising option built here carries it.
     */
    public String modelId = "";
    /**
     * Two separate callbacks with the same owner. initConnect installs one as the wrapper's
     * pending link listener and the other as its link listener.
     */
    public final com.oplus.padconnect.linkmanager.LinkManager dialogCallbackWhenFrontBack = new com.oplus.padconnect.linkmanager.LinkManager(this);
    public final com.oplus.padconnect.linkmanager.LinkManager sdkCallback = new com.oplus.padconnect.linkmanager.LinkManager(this);
    public final PairingCallback handlerCallback = new PairingCallback(this);

    /**
     * Sends a broadcast limited to this app's package, then a local status update, so receivers of
     * either kind learn the connect failed.
     */
    public static void sendConnectFailedBroadcast(LinkManager linkManager) {
        Intent intent = new Intent();
        intent.setAction("bd_scan_connect_failed_broadcast");
        intent.setPackage(linkManager.context.getPackageName());
        linkManager.context.sendBroadcast(intent);
        linkManager.sendUpdateConnectStatus();
    }

    /**
     * Runs when the SDK reports a p2p link up. Mirroring goes first: a pending mirror start is
     * resumed; otherwise a relay or start-mirror reason starts a mirror, unless one is already
     * active.
     */
    public static void handleP2pConnected(LinkManager linkManager, DisplayDevice device) {
        PadConnectLog.logDebug("LinkManager", "oNetDevice ConnectType : CONNECTION_TYPE_P2P");
        ConnectPadState.setP2pConnected(true);
        boolean pendingStart = MirrorController.pendingStart;
        CopyOnWriteArrayList<String> actionTypes = linkManager.actionTypeListByP2pConnect;
        if (pendingStart) {
            MirrorController.resumePending();
        } else if ((actionTypes.contains("P2P_CONNECT_BY_RELAY") || actionTypes.contains("P2P_CONNECT_BY_START_MIRROR")) && !MessageUtils.mirrorActive) {
            MirrorController.startMirror(2, device.getProtocolDeviceId(), true);
        }
        // In any connect mode other than 2, the phone's D2D and permission settings are reset and
        // the disconnect type becomes simple.
        if (ConnectPadState.connectMode != 2) {
            ContentSettings.putString(PadConnectApplication.f.getContentResolver(), "PhoneSupportD2DStaus", "0");
            ConnectPadState.setDisconnectType(DisconnectType.DISCONNECT_TYPE_SIMPLE);
            ContentSettings.putInt(PadConnectApplication.f.getContentResolver(), "phonePermissionStatus", 0);
        }
        // The connecting-device set is cleared and a status update sent only when it holds
        // entries, so an empty set causes no extra broadcast.
        if (!ConnectUtil.getConnectingDevice().isEmpty()) {
            ConnectUtil.getConnectingDevice().clear();
            linkManager.sendUpdateConnectStatus();
        }
        SynergyRepository.lock.getSessionManager().updateSynergyDevice(device, 3);
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper != null) {
            helper.refreshMinSwitch(ConnectPadState.p2pConnected);
        }
        linkManager.isP2pConnecting = false;
        // Cancels the pending failure runnable so the timeout path cannot fire after the link is
        // already up.
        if (linkManager.connectP2pFailRunnable != null) {
            PadConnectLog.logDebug("LinkManager", "removeCallbacks connectP2pFailRunnable");
            linkManager.mainHandler.removeCallbacks(linkManager.connectP2pFailRunnable);
            linkManager.connectP2pFailRunnable = null;
        }
        ConnectNotifier.getInstance(linkManager.context).onP2pConnected();
        PadConnectLog.logDebug("LinkManager", "handleMirrorAndRelayWhenP2pConnected");
        // Publishes for at most one reason while hasPublishP2pMessage is unset. Example: list
        // [MATERIAL_FLOW, RELAY] skips material flow, publishes RELAY and sets the flag, so no
        // later entry publishes until the flag is reset.
        for (String actionType : actionTypes) {
            if (!actionType.equals("P2P_CONNECT_BY_MATERIAL_FLOW") && !ConnectPadState.hasPublishP2pMessage) {
                ConnectPadState.setHasPublishP2pMessage(true);
                linkManager.onP2pConnectedByAction(actionType);
            }
        }
        // Clipboard transfer is handled on its own pass, whatever the publish flag, for every
        // clipboard entry in the list.
        for (String actionType : actionTypes) {
            if (actionType.equals("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                PadConnectLog.logInfo("LinkManager", "handleClipboardTransferWhenP2pConnected");
                ClipboardFileManager.getInstance().publishDbsMessage("Ready_P2P_CONNECT");
                ClipboardFileManager.getInstance().initP2pConnectCompleted(true);
                ClipboardClearUtil.getInstance().delayDisconnectP2p();
            }
        }
    }

    /**
     * Returns true without any comparison when ConnectPadState.phoneRequestNoCheck is set.
     * Otherwise it compares against the id stored in preferences; a null deviceId also yields
     * true, because String.equals(null) is false.
     */
    public static boolean isDifferentFromRecentBtDevice(LinkManager linkManager, String deviceId) {
        boolean skipCheck = ConnectPadState.phoneRequestNoCheck;
        boolean result = true;
        if (!skipCheck) {
            String recentDeviceId = com.oplus.sdp.datatype.SdpUtils.getPadConnectPrefs(linkManager.context).getString("recent_bt_connect_device_id", "");
            PadConnectLog.logDebug("SecurityUtils", "getRecentBtConnectDeviceId = " + recentDeviceId);
            result = !recentDeviceId.equals(deviceId);
        }
        return result;
    }

    /**
     * Sends a local broadcast inside this process only, carrying the changed-device map under
     * "ChangeDeviceID" and the error code.
     */
    public static void sendDeviceChangedBroadcast(LinkManager linkManager, String action, ConcurrentHashMap map, int errorCode) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("ChangeDeviceID", map);
        intent.putExtra("connectFailErrorCode", errorCode);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(linkManager.context).sendBroadcast(intent);
    }

    /**
     * A null device is ignored. Otherwise the SDK is asked to connect over insecure SPP on a
     * logical channel, and this returns without waiting for the result.
     */
    public static void connectNearbyDevice(DisplayDevice device) {
        if (device != null) {
            GlobalDeviceConnectOptions options = new GlobalDeviceConnectOptions(ConnectionType.SPP_INSECURE,
                    ChannelType.CHANNEL_TYPE_LOGICAL);
            PantaSdkProvider.getWrapper().connectDevice(device, options);
            PadConnectLog.logDebug("LinkManager", "connectNearbyDevice");
        }
    }

    /**
     * Returns at once. The available-device future is consumed asynchronously, and the list
     * reaches resultCallback through CachedDevicesCallback tagged with kind. Callers in this class
     * pass different kinds per purpose (0 status, 1 cancel, 2 timeout, 3 disconnect).
     */
    public static void getCachedDevices(int kind, ResultCallback resultCallback) {
        PantaSdkWrapper pantaSdkWrapper = PantaSdkProvider.getWrapper();
        CachedDevicesCallback callback = new CachedDevicesCallback(kind, resultCallback);
        PadConnectLog.logVerbose("PantaSdkWrapper", "getCachedDevicesWithBundle, callback : " + callback + " ");
        CompletableFuture availableDevices = pantaSdkWrapper.connectionService.getAvailableDevices();
        DeviceListAction deviceListAction = new DeviceListAction(callback);
        availableDevices.thenAcceptAsync(new KindConsumer(7, deviceListAction));
    }

    /**
     * Builds a new ConnectionService on every call and asks for the OS version of the device whose
     * id is in ConnectPadState.deviceId.
     */
    public static int getOSVersion() {
        return ConnectionService.create().getOSVersion(ConnectPadState.deviceId);
    }

    public static void publishStartMirror() {
        DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
        // The payload is a one-element list holding TaskType = NO_SENSE_CAST, serialized to JSON
        // with Gson once for the log and once for the cast-material topic.
        ArrayList<DataBusMessage> list = new ArrayList<>();
        DataBusMessage message = new DataBusMessage();
        message.key = "TaskType";
        message.value = "NO_SENSE_CAST";
        list.add(message);
        com.google.gson.Gson json = new com.google.gson.Gson();
        PadConnectLog.logVerbose("DbsPublisherManager", "publishStartMirror " + json.toJson(list));
        publisherManager.publishMessage(Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0), json.toJson(list));
    }

    /**
     * A local broadcast only, so only receivers registered with LocalBroadcastManager in this
     * process get it.
     */
    public void sendUpdateConnectStatus() {
        Intent intent = new Intent();
        intent.setAction("update_connect_status");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void setIsQRConnect(boolean qrConnect) {
        StringLogHelper.logBoolMessage("setIsQRConnect: ", qrConnect, "LinkManager");
        this.isQRConnect = qrConnect;
    }

    public void setShowingP2pOccupyDialog(boolean showing) {
        StringLogHelper.logBoolMessage("isShowingP2POccupyDialog : ", showing, "LinkManager");
        this.isShowingP2POccupyDialog = showing;
    }

    public void setPhoneSupportP2pConnect(boolean supported) {
        this.phoneSupportP2pConnect = supported;
        StringLogHelper.logBoolMessage("set mPhoneSupportP2pConnect: ", supported, "LinkManager");
    }

    /**
     * Same model-id-then-advertise chain as the end of initConnect, but with AdvertiseStarter kind
     * 1. The catch covers only building the chain; failures inside the later async callback are
     * not caught here.
     */
    public void fetchModelIdAndAdvertise() {
        try {
            PantaSdkWrapper pantaSdkWrapper = PantaSdkProvider.getWrapper();
            AdvertiseStarter advertiseStarter = new AdvertiseStarter(this, 1);
            CompletableFuture modelIdFuture = pantaSdkWrapper.connectionService.getModelId();
            ModelIdAction modelIdAction = new ModelIdAction(advertiseStarter);
            modelIdFuture.thenAcceptAsync(new KindConsumer(2, modelIdAction));
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("LinkManager", "AdvertiseManager init Exception!", e);
        }
    }

    /**
     * Advertising starts on the HandlerThreadManager thread after this returns. The catch only
     * sees failures in posting the task, which are reported to statistics and the log.
     */
    public void startAdvertiseInternal(DeviceAdvertisingOptions deviceAdvertisingOptions) {
        PadConnectLog.logDebug("LinkManager", "startAdvertiseInternal");
        try {
            HandlerThreadManager.getInstance().post(new StartAdvertiseTask(this, deviceAdvertisingOptions, 0));
        } catch (Exception e) {
            PadStatistics.uploadConnectExceptionEvent(1, this.context, "2#2002");
            PadConnectLog.logError("LinkManager", "startAdvertiseInternal fail e= ".concat(e.toString()));
        }
    }

    public void startConnectRecentDeviceAdv() {
        PadConnectLog.logDebug("LinkManager", "startConnectRecentDeviceAdv");
        // advertisingRecent becomes true even when the null id below ends the method without
        // advertising.
        this.advertisingRecent = true;
        HashSet hashSet = new HashSet();
        hashSet.add(this.recentDeviceIdBefore);
        if (this.recentDeviceIdBefore == null) {
            return;
        }
        PadConnectLog.logDebug("LinkManager", "mRecentDeviceIdBefore " + this.recentDeviceIdBefore);
        // Advertises this pad's device id for the single recent phone with the DIALOG_RECENT
        // reconnect type.
        DeviceAdvertisingOptions deviceAdvertisingOptions = new DeviceAdvertisingOptions(600000L, this.modelId, DeviceType.PAD, ConnectionType.SPP_INSECURE, AdvertiseType.FAST_PAIR_DEVICE_ID, AdvertiseMode.LOW_LATENCY, false, false, ReconnectType.DIALOG_RECENT, hashSet);
        try {
            startAdvertiseInternal(deviceAdvertisingOptions);
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("LinkManager", "startAdvertise Exception!", e);
        }
    }

    public void stopAdvertise() {
        PadConnectLog.logDebug("LinkManager", "stopAdvertise");
        // The flag clears at once, while the actual stop runs later on the handler thread.
        this.advertisingRecent = false;
        HandlerThreadManager.getInstance().post(new StopAdvertiseTask());
    }

    /**
     * Keeps each action type at most once, so handleP2pConnected and p2pConnectTimeout act on each
     * reason only once.
     */
    public void addActionType(String actionType) {
        if (!this.actionTypeListByP2pConnect.contains(actionType)) {
            this.actionTypeListByP2pConnect.add(actionType);
        }
        PadConnectLog.logVerbose("LinkManager", "add to mActionTypeListByP2pConnect : " + this.actionTypeListByP2pConnect);
    }

    /**
     * A null id only logs. Otherwise the device leaves the connecting set, its recover status is
     * set to 103, and a kind-1 cached-device lookup hands the result to a ResultDispatcher chain
     * for this id.
     */
    public void cancelNearbyConnect(String deviceId) {
        StringLogHelper.logConcatTwo("cancelNearbyConnect , deviceId : ", deviceId, "LinkManager");
        if (deviceId == null) {
            return;
        }
        ConnectUtil.clearConnectingDevice(deviceId);
        SynergyRepository.lock.getSessionManager().updateDeviceRecoverStatus(103, deviceId);
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, deviceId);
        LinkManagerHolder.linkManagerInstance.getCachedDevices(1, new ResultDispatcher(0, deviceId, resultDispatcher));
    }

    public void cancelPeerConnectDialogAdvertise() {
        try {
            PadConnectLog.logDebug("LinkManager", "cancelPeerConnectDialogAdvertise");
            // Uses model-id advertising, unlike the recent-device variant below, which targets one
            // device id.
            startAdvertiseInternal(new DeviceAdvertisingOptions(10000L, this.modelId, DeviceType.PAD, ConnectionType.SPP_INSECURE, AdvertiseType.FAST_PAIR_MODEL_ID, AdvertiseMode.LOW_LATENCY, true));
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("LinkManager", "startAdvertise Exception!", e);
        }
    }

    public void cancelPeerConnectRecentDeviceDialogAdvertise() {
        try {
            PadConnectLog.logDebug("LinkManager", "cancelPeerConnectRecentDeviceDialogAdvertise");
            HashSet hashSet = new HashSet();
            hashSet.add(this.recentDeviceIdBefore);
            if (this.recentDeviceIdBefore == null) {
                return;
            }
            PadConnectLog.logDebug("LinkManager", "cancel mRecentDeviceIdBefore " + this.recentDeviceIdBefore);
            // Same shape as startConnectRecentDeviceAdv but with SILENT_RECENT and the shorter
            // option set used by the other cancel method.
            startAdvertiseInternal(new DeviceAdvertisingOptions(10000L, this.modelId, DeviceType.PAD, ConnectionType.SPP_INSECURE, AdvertiseType.FAST_PAIR_DEVICE_ID, AdvertiseMode.LOW_LATENCY, true, false, ReconnectType.SILENT_RECENT, hashSet));
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("LinkManager", "startAdvertise Exception!", e);
        }
    }

    public void clearActionTypeListByP2pConnect() {
        PadConnectLog.logVerbose("LinkManager", "clearActionTypeListByP2pConnect : " + this.actionTypeListByP2pConnect);
        this.actionTypeListByP2pConnect.clear();
    }

    /**
     * The kind-0 P2pTaskRunnable goes to the main thread before the notification check, so it runs
     * even when the method returns early.
     */
    public void connectDeviceByP2p(boolean requested) {
        PadConnectLog.logDebug("LinkManager", "connectDeviceByP2p, actionType=" + this.actionTypeListByP2pConnect);
        getMainHandler().post(new P2pTaskRunnable(this, 0));
        Context context = this.context;
        // With app notifications disabled, no p2p connection is attempted and p2pConnectRequested
        // keeps its old value.
        if (!androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PadConnectLog.logDebug("LinkManager", "connectDeviceByP2p, return");
            return;
        }
        ByteUtil2.p2pStartTime = System.currentTimeMillis();
        this.p2pConnectRequested = requested;
        // Records the start time, then runs a kind-0 cached-device lookup whose DeviceListCallback
        // kind 0 carries on with the connection.
        getCachedDevices(0, new DeviceListCallback(this, 0));
    }

    /**
     * Resets local p2p, cast and mirror state and closes the socket before asking the SDK to
     * disconnect, so local state is cleared even if that request fails. The Boolean argument is
     * passed on to the ResultDispatcher.
     */
    public void disConnect(Boolean bool) {
        PadConnectLog.logDebug("LinkManager", "disConnect");
        this.actionTypeListByP2pConnect.clear();
        ConnectPadState.setP2pConnected(false);
        this.isP2pConnecting = false;
        SynergyService.isPendingCastStop = false;
        MessageUtils.mirrorActive = Boolean.FALSE;
        SocketServerHolder.server.closeSocket();
        ConnectPadState.setSenselessConnectStates(3);
        getCachedDevices(0, new ResultDispatcher(3, this, bool));
    }

    /**
     * Unlike disConnect, this publishes a display status for each recorded reason before clearing
     * the list. It leaves isP2pConnecting and the mirror flag untouched.
     */
    public void disConnectP2p() {
        PadConnectLog.logDebug("LinkManager", "disConnectP2p");
        ConnectPadState.setP2pConnected(false);
        SocketServerHolder.server.closeSocket();
        Iterator<String> it = this.actionTypeListByP2pConnect.iterator();
        while (it.hasNext()) {
            DbsPublisherManager.getInstance().publishDisplayStatus(it.next());
        }
        this.actionTypeListByP2pConnect.clear();
        getCachedDevices(3, new DeviceListCallback(this, 2));
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes alter the state every other
     * method here reads.
     */
    public CopyOnWriteArrayList<String> getActionTypeListByP2pConnect() {
        PadConnectLog.logVerbose("LinkManager", "getActionTypeListByP2pConnect : " + this.actionTypeListByP2pConnect);
        return this.actionTypeListByP2pConnect;
    }

    /**
     * Created on first use and bound to the main looper, so anything posted through it runs on the
     * UI thread.
     */
    public Handler getMainHandler() {
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    public void initConnect() {
        PadConnectLog.logVerbose("LinkManager", "initConnect");
        PantaSdkWrapper pantaSdkWrapper = PantaSdkProvider.getWrapper();
        // Both listeners are reinstalled on every call, replacing whatever the wrapper held
        // before.
        pantaSdkWrapper.pendingLinkListener = this.dialogCallbackWhenFrontBack;
        pantaSdkWrapper.linkListener = this.sdkCallback;
        PadConnectLog.logDebug("LinkManager", "publishP2pConnectMessage has create publisher " + this.publisherCreated.get());
        if (!this.publisherCreated.get()) {
            this.publisherCreated.set(true);
            DbsPublisherManager.getInstance().createPublishers();
        } else {
            DbsPublisherManager dbsPublisherManager = DbsPublisherManager.getInstance();
            // After the first call, publishers are recreated whenever any of the four topic
            // availability flags is false.
            if (!(dbsPublisherManager.heySynergyAvailable && dbsPublisherManager.opMaterialAvailable && dbsPublisherManager.noticeSyncAvailable && dbsPublisherManager.nfcAvailable)) {
                StringBuilder sb = new StringBuilder("DbsPublisherManager.getInstance().getPublisherAvilable() = ");
                DbsPublisherManager dbsPublisherManager2 = DbsPublisherManager.getInstance();
                sb.append(dbsPublisherManager2.heySynergyAvailable && dbsPublisherManager2.opMaterialAvailable && dbsPublisherManager2.noticeSyncAvailable && dbsPublisherManager2.nfcAvailable);
                PadConnectLog.logDebug("LinkManager", sb.toString());
                DbsPublisherManager.getInstance().createPublishers();
            }
        }
        PadConnectLog.logDebug("LinkManager", "publishP2pConnectMessage has create Subscriber " + this.mSubscriberCreated.get());
        if (!this.mSubscriberCreated.get()) {
            this.mSubscriberCreated.set(true);
            DbsSubscriberManager subscriberManager = DbsSubscriberManager.getInstance();
            DataBusManager topics = DataBusManager.getInstance();
            MessageExtensionCallback messageCallback = (MessageExtensionCallback) subscriberManager;
            PadConnectLog.logDebug(topics.tag, "createSubscriber, mSubscriberTopics :" + (Topic) topics.padConnectTopic);
            // Subscribes to the pad-connect topic. Success and failure are handled asynchronously
            // by SubscriberConsumer and PublisherFailureFunction, after the flag has already been
            // set.
            DataBusSubscriber.build((Topic) topics.padConnectTopic).subscribe(messageCallback).thenAcceptAsync(new SubscriberConsumer(topics, 0)).exceptionally(new PublisherFailureFunction(topics, 2));
        }
        PadConnectLog.logDebug("LinkManager", "publishP2pConnectMessage has create nfc Subscriber " + this.mNfcSubscriberCreated.get());
        if (!this.mNfcSubscriberCreated.get()) {
            this.mNfcSubscriberCreated.set(true);
            DbsSubscriberManager subscriberManager = DbsSubscriberManager.getInstance();
            DataBusManager topics = DataBusManager.getInstance();
            MessageExtensionCallback messageCallback = (MessageExtensionCallback) subscriberManager;
            PadConnectLog.logDebug(topics.tag, "createSubscriber, mSubscriberTopics :" + (Topic) topics.checkAbilityBackupTopic);
            // Same pattern for the backup ability-check topic, with its own consumer and failure
            // kinds.
            DataBusSubscriber.build((Topic) topics.checkAbilityBackupTopic).subscribe(messageCallback).thenAcceptAsync(new SubscriberConsumer(topics, 3)).exceptionally(new PublisherFailureFunction(topics, 6));
        }
        onClipBoardSceneReady();
        PadConnectLog.logDebug("LinkManager", "getConnectStatus");
        // Asks for the current connect status through a kind-0 lookup handled by
        // DeviceListCallback kind 4.
        getCachedDevices(0, new DeviceListCallback(this, 4));
        PantaSdkWrapper pantaSdkWrapper2 = PantaSdkProvider.getWrapper();
        // The wrapper flags make the state listener and the binder-death callback register only
        // once, however many times initConnect runs.
        if (!pantaSdkWrapper2.displayListenerRegistered) {
            PadConnectLog.logDebug("PantaSdkWrapper", "do registerDisplayDeviceStateListener");
            pantaSdkWrapper2.displayListenerRegistered = true;
            DeviceConnectionCallback deviceConnectionCallback = new DeviceConnectionCallback(pantaSdkWrapper2);
            pantaSdkWrapper2.connectionService.registerDisplayDeviceStateListener(deviceConnectionCallback);
        } else {
            PadConnectLog.logDebug("PantaSdkWrapper", "registerDisplayDeviceStateListener - ex");
        }
        PantaSdkWrapper pantaSdkWrapper3 = PantaSdkProvider.getWrapper();
        if (!pantaSdkWrapper3.deathRecipientRegistered) {
            pantaSdkWrapper3.deathRecipientRegistered = true;
            PadConnectLog.logDebug("PantaSdkWrapper", "registerServerBinderDeath");
            ServerDeathRecipient.INSTANCE.registerDeathRecipientCallback(pantaSdkWrapper3.connectionCallback);
        } else {
            PadConnectLog.logDebug("PantaSdkWrapper", "registerServerBinderDeath ex");
        }
        // Fetches the model id and starts advertising (AdvertiseStarter kind 0) only while no
        // model id is known, so repeated calls do not refetch.
        if (this.modelId.equals("")) {
            PantaSdkWrapper pantaSdkWrapper4 = PantaSdkProvider.getWrapper();
            AdvertiseStarter advertiseStarter = new AdvertiseStarter(this, 0);
            CompletableFuture modelIdFuture = pantaSdkWrapper4.connectionService.getModelId();
            ModelIdAction modelIdAction = new ModelIdAction(advertiseStarter);
            modelIdFuture.thenAcceptAsync(new KindConsumer(2, modelIdAction));
        }
    }

    /** Publishes the clipboard status that waited for the link or the clipboard scene. */
    public void onClipBoardSceneReady() {
        // Each flag is cleared after its status is published, so each queued status goes out once
        // per time the flag is set.
        if (ConnectPadState.allowMirrorFlag) {
            DbsPublisherManager.getInstance().publishIcdfClipBoardStatus("Ready");
            PadConnectLog.logDebug("Global", "needPubClipBoardReadyDbs false");
            ConnectPadState.allowMirrorFlag = false;
        }
        if (ConnectPadState.allowAutoFlag) {
            DbsPublisherManager.getInstance().publishIcdfClipBoardStatus("Init");
            PadConnectLog.logDebug("Global", "needPubClipboardInitDbs false");
            ConnectPadState.allowAutoFlag = false;
        }
    }

    /**
     * Failure path for a p2p attempt. It runs the recovery for each recorded reason; reasons other
     * than start-mirror, material-flow and relay are ignored. It does not clear the list itself;
     * resetP2pConnect clears it afterwards.
     */
    public void p2pConnectTimeout() {
        PadConnectLog.logDebug("LinkManager", "p2pConnectTimeout: mActionTypeListByP2pConnect=" + this.actionTypeListByP2pConnect);
        PadStatistics.uploadConnectExceptionEvent(1, this.context, "3#3001");
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        Iterator<String> it = this.actionTypeListByP2pConnect.iterator();
        while (it.hasNext()) {
            String next = it.next();
            switch (next) {
                case "P2P_CONNECT_BY_START_MIRROR":
                    PadConnectLog.logDebug("LinkManager", "p2p connect fail by start mirror");
                    PadStatistics.addEventCount(this.context, "CHR_PAD_MIRROR_FAILED_TIME");
                    // A failed mirror start restores the relay session only while a cast is in
                    // progress and the floating window helper exists.
                    if (ConnectPadState.isCasting() && helper != null) {
                        helper.restoreRelaySession();
                        break;
                    } else {
                        break;
                    }
                case "P2P_CONNECT_BY_MATERIAL_FLOW":
                    PadConnectLog.logDebug("LinkManager", "p2p connect fail by material flow");
                    ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
                    ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
                    NotificationHelper2.getInstance();
                    NotificationHelper2.removeMaterialFlowSavingNotification();
                    NotificationHelper2.getInstance();
                    NotificationHelper2.showMaterialFlowSaveFailNotification();
                    break;
                case "P2P_CONNECT_BY_RELAY":
                    PadConnectLog.logDebug("LinkManager", "p2p connect fail by relay");
                    PadStatistics.addEventCount(this.context, "CHR_RELAY_FAILED_COUNT");
                    LogCoreManagerHolder.manager.publishExceptionMessage();
                    // A failed relay also stops the foreground state through a broadcast before
                    // restoring the relay session.
                    sendStopForeground();
                    if (helper != null) {
                        helper.restoreRelaySession();
                        break;
                    } else {
                        break;
                    }
                default:
                    break;
            }
        }
        PadConnectLog.logDebug("LinkManager", "cancelConnectByP2p");
        // Turns the wifi display switch off and resets the global force_pad_floor_fps setting to
        // 0, then cancels through a kind-2 lookup.
        CommonUtils.setWifiDisplaySwitch(false);
        Settings.Global.putInt(PadConnectApplication.f.getContentResolver(), "force_pad_floor_fps", 0);
        getCachedDevices(2, new DeviceListCallback(this, 3));
        PadConnectLog.logDebug("LinkManager", "p2p connect fail");
        this.isP2pConnecting = false;
    }

    /**
     * Publishes the display status for any reason. Only a start-mirror reason also sends the
     * start-cast broadcast; relay only logs.
     */
    public void onP2pConnectedByAction(String actionType) {
        PadConnectLog.logDebug("LinkManager", "publishP2pConnectMessage");
        DbsPublisherManager.getInstance().publishDisplayStatus(actionType);
        if (actionType.equals("P2P_CONNECT_BY_START_MIRROR")) {
            PadConnectLog.logDebug("LinkManager", "p2p connected by start mirror");
            CommonUtils.sendStartCastBroadcast(this.context);
        } else if (actionType.equals("P2P_CONNECT_BY_RELAY")) {
            PadConnectLog.logDebug("LinkManager", "p2p connected by relay");
        }
    }

    public void receiveWifiStatusByPhone(Map map) {
        boolean wifiOn;
        boolean apOn;
        // A null map, or a missing key, counts as wifi off and AP on, so support becomes false.
        // The stored fields change only for keys present, and a value that is not a Boolean throws
        // ClassCastException.
        if (map != null) {
            if (map.get("WifiStatus") != null) {
                wifiOn = ((Boolean) map.get("WifiStatus")).booleanValue();
                this.mWifiStatus = wifiOn;
            } else {
                wifiOn = false;
            }
            if (map.get("APStatus") != null) {
                apOn = ((Boolean) map.get("APStatus")).booleanValue();
                this.mApStatus = apOn;
            } else {
                apOn = true;
            }
        } else {
            wifiOn = false;
            apOn = true;
        }
        // The phone can take a p2p connection only with wifi on and its hotspot off
        this.phoneSupportP2pConnect = wifiOn && !apOn;
        // Example: {WifiStatus=true, APStatus=false} gives support true; {WifiStatus=true} alone
        // gives AP on, so support is false.
        this.lastWifiStatusTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("receiveWifiStatusByPhone, wifi status map : ");
        sb.append(map);
        sb.append(";mPhoneSupportP2pConnect : ");
        sb.append(this.phoneSupportP2pConnect);
        sb.append(";mPadSupportP2pConnect : ");
        sb.append(this.padSupportP2pConnect);
        sb.append(";mActionTypeListByP2pConnect:");
        CopyOnWriteArrayList<String> copyOnWriteArrayList = this.actionTypeListByP2pConnect;
        sb.append(copyOnWriteArrayList);
        sb.append(";sCheckConflictAction:");
        StringLogHelper.appendAndLog(sb, SynergyService.sCastRelayTag, "LinkManager");
        // Acts only while no p2p link is up and a reason for one is pending.
        if (!ConnectPadState.p2pConnected && (!copyOnWriteArrayList.isEmpty() || SynergyService.sCastRelayTag != "")) {
            if (this.phoneSupportP2pConnect) {
                // A p2p connection starts only when the pad supports it too and no cast occupies
                // the link; otherwise nothing is done on this branch.
                if (this.padSupportP2pConnect && !ConnectPadState.occupyCast) {
                    connectDeviceByP2p(false);
                }
            } else {
                // The phone cannot take p2p, so a kind-2 P2pTaskRunnable runs on the main thread,
                // and any relay or ongoing cast has its session restored.
                getMainHandler().post(new P2pTaskRunnable(this, 2));
                if (copyOnWriteArrayList.contains("P2P_CONNECT_BY_RELAY") || ConnectPadState.isCasting()) {
                    FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                    if (helper != null) {
                        PadConnectLog.logDebug("LinkManager", "showAbnormalReConnectFailed");
                        helper.restoreRelaySession();
                    }
                }
            }
        }
    }

    /**
     * Removes the single stored copy if present; an absent type only logs.
     */
    public void removeActionType(String actionType) {
        if (this.actionTypeListByP2pConnect.contains(actionType)) {
            this.actionTypeListByP2pConnect.remove(actionType);
        }
        PadConnectLog.logVerbose("LinkManager", "remove end mActionTypeListByP2pConnect : " + this.actionTypeListByP2pConnect);
    }

    /** A pairing has ended, in success or failure: a reconnect that waited for it is over. */
    public void handlePairEvent() {
        PadConnectLog.logDebug("LinkManager", "handlePairEvent");
        ConnectPadState.reconnectPending = false;
    }

    /**
     * Returns at once; the confirm decision is applied later on the handler thread by
     * ActionRunnable2 kind 1.
     */
    public void requestConfirm(DeviceInfoWrapper deviceInfoWrapper, boolean accept) {
        PadConnectLog.logDebug("LinkManager", "requestConfirm ");
        HandlerThreadManager.getInstance().post(new ActionRunnable2(this, 1, deviceInfoWrapper, accept));
    }

    /**
     * Stops material-flow receiving and its saving notification first, whether or not a p2p
     * attempt is pending.
     */
    public void resetP2pConnect() {
        PadConnectLog.logDebug("LinkManager", "resetP2pConnect");
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
        NotificationHelper2.getInstance();
        NotificationHelper2.removeMaterialFlowSavingNotification();
        // When a failure runnable is still waiting, it is cancelled and the timeout path runs now,
        // exactly once. The list is cleared only afterwards, because p2pConnectTimeout reads it.
        if (this.connectP2pFailRunnable != null) {
            getMainHandler().removeCallbacks(this.connectP2pFailRunnable);
            this.connectP2pFailRunnable = null;
            p2pConnectTimeout();
        }
        this.isP2pConnecting = false;
        this.actionTypeListByP2pConnect.clear();
    }

    /**
     * Broadcast limited to this app's package, sent by the relay timeout path to end foreground
     * work.
     */
    public void sendStopForeground() {
        Intent intent = new Intent();
        intent.setAction("bd_stop_foreground");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }
}
