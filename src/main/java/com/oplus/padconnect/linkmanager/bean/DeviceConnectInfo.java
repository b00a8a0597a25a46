/*
 * Holds a device's id, Ksc and KscAlias strings for Gson. Each field is read from either its V2
 * JSON name or the name without V2, and is written under the V2 name.
 */
package com.oplus.padconnect.linkmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.oplus.sdp.blur.StringLogHelper;

public class DeviceConnectInfo {
    @SerializedName(alternate = "DeviceId", value = "DeviceIdV2")
    public String mDeviceId;

    @SerializedName(alternate = "DeviceKsc", value = "DeviceKscV2")
    public String mDeviceKsc;

    @SerializedName(alternate = "DeviceKscAlias", value = "DeviceKscAliasV2")
    public String mDeviceKscAlias;

    @Override
    public String toString() {
        return StringLogHelper.appendTwoStrings(new StringBuilder("DeviceConnectInfo{mDeviceId='").append(this.mDeviceId).append("', mDeviceKsc='").append(this.mDeviceKsc).append("', mDeviceKscAlias='"), this.mDeviceKscAlias, "'}");
    }
}
