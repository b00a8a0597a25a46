/*
 * Maps each DeviceState ordinal to a small case number that dispatchDeviceState switches on.
 * CONNECTED maps to 1, DISCONNECTED maps to 2, and every other state keeps the array default of 0.
 */
package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;

public abstract class DeviceStateSwitchMap {
    public static final int[] $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$connection$DeviceState;

    static {
        int[] mapping = new int[DeviceState.values().length];
        // Each entry has its own try block, so a constant missing from the runtime enum
        // (NoSuchFieldError) leaves only that slot at 0 and the rest of the table still loads.
        try {
            mapping[DeviceState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DeviceState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$connection$DeviceState = mapping;
    }
}
