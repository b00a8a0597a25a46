/*
 * Stops global device advertising when run.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionService;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class StopAdvertiseTask implements Runnable {
    public StopAdvertiseTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An Exception from the stop is logged under the LinkManager tag and does not escape run.
        try {
            ConnectionService.create().stopGlobalDeviceAdvertising();
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("LinkManager", "stopAdvertise Exception!", e);
        }
    }
}
