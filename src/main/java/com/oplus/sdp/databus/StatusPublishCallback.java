/*
 * Turns a device-query result into one data-bus action chosen by kind: eleven numbered kinds, 0 to
 * 10, plus a default for every other value. Most kinds publish a DataBusMessage with a fixed key
 * to Oplus_LinkerConnect. Kind 1 publishes to the CheckAbility topic instead. Kinds 3 and 6 post a
 * UserStatusRunnable to the main thread in place of publishing. Each branch has its own guard on
 * the result list, and these guards treat null and empty differently.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.ByteUtil2;

import java.util.List;

public final class StatusPublishCallback implements com.oplus.sdp.connect.ResultCallback {
    public final int kind;
    public final DbsPublisherManager publisher;

    public StatusPublishCallback(DbsPublisherManager publisher, int kind) {
        this.kind = kind;
        this.publisher = publisher;
    }

    @Override
    public final void onResult(Object result) {
        int type = kind;
        DbsPublisherManager dbsPublisherManager = publisher;
        // The cast happens before the switch. Kinds 3, 4, 6, 7, 8 and 9 call size() or isEmpty(),
        // so a null result throws and an empty one publishes nothing. Kinds 0, 1, 2, 5, 10 and the
        // default publish for any non-null list, even an empty one.
        List list = (List) result;
        switch (type) {
            case 0:
                if (list != null) {
                    DataBusMessage dataBusMessage = new DataBusMessage();
                    dataBusMessage.key = "QueryWifiAndApStatus";
                    dataBusMessage.value = "";
                    Gson jsonSerializer = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage, new StringBuilder("publishQueryWifiAndAPStatusMessage "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage));
                    break;
                }
                break;
            case 1:
                if (list != null) {
                    DataBusMessage dataBusMessage2 = new DataBusMessage();
                    // Kinds 1, 7 and 8 never set value, so what is serialized for it depends on
                    // DataBusMessage's field default and Gson's handling of nulls.
                    dataBusMessage2.key = "nfc_unlock";
                    Gson jsonSerializer2 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer2, dataBusMessage2, new StringBuilder("publish publishCheckNfcAbility message : "), "DbsPublisherManager");
                    // This is the only branch that publishes to the CheckAbility topic. It is the
                    // same topic name DataBusManager uses for heySynergyNfcTopic and
                    // checkAbilityBackupTopic.
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0), jsonSerializer2.toJson(dataBusMessage2));
                    break;
                }
                break;
            case 2:
                if (list != null) {
                    DataBusMessage dataBusMessage3 = new DataBusMessage();
                    dataBusMessage3.key = "ISQueryP2POccupyStatus";
                    dataBusMessage3.value = "";
                    Gson jsonSerializer3 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer3, dataBusMessage3, new StringBuilder("publishIsQueryP2POccupyStatusMessage : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer3.toJson(dataBusMessage3));
                    break;
                }
                break;
            case 3:
                if (list.size() > 0) {
                    // The runnable is posted to the main looper, so it runs on the UI thread some
                    // time after this callback returns. Kind 6 posts the same runnable with 1
                    // instead of 0.
                    new Handler(Looper.getMainLooper()).post(new UserStatusRunnable(dbsPublisherManager, 0));
                    break;
                }
                break;
            case 4:
                if (!list.isEmpty()) {
                    DataBusMessage dataBusMessage4 = new DataBusMessage();
                    dataBusMessage4.key = "PadSupportD2D";
                    // "1" is sent only when both checks pass. A device that passes isD2dSupported
                    // but fails isD2dDevice sends "0".
                    if (ByteUtil2.isD2dSupported() && ByteUtil2.isD2dDevice()) {
                        dataBusMessage4.value = "1";
                    } else {
                        dataBusMessage4.value = "0";
                    }
                    Gson jsonSerializer4 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer4, dataBusMessage4, new StringBuilder("publish device support d2d : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer4.toJson(dataBusMessage4));
                    break;
                }
                break;
            case 5:
                if (list != null) {
                    DataBusMessage dataBusMessage5 = new DataBusMessage();
                    dataBusMessage5.key = "switchStatus";
                    // The switch status is built when the result arrives, not when the callback is
                    // created, so it shows the state at publish time.
                    dataBusMessage5.value = DbsPublisherManager.buildSwitchStatus();
                    Gson jsonSerializer5 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer5, dataBusMessage5, new StringBuilder("publish card use phone net switch status message : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer5.toJson(dataBusMessage5));
                    break;
                }
                break;
            case 6:
                if (list.size() > 0) {
                    new Handler(Looper.getMainLooper()).post(new UserStatusRunnable(dbsPublisherManager, 1));
                    break;
                }
                break;
            case 7:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage6 = new DataBusMessage();
                    dataBusMessage6.key = "DevicePanelRequestPhoneVersionStatus";
                    Gson jsonSerializer6 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer6, dataBusMessage6, new StringBuilder("publish device version : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer6.toJson(dataBusMessage6));
                    break;
                }
                break;
            case 8:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage7 = new DataBusMessage();
                    dataBusMessage7.key = "DevicePanelPadIsNewVersion";
                    Gson jsonSerializer7 = new Gson();
                    // Kinds 7 and 8 share the same log prefix. Only the key in the logged JSON
                    // tells them apart.
                    StringLogHelper.appendMessageAndLog(jsonSerializer7, dataBusMessage7, new StringBuilder("publish device version : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer7.toJson(dataBusMessage7));
                    break;
                }
                break;
            case 9:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage8 = new DataBusMessage();
                    dataBusMessage8.key = "requestPhoneUserNoticeStatus";
                    dataBusMessage8.value = "1";
                    Gson jsonSerializer8 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer8, dataBusMessage8, new StringBuilder("publish request phone user notice status : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer8.toJson(dataBusMessage8));
                    break;
                }
                break;
            case 10:
                if (list != null) {
                    DataBusMessage dataBusMessage9 = new DataBusMessage();
                    dataBusMessage9.key = "ClosePeerAP";
                    dataBusMessage9.value = "";
                    Gson jsonSerializer9 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer9, dataBusMessage9, new StringBuilder("publishClosePeerAP : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer9.toJson(dataBusMessage9));
                    break;
                }
                break;
            default:
                // Any kind outside 0 to 10, negatives included, lands here and publishes
                // QueryP2POccupyStatus.
                if (list != null) {
                    DataBusMessage dataBusMessage10 = new DataBusMessage();
                    dataBusMessage10.key = "QueryP2POccupyStatus";
                    dataBusMessage10.value = "";
                    Gson jsonSerializer10 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer10, dataBusMessage10, new StringBuilder("publishQueryP2POccupyStatusMessage : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer10.toJson(dataBusMessage10));
                    break;
                }
                break;
        }
    }
}
