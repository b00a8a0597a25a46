/*
 * Starts global device advertising with the stored options and LinkManager's handler callback,
 * then either follows up on the result or ignores it, depending on taskType.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConnectionService;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceAdvertisingOptions;

public final class StartAdvertiseTask implements Runnable {
    public final DeviceAdvertisingOptions advertisingOptions;
    public final LinkManager linkManager;
    public final int taskType;

    public StartAdvertiseTask(LinkManager linkManager, DeviceAdvertisingOptions advertisingOptions, int taskType) {
        this.taskType = taskType;
        this.linkManager = linkManager;
        this.advertisingOptions = advertisingOptions;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        DeviceAdvertisingOptions deviceAdvertisingOptions = this.advertisingOptions;
        LinkManager linkManager = this.linkManager;
        switch (type) {
            case 0:
                // Type 0 passes the advertising result, along with the LinkManager and the same
                // options, to SynergyPublisherConsumer(4) once the start completes. Any other type
                // starts advertising and drops the returned result.
                ConnectionService.create().startGlobalDeviceAdvertising(deviceAdvertisingOptions, linkManager.handlerCallback).thenAcceptAsync(new SynergyPublisherConsumer(4, linkManager, deviceAdvertisingOptions));
                return;
            default:
                ConnectionService.create().startGlobalDeviceAdvertising(deviceAdvertisingOptions, linkManager.handlerCallback);
                return;
        }
    }
}
