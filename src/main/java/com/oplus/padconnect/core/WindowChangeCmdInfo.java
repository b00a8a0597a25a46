package com.oplus.padconnect.core;

import com.google.gson.annotations.SerializedName;


/**
 * Body of a "window_state_changed" command. The SerializedName names set the JSON field names, so
 * renaming a Java field leaves the wire format unchanged.
 */
public class WindowChangeCmdInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public String status;
    @SerializedName("versionCode")
    public String versionCode;
}
