package com.oplus.sdp.state;

/**
 * State of the device-card panel, shared by the panel activity, its fragments and dialogs. The
 * Boolean fields are unboxed by their readers, so they are never null.
 */
public final class CardState {
    public String deviceId = "";
    public String deviceName = "";
    /**
     * A DeviceConnectStatus ordinal.
     */
    public int deviceStatus = 0;
    public String iconUri = "";
    public Boolean sameAccountStatus = Boolean.FALSE;
    public Boolean showMoreSet = Boolean.FALSE;
    public Boolean isFromSearch = Boolean.FALSE;
    /**
     * Set when the panel's "more settings" entry was clicked; the settings screen opens when the
     * panel closes.
     */
    public Boolean intentSetActivity = Boolean.FALSE;
    public String extraInfo = "";
    public Boolean extraFlag = Boolean.FALSE;
    public boolean isConnected = false;
    public boolean deleteFromPadConnect = false;
}
