/*
 * Gson-mapped body of a key command, carrying a display id, key name and type under the JSON keys
 * displayid, keyname and type.
 */
package com.oplus.padconnect.icdf.inputservice;

import com.google.gson.annotations.SerializedName;
import com.oplus.sdp.blur.StringLogHelper;

public class KeyEventCmdBody {
    @SerializedName("displayid")
    public int mDisplayId;
    @SerializedName("keyname")
    public String mKeyName;
    @SerializedName("type")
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
