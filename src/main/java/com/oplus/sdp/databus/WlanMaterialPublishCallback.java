/*
 * Publishes the WLAN connection state tied to material flow once a device lookup returns a
 * DisplayDevice. The result supplies the remote protocol device id, and the connected flag given
 * at construction picks Connected or DisConnected. Both go with a fixed task type into a
 * three-entry JSON array sent to the cast-material topic, where DbsPublisherManager sends it or
 * queues it for HeySynergy.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

/**
 * wlan投送
 */
public final class WlanMaterialPublishCallback implements ResultCallback {
    private final DbsPublisherManager manager;
    private final boolean connected;

    public WlanMaterialPublishCallback(DbsPublisherManager publisherManager, boolean connected) {
        this.manager = publisherManager;
        this.connected = connected;
    }

    @Override
    public final void onResult(Object result) {
        DisplayDevice displayDevice = (DisplayDevice) result;
        String deviceId = "";
        // A null result is still published; no id is read and RemoteDvd keeps its initial default.
        if (displayDevice != null) {
            deviceId = displayDevice.getProtocolDeviceId();
            PadConnectLog.logVerbose("DbsPublisherManager", "deviceId : " + deviceId);
        }
        ArrayList arrayList = new ArrayList();
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "TaskType";
        dataBusMessage.value = "WLAN_CONNECT_BY_MATERIAL_FLOW";
        // Entry order is part of the message: TaskType first, then WlanStatus, then RemoteDvd.
        arrayList.add(dataBusMessage);
        DataBusMessage dataBusMessage2 = new DataBusMessage();
        dataBusMessage2.key = "WlanStatus";
        if (this.connected) {
            dataBusMessage2.value = "Connected";
        } else {
            dataBusMessage2.value = "DisConnected";
        }
        arrayList.add(dataBusMessage2);
        DataBusMessage dataBusMessage3 = new DataBusMessage();
        dataBusMessage3.key = "RemoteDvd";
        dataBusMessage3.value = deviceId;
        arrayList.add(dataBusMessage3);
        Gson jsonSerializer = new Gson();
        PadConnectLog.logVerbose("DbsPublisherManager", "gson.toJson(dataBusMessage) : " + jsonSerializer.toJson(arrayList));
        Topic topic = Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0);
        // Serialized again rather than reusing the logged text; the output is the same because the
        // list has not changed.
        String jsonMessage = jsonSerializer.toJson(arrayList);
        this.manager.publishMessage(topic, jsonMessage);
        return;
    }
}
