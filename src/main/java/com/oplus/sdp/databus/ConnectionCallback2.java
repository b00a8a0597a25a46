/*
 * Turns one asynchronous result into one of two follow-ups, chosen by the constructor used. Built
 * with an NfcManager, it expects a DisplayDevice and tells the NFC side once that an interconnect
 * with that device is under way, recording the device id in ConnectPadState. Built with a
 * DeviceMergeCallback, it expects a SocketQos, logs its socket state and then requests a WLAN
 * socket score. That score's answer is later delivered through a TaskDispatcher, together with the
 * socket state and the callback.
 */
package com.oplus.sdp.databus;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import com.oplus.sdp.link.LinkManager;
import com.heytap.accessory.nfc.sdk.NfcAction;
import com.heytap.accessory.nfc.sdk.NfcManager;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.lan.Lan;
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketQos;
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketState;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.connect.IntegerAction;
import com.oplus.sdp.connect.KindConsumer;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.database.DeviceMergeCallback;
import com.oplus.sdp.device2.TaskDispatcher;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.concurrent.CompletableFuture;

public final class ConnectionCallback2 implements ResultCallback {
    /**
     * Fixed by the constructor at 0 for the NFC path or 1 for the socket-score path; onResult
     * sends any value other than 0 to the socket-score path.
     */
    public final int callbackType;
    /**
     * An NfcManager when callbackType is 0 and a DeviceMergeCallback when it is 1; onResult casts
     * it according to callbackType.
     */
    public final Object target;

    public ConnectionCallback2(NfcManager nfcManager) {
        this.callbackType = 0;
        this.target = nfcManager;
    }

    @Override // com.oplus.sdp.connect.ResultCallback
    public final void onResult(Object result) {
        int type = this.callbackType;
        Object target = this.target;
        switch (type) {
            case 0:
                DisplayDevice displayDevice = (DisplayDevice) result;
                // Notifies only when the device has a protocol id and the shared flag is still
                // false. The flag is set right after, so repeated results are dropped while it
                // stays true. A null result or a device without a protocol id is ignored.
                if (displayDevice != null && displayDevice.getProtocolDeviceId() != null && !ConnectPadState.notifyP2pStatusToNfc) {
                    PadConnectLog.logDebug("LinkManager", "notify INTERCONNECT to PTC");
                    NfcManager nfcManager = (NfcManager) target;
                    String protocolDeviceId = displayDevice.getProtocolDeviceId();
                    nfcManager.notifyActionExecuting(NfcAction.INTERCONNECT, protocolDeviceId, ConnectPadState.deviceId);
                    ConnectPadState.setNotifyP2pStatusToNfc(true);
                    String connectedDeviceId = displayDevice.getProtocolDeviceId();
                    PadConnectLog.logDebug("Global", "curConnectedLocalDeviceID");
                    ConnectPadState.curConnectedLocalDeviceId = connectedDeviceId;
                    break;
                }
                break;
            default:
                // Here result must be a non-null SocketQos; its state is read twice, once for the
                // log and once for the dispatcher.
                SocketQos socketQos = (SocketQos) result;
                StringBuilder sb = new StringBuilder("getSocketState");
                sb.append(socketQos.getSocketState());
                PadConnectLog.logDebug("WlanControlManager", sb.toString());
                ResultCallback callback = (ResultCallback) target;
                SocketState socketState = socketQos.getSocketState();
                Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                SdpUtils.getHolder();
                ConnectionType connectionType = ConnectionType.WLAN;
                String deviceId = ConnectPadState.deviceId;
                TaskDispatcher dispatcher = new TaskDispatcher(2, callback, socketState);
                // query the socket score and hand it to the dispatcher
                PadConnectLog.logDebug("PantaSdkWrapper", "getSocketScore");
                // The score is for the WLAN link to ConnectPadState.deviceId and arrives
                // asynchronously. The action runs only if the future completes normally, and on
                // the main thread, where the service's answer (save, dialogs, capsule) belongs.
                CompletableFuture socketScore = Lan.create().getSocketScore(connectionType, deviceId);
                // The score flows from the future through KindConsumer(4) into the IntegerAction.
                // That action hands it to the dispatcher, which holds the callback and the socket
                // state captured above; Handler::post serves as the Executor.
                IntegerAction action = new IntegerAction(dispatcher);
                socketScore.thenAcceptAsync(new KindConsumer(4, action), new Handler(Looper.getMainLooper())::post);
                break;
        }
    }

    public ConnectionCallback2(DeviceMergeCallback deviceMergeCallback) {
        this.callbackType = 1;
        this.target = deviceMergeCallback;
    }
}
