package com.oplus.sdp.utils;

import android.content.Context;

import com.oplus.sdp.dialog2.ConnectPadState;

/**
 * Link-state checks of this device.
 */
public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    /** Whether this device is linked with a phone (connect state 2). */
    public static boolean isConnected(Context context) {
        return ConnectPadState.connectState == 2;
    }
}
