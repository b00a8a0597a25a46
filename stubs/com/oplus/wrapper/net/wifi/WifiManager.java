package com.oplus.wrapper.net.wifi;

/**
 * Stand-in for the platform wrapper around WifiManager; hands on to the framework's soft-AP
 * (hotspot) state.
 */
public class WifiManager {
    private final android.net.wifi.WifiManager wifiManager;

    public WifiManager(android.net.wifi.WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public int getWifiApState() {
        return wifiManager.getWifiApState();
    }
}
