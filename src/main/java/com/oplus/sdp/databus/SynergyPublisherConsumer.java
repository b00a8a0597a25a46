/*
 * Success handler for DataBusManager publisher creation and for the result of starting global
 * device advertising. Types 0 to 3 store the new DataBusPublisher in the matching manager field
 * (notice sync, HeySynergy, NFC, material), then check the DbsPublisherManager singleton. When
 * that channel is marked unavailable but its subscriber available, onSubscriberAvailable(null,
 * true) is called on the given callback. Any other type reads a Boolean advertising result and, on
 * false, schedules a retry 500 ms later on the shared handler thread.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceAdvertisingOptions;
import com.oplus.pantaconnect.sdk.extensions.DataBusPublisher;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.function.Consumer;

public final class SynergyPublisherConsumer implements Consumer {

    /**
     * Picks both the branch and how target and callback are cast.
     */
    public final int type;
    /**
     * A DataBusManager for types 0 to 3, a LinkManager otherwise.
     */
    public final Object target;
    /**
     * A PublishEventCallback for types 0 to 3, otherwise the DeviceAdvertisingOptions to retry
     * with.
     */
    public final Object callback;

    public SynergyPublisherConsumer(int type, Object target, Object callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Object callback = this.callback;
        Object target = this.target;
        switch (this.type) {
            case 0:
                DataBusManager dataBusManager = (DataBusManager) target;
                PublishEventCallback publishEventCallback = (PublishEventCallback) callback;
                DataBusPublisher dataBusPublisher = (DataBusPublisher) obj;
                PadConnectLog.logDebug(dataBusManager.tag, "createToOpSynergyNoticeSyncPublisher, success");
                // Stored first, so it is already in place when the callback below runs.
                dataBusManager.opSynergyNoticeSyncPublisher = dataBusPublisher;
                DbsPublisherManager dbsPublisherManager = DbsPublisherManager.getInstance();
                // Example: noticeSyncAvailable false and noticeSyncSubscriberAvailable true
                // replays availability with a null first argument. Any other combination does
                // nothing more.
                if (!dbsPublisherManager.noticeSyncAvailable && dbsPublisherManager.noticeSyncSubscriberAvailable) {
                    publishEventCallback.onSubscriberAvailable(null, true);
                    return;
                }
                return;
            case 1:
                DataBusManager heySynergyManager = (DataBusManager) target;
                PublishEventCallback heySynergyCallback = (PublishEventCallback) callback;
                DataBusPublisher heySynergyPublisher = (DataBusPublisher) obj;
                PadConnectLog.logDebug(heySynergyManager.tag, "createToHeySynergyPublisher, success");
                heySynergyManager.heySynergyPublisher = heySynergyPublisher;
                DbsPublisherManager heySynergyPublisherManager = DbsPublisherManager.getInstance();
                if (!heySynergyPublisherManager.heySynergyAvailable && heySynergyPublisherManager.heySynergySubscriberAvailable) {
                    heySynergyCallback.onSubscriberAvailable(null, true);
                    return;
                }
                return;
            case 2:
                DataBusManager nfcManager = (DataBusManager) target;
                PublishEventCallback nfcCallback = (PublishEventCallback) callback;
                DataBusPublisher nfcPublisher = (DataBusPublisher) obj;
                PadConnectLog.logDebug(nfcManager.tag, "createToHeySynergyNFCPublisher, success");
                nfcManager.heySynergyNfcPublisher = nfcPublisher;
                DbsPublisherManager nfcPublisherManager = DbsPublisherManager.getInstance();
                if (!nfcPublisherManager.nfcAvailable && nfcPublisherManager.nfcSubscriberAvailable) {
                    // Of the four publisher branches, only the NFC one logs the replay.
                    PadConnectLog.logInfo(nfcManager.tag, "ReAvailable ToHeySynergyNFC");
                    nfcCallback.onSubscriberAvailable(null, true);
                    return;
                }
                return;
            case 3:
                DataBusManager materialManager = (DataBusManager) target;
                PublishEventCallback materialCallback = (PublishEventCallback) callback;
                DataBusPublisher materialPublisher = (DataBusPublisher) obj;
                PadConnectLog.logDebug(materialManager.tag, "createToOpSynergyMaterialPublisher, success");
                materialManager.opSynergyMaterialPublisher = materialPublisher;
                DbsPublisherManager materialPublisherManager = DbsPublisherManager.getInstance();
                if (!materialPublisherManager.opMaterialAvailable && materialPublisherManager.opMaterialSubscriberAvailable) {
                    materialCallback.onSubscriberAvailable(null, true);
                    return;
                }
                return;
            default:
                LinkManager linkManager = (LinkManager) target;
                DeviceAdvertisingOptions deviceAdvertisingOptions = (DeviceAdvertisingOptions) callback;
                // Unboxing in the check below throws NullPointerException for a null result.
                Boolean started = (Boolean) obj;

                // Logged at error level for both outcomes.
                PadConnectLog.logError("LinkManager", "startGlobalDeviceAdvertising result: " + started);

                if (started.booleanValue()) {
                    return;
                }
                PadConnectLog.logError("LinkManager", "startAdvertiseInternal startAdvertise failed,delay retry in 500ms");
                // The retry reuses the same manager and options through a StartAdvertiseTask of
                // type 1.
                HandlerThreadManager.getInstance().postDelayed(500L, new StartAdvertiseTask(linkManager, deviceAdvertisingOptions, 1));
                return;
        }
    }
}
