package com.oplus.sdp.disconnect;

/**
 * Where a device in the list stands with this pad. The ordinal is what device lists and cards
 * store: 0 (unconnected) is the default, and 2 and 3 are the connected states.
 */
public enum DeviceConnectStatus {
    DEVICE_UNCONNECTED,
    DEVICE_CONNECTING,
    DEVICE_CONNECTED,
    DEVICE_COLLABORATION,
    DEVICE_CONNECT_FAIL,
    DEVICE_AVAILABLE_NEARBY,
    DEVICE_WAIT_ALLOW_CONNECT,
    DEVICE_NOT_FOUND
}
