/*
 * Carries the parameters of a file transfer command as JSON. mCmd holds one of the code constants:
 * 1001 to 1007 for preview and receipt from the phone, 2001 and 2002 for sending to the phone, and
 * 3001 to 3003 for playing on the pad. The remaining fields give the session, the file server
 * address, counts, a list of TransferFileInfo entries and a drop point.
 */
package com.oplus.padconnect.protocol.filetransfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * File transmission parameter class.
 */
public class FileTransferCmdBody {
    // Preview files from the phone
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE = 1001;
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE_DONE = 1002;
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE_FAIL = 1003;

    // Receive files from the phone
    public static final int RECEIVE_FILE_FROM_PHONE = 1004;
    public static final int RECEIVE_FILE_FROM_PHONE_CANCEL = 1005;
    /**
     * Although its name speaks of sending, this code sits in the 1000 block as 1006, not among the
     * 2000 send codes.
     */
    public static final int SEND_FILE_TO_PHONE_DONE = 1006;
    public static final int RECEIVE_FILE_FROM_PHONE_DONE = 1007;

    // Send files to the phone
    public static final int SEND_FILE_TO_PHONE = 2001;
    public static final int SEND_FILE_TO_PHONE_CANCEL = 2002;

    public static final int PLAY_FILE_ON_PAD = 3001;
    public static final int PLAY_FILE_ON_PAD_CANCEL = 3002;
    public static final int PLAY_FILE_ON_PAD_DONE = 3003;

    @SerializedName("cmd")
    public int mCmd;

    @SerializedName("sessionCode")
    public String mSessionCode;

    @SerializedName("fileType")
    public String mFileType;

    @SerializedName("fileNum")
    public int mFileNum;

    @SerializedName("leftnum")
    public int mLeftNum;

    @SerializedName("fileServerIp")
    public String mFileServerIp;

    @SerializedName("fileServerPort")
    public int mFileServerPort;

    @SerializedName("reason")
    public String mReason;

    @SerializedName("files")
    public List<TransferFileInfo> mFiles;

    @SerializedName("point_x")
    public int mXSite;

    @SerializedName("point_y")
    public int mYSite;

    /**
     * The nested position reuses the point_x and point_y keys, but inside its own filePosition
     * object, apart from the top-level coordinates.
     */
    @SerializedName("filePosition")
    public TransferFilePosition mPosition;
}
