package com.oplus.padconnect.protocol.filetransfer;

import com.google.gson.annotations.SerializedName;

/**
 * Information about a transferred file, used in the file list.
 */
public class TransferFileInfo {

    /**
     * The size of the file.
     */
    @SerializedName("fileSize")
    public long mFileSize;

    /**
     * The file name.
     */
    @SerializedName("fileName")
    public String mFileName;

    /**
     * The file small preview.
     */
    @SerializedName("img_base64")
    public String mImgBase64;

    /**
     * The value of file MD5.
     */
    @SerializedName("file_md5")
    public String mFileMd5;

    /**
     * The file URI.
     */
    @SerializedName("fileUri")
    public String mFileUri;
}
