/*
 * Immutable ConnectMarker whose enabled is 1 from the int constructor, whatever its argument, and
 * 0 from the no-argument one.
 */
package com.oplus.sdp.dialog2;

public final class ConnectFlag implements ConnectMarker
{
    public final int enabled;

    public ConnectFlag(int flag) {
        this.enabled = 1;
    }

    public ConnectFlag() {
        this.enabled = 0;
    }
}
