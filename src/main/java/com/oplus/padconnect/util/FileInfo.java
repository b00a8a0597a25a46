package com.oplus.padconnect.util;

import android.net.Uri;

/**
 * A file to send to the phone. A dropped file carries its uri, real path and size; a shared one
 * carries the name, size, hash, thumbnail (Base64) and uri sent in the transfer command.
 */
public class FileInfo {
    public Uri uri;
    public String path;
    public long size;

    public String fileName;
    public long fileSize;
    public String fileMd5;
    public String imgBase64;
    public Uri fileUri;

    @Override
    public String toString() {
        return "FileInfo(" + (uri != null ? uri : fileUri) + ", " + (path != null ? path : fileName) + ", " + Math.max(size, fileSize) + ")";
    }
}
