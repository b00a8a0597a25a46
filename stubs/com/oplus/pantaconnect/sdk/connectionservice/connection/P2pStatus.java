package com.oplus.pantaconnect.sdk.connectionservice.connection;

/**
 * Stand-in (PantaConnect SDK): who holds the Wi-Fi P2P interface.
 */
public enum P2pStatus {
    IDLE,
    INTERNAL_P2P_USED,
    EXTERNAL_P2P_USED,
    WLAN_TETHERING_ON
}
