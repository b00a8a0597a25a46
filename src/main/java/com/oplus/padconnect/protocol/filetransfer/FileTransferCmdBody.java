package com.oplus.padconnect.protocol.filetransfer;

import com.oplus.sdp.b7.b;

import java.util.List;

/**
 * File transmission parameter class.
 */
public class FileTransferCmdBody {
    // Preview files from the phone
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE = 1001;
    /**
     * Codes are grouped as 1xxx, 2xxx and 3xxx and must stay distinct, since mCmd holds exactly
     * one of them.
     */
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE_DONE = 1002;
    public static final int RECEIVE_FILE_PREVIEW_FROM_PHONE_FAIL = 1003;

    // Receive files from the phone
    public static final int RECEIVE_FILE_FROM_PHONE = 1004;
    public static final int RECEIVE_FILE_FROM_PHONE_CANCEL = 1005;
    public static final int SEND_FILE_TO_PHONE_DONE = 1006;
    public static final int RECEIVE_FILE_FROM_PHONE_DONE = 1007;

    // Send files to the phone
    public static final int SEND_FILE_TO_PHONE = 2001;
    public static final int SEND_FILE_TO_PHONE_CANCEL = 2002;

    public static final int PLAY_FILE_ON_PAD = 3001;
    public static final int PLAY_FILE_ON_PAD_CANCEL = 3002;
    public static final int PLAY_FILE_ON_PAD_DONE = 3003;

    /**
     * One of the codes above; 0 when unset, which matches none of them.
     */
    @b("cmd")
    public int mCmd;

    @b("sessionCode")
    public String mSessionCode;

    @b("fileType")
    public String mFileType;

    @b("fileNum")
    public int mFileNum;

    @b("leftnum")
    public int mLeftNum;

    @b("fileServerIp")
    public String mFileServerIp;

    @b("fileServerPort")
    public int mFileServerPort;

    @b("reason")
    public String mReason;

    @b("files")
    public List<TransferFileInfo> mFiles;

    /**
     * The same point_x/point_y pair also exists inside mPosition; both may be carried at once.
     */
    @b("point_x")
    public int mXSite;

    @b("point_y")
    public int mYSite;

    @b("filePosition")
    public TransferFilePosition mPosition;
}
