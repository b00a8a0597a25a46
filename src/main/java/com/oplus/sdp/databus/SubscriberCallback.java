/*
 * Receives subscriber availability events for one DataBus topic and updates DbsPublisherManager's
 * flags for it. The manager creates one instance per topic with a type number and passes it to
 * DataBusPublisher.create. Each event stores the raw flag and recomputes the send gate from that
 * flag and from whether DataBusManager holds the topic's publisher. When the gate is open, it
 * drains the topic's queue.
 */
package com.oplus.sdp.databus;

import com.oplus.pantaconnect.sdk.extensions.DataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;

/**
 * 订阅回调
 */
public final class SubscriberCallback implements PublishEventCallback {
    /**
     * Selects the topic: 0 is HeySynergy, 1 material flow, 2 notice sync, and any other value, 3
     * included, takes the NFC branch.
     */
    private final int type;
    private final DbsPublisherManager manager;

    public SubscriberCallback(DbsPublisherManager dbsPublisherManager, int type) {
        this.type = type;
        this.manager = dbsPublisherManager;
    }

    @Override
    public final void onSubscriberAvailable(Topic topic, boolean available) {
        boolean subscriberAvailable = available;
        switch (this.type) {
            case 0: {
                DbsPublisherManager manager = this.manager;
                StringLogHelper.logBoolMessage(" mHeySynergyPublishEventCallback： ", subscriberAvailable, "DbsPublisherManager");
                manager.heySynergySubscriberAvailable = subscriberAvailable;
                // Example: available true with a null heySynergyPublisher gives false, so nothing
                // is drained; only true with a publisher present drains the queue.
                manager.heySynergyAvailable = subscriberAvailable && (DataBusPublisher) DataBusManager.getInstance().heySynergyPublisher != null;
                StringLogHelper.appendBoolAndLog(new StringBuilder(" mIsHeySynergysubAvailable： "), manager.heySynergyAvailable,
                        "DbsPublisherManager");
                if (manager.heySynergyAvailable) {
                    DbsPublisherManager.drainPendingMessages(manager, PublishTarget.PUBLISH_TO_HEYSYNERGY);
                }
                return;
            }
            case 1: {
                DbsPublisherManager manager = this.manager;
                StringLogHelper.logBoolMessage(" mOpSynergyMaterialPublishEventCallback： ", subscriberAvailable, "DbsPublisherManager");
                manager.opMaterialSubscriberAvailable = subscriberAvailable;
                manager.opMaterialAvailable = subscriberAvailable && (DataBusPublisher) DataBusManager.getInstance().opSynergyMaterialPublisher != null;
                if (manager.opMaterialAvailable) {
                    // Draining runs on the thread that delivered the event, before this method
                    // returns.
                    DbsPublisherManager.drainPendingMessages(manager, PublishTarget.PUBLISH_TO_OPSYNERGY_MATERIAL);
                }
                return;
            }
            case 2: {
                DbsPublisherManager manager = this.manager;
                StringLogHelper.logBoolMessage(" mOpSynergyNoticeSyncPublishEventCallback： ", subscriberAvailable, "DbsPublisherManager");
                manager.noticeSyncSubscriberAvailable = subscriberAvailable;
                manager.noticeSyncAvailable = subscriberAvailable && (DataBusPublisher) DataBusManager.getInstance().opSynergyNoticeSyncPublisher != null;
                if (manager.noticeSyncAvailable) {
                    DbsPublisherManager.drainPendingMessages(manager, PublishTarget.PUBLISH_TO_OPSYNERGY_NOTICESYNC);
                }
                return;
            }
            default: {
                DbsPublisherManager manager = this.manager;
                StringLogHelper.logBoolMessage(" mToHeySynergyNFCPublishEventCallback： ", subscriberAvailable, "DbsPublisherManager");
                manager.nfcSubscriberAvailable = subscriberAvailable;
                manager.nfcAvailable = subscriberAvailable && (DataBusPublisher) DataBusManager.getInstance().heySynergyNfcPublisher != null;
                if (manager.nfcAvailable) {
                    DbsPublisherManager.drainPendingMessages(manager, PublishTarget.PUBLISH_TO_HEYSYNERGY_NFC);
                }
                return;
            }
        }
    }
}
