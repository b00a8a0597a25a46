package com.oplus.sdp.network2

/**
 * File list read by CommonUtils.parseFileList, in stream order.
 */
class FileListData {
    val entries: MutableList<FileEntry> = ArrayList()
}
