/*
 * One class serving three callback interfaces, each driven by the constructor's string and type.
 * onResult handles device lookups. Type 0 marks one nearby device as connecting or waiting, then
 * requests cached devices. Type 1 either sends the service a close action or starts recent-device
 * advertising with a 20-second timeout. Other types record the first device's model id. apply runs
 * the string as SQL on a given database, and get passes the string through a tracking call chosen
 * by type.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.linkmanager.ResultDispatcher;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.padconnect.senselessconnect.SenselessConnectBroadcastReceiver;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.database3.SqlDatabase;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.google.common.base.Function;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.agent.PageVisitAgent;
import com.oplus.statistics.util.Supplier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多场景
 */

public final class MultiModeCallback implements ResultCallback, Function, Supplier {
    /**
     * Selects the branch in onResult and get; apply ignores it. onResult's default covers every
     * type above 1, while get's default covers 0 and values above 7.
     */
    public final int type;
    /**
     * A device id in onResult, a SQL statement in apply, the input string in get.
     */
    public final String arg;

    public MultiModeCallback(String arg, int type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public void onResult(Object result) {
        // Every onResult branch reaches the session manager through this shared object.
        SdpUtils sdpUtils = SynergyRepository.lock;
        int type = this.type;
        String arg = this.arg;
        switch (type) {
            case 0:
                DisplayDevice displayDevice = (DisplayDevice) result;
                if (displayDevice != null) {
                    PadConnectLog.logDebug("ConnectUtil", "updateConnectingStatus is senseles switchon " + displayDevice.isSenselessSwitchOn());
                    ConcurrentHashMap map = new ConcurrentHashMap();
                    ConcurrentHashMap connectStatusMap = ConnectUtil.connectStatusMap;
                    // Cleared before the put below, so after this call the shared status map holds
                    // only this device.
                    connectStatusMap.clear();
                    DeviceListItemInfo itemInfo = ConnectUtil.buildDeviceListItemInfo(displayDevice);

                    // Example: senseless switch on and same account gives DEVICE_CONNECTING and
                    // session state 5. A switch that is off, or any other account state, gives
                    // DEVICE_WAIT_ALLOW_CONNECT and state 4.
                    if (displayDevice.isSenselessSwitchOn() && displayDevice.getAccountState() == AccountState.SAME_ACCOUNT) {
                        DeviceConnectStatus connectingStatus = DeviceConnectStatus.DEVICE_CONNECTING;
                        itemInfo.deviceConnectStatus = connectingStatus.ordinal();
                        connectStatusMap.put(displayDevice.getProtocolDeviceId(), connectingStatus.ordinal());
                        sdpUtils.getSessionManager().updateDeviceState(5, displayDevice.getProtocolDeviceId());
                    } else {
                        DeviceConnectStatus waitStatus = DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT;
                        itemInfo.deviceConnectStatus = waitStatus.ordinal();
                        connectStatusMap.put(displayDevice.getProtocolDeviceId(), waitStatus.ordinal());
                        sdpUtils.getSessionManager().updateDeviceState(4, displayDevice.getProtocolDeviceId());
                    }
                    map.put(displayDevice.getProtocolDeviceId(), itemInfo);
                    // The broadcast uses the local map built here, holding just this device's list
                    // item.
                    ConnectUtil.broadcastDeviceMapUpdate(map, true);
                    ResultDispatcher resultDispatcher = new ResultDispatcher(1, arg, displayDevice);
                    // Follows up with a cached-device query whose result goes to a
                    // ResultDispatcher built with type 1, this id and the device.
                    LinkManager.getCachedDevices(0, resultDispatcher);
                    return;
                }
                PadConnectLog.logDebug("ConnectUtil", "nearby device does not exist");
                return;
            case 1:
                List devices = (List) result;
                // Null and an empty list both take the advertising path below.
                if (devices != null && devices.size() > 0) {
                    PadConnectLog.logDebug("ConnectUtil", "oNetDevice != null");
                    Intent intent = new Intent(PadConnectApplication.f, SynergyService.class);
                    intent.setPackage("com.oplus.padconnect");
                    intent.setAction("com.oplus.padconnect.action.padconnect.close");
                    intent.putExtra("stopService", false);
                    // Asks SynergyService to run its close action with stopService false, then
                    // remembers this id as the recent device.
                    PadConnectApplication.f.startService(intent);
                    ConnectUtil.recentDeviceId = arg;
                    return;
                }
                ConnectUtil.connectFlag = true;
                ConnectUtil.pendingDeviceId = arg;
                LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                // The listener is installed before advertising starts, because PairingCallback's
                // handlers skip their work when it is null.
                linkManager.p2pCallback = ConnectUtil.sdkWrapper;
                // A failure in any of these calls is logged only; the timeout below is still
                // scheduled.
                try {
                    linkManager.recentDeviceIdBefore = arg;
                    linkManager.startConnectRecentDeviceAdv();
                    linkManager.setIsQRConnect(false);
                } catch (Exception e) {
                    PadConnectLog.logErrorWithCause("LinkManager", "AdvertiseManager init Exception!", e);
                }
                // Any earlier timer is removed first, so repeated calls keep one pending timeout.
                // For example, a second call 5 s after the first moves the deadline to 20 s after
                // the second call.
                if (ConnectUtil.refreshTask != null) {
                    ConnectUtil.getMainHandler().removeCallbacks(ConnectUtil.refreshTask);
                    ConnectUtil.refreshTask = null;
                }
                ConnectUtil.refreshTask = new DeletedDeviceRunnable(arg, 0);
                ConnectUtil.getMainHandler().postDelayed(ConnectUtil.refreshTask, 20000L);
                return;

            default:
                List list = (List) result;
                if (list != null && list.size() > 0) {
                    // Only the first element is used; the rest of the list is ignored.
                    DisplayDevice firstDevice = (DisplayDevice) list.get(0);

                    sdpUtils.getSessionManager().updateSynergyDevice(firstDevice, null);
                    PadConnectLog.logDebug("SenselessConnectionReceiver", " model id:" + firstDevice.getModelId());

                    boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;

                    String modelId = firstDevice.getModelId();
                    // String.concat throws NullPointerException when getModelId returns null, so
                    // the rest of this branch then does not run.
                    PadConnectLog.logDebug("Global", "modelId ".concat(modelId));

                    ConnectPadState.deviceModel = modelId;

                    StatusBarCapsuleUtil.showConnectCapsule(1, arg, true);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new DevicePropertyInternal("deviceModelId", firstDevice.getModelId(), firstDevice.getProtocolDeviceId()));
                    sdpUtils.getSessionManager().updateDeviceProperties(arrayList);
                }
                return;
        }
    }

    @Override
    public Object apply(Object database) {
        ((SqlDatabase) database).execSQL(this.arg);
        return null;
    }

    @Override
    public Object get() {
        int type = this.type;
        String arg = this.arg;
        switch (type) {
            case 1:
                return OplusTrack.E(arg);
            case 2:
                return OplusTrack.A(arg);
            case 3:
                return OplusTrack.m(arg);
            case 4:
                return OplusTrack.y(arg);
            case 5:
                return OplusTrack.l(arg);
            case 6:
                return PageVisitAgent.a(arg);
            case 7:
                return PageVisitAgent.c(arg);
            default:
                return arg.toString();
        }
    }
}
