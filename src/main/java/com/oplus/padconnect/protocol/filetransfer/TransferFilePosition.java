package com.oplus.padconnect.protocol.filetransfer;

import com.oplus.sdp.b7.b;

/**
 * The position of the files.
 */
public class TransferFilePosition {
    /**
     * The X coordinate.
     */
    @b("point_x")
    public int mXSite;
    /**
     * The Y coordinate.
     */
    @b("point_y")
    public int mYSite;
}
