package com.oplus.wrapper.net;

/**
 * Stand-in for the platform wrapper around ConnectivityManager; hands on to the framework's
 * tethering stop (type 0 is Wi-Fi tethering).
 */
public class ConnectivityManager {
    private final android.net.ConnectivityManager connectivityManager;

    public ConnectivityManager(android.net.ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public void stopTethering(int type) {
        connectivityManager.stopTethering(type);
    }
}
