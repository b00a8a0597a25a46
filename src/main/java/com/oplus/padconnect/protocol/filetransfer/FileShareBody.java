package com.oplus.padconnect.protocol.filetransfer;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a file share request.
 */
public class FileShareBody {
    /**
     * The app name.
     */
    @SerializedName("appname")
    public String appname;

    /**
     * Total number of files.
     */
    @SerializedName("filenumber")
    public int filenumber;
}
