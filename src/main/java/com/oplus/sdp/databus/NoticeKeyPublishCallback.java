/*
 * Publishes key "Notice_CrossDevice" with the value given at construction to the
 * Oplus_LinkerConnect topic as Gson JSON, once a device query reports at least one result.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;

import java.util.List;

public final class NoticeKeyPublishCallback implements com.oplus.sdp.connect.ResultCallback {
    public final DbsPublisherManager publisher;
    public final String noticeKey;
    public final String noticeValue;

    public NoticeKeyPublishCallback(DbsPublisherManager publisher, String noticeValue) {
        this.publisher = publisher;
        this.noticeKey = "Notice_CrossDevice";
        this.noticeValue = noticeValue;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a List. An empty list publishes nothing, and a null result throws at
        // size().
        List list = (List) result;
        DbsPublisherManager dbsPublisherManager = publisher;
        if (list.size() > 0) {
            DataBusMessage dataBusMessage = new DataBusMessage();
            dataBusMessage.key = noticeKey;
            dataBusMessage.value = noticeValue;
            Gson jsonSerializer = new Gson();
            // The message is logged before it is published, so a failing publish still leaves the
            // JSON in the log.
            StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage, new StringBuilder("publishNoticeKeyStatusMessage : "), "DbsPublisherManager");
            dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage));
        }
    }
}
