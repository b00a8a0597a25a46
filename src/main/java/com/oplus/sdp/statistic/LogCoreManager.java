/*
 * Reports an event to the log core service and shares the id it was tagged with.
 * publishExceptionMessage makes a random UUID, passes it with the current time to sendToLogCore,
 * then publishes the same UUID on the data bus whatever the report returned. sendToLogCore binds
 * the service only while no interface is held, then blocks on a latch that
 * LogCoreServiceConnection releases once the binding completes.
 */
package com.oplus.sdp.statistic;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;

import com.oplus.olc.IOplusLogCore;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LogCoreManager {
    public Context context;
    public CountDownLatch connectLatch;
    public IOplusLogCore logCoreService;
    public final LogCoreServiceConnection connection = new LogCoreServiceConnection(this);

    /**
     * Binds the log core service if needed, waiting up to 1.5 seconds, then reports the event.
     */
    public Integer sendToLogCore(long timeStamp, String releatedId) {
        // Runs again on every call while no interface is held, each time with a fresh latch.
        if (logCoreService == null) {
            this.context = PadConnectApplication.appContext;
            this.connectLatch = new CountDownLatch(1);
            Intent intent = new Intent();
            intent.setAction("oplus.intent.action.LOG_CORE");
            intent.setPackage("com.oplus.olc");
            Context context = this.context;
            // Without an application context the bind is skipped, yet the wait below still runs.
            if (context != null) {
                // The flag starts the service if it is not running.
                context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            } else {
                PadConnectLog.logWarning("LogCoreManagerHelp", "doBindLogcoreService cxt is null");
            }
            try {
                CountDownLatch countDownLatch = this.connectLatch;
                Objects.requireNonNull(countDownLatch);
                // The boolean result is ignored: after a timeout or interrupt the code goes on and
                // relies on the null check below.
                countDownLatch.await(1500L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                PadConnectLog.logDebug("LogCoreManagerHelp", "InterruptedException " + e);
            }
        }
        PadConnectLog.logDebug("LogCoreManagerHelp", "mOlcServiceInterface=" + this.logCoreService);
        IOplusLogCore obj = this.logCoreService;
        // Returns null when the service has not connected by the end of the wait, so callers must
        // accept a null result.
        if (obj != null) {
            return obj.reportEvent(268632065, 4, 5, timeStamp, 4L, releatedId);
        }
        return null;
    }


    /**
     * Reports a new related id to the log core and publishes it on the data bus.
     */
    public void publishExceptionMessage() {
        String uuid = UUID.randomUUID().toString();
        // The result is only logged; the UUID is published below even when it is null.
        Integer result = sendToLogCore(System.currentTimeMillis(), uuid);
        StringBuilder builder = new StringBuilder();
        builder.append("LogCoreManagerHelp result =").append(result);
        PadConnectLog.logDebug("LogCoreManagerHelp", builder.toString());
        DbsPublisherManager mInstance = DbsPublisherManager.getInstance();
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "Oplus_Olc_ReleatedId";
        dataBusMessage.value = uuid;
        Gson jsonSerializer = new Gson();
        String tag = "DbsPublisherManager";
        StringBuilder builder2 = new StringBuilder();
        builder2.append("publishStartSendExceptionMessage : ");
        StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage, builder2, tag);
        // The Gson JSON of the message, holding key and value, goes to the Oplus_LinkerConnect
        // topic.
        mInstance.publishMessage(Topic.create("Oplus_LinkerConnect", 0), jsonSerializer.toJson(dataBusMessage));
    }
}
