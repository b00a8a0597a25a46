package com.oplus.padconnect.protocol.filetransfer;

import com.oplus.sdp.b7.b;

/**
 * Information about a transferred file, used in the file list.
 */
public class TransferFileInfo {

    /**
     * The size of the file.
     */
    @b("fileSize")
    public long mFileSize;

    /**
     * The file name.
     */
    @b("fileName")
    public String mFileName;

    /**
     * The file small preview.
     */
    @b("img_base64")
    public String mImgBase64;

    /**
     * The value of file MD5.
     */
    @b("file_md5")
    public String mFileMd5;

    /**
     * The file URI.
     */
    @b("fileUri")
    public String mFileUri;
}
