package com.oplus.wrapper.hardware.display;

import android.hardware.display.WifiDisplayStatus;

/**
 * Stand-in for the platform wrapper around DisplayManager; hands on to the framework's Wi-Fi
 * display status.
 */
public class DisplayManager {
    private final android.hardware.display.DisplayManager displayManager;

    public DisplayManager(android.hardware.display.DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    public WifiDisplayStatus getWifiDisplayStatus() {
        return displayManager.getWifiDisplayStatus();
    }
}
