/*
 * Builds and publishes the connectedUniteMessage when a device-list lookup reports back. The
 * callback receives the list and, if it is present, wraps three values in a DataBusMessage: the
 * file-manager flag, the pad connect version code and the switch status. It hands the message to
 * DbsPublisherManager.publishMessage on the Oplus_LinkerConnect topic, which sends it at once or
 * queues it until that topic's subscriber is available.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.deviceutil.DeviceUtil;

import java.util.List;

/**
 * 收到设备列表后发布 connectedUniteMessage 消息
 */
public final class ConnectedUnitePublishCallback implements ResultCallback {
    private final DbsPublisherManager manager;
    private final boolean supportFileManager;

    public ConnectedUnitePublishCallback(DbsPublisherManager dbsPublisherManager, boolean supportFileManager) {
        this.manager = dbsPublisherManager;
        this.supportFileManager = supportFileManager;
    }

    @Override
    public void onResult(Object result) {
        // Only whether the list is null matters; its elements are never read, so an empty list
        // still leads to a publish.
        List displayDeviceList = (List) result;
        DbsPublisherManager dbsPublisherManager = manager;
        if (displayDeviceList != null) {
            DataBusMessage dataBusMessage = new DataBusMessage();
            dataBusMessage.key = "connectedUniteMessage";
            JsonObject json = new JsonObject();
            Boolean supportFileManager = this.supportFileManager;
            json.add("isSupportFileManager", new JsonPrimitive(supportFileManager));
            Long padVersion = DeviceUtil.getPadConnectVersionCode();
            json.add("padVersion", new JsonPrimitive(padVersion));
            String status = DbsPublisherManager.buildSwitchStatus();
            // A missing switch status is written as JSON null instead of being left out, so
            // receivers always find the switchStatus key.
            json.add("switchStatus", status == null ? JsonNull.INSTANCE : new JsonPrimitive(status));
            // The inner JSON is stored as a string, so the outer Gson call escapes it;
            // switchStatus is itself JSON text from buildSwitchStatus, which gives two levels of
            // nested JSON inside the published message.
            dataBusMessage.value = json.toString();
            Gson jsonSerializer = new Gson();
            Topic topic = Topic.create("Oplus_LinkerConnect", 0);
            String jsonMessage = jsonSerializer.toJson(dataBusMessage);
            dbsPublisherManager.publishMessage(topic, jsonMessage);
            StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage,
                    new StringBuilder("publishPhoneConnectedMessage : "), "DbsPublisherManager");
        }
        return;
    }
}
