package com.oplus.sdp.dialog2;

/**
 * The virtual-comm (shared phone network) settings read at one moment by SettingsObserver. A
 * timestamp or share type of -1 is unset.
 */
public final class SettingsSnapshot {
    public long requireTimestamp = -1;
    public int shareType = -1;
    public int shortcut;
    public int simLoadState;
    public String physicalSimPresent = "";
    public long currentTime;
    public int peerForbidFlag;
    public int localForbidFlag;
    public int recovering;
}
