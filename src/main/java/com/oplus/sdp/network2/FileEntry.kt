package com.oplus.sdp.network2

import android.net.Uri

/**
 * One entry of a file list sent by the phone: the file's uri and the boolean type flag that
 * follows it in the stream.
 */
class FileEntry(val uri: Uri, val type: Boolean)
