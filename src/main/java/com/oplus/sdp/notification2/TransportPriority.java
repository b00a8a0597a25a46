/*
 * Lists three transports, each with a fixed integer priority: P2P 3, LAN 2, BT 1.
 */
package com.oplus.sdp.notification2;

public enum TransportPriority {
    P2P(3),
    LAN(2),
    BT(1);

    private final int mPriority;

    TransportPriority(final int priority) {
        mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }
}
