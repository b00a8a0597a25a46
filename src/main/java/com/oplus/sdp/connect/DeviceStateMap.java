/*
 * Maps DeviceState ordinals to case numbers: CONNECTED to 1 and DISCONNECTED to 2. Any other
 * state, or a constant missing at run time, stays 0.
 */
package com.oplus.sdp.connect;

import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;

public abstract class DeviceStateMap {
    public static final int[] $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$connection$DeviceState;

    static {
        int[] iArr = new int[DeviceState.values().length];
        try {
            iArr[DeviceState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DeviceState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$oplus$pantaconnect$sdk$connectionservice$connection$DeviceState = iArr;
    }
}
