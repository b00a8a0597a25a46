package com.oplus.sdp.devicestate;

import android.content.Context;

import com.oplus.sdp.dialog2.ConnectPadState;

/** Device-state checks for the device centre. */
public final class DeviceStateUtils {
    private DeviceStateUtils() {
    }

    /**
     * Switching to another phone drops the current link, so the user confirms first whenever a
     * phone is connected or being connected.
     */
    public static boolean needShowSwitchDialog(Context context) {
        return ConnectPadState.connectState != 0;
    }
}
