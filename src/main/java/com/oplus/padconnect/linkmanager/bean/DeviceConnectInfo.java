package com.oplus.padconnect.linkmanager.bean;

import com.oplus.sdp.json.JsonKey;
import com.oplus.sdp.text.StringBuilderUtils;

public class DeviceConnectInfo {
    @JsonKey(alternate = "DeviceId", value = "DeviceIdV2")
    public String mDeviceId;

    @JsonKey(alternate = "DeviceKsc", value = "DeviceKscV2")
    public String mDeviceKsc;

    @JsonKey(alternate = "DeviceKscAlias", value = "DeviceKscAliasV2")
    public String mDeviceKscAlias;

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("DeviceConnectInfo{mDeviceId='").append(this.mDeviceId).append("', mDeviceKsc='").append(this.mDeviceKsc).append("', mDeviceKscAlias='"), this.mDeviceKscAlias, "'}");
    }
}
