package com.oplus.sdp.databus;

import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.value.JsonSerializer;
import com.oplus.sdp.value.NullValue;
import com.oplus.sdp.value.ObjectValue;
import com.oplus.sdp.value.Primitive;

import java.util.List;

/**
 * 收到设备列表后发布 connectedUniteMessage 消息
 */
public final class ConnectedUnitePublishCallback implements ResultCallback {
    /**
     * The manager whose publishMessage receives the built message, so it is queued while the
     * noticeSync subscriber is not available.
     */
    private final DbsPublisherManager manager;
    private final boolean supportFileManager;

    public ConnectedUnitePublishCallback(DbsPublisherManager dbsPublisherManager, boolean supportFileManager) {
        this.manager = dbsPublisherManager;
        this.supportFileManager = supportFileManager;
    }

    /**
     * Publishes only when the result is a non-null list. The list contents are never read, and a
     * null result publishes nothing.
     */
    @Override
    public void onResult(Object obj) {
        List displayDeviceList = (List) obj;
        DbsPublisherManager dbsPublisherManager = manager;
        if (displayDeviceList != null) {
            DataBusMessage dataBusMessage = new DataBusMessage();
            dataBusMessage.key = "connectedUniteMessage";
            ObjectValue json = new ObjectValue();
            Boolean supportFileManager = this.supportFileManager;
            json.add("isSupportFileManager", new Primitive(supportFileManager));
            Long padVersion = DeviceUtil.getPadConnectVersionCode();
            json.add("padVersion", new Primitive(padVersion));
            String status = DbsPublisherManager.buildSwitchStatus();
            // A missing switch status is written as NullValue instead of being left out, so
            // receivers always find the switchStatus key.
            json.add("switchStatus", status == null ? NullValue.INSTANCE : new Primitive(status));
            dataBusMessage.value = json.toString();
            JsonSerializer jsonSerializer = new JsonSerializer();
            // This topic name routes to the noticeSync branch of publishMessage.
            Topic topic = Topic.create("Oplus_LinkerConnect", 0);
            String jsonMessage = jsonSerializer.toJson(dataBusMessage);
            dbsPublisherManager.publishMessage(topic, jsonMessage);
            StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage,
                    new StringBuilder("publishPhoneConnectedMessage : "), "DbsPublisherManager");
        }
        return;
    }
}
