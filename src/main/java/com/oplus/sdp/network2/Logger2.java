package com.oplus.sdp.network2;

import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Two roles around one int value. As a result callback (kind 0 from the static data-bus receiver,
 * 1 from the subscriber manager) it takes this device's P2P conflict code for the phone and
 * publishes it ("P2PPadConflictCode", sent by publishBatteryStatus). As a read cursor of the
 * link's frame codecs, value is the position in the frame, moved on by each read. placeholder is
 * the shared empty value the cursor code starts from.
 */
public final class Logger2 implements ResultCallback {
    public static final Object placeholder = new Object();

    /** The callback's kind, or the cursor's position. */
    public int value;

    public Logger2(int value) {
        this.value = value;
    }

    @Override
    public void onResult(Object result) {
        int code = ((Number) result).intValue();
        PadConnectLog.logInfo("ServiceConflictManager",
                (value == 0 ? "receiver" : "subscriber") + " publish conflict code " + code);
        DbsPublisherManager.getInstance().publishBatteryStatus(code);
    }
}
