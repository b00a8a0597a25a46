package com.oplus.padconnect.protocol.filetransfer;

import com.google.gson.annotations.SerializedName;

/**
 * The position of the files.
 */
public class TransferFilePosition {
    /**
     * The X coordinate.
     */
    @SerializedName("point_x")
    public int mXSite;
    /**
     * The Y coordinate.
     */
    @SerializedName("point_y")
    public int mYSite;
}
