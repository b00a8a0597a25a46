/*
 * Handles a list of DisplayDevice entries from a device query, with callbackType picking one of
 * seven reactions that drive the P2P connection state kept in LinkManager and ConnectPadState.
 * Most cases treat a null or empty list as no device online and fall back to resetting state or
 * stopping the foreground service; otherwise they act only on the first device. Cases chain: case
 * 0 re-queries cached devices with an instance of type 5, which starts a P2P connect and arms a
 * 20-second timeout, while case 4 re-queries with a ConnectResultHandler. The default case runs a
 * broad reset when no device is left and then picks what to connect or show next.
 */
package com.oplus.sdp.databus;

import kotlin.Lazy;
import com.oplus.sdp.link.LinkManager;
import android.content.Intent;
import android.net.wifi.oplus.p2p.OplusWifiP2pManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.linkmanager.ConnectResultHandler;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.OptionExtensionArgs;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notify.NotificationHelper2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceListCallback implements ResultCallback {
    /**
     * Values 0 to 5 pick the matching case; any other value reaches the default branch.
     */
    public final int callbackType;
    /**
     * Shared connection state; the cases below read and change its fields (action list, connecting
     * flag, timeout runnable) in place.
     */
    public final LinkManager linkManager;

    public DeviceListCallback(LinkManager linkManager, int callbackType) {
        this.callbackType = callbackType;
        this.linkManager = linkManager;
    }

    // callbackType selects how the list of online devices is handled
    @Override // com.oplus.sdp.connect.ResultCallback
    public final void onResult(Object result) {
        int type = this.callbackType;
        LinkManager linkManager = this.linkManager;
        List list = (List) result;
        switch (type) {
            case 0:
                CopyOnWriteArrayList actionTypeList = linkManager.actionTypeListByP2pConnect;
                // Case 0 checks only for null, so an empty non-null list still reaches the else
                // branch. With a pending P2P action it re-queries and lets case 5 do the
                // connecting; with no pending action it does nothing.
                if (list == null) {
                    PadConnectLog.logDebug("LinkManager", "onlineONetDevice is null");
                    if (actionTypeList.contains("P2P_CONNECT_BY_RELAY")) {
                        linkManager.sendStopForeground();
                    }
                } else if (!actionTypeList.isEmpty()) {
                    LinkManager.getCachedDevices(2, new DeviceListCallback(linkManager, 5));
                    break;
                }
                break;
            case 1:
                // Null or empty means no device is online, giving senseless state 3. Otherwise the
                // first entry becomes the saved device. State 2 is set only when that device is
                // already linked over SPP_INSECURE or P2P; otherwise the state is left as it was.
                if (list == null || list.size() <= 0) {
                    PadConnectLog.logDebug("LinkManager", "onlineONetDevice  is null");
                    ConnectPadState.setSenselessConnectStates(3);
                    break;
                } else {
                    DisplayDevice displayDevice = (DisplayDevice) list.get(0);
                    PadConnectLog.logDebug("LinkManager", "saveDeviceName : " + displayDevice.getDisplayName());
                    if (displayDevice.getConnectedTypes().contains(ConnectionType.SPP_INSECURE) || displayDevice.getConnectedTypes().contains(ConnectionType.P2P)) {
                        ConnectPadState.setSenselessConnectStates(2);
                    }
                    boolean listActivityShown = ConnectPadState.deviceListActivityStatus;
                    ConnectPadState.setDeviceName(displayDevice.getDisplayName());
                    ConnectPadState.setDeviceId(displayDevice.getProtocolDeviceId());
                    MaterialFlowManager.getInstance().handleMaterialFlowNotification(linkManager.materialFlowMap);
                    break;
                }
            case 2:
                // Reset runs before the emptiness check, so connect state is cleared even when no
                // device is left to disconnect.
                linkManager.resetP2pConnect();
                if (list == null || list.size() <= 0) {
                    PadConnectLog.logError("LinkManager", "disConnectP2p onlineP2pDv is null");
                    linkManager.sendStopForeground();
                    break;
                } else {
                    DisplayDevice displayDevice2 = (DisplayDevice) list.get(0);
                    PadConnectLog.logDebug("LinkManager", "onlineP2pDevice deviceName: " + displayDevice2.getDisplayName() + " connectType: " + displayDevice2.getConnectedTypes());
                    // Single-argument options limit the disconnect to the P2P connection type, and
                    // only the first device in the list is disconnected.
                    GlobalDeviceConnectOptions forceNoWait = new GlobalDeviceConnectOptions(ConnectionType.P2P);
                    Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                    SdpUtils.getHolder().disconnectDevice(displayDevice2, forceNoWait);
                    break;
                }
            case 3:
                CopyOnWriteArrayList actionTypeList2 = linkManager.actionTypeListByP2pConnect;
                if (list == null || list.size() == 0) {
                    PadConnectLog.logDebug("LinkManager", "onlineBTDevice is null");
                    if (actionTypeList2.contains("P2P_CONNECT_BY_RELAY")) {
                        linkManager.sendStopForeground();
                    }
                } else {
                    // An in-flight connect is cancelled only when actions are pending and the
                    // connecting flag is set, and the flag is cleared first. resetP2pConnect runs
                    // for any non-empty list but is skipped when the list is empty.
                    if (!actionTypeList2.isEmpty() && linkManager.isP2pConnecting) {
                        linkManager.isP2pConnecting = false;
                        Lazy connectionConfig2 = PantaSdkWrapper.lazyInstance;
                        SdpUtils.getHolder().cancelConnect((DisplayDevice) list.get(0));
                    }
                    linkManager.resetP2pConnect();
                    break;
                }
                break;
            case 4:
                // With no device, the P2P link is marked down, senseless state is set to 3,
                // connect state is reset and a status update is sent. With devices, a further
                // cached-device query hands its answer to ConnectResultHandler(2).
                if (list == null || list.size() == 0) {
                    PadConnectLog.logDebug("LinkManager", "onlineONetDevice  is null");
                    ConnectPadState.setP2pConnected(false);
                    ConnectPadState.setSenselessConnectStates(3);
                    linkManager.resetP2pConnect();
                    linkManager.sendUpdateConnectStatus();
                    break;
                } else {
                    LinkManager.getCachedDevices(2, new ConnectResultHandler(2));
                    break;
                }
            case 5:
                // An empty or null list does nothing, and neither does a connect already in
                // progress; the isP2pConnecting check keeps duplicate results from starting a
                // second connect.
                if (list != null && list.size() > 0) {
                    DisplayDevice displayDevice3 = (DisplayDevice) list.get(0);
                    String displayName = displayDevice3.getDisplayName();
                    String connectTypes = String.valueOf(displayDevice3.getConnectedTypes());
                    CopyOnWriteArrayList actionTypeList3 = linkManager.actionTypeListByP2pConnect;
                    PadConnectLog.logDebug("LinkManager", "connectByP2p onlineBtDevice: deviceName=" + displayName + ", connectType=" + connectTypes + ", actionType=" + actionTypeList3);
                    if (actionTypeList3.contains("P2P_CONNECT_BY_RELAY")) {
                        CommonUtils.showAppFloat(null, "P2P_CONNECT_BY_RELAY");
                    }
                    if (!linkManager.isP2pConnecting) {
                        linkManager.isP2pConnecting = true;
                        // Any earlier timeout is removed before a new one is posted, so this path
                        // leaves at most one pending. After 20000 ms, that is 20 seconds,
                        // P2pTaskRunnable type 1 reports the failure unless something removes it
                        // first.
                        Runnable runnable = linkManager.connectP2pFailRunnable;
                        if (runnable != null) {
                            linkManager.getMainHandler().removeCallbacks(runnable);
                        }
                        linkManager.connectP2pFailRunnable = new P2pTaskRunnable(linkManager, 1);
                        linkManager.getMainHandler().postDelayed(linkManager.connectP2pFailRunnable, 20000L);
                        // The P2P connect uses a logical channel and carries p2pConnectRequested,
                        // boxed as a Boolean, as its extension argument.
                        GlobalDeviceConnectOptions globalDeviceConnectOptions = new GlobalDeviceConnectOptions(ConnectionType.P2P, ChannelType.CHANNEL_TYPE_LOGICAL, new OptionExtensionArgs(Boolean.valueOf(linkManager.p2pConnectRequested)));
                        Lazy connectionConfig3 = PantaSdkWrapper.lazyInstance;
                        SdpUtils.getHolder().connectDevice(displayDevice3, globalDeviceConnectOptions);
                        OplusWifiP2pManager oplusWifiP2pManager = new OplusWifiP2pManager(linkManager.context);
                        // A RemoteException from setCastContent is only logged; the connect
                        // request above has already been sent either way.
                        try {
                            oplusWifiP2pManager.setCastContent(1, 1, 2, null);
                        } catch (RemoteException e) {
                            PadConnectLog.logDebug("LinkManager", "setCastContent exception");
                        }
                        break;
                    }
                }
                break;
            default:
                // Only a null or empty list triggers anything here. The material-flow notification
                // is removed, and an interrupted material-flow transfer is marked failed. The file
                // consumer is marked disconnected with network type 0, and scene event 8 is
                // dispatched after the scene manager is registered.
                if (list == null || list.size() == 0) {
                    ConnectPadState.setSenselessConnectStates(3);
                    PadConnectLog.logDebug("Global", "phoneScreenStatus= 1");
                    ConnectPadState.phoneScreenStatus = 1;
                    NotificationHelper2.getInstance().removeMaterialFlowNotification();
                    if (FileServiceUtils.isFileTransferring() && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow()) {
                        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
                        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
                        NotificationHelper2.getInstance().removeMaterialFlowSavingNotification();
                        NotificationHelper2.getInstance().showMaterialFlowSaveFailNotification();
                    }
                    ConnectPadState.setFileConsumerConnected(false);
                    ConnectPadState.setFileConsumerNetWorkType(0);
                    SceneDispatcher instance = SceneDispatcher.Companion.getInstance();
                    ICDFSceneManager.Companion companion = ICDFSceneManager.Companion;
                    instance.register(companion.getInstance(PadConnectApplication.appContext));
                    SceneDispatcher.Companion.getInstance().dispatch(8, new Bundle(), null);
                    // The next step is chosen in priority order: a pending nearby id, then a
                    // recent device id, then Preconditions.pendingDevice, which is cleared after
                    // use so it is tried once. Only when none of these is set, and no cast,
                    // service teardown, connect screen or device list is active, is the
                    // abnormal-dismiss broadcast sent.
                    if (!ConnectUtil.connectingNearbyId.isEmpty()) {
                        ConnectUtil.connectNearByDevice(ConnectUtil.connectingNearbyId);
                        break;
                    } else if (!ConnectUtil.recentDeviceId.isEmpty()) {
                        ConnectUtil.connectRecentDevice(ConnectUtil.recentDeviceId);
                        break;
                    } else if (Preconditions.pendingDevice != null) {
                        LinkManager.connectNearbyDevice(Preconditions.pendingDevice);
                        Preconditions.pendingDevice = null;
                        break;
                    } else if (!ConnectPadState.isCasting() && !SynergyService.isServiceDestroying && !"com.oplus.padconnect/com.oplus.padconnect.cast.ui.DeviceConnectActivity".equals(SystemUtils.getTopActivity(linkManager.context)) && !ConnectPadState.deviceListActivityStatus && !SynergyService.isPendingCastStop) {
                        Intent intent = new Intent();
                        intent.setAction("com.oplus.padconnect.action.BC_DIALOG_DISMISS_ABNORMAL");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(linkManager.context).sendBroadcast(intent);
                        break;
                    }
                }
                break;
        }
    }
}
