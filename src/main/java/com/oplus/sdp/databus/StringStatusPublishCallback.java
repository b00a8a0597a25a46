/*
 * Sends a caller-supplied string under one of seven fixed keys to the Oplus_LinkerConnect topic,
 * with kind choosing the key. Each branch publishes only when the query result list has at least
 * one element. Kind 0 also reads a global network-sharing setting and sends it as a second
 * message. Kind 5 is sent only while the screen is interactive or connectMode is 1. Any kind
 * outside 0 to 5 sends the value as DeviceCardPadMirrorStatus.
 */
package com.oplus.sdp.databus;

import com.google.gson.Gson;
import android.os.PowerManager;
import android.provider.Settings;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.blur.StringLogHelper;

import java.util.List;

public final class StringStatusPublishCallback implements com.oplus.sdp.connect.ResultCallback {
    public final int kind;
    public final DbsPublisherManager publisher;
    /**
     * Captured at construction and sent verbatim as the message value for every kind.
     */
    public final String value;

    public StringStatusPublishCallback(DbsPublisherManager publisher, String value, int kind) {
        this.kind = kind;
        this.publisher = publisher;
        this.value = value;
    }

    @Override
    public final void onResult(Object result) {
        int type = kind;
        String statusValue = value;
        DbsPublisherManager dbsPublisherManager = publisher;
        // Every branch calls size(), so a null result throws here and an empty list publishes
        // nothing.
        List list = (List) result;
        switch (type) {
            case 0:
                if (list.size() > 0) {
                    // The setting is read when the result arrives and defaults to 0 when it is
                    // unset. The concatenation below turns the int into text, so 1 becomes "1".
                    int shareNetworkSetting = Settings.Global.getInt(PadConnectApplication.appContext.getContentResolver(), "VCOMM_SHARE_NETWORK", 0);
                    DataBusMessage dataBusMessage = new DataBusMessage();
                    DataBusMessage dataBusMessage2 = new DataBusMessage();
                    dataBusMessage.key = "PadUsePhoneNetStatus";
                    dataBusMessage.value = statusValue;
                    dataBusMessage2.key = "PadUsePhoneNetSetting";
                    dataBusMessage2.value = "" + shareNetworkSetting;
                    Gson jsonSerializer = new Gson();
                    // Both messages go into one log line, built by hand here instead of through
                    // StringLogHelper, because that helper logs a single message.
                    StringBuilder s = new StringBuilder("publish card use phone net switch status message : ");
                    s.append(jsonSerializer.toJson(dataBusMessage));
                    s.append(jsonSerializer.toJson(dataBusMessage2));
                    PadConnectLog.logVerbose("DbsPublisherManager", s.toString());
                    // The two messages are published separately, status first and then setting,
                    // each with its own Topic.create.
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage));
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage2));
                    return;
                }
                return;
            case 1:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage3 = new DataBusMessage();
                    dataBusMessage3.key = "PadSetAutoConnectStatus";
                    dataBusMessage3.value = statusValue;
                    Gson jsonSerializer2 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer2, dataBusMessage3, new StringBuilder("publish set auto connect key status message : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer2.toJson(dataBusMessage3));
                    return;
                }
                return;
            case 2:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage4 = new DataBusMessage();
                    dataBusMessage4.key = "PadRecoverPhoneNetStatus";
                    dataBusMessage4.value = statusValue;
                    Gson jsonSerializer3 = new Gson();
                    // Kinds 0, 2 and 4 share this log prefix. Only the key in the logged JSON
                    // tells them apart.
                    StringLogHelper.appendMessageAndLog(jsonSerializer3, dataBusMessage4, new StringBuilder("publish card use phone net switch status message : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer3.toJson(dataBusMessage4));
                    return;
                }
                return;
            case 3:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage5 = new DataBusMessage();
                    dataBusMessage5.key = "PadIsCharging";
                    dataBusMessage5.value = statusValue;
                    Gson jsonSerializer4 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer4, dataBusMessage5, new StringBuilder("publish device ischarging : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer4.toJson(dataBusMessage5));
                    return;
                }
                return;
            case 4:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage6 = new DataBusMessage();
                    dataBusMessage6.key = "PadUsePhoneNetEnableStatus";
                    dataBusMessage6.value = statusValue;
                    Gson jsonSerializer5 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer5, dataBusMessage6, new StringBuilder("publish card use phone net switch status message : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer5.toJson(dataBusMessage6));
                    return;
                }
                return;
            case 5:
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage7 = new DataBusMessage();
                    dataBusMessage7.key = "PadElectricity";
                    dataBusMessage7.value = statusValue;
                    Gson jsonSerializer6 = new Gson();
                    // The message is logged before the gate below, so the log can show an
                    // electricity message that was never published.
                    StringLogHelper.appendMessageAndLog(jsonSerializer6, dataBusMessage7, new StringBuilder("publish device electricity : "), "DbsPublisherManager");
                    // Only publish while the screen is on or in the matching connect mode
                    if (((PowerManager) PadConnectApplication.appContext.getSystemService("power")).isInteractive() || ConnectPadState.connectMode == 1) {
                        dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer6.toJson(dataBusMessage7));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached by any kind other than 0 to 5.
                if (list.size() > 0) {
                    DataBusMessage dataBusMessage8 = new DataBusMessage();
                    dataBusMessage8.key = "DeviceCardPadMirrorStatus";
                    dataBusMessage8.value = statusValue;
                    Gson jsonSerializer7 = new Gson();
                    StringLogHelper.appendMessageAndLog(jsonSerializer7, dataBusMessage8, new StringBuilder("publish device card mirror key status message : "), "DbsPublisherManager");
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer7.toJson(dataBusMessage8));
                    return;
                }
                return;
        }
    }
}
