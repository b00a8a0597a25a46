package com.oplus.virtualcomm;

/** Stand-in (vendor telephony): the state of the virtual-comm (shared phone network) service. */
public class VirtualCommServiceState {
    private final int state;

    public VirtualCommServiceState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "VirtualCommServiceState(" + state + ")";
    }
}
