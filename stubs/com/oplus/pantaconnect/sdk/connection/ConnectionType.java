package com.oplus.pantaconnect.sdk.connection;

/**
 * Stand-in (PantaConnect SDK): the links a device can be reached over; the names and order are
 * those of the protocol's ConnectType, and records store the ordinal.
 */
public enum ConnectionType {
    NONE,
    SPP,
    SPP_INSECURE,
    P2P,
    GATT,
    WLAN,
    USB,
    NETWORK_SETUP,
    TV_WLAN_P2P,
    RTC_CONNECT
}
