package com.oplus.padconnect.core;

import com.oplus.sdp.serialization.JsonKey;

/**
 * Body of a "window_state_changed" command. The JsonKey names set the JSON field names, so
 * renaming a Java field leaves the wire format unchanged.
 */
public class WindowChangeCmdInfo {
    @JsonKey("type")
    public int type;
    @JsonKey("status")
    public String status;
    @JsonKey("versionCode")
    public String versionCode;
}
