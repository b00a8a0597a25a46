package com.oplus.sdp.datatype;

import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.disconnect.DeviceConnectStatus;

/**
 * The device-list status code (a DeviceConnectStatus ordinal) of a device as the connection
 * service reports it.
 */
public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    /**
     * A connected device that also has its P2P link up is in collaboration; a merely discovered
     * one is available nearby; any other is unconnected.
     */
    public static int getDeviceStateCode(DisplayDevice device) {
        switch (device.getDeviceState()) {
            case CONNECTED:
                return (device.getConnectedTypes().contains(ConnectionType.P2P)
                        ? DeviceConnectStatus.DEVICE_COLLABORATION : DeviceConnectStatus.DEVICE_CONNECTED).ordinal();
            case DISCOVERED:
                return DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal();
            default:
                return DeviceConnectStatus.DEVICE_UNCONNECTED.ordinal();
        }
    }
}
