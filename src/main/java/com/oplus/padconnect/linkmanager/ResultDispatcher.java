/*
 * Handles one asynchronous result by picking a branch from kind and casting first, second and the
 * result to the types that branch expects. If those objects don't match the branch, onResult
 * throws a ClassCastException. The branches forward a matching device, reconnect or close the
 * service, size a material flow, disconnect the first online device, or cancel a connection and
 * then re-query device info through LinkManager$12. The senseless-connect branches mark the
 * connection failed when no device is online, and they send "update_connect_status" locally.
 */
package com.oplus.padconnect.linkmanager;

import kotlin.Lazy;
import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.linkmanager.bean.SenselessConnectDeviceMessage;
import com.oplus.padconnect.senselessconnect.SenselessConnectBroadcastReceiver;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ChannelType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectOptions;
import com.oplus.pantaconnect.sdk.connectionservice.connection.OptionExtensionArgs;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.DbsSubscriberManager;
import com.oplus.sdp.link.LinkManager;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ResultDispatcher implements ResultCallback
{
    /**
     * Chooses the branch in onResult. It is fixed at construction, and values outside 0 to 5 fall
     * to the default branch.
     */
    public final int kind;
    public final Object first;   // 方法需要的上下文参数
    public final Object second;
    public ResultDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first  = first;
        this.second = second;
    }

    /**
     * Builds a kind 4 dispatcher. The device id goes into first and the manager into second, which
     * is the order case 4 reads them back in.
     */
    public ResultDispatcher(LinkManager manager,String deviceId) {
        this.kind = 4;
        this.first  = deviceId;
        this.second = manager;
    }

    @Override
    public void onResult(Object results) {
        switch (kind) {
            // The callback gets the device whose protocol id equals first, or null if none
            // matches. The loop doesn't stop at a match, so the last match wins: for example, with
            // A and B both at "x", B is forwarded.
            case 0:
                String syveroDeviceId = (String) first;
                ResultCallback syverocallback = (ResultCallback) second;
                List<DisplayDevice> oNDResultDisplayDevices = (List<DisplayDevice>) results;
                DisplayDevice oNDResultDisplayDevice = null;
                if(!oNDResultDisplayDevices.isEmpty()){
                    for(DisplayDevice d : oNDResultDisplayDevices ){
                        if(d.getProtocolDeviceId().equals(syveroDeviceId)){
                            oNDResultDisplayDevice = d;
                        }
                    }

                }
                syverocallback.onResult(oNDResultDisplayDevice);
                break;
            case 1:
                String deviceId = (String) first;
                DisplayDevice oDisplayDevice = (DisplayDevice) second;
                List<DisplayDevice> displayDevices = (List<DisplayDevice>) results;
                // A non-empty list means a device is already linked. In that case it sends the
                // close action to SynergyService with stopService false and stores deviceId in
                // ConnectUtil.connectingNearbyId instead of connecting right away.
                if (displayDevices != null && displayDevices.size() > 0) {
                    PadConnectLog.logDebug("ConnectUtil", "oNetDevice is not null, disconnect then connect");
                    Intent oIntent = new Intent(PadConnectApplication.appContext,SynergyService.class);
                    oIntent.setPackage("com.oplus.padconnect");
                    oIntent.setAction("com.oplus.padconnect.action.padconnect.close");
                    oIntent.putExtra("stopService", false);
                    PadConnectApplication.appContext.startService(oIntent);
                    ConnectUtil.connectingNearbyId = deviceId;
                } else {
                    // 如果 oNetDevice 为 null，则直接进行连接操作
                    LinkManager.connectNearbyDevice(oDisplayDevice);
                }
                break;
            case 2:
                // Only whether the result is null matters here; the list contents are not read.
                // The map is sized first, and receiveByMaterialFlow runs only after an init
                // message has been recorded for that map.
                DbsSubscriberManager dbsSubscriberManager = (DbsSubscriberManager) first;
                Map pageDataInfoMap = (Map) second;
                List basePageDataInfos = (List) results;
                if (basePageDataInfos != null) {
                    MaterialFlowManager.getInstance().handleMaterFlowFinalSize(pageDataInfoMap);
                    boolean hasRecvMaterialFlowInitICDF = MaterialFlowManager.getInstance().getHasRecvMaterialFlowInitICDF(pageDataInfoMap);
                    if (hasRecvMaterialFlowInitICDF) {
                        DbsSubscriberManager.receiveByMaterialFlow();
                    }
                }
                break;
            case 3:
                LinkManager linkManager = (LinkManager) first;
                Boolean isP2PConnected = (Boolean) second;
                List<DisplayDevice> onlineDvs = (List<DisplayDevice>) results;

                if (onlineDvs == null || onlineDvs.size() == 0) {
                    PadConnectLog.logError("LinkManager", "disConnect onlineDv is null");
                } else {
                    // Every action type recorded for the P2P link gets a display-status publish
                    // before the disconnect.
                    Iterator<String> it = linkManager.actionTypeListByP2pConnect.iterator();
                    while (it.hasNext()) {
                        String actionType = it.next();
                        DbsPublisherManager.getInstance().publishDisplayStatus(actionType);
                    }
                    GlobalDeviceConnectOptions options;
                    // The two option sets differ only in the second OptionExtensionArgs flag,
                    // which follows isP2PConnected.
                    if (isP2PConnected) {
                        options = new GlobalDeviceConnectOptions(
                                ConnectionType.SPP_INSECURE,
                                ChannelType.CHANNEL_TYPE_LOGICAL,
                                new OptionExtensionArgs(false, true, true)
                        );
                    } else {
                        options = new GlobalDeviceConnectOptions(
                                ConnectionType.SPP_INSECURE,
                                ChannelType.CHANNEL_TYPE_LOGICAL,
                                new OptionExtensionArgs(false, false, true)
                        );
                    }
                    Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                    // Only the first online device is disconnected, whatever the size of the list.
                    SdpUtils.getHolder().disconnectDevice(onlineDvs.get(0), options);
                }
                // The status broadcast goes out on the manager's context whether or not a device
                // was online.
                Intent message = new Intent("update_connect_status");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(linkManager.context).sendBroadcast(message);
                break;
            case 4:
                LinkManager linkManager2 = (LinkManager) second;
                String deviceId2 = (String) first;
                DisplayDevice displayDevice1 = (DisplayDevice) results;
                // The pending connection is cancelled only when the lookup found a device. The
                // device-info query below runs in every case, and its callback broadcasts the
                // refreshed entry.
                if(displayDevice1 != null){
                    Lazy connectionConfig1 = PantaSdkWrapper.lazyInstance;
                    SdpUtils.getHolder().cancelConnect(displayDevice1);
                }
                SynergyRepository.getInstance().queryDeviceInfo(deviceId2,new LinkManager$12());
                break;
            case 5:
                LinkManager linkManager1 = (LinkManager) first;
                DisplayDevice displayDevice = (DisplayDevice) second;
                List<DisplayDevice> onlineDvs1 = (List<DisplayDevice>) results;
                // When no device is online, the senseless-connect state is set to 3 and the
                // capsule is shown for the display device's protocol id. The connection status
                // update is sent in both cases.
                if (onlineDvs1 == null || onlineDvs1.size() == 0) {
                    PadConnectLog.logDebug("LinkManager", "no online device");
                    ConnectPadState.setSenselessConnectStates(3);
                    StatusBarCapsuleUtil.showConnectCapsule(1, displayDevice.getProtocolDeviceId(), false);
                }
                linkManager1.sendUpdateConnectStatus();

                break;
            default:
                // This branch handles every kind outside 0 to 5, and expects a
                // SenselessConnectDeviceMessage and a Context.
                SenselessConnectDeviceMessage deviceMessage = (SenselessConnectDeviceMessage) first;
                Context context = (Context) second;
                List<DisplayDevice> onlineDvs2 = (List<DisplayDevice>) results;
               int senselessConnectStates = SenselessConnectBroadcastReceiver.DEFAULT_VALUE;
                // A null or empty list sets senseless state 3 and shows the capsule for the message's
                // device id.
                if (onlineDvs2 == null || onlineDvs2.isEmpty()) {
                    PadConnectLog.logDebug("SenselessConnectionReceiver", "online device is null");
                    ConnectPadState.setSenselessConnectStates(3);
                    StatusBarCapsuleUtil.showConnectCapsule(1, deviceMessage.getDeviceId(), false);
                }
                // The broadcast is sent through the given context whether or not a device was
                // found online.
                Intent message2 = new Intent("update_connect_status");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(message2);
                break;
        }
    }
}
