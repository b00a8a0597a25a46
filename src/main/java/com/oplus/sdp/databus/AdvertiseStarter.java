/*
 * Turns a model id delivered through ResultCallback into advertising state on a LinkManager.
 * onResult passes its result straight to startAdvertising. For type 0, startAdvertising only
 * records the id on the manager. For any other type it also starts pad advertising with fixed
 * options and clears the QR-connect flag.
 */
package com.oplus.sdp.databus;

import com.oplus.sdp.link.LinkManager;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseMode;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AdvertiseType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceAdvertisingOptions;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * 启动广播处理
 */

public final class AdvertiseStarter implements ResultCallback {
    /**
     * Selects the branch: 0 stores the model id only, while every other value stores it and starts
     * advertising.
     */
    public final int type;
    public final LinkManager linkManager;

    public AdvertiseStarter(LinkManager linkManager, int type) {
        this.type = type;
        this.linkManager = linkManager;
    }

    /**
     * Both branches pass the result on; result must be a String or null.
     */
    @Override
    public final void onResult(Object result) {
        switch (this.type) {
            case 0:
                startAdvertising((String) result);
                return;
            default:
                startAdvertising((String) result);
                return;
        }
    }

    /**
     * The model id is written to the manager on both paths before anything else, so later readers
     * of linkManager.modelId see this value.
     */
    public final void startAdvertising(String modelId) {
        LinkManager linkManager;

        int type = this.type;
        linkManager = this.linkManager;
        switch (type) {
            case 0:
                linkManager.modelId = modelId;
                return;
            default:
                linkManager.modelId = modelId;
                PadConnectLog.logDebug("LinkManager", "startAdvertiseInPad");
                // Set before the start call and left set even if that call throws.
                linkManager.advertisingRecent = true;
                // Reads back the model id just written above. The device type, insecure SPP
                // connection, model-id advertise type and low-latency mode are fixed here.
                DeviceAdvertisingOptions deviceAdvertisingOptions = new DeviceAdvertisingOptions(600000L, linkManager.modelId, DeviceType.PAD, ConnectionType.SPP_INSECURE, AdvertiseType.FAST_PAIR_MODEL_ID, AdvertiseMode.LOW_LATENCY, false);
                // Exceptions from the start call are logged and swallowed, so
                // setIsQRConnect(false) below still runs.
                try {
                    linkManager.startAdvertiseInternal(deviceAdvertisingOptions);
                } catch (Exception e) {
                    PadConnectLog.logErrorWithCause("LinkManager", "startAdvertise Exception!", e);
                }
                linkManager.setIsQRConnect(false);
                return;
        }
    }
}
