package com.oplus.padconnect.protocol.filetransfer;

import com.oplus.sdp.b7.b;

/**
 * Body of a file share request.
 */
public class FileShareBody {
    /**
     * The app name.
     */
    @b("appname")
    public String appname;

    /**
     * Total number of files.
     */
    @b("filenumber")
    public int filenumber;
}
