/*
 * Combines three behaviours in one callback, selected by kind. Kind 0 publishes the code as
 * P2PPadConflictCode and kind 1 publishes it as PadScreenStatus, both to Oplus_LinkerConnect. Any
 * other kind, which includes the 2 set by the two-argument constructor, filters a list of
 * DisplayDevice entries by code and passes the filtered list to a wrapped callback. The object in
 * target must match kind, because onResult casts it without checking.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PadStatusPublishCallback implements com.oplus.sdp.connect.ResultCallback {
    public final int kind;
    public final int code;
    /**
     * Holds a DbsPublisherManager for kinds 0 and 1 and a ResultCallback for any other kind. A
     * mismatch throws ClassCastException in onResult.
     */
    public final Object target;

    /**
     * Always sets kind 2, so onResult takes the filtering branch with this callback as the
     * receiver.
     */
    public PadStatusPublishCallback(int code, com.oplus.sdp.connect.ResultCallback resultCallback) {
        this.kind = 2;
        this.code = code;
        this.target = resultCallback;
    }

    /**
     * The parameters arrive as publisher, code, kind. Only kinds 0 and 1 use the publisher, and
     * any other kind would cast the publisher to ResultCallback.
     */
    public PadStatusPublishCallback(DbsPublisherManager dbsPublisherManager, int code, int kind) {
        this.kind = kind;
        this.target = dbsPublisherManager;
        this.code = code;
    }

    @Override
    public final void onResult(Object result) {
        int type = kind;
        int statusCode = code;
        Object callbackTarget = target;
        switch (type) {
            case 0:
                DbsPublisherManager dbsPublisherManager = (DbsPublisherManager) callbackTarget;
                List list = (List) result;
                // Kind 0 checks only for null, so an empty list still publishes. Kind 1 below
                // needs at least one element and throws on null.
                if (list != null) {
                    DataBusMessage dataBusMessage = new DataBusMessage();
                    dataBusMessage.key = "P2PPadConflictCode";
                    // The value is the code in decimal. For example, code 3 is sent as "3".
                    dataBusMessage.value = String.valueOf(statusCode);
                    Gson jsonSerializer = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage, new StringBuilder("publishPadOccupyStatusMessage : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage));
                    return;
                }
                return;
            case 1:
                DbsPublisherManager screenPublisher = (DbsPublisherManager) callbackTarget;
                List screenList = (List) result;
                if (screenList.size() <= 0) {
                    return;
                }
                DataBusMessage dataBusMessage2 = new DataBusMessage();
                dataBusMessage2.key = "PadScreenStatus";
                dataBusMessage2.value = String.valueOf(statusCode);
                Gson jsonSerializer2 = new Gson();
                StringLogHelper.appendMessageAndLog(jsonSerializer2, dataBusMessage2, new StringBuilder("publish PadScreenStatus : "), "DbsPublisherManager");
                screenPublisher.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer2.toJson(dataBusMessage2));
                return;
            default:
                com.oplus.sdp.connect.ResultCallback resultCallback = (com.oplus.sdp.connect.ResultCallback) callbackTarget;
                List deviceList = (List) result;
                ArrayList arrayList = new ArrayList();
                // A null or empty input still reaches the callback, as a new empty list rather
                // than null.
                if (deviceList != null && deviceList.size() > 0) {
                    Iterator it = deviceList.iterator();
                    while (it.hasNext()) {
                        // Every element must be a DisplayDevice, or the cast throws.
                        DisplayDevice displayDevice = (DisplayDevice) it.next();
                        // Only phones are kept. Code 0 keeps connected phones, 1 keeps discovered
                        // phones, 2 keeps connected phones whose connected types include
                        // SPP_INSECURE, and 3 keeps connected phones with P2P. Any other code
                        // keeps nothing. For example, a connected phone whose only connected type
                        // is P2P is kept for codes 0 and 3 but not for 1 (wrong state) or 2 (no
                        // SPP_INSECURE).
                        switch (statusCode) {
                            case 0:
                                if (displayDevice.getDeviceType() == DeviceType.PHONE && displayDevice.getDeviceState() == DeviceState.CONNECTED) {
                                    arrayList.add(displayDevice);
                                    PadConnectLog.logVerbose("LinkManager", "online connected name:" + displayDevice.getDisplayName() + "online connected sameaccount:" + displayDevice.getAccountState() + "online connected currentstate: " + displayDevice.getDeviceState());
                                    break;
                                }
                                break;
                            case 1:
                                if (displayDevice.getDeviceType() == DeviceType.PHONE && displayDevice.getDeviceState() == DeviceState.DISCOVERED) {
                                    arrayList.add(displayDevice);
                                    PadConnectLog.logVerbose("LinkManager", "cachedDevice name:" + displayDevice.getDisplayName() + "cachedDevice sameaccount:" + displayDevice.getAccountState() + "cachedDevice currentstate: " + displayDevice.getDeviceState());
                                    break;
                                }
                                break;
                            case 2:
                                if (displayDevice.getDeviceType() == DeviceType.PHONE && displayDevice.getDeviceState() == DeviceState.CONNECTED && displayDevice.getConnectedTypes().contains(ConnectionType.SPP_INSECURE)) {
                                    arrayList.add(displayDevice);
                                    PadConnectLog.logVerbose("LinkManager", "bt connected name:" + displayDevice.getDisplayName() + "bt connected sameaccount:" + displayDevice.getAccountState() + "bt connected currentstate: " + displayDevice.getDeviceState());
                                    break;
                                }
                                break;
                            case 3:
                                if (displayDevice.getDeviceType() == DeviceType.PHONE && displayDevice.getDeviceState() == DeviceState.CONNECTED && displayDevice.getConnectedTypes().contains(ConnectionType.P2P)) {
                                    arrayList.add(displayDevice);
                                    PadConnectLog.logVerbose("LinkManager", "p2p connected name:" + displayDevice.getDisplayName() + "p2p connected sameaccount:" + displayDevice.getAccountState() + "p2p connected currentstate: " + displayDevice.getDeviceState());
                                    break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                PadConnectLog.logVerbose("LinkManager", "list size is " + arrayList.size());
                // The wrapped callback runs at once on the calling thread, after the whole list
                // has been filtered.
                resultCallback.onResult(arrayList);
                return;
        }
    }
}
