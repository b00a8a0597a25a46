/*
 * Maps DeviceConnectState ordinals to the case numbers 1 to 4: ALLOW_CONNECT, CONNECTING,
 * CONNECT_FAILED and SCAN_CONNECT. Unlisted states stay 0.
 */
package com.oplus.sdp.searchconnect;

import com.oplus.sdp.dialog2.DeviceConnectState;

public abstract class ConnectStateMap {
    /**
     * The array is sized by the enum at run time, so every ordinal is a valid index; a constant
     * missing at run time leaves its slot 0 through the caught NoSuchFieldError.
     */
    public static final int[] $SwitchMap$com$oplus$sdp$dialog2$DeviceConnectState = new int[DeviceConnectState.values().length];

    static {
        try {
            $SwitchMap$com$oplus$sdp$dialog2$DeviceConnectState[DeviceConnectState.ALLOW_CONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$oplus$sdp$dialog2$DeviceConnectState[DeviceConnectState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$oplus$sdp$dialog2$DeviceConnectState[DeviceConnectState.CONNECT_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$oplus$sdp$dialog2$DeviceConnectState[DeviceConnectState.SCAN_CONNECT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
