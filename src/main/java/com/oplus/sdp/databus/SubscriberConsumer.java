/*
 * Logs successes, chosen by type, for DataBusManager subscriber creation and message publishing,
 * under the manager's tag. Types 0 and 3 report subscriber creation and ignore the argument. The
 * rest cast it to Boolean and log the publish result.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.function.Consumer;

public final class SubscriberConsumer implements Consumer {

    public final int type;
    public final DataBusManager target;

    public SubscriberConsumer(DataBusManager dataBusManager, int type) {
        this.type = type;
        this.target = dataBusManager;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        DataBusManager dataBusManager = this.target;
        switch (i) {
            case 0:
                PadConnectLog.logDebug(dataBusManager.tag, "createSubscriber, success");
                return;
            case 1:
                // A non-Boolean argument throws ClassCastException; null is logged as "null"
                // through string concatenation.
                Boolean bool = (Boolean) obj;
                PadConnectLog.logDebug(dataBusManager.tag, "publish to op meterial message " + bool);
                return;
            case 2:
                Boolean bool2 = (Boolean) obj;
                PadConnectLog.logDebug(dataBusManager.tag, "publish to heysynergy message " + bool2);
                return;
            case 3:
                PadConnectLog.logDebug(dataBusManager.tag, "createSubscriber nfc, success");
                return;
            case 4:
                Boolean bool3 = (Boolean) obj;
                PadConnectLog.logDebug(dataBusManager.tag, "publish to heysynergy nfc message " + bool3);
                return;
            // Type 5 and any value outside 0 to 4 are treated as the notice-sync publish result.
            default:
                Boolean bool4 = (Boolean) obj;
                PadConnectLog.logDebug(dataBusManager.tag, "publish to op synergy notice message " + bool4);
                return;
        }
    }
}
