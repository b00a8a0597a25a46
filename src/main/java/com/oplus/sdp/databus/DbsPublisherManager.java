/*
 * Routes outgoing DataBus messages to four topics and holds them in per-topic queues until each
 * topic can take them. A topic counts as available only when its SubscriberCallback has reported a
 * subscriber and DataBusManager holds a publisher for it. publishMessage sends straight away in
 * that case and queues otherwise, and drainPendingMessages empties a queue once the callback sets
 * the flag to true. The flags are volatile, so a value written in a subscriber callback is visible
 * to later publishMessage calls on any thread. Most status methods do not publish directly: they
 * ask LinkManager.getCachedDevices for devices and leave building the message to the callback they
 * pass.
 */
package com.oplus.sdp.databus;

import kotlin.Lazy;
import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import android.os.BatteryManager;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.ConnectResultHandler;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantaconnect.sdk.extensions.DataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.device2.TaskDispatcher;
import com.oplus.sdp.dialog2.BoundedConcurrentQueue;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Publishes messages to the DataBus topics, queuing them until the subscriber of each topic is available.
 */
public final class DbsPublisherManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes a fully built
     * instance visible to threads that read it without taking the lock.
     */
    private static volatile DbsPublisherManager instance;

    /**
     * Messages that publishMessage could not send yet, one queue per topic; drainPendingMessages
     * removes them by polling and clearQueues discards them.
     */
    public final BoundedConcurrentQueue heySynergyQueue = new BoundedConcurrentQueue();

    public final BoundedConcurrentQueue opMaterialQueue = new BoundedConcurrentQueue();

    public final BoundedConcurrentQueue noticeSyncQueue = new BoundedConcurrentQueue();

    public final BoundedConcurrentQueue nfcQueue = new BoundedConcurrentQueue();

    /**
     * Send gates read by publishMessage: each is true only while the topic's subscriber is
     * reported available and DataBusManager has that topic's publisher, and SubscriberCallback
     * recomputes it on every availability event.
     */
    public volatile boolean heySynergyAvailable = false;

    public volatile boolean opMaterialAvailable = false;

    public volatile boolean noticeSyncAvailable = false;

    public volatile boolean nfcAvailable = false;

    /**
     * Raw subscriber flags as last reported to SubscriberCallback, kept apart from the send gates
     * above, which also need a publisher.
     */
    public volatile boolean heySynergySubscriberAvailable = false;

    public volatile boolean opMaterialSubscriberAvailable = false;

    public volatile boolean noticeSyncSubscriberAvailable = false;

    public volatile boolean nfcSubscriberAvailable = false;

    /**
     * The integer picks the branch in SubscriberCallback.onSubscriberAvailable: 0 is HeySynergy
     * cast material, 1 material flow, 2 notice sync, and 3 falls to the default NFC branch. Each
     * callback is passed to DataBusPublisher.create and to SynergyPublisherConsumer in
     * createPublishers.
     */
    public final SubscriberCallback heySynergyCallback = new SubscriberCallback(this, 0);

    public final SubscriberCallback opMaterialCallback = new SubscriberCallback(this, 1);

    public final SubscriberCallback noticeSyncCallback = new SubscriberCallback(this, 2);

    public final SubscriberCallback nfcCallback = new SubscriberCallback(this, 3);

    /**
     * Sends queued messages for one target after its subscriber becomes available. Each loop stops
     * when the queue is empty or the gate turns false, so anything left stays queued for the next
     * availability event. Each polled message goes back through publishMessage, which checks the
     * gate again before sending.
     */
    public static void drainPendingMessages(DbsPublisherManager dbsPublisherManager, PublishTarget target) {
        PadConnectLog.logVerbose("DbsPublisherManager", "subAvailable start " + target);
        switch (target) {
            case PUBLISH_TO_HEYSYNERGY:
                while (true) {
                    BoundedConcurrentQueue queue = dbsPublisherManager.heySynergyQueue;
                    if (queue.queue.isEmpty()) {
                        break;
                    }
                    if (!dbsPublisherManager.heySynergyAvailable) {
                        PadConnectLog.logError("DbsPublisherManager", "mIsHeySynergysubAvailable is false");
                        break;
                    }
                    String pending = (String) queue.queue.poll();
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueHeySynergy poll : " + pending.toString());
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0), pending);
                }
                PadConnectLog.logVerbose("DbsPublisherManager", "mDbsMessageQueueHeySynergy subAvailable end");
                return;
            case PUBLISH_TO_OPSYNERGY_MATERIAL:
                while (true) {
                    BoundedConcurrentQueue queue2 = dbsPublisherManager.opMaterialQueue;
                    if (queue2.queue.isEmpty()) {
                        break;
                    }
                    if (!dbsPublisherManager.opMaterialAvailable) {
                        PadConnectLog.logError("DbsPublisherManager", "mIsOpMeterialsubAvailable is false");
                        break;
                    }
                    String pending = (String) queue2.queue.poll();
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueOpMaterial poll : " + pending.toString());
                    dbsPublisherManager.publishMessage(Topic.create("MaterialFlowTopic", 0), pending);
                }
                PadConnectLog.logVerbose("DbsPublisherManager", "mDbsMessageQueueOpMaterial subAvailable end");
                return;
            case PUBLISH_TO_HEYSYNERGY_NFC:
                while (true) {
                    BoundedConcurrentQueue queue3 = dbsPublisherManager.nfcQueue;
                    if (queue3.queue.isEmpty()) {
                        break;
                    }
                    if (!dbsPublisherManager.nfcAvailable) {
                        PadConnectLog.logError("DbsPublisherManager", "mIsToHeySynergyNFCAvailable is false");
                        break;
                    }
                    String pending = (String) queue3.queue.poll();
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueNFCSync poll : " + pending.toString());
                    // The CheckAbility name matches none of the three names publishMessage tests,
                    // so it reaches the NFC publisher by falling through to the final else branch.
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_HeySynergy_PadConnect_CheckAbility", 0), pending);
                }
                PadConnectLog.logVerbose("DbsPublisherManager", "mDbsMessageQueueNFCSync subAvailable end");
                return;
            case PUBLISH_TO_OPSYNERGY_NOTICESYNC:
                while (true) {
                    BoundedConcurrentQueue queue4 = dbsPublisherManager.noticeSyncQueue;
                    if (queue4.queue.isEmpty()) {
                        break;
                    }
                    if (!dbsPublisherManager.noticeSyncAvailable) {
                        PadConnectLog.logError("DbsPublisherManager", "mIsOpNoticeSyncsubAvailable is false");
                        break;
                    }
                    String pending = (String) queue4.queue.poll();
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueOpNoticeSync poll : " + pending.toString());
                    dbsPublisherManager.publishMessage(Topic.create("Oplus_LinkerConnect", 0), pending);
                }
                // Battery capacity in percent
                int batteryCapacity = ((BatteryManager) PadConnectApplication.context.getSystemService("batterymanager")).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // Runs after the loop whether or not the queue was emptied. publishMessage drops
                // PadElectricity messages instead of queueing them while notice sync is closed;
                // here the current capacity, for example 80, is passed as the string "80" with
                // type 5 to a StringStatusPublishCallback through getCachedDevices.
                LinkManager.getCachedDevices(2, new StringStatusPublishCallback(dbsPublisherManager, "" + batteryCapacity, 5));
                PadConnectLog.logVerbose("DbsPublisherManager", "mDbsMessageQueueOpNoticeSync subAvailable end");
                return;
            default:
                return;
        }
    }

    /**
     * Encodes three sync switches as a JSON object of 0 or 1 integers. For example, app relay on,
     * clipboard off and material flow on give Notice_AppRelay 1, Notice_ClipBoard 0 and
     * Notice_MaterialFlow 1. Key order follows HashMap iteration and is not fixed, and the
     * returned string is embedded by callers as a JSON value.
     */
    public static String buildSwitchStatus() {
        HashMap hashMap = new HashMap();
        boolean listActivityStatus = ConnectPadState.deviceListActivityStatus;
        int appRelay = ConnectPadUtil.getAppRelayStatus(PadConnectApplication.context) ? 1 : 0;
        int clipBoard = ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.context) ? 1 : 0;
        int materialFlow = ConnectPadUtil.getPictureTransferStatus(PadConnectApplication.context) ? 1 : 0;
        hashMap.put("Notice_AppRelay", Integer.valueOf(appRelay));
        hashMap.put("Notice_ClipBoard", Integer.valueOf(clipBoard));
        hashMap.put("Notice_MaterialFlow", Integer.valueOf(materialFlow));
        return new Gson().toJson(hashMap);
    }

    /**
     * Returns the one shared manager; the second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static DbsPublisherManager getInstance() {
        if (instance == null) {
            synchronized (DbsPublisherManager.class) {
                if (instance == null) {
                    instance = new DbsPublisherManager();
                }
            }
        }
        return instance;
    }

    /**
     * Empties all four queues together, dropping unsent messages; the emptiness test only skips
     * the clear calls when there is nothing to remove. Availability flags are left as they are.
     */
    public final void clearQueues() {
        if (!this.opMaterialQueue.queue.isEmpty() || !this.heySynergyQueue.queue.isEmpty() || !this.nfcQueue.queue.isEmpty() || !this.noticeSyncQueue.queue.isEmpty()) {
            this.opMaterialQueue.queue.clear();
            this.heySynergyQueue.queue.clear();
            this.noticeSyncQueue.queue.clear();
            this.nfcQueue.queue.clear();
        }
    }

    /**
     * Creates the four DataBus publishers asynchronously and skips any topic whose publisher field
     * in DataBusManager is already non-null. Each publisher is created with that topic's
     * SubscriberCallback, so its availability events arrive through onSubscriberAvailable. On
     * success a SynergyPublisherConsumer receives the result, and on failure a
     * PublisherFailureFunction handles it.
     */
    public final void createPublishers() {
        PadConnectLog.logVerbose("DbsPublisherManager", " createPublisher ");
        DataBusManager heySynergyManager = DataBusManager.getInstance();
        SubscriberCallback heySynergyCallback = this.heySynergyCallback;
        PadConnectLog.logDebug(heySynergyManager.tag, "createToHeySynergyPublisher, publisherTopics :" + (Topic) heySynergyManager.heySynergyTopic);
        if ((DataBusPublisher) heySynergyManager.heySynergyPublisher != null) {
            PadConnectLog.logInfo(heySynergyManager.tag, "mPublishToHeySynergyPublisher:" + (DataBusPublisher) heySynergyManager.heySynergyPublisher);
        } else {
            // The numbers given to SynergyPublisherConsumer and PublisherFailureFunction belong to this
            // topic. Keep each pair with its own topic block.
            DataBusPublisher.build((Topic) heySynergyManager.heySynergyTopic).create(heySynergyCallback)
                    .thenAcceptAsync(new SynergyPublisherConsumer(1, heySynergyManager, heySynergyCallback))
                    .exceptionally(new PublisherFailureFunction(heySynergyManager, 1));
        }
        DataBusManager materialManager = DataBusManager.getInstance();
        SubscriberCallback opMaterialCallback = this.opMaterialCallback;
        PadConnectLog.logDebug(materialManager.tag, "createToOpSynergyMaterialPublisher, publisherTopics :" + (Topic) materialManager.opSynergyMaterialTopic);
        if ((DataBusPublisher) materialManager.opSynergyMaterialPublisher != null) {
            PadConnectLog.logInfo(materialManager.tag, "mPublishToOpSynergyMaterialPublisher:" + (DataBusPublisher) materialManager.opSynergyMaterialPublisher);
        } else {
            DataBusPublisher.build((Topic) materialManager.opSynergyMaterialTopic).create(opMaterialCallback)
                    .thenAcceptAsync(new SynergyPublisherConsumer(3, materialManager, opMaterialCallback))
                    .exceptionally(new PublisherFailureFunction(materialManager, 9));
        }
        DataBusManager noticeSyncManager = DataBusManager.getInstance();
        SubscriberCallback noticeSyncCallback = this.noticeSyncCallback;
        PadConnectLog.logDebug(noticeSyncManager.tag, "createToOpSynergyNoticeSyncPublisher, publisherTopics :" + (Topic) noticeSyncManager.opSynergyNoticeSyncTopic);
        if ((DataBusPublisher) noticeSyncManager.opSynergyNoticeSyncPublisher != null) {
            PadConnectLog.logInfo(noticeSyncManager.tag, "mPublishToOpSynergyNoticeSyncPublisher:" + (DataBusPublisher) noticeSyncManager.opSynergyNoticeSyncPublisher);
        } else {
            DataBusPublisher.build((Topic) noticeSyncManager.opSynergyNoticeSyncTopic).create(noticeSyncCallback)
                    .thenAcceptAsync(new SynergyPublisherConsumer(0, noticeSyncManager, noticeSyncCallback))
                    .exceptionally(new PublisherFailureFunction(noticeSyncManager, 0));
        }
        DataBusManager nfcManager = DataBusManager.getInstance();
        SubscriberCallback nfcCallback = this.nfcCallback;
        PadConnectLog.logDebug(nfcManager.tag, "createToHeySynergyNFCPublisher, publisherTopics :" + (Topic) nfcManager.heySynergyNfcTopic);
        if ((DataBusPublisher) nfcManager.heySynergyNfcPublisher != null) {
            PadConnectLog.logInfo(nfcManager.tag, "mPublishToHeySynergyNFCPublish:" + (DataBusPublisher) nfcManager.heySynergyNfcPublisher);
        } else {
            DataBusPublisher.build((Topic) nfcManager.heySynergyNfcTopic).create(nfcCallback)
                    .thenAcceptAsync(new SynergyPublisherConsumer(2, nfcManager, nfcCallback))
                    .exceptionally(new PublisherFailureFunction(nfcManager, 5));
        }
    }

    /**
     * Routes by topic name: the cast-material topic to HeySynergy, MaterialFlowTopic to material,
     * Oplus_LinkerConnect to notice sync, and any other name to NFC. A null message is ignored
     * entirely. When the topic's gate is open, the message goes to DataBusManager's publisher with
     * a SubscriberConsumer for success and a PublisherFailureFunction for errors, each with its
     * own number. Otherwise it is added to that topic's queue.
     */
    public final void publishMessage(Topic topic, String message) {
        if (message != null) {
            // Runs for every non-null message, before the topic is checked, so each publish also
            // starts a cached-device lookup with a ConnectResultHandler.
            LinkManager.getCachedDevices(2, new ConnectResultHandler(1));
            if ("Oplus_HeySynergy_PadConnect_CastMaterial".equals(topic.getName())) {
                if (this.heySynergyAvailable) {
                    DataBusManager dataBusManager = DataBusManager.getInstance();
                    PadConnectLog.logDebug(dataBusManager.tag, "publish: ".concat(message));
                    DataBusPublisher publisher = (DataBusPublisher) dataBusManager.heySynergyPublisher;
                    // With the gate open but no publisher, the message is logged and neither sent
                    // nor queued.
                    if (publisher == null) {
                        PadConnectLog.logDebug(dataBusManager.tag, "mPublishToHeySynergyPublisher is null");
                    } else {
                        publisher.publish(message).thenAcceptAsync(new SubscriberConsumer(dataBusManager, 2)).exceptionally(new PublisherFailureFunction(dataBusManager, 4));
                    }
                } else {
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueHeySynergy.offer");
                    this.heySynergyQueue.add(message);
                }
            } else if ("MaterialFlowTopic".equals(topic.getName())) {
                if (this.opMaterialAvailable) {
                    DataBusManager dataBusManager = DataBusManager.getInstance();
                    PadConnectLog.logDebug(dataBusManager.tag, "publish: ".concat(message));
                    ((DataBusPublisher) dataBusManager.opSynergyMaterialPublisher).publish(message).thenAcceptAsync(new SubscriberConsumer(dataBusManager, 1)).exceptionally(new PublisherFailureFunction(dataBusManager, 3));
                } else {
                    PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueOpMaterial.offer");
                    this.opMaterialQueue.add(message);
                }
            } else if ("Oplus_LinkerConnect".equals(topic.getName())) {
                // Returns early so the queueing below runs only while notice sync is closed.
                if (this.noticeSyncAvailable) {
                    DataBusManager dataBusManager = DataBusManager.getInstance();
                    PadConnectLog.logDebug(dataBusManager.tag, "publish: ".concat(message));
                    ((DataBusPublisher) dataBusManager.opSynergyNoticeSyncPublisher).publish(message).thenAcceptAsync(new SubscriberConsumer(dataBusManager, 5)).exceptionally(new PublisherFailureFunction(dataBusManager, 8));
                    return;
                }
                PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueOpNoticeSync.add");
                // Battery messages are not queued
                if (!message.contains("PadElectricity")) {
                    this.noticeSyncQueue.add(message);
                }
            } else if (this.nfcAvailable) {
                DataBusManager dataBusManager = DataBusManager.getInstance();
                PadConnectLog.logDebug(dataBusManager.tag, "publish: ".concat(message));
                ((DataBusPublisher) dataBusManager.heySynergyNfcPublisher).publish(message).thenAcceptAsync(new SubscriberConsumer(dataBusManager, 4)).exceptionally(new PublisherFailureFunction(dataBusManager, 7));
            } else {
                PadConnectLog.logDebug("DbsPublisherManager", "mDbsMessageQueueNFCSync.offer");
                this.nfcQueue.add(message);
            }
        }
    }

    /**
     * Status methods like this one leave the message to the callback handed to getCachedDevices,
     * and the number after the status is a type code given to that callback. The codes used with
     * StringStatusPublishCallback in this class are 4, 0, 3, 6 and 1, plus 5 from
     * drainPendingMessages.
     */
    public final void publishPadConnectStatus(String status) {
        LinkManager.getCachedDevices(2, new StringStatusPublishCallback(this, status, 4));
    }

    public final void publishAcrossDeviceStatus(String status) {
        LinkManager.getCachedDevices(2, new StringStatusPublishCallback(this, status, 0));
    }

    /**
     * Built and published directly with no device lookup; MaterialFlowTopic routes it to the
     * material publisher or queue.
     */
    public final void publishCheckWifiAndApStatus() {
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "MaterialFlow";
        dataBusMessage.value = "CheckWifiAndApStatus";
        Gson jsonSerializer = new Gson();
        StringBuilder builder = new StringBuilder();
        StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage, builder.append("publishCheckWifiAndApStatusMessage,") .append("gson.toJson(dataBusMessage) : "), "DbsPublisherManager");
        publishMessage(Topic.create("MaterialFlowTopic", 0), jsonSerializer.toJson(dataBusMessage));
    }

    public final void publishMaterialFlowStatus(String status) {
        LinkManager.getCachedDevices(2, new StringStatusPublishCallback(this, status, 3));
    }

    public final void publishLinkerStatus(String status) {
        LinkManager.getCachedDevices(2, new StringStatusPublishCallback(this, status, 6));
    }

    /**
     * StatusPublishCallback takes no status string; this method and the next two pass codes 4, 5
     * and 9.
     */
    public final void publishD2dSupport() {
        PadConnectLog.logVerbose("DbsPublisherManager", "publish device support d2d ");
        LinkManager.getCachedDevices(2, new StatusPublishCallback(this, 4));
    }

    public final void publishDeviceStatus() {
        LinkManager.getCachedDevices(2, new StatusPublishCallback(this, 5));
    }

    /**
     * Publishes a two-entry JSON array, TaskType first and IcdfStatus second, to the cast-material
     * topic. The list is serialized twice, once for the log and once for the message, with the
     * same output.
     */
    public final void publishIcdfClipBoardStatus(String status) {
        PadConnectLog.logVerbose("DbsPublisherManager", "publishICDFClipBoardStatusDbs" + status);
        ArrayList arrayList = new ArrayList();
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "TaskType";
        dataBusMessage.value = "ACROSS_DEVICE_CLIPBOARD";
        DataBusMessage dataBusMessage2 = new DataBusMessage();
        dataBusMessage2.key = "IcdfStatus";
        dataBusMessage2.value = status;
        arrayList.add(dataBusMessage);
        arrayList.add(dataBusMessage2);
        Gson jsonSerializer = new Gson();
        PadConnectLog.logVerbose("DbsPublisherManager", "publishICDFClipBoardStatusDbs " + jsonSerializer.toJson(arrayList));
        publishMessage(Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0), jsonSerializer.toJson(arrayList));
    }

    /**
     * Hands the work to a TaskDispatcher built with this manager and the action type, run through
     * the execute method of SdpUtils.getHolder().
     */
    public final void publishDisplayStatus(String actionType) {
        Lazy config = PantaSdkWrapper.lazyInstance;
        SdpUtils.getHolder().execute(new TaskDispatcher(this, actionType));
    }

    /**
     * PadStatusPublishCallback gets the integer code itself plus a fixed type 0.
     */
    public final void publishBatteryStatus(int code) {
        LinkManager.getCachedDevices(2, new PadStatusPublishCallback(this, code, 0));
    }

    public final void publishNfcStatus() {
        LinkManager.getCachedDevices(2, new StatusPublishCallback(this, 9));
    }

    public final void publishHeySynergyStatus(String status) {
        LinkManager.getCachedDevices(2, new StringStatusPublishCallback(this, status, 1));
    }
}
