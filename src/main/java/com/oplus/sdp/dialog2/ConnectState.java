package com.oplus.sdp.dialog2;

/**
 * Senseless-connection state carried by the connection service's broadcast ("connected_state"):
 * 0 unknown, 1 connecting, 2 connected, 3 disconnected, 4 error. The app's
 * ConnectPadState.senselessConnectStates uses the same numbers.
 */
public enum ConnectState {
    STATE_UNKNOWN(0),
    STATE_CONNECTING(1),
    STATE_CONNECTED(2),
    STATE_DISCONNECTED(3),
    STATE_ERROR(4);

    public final int value;

    ConnectState(int value) {
        this.value = value;
    }

    /**
     * Values outside 0..4 read as unknown.
     */
    public static ConnectState fromInt(int value) {
        for (ConnectState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STATE_UNKNOWN;
    }
}
