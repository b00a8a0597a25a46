/*
 * Publishes one of two pad status flags on the Oplus_LinkerConnect topic when run, both taken from
 * whether CommonUtils reports that a permission dialog is needed. The type given at construction
 * picks the message key. The value is the string "0" when the dialog is needed and "1" otherwise.
 * DbsPublisherManager.publishMessage sends it or queues it for notice sync.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.CommonUtils;

/**
 * 用户状态发布任务
 */
public final class UserStatusRunnable implements Runnable {
    /**
     * 0 selects padUserNoticeStatus; every other value selects padPermissionStatus.
     */
    private final int type;
    private final DbsPublisherManager manager;

    public UserStatusRunnable(DbsPublisherManager dbsPublisherManager, int type) {
        this.type = type;
        this.manager = dbsPublisherManager;
    }

    @Override
    public void run() {
        String status;
        switch (this.type) {
            case 0: {
                DbsPublisherManager manager = this.manager;
                DataBusMessage message = new DataBusMessage();
                message.key = "padUserNoticeStatus";
                // The check runs when the task runs, not at construction, so it reflects the
                // permission state at the time of publishing.
                if (CommonUtils.needsPermissionDialog(PadConnectApplication.context)) {
                    status = "0";
                } else {
                    status = "1";
                }
                message.value = status;
                Gson serializer = new Gson();
                StringBuilder builder = new StringBuilder();
                StringLogHelper.appendMessageAndLog(serializer, message, builder.append("publish user notice status : "), "DbsPublisherManager");
                manager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), serializer.toJson(message));
                return;
            }
            default: {
                DbsPublisherManager manager = this.manager;
                DataBusMessage message = new DataBusMessage();
                message.key = "padPermissionStatus";
                if (CommonUtils.needsPermissionDialog(PadConnectApplication.context)) {
                    status = "0";
                } else {
                    status = "1";
                }
                message.value = status;
                Gson serializer = new Gson();
                StringBuilder builder = new StringBuilder();
                // Both branches log with the same user-notice prefix, so the logged key, not the
                // prefix, tells them apart.
                StringLogHelper.appendMessageAndLog(serializer, message, builder.append("publish user notice status : "), "DbsPublisherManager");
                manager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), serializer.toJson(message));
                return;
            }
        }
    }
}
