/*
 * Failure handler, chosen by type, for DataBusManager publisher and subscriber creation and for
 * publishing. Every branch logs under the manager's tag and returns null. Types 2 and 6 also reset
 * the LinkManager singleton's subscriber-created flags, normal and NFC respectively.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.function.Function;

public final class PublisherFailureFunction implements Function {

    public final int type;
    public final DataBusManager target;

    public PublisherFailureFunction(DataBusManager dataBusManager, int type) {
        this.type = type;
        this.target = dataBusManager;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast runs before the switch, so a non-Throwable argument fails for every type. Only
        // types 3, 4, 7 and 8 read the message, and a null argument throws there.
        Throwable throwable = (Throwable) obj;
        DataBusManager dataBusManager = this.target;
        switch (this.type) {
            case 0:
                PadConnectLog.logDebug(dataBusManager.tag, "createToOpSynergyNoticeSyncPublisher, fail");
                return null;
            case 1:
                PadConnectLog.logDebug(dataBusManager.tag, "createToHeySynergyPublisher, fail");
                return null;
            case 2:
                // Set to false so the manager no longer reports this subscriber as created after
                // the failure.
                LinkManagerHolder.linkManagerInstance.mSubscriberCreated.set(false);
                PadConnectLog.logDebug(dataBusManager.tag, "createSubscriber, fail");
                return null;
            case 3:
                PadConnectLog.logDebug(dataBusManager.tag, "meterial " + throwable.getMessage());
                return null;
            case 4:
                PadConnectLog.logDebug(dataBusManager.tag, "heysynergy " + throwable.getMessage());
                return null;
            case 5:
                PadConnectLog.logDebug(dataBusManager.tag, "createToHeySynergyNFCPublisher, fail");
                return null;
            case 6:
                // The NFC counterpart of type 2: this flag is cleared before logging.
                LinkManagerHolder.linkManagerInstance.mNfcSubscriberCreated.set(false);
                PadConnectLog.logDebug(dataBusManager.tag, "createSubscriber nfc, fail");
                return null;
            case 7:
                PadConnectLog.logDebug(dataBusManager.tag, "heysynergy nfc" + throwable.getMessage());
                return null;
            case 8:
                PadConnectLog.logDebug(dataBusManager.tag, "heysynergy notice" + throwable.getMessage());
                return null;
            // Type 9 and any value outside 0 to 8 land here.
            default:
                PadConnectLog.logDebug(dataBusManager.tag, "createToOpSynergyMaterialPublisher, fail");
                return null;
        }
    }
}
