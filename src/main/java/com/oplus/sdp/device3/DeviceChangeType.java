package com.oplus.sdp.device3;

/** How the stored device list changed, as reported to the device-change listeners. */
public enum DeviceChangeType {
    DEVICE_ADD,
    DEVICE_REMOVE,
    DEVICE_UPDATE
}
