package com.oplus.padconnect.icdf.inputservice;

import com.oplus.sdp.json.JsonKey;
import com.oplus.sdp.blur.StringLogHelper;

public class KeyEventCmdBody {
    @JsonKey("displayid")
    public int mDisplayId;
    @JsonKey("keyname")
    public String mKeyName;
    @JsonKey("type")
    public int mType;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FileTransferCmdBody{mType=");
        sb.append(this.mType);
        sb.append(", mKeyName='");
        sb.append(this.mKeyName);
        sb.append("', mDisplayId=");
        return StringLogHelper.appendIntChar(sb, this.mDisplayId, '}');
    }
}
