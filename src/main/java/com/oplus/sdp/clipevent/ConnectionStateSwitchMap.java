/*
 * Maps each ConnectState ordinal to a case number from 1 to 5 for switch statements, with the
 * array sized to the number of enum constants. Each assignment has its own try, so if a constant
 * is missing at runtime its NoSuchFieldError is ignored and the other entries are still set. Any
 * slot that is left unset stays 0.
 */
package com.oplus.sdp.clipevent;

import com.oplus.sdp.dialog2.ConnectState;

// 连接状态的 switch 映射表
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$com$oplus$sdp$common$ConnectionState = new int[ConnectState.values().length];

    static {
        try {
            $SwitchMap$com$oplus$sdp$common$ConnectionState[ConnectState.STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$oplus$sdp$common$ConnectionState[ConnectState.STATE_CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$oplus$sdp$common$ConnectionState[ConnectState.STATE_DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$oplus$sdp$common$ConnectionState[ConnectState.STATE_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$oplus$sdp$common$ConnectionState[ConnectState.STATE_UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
