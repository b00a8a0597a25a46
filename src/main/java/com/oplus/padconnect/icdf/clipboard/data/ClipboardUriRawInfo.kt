package com.oplus.padconnect.icdf.clipboard.data

/**
 * raw information of a clipboard uri
 *
 * @property uri uri
 * @property extension extension
 * @property mimeType mimeType
 * @property size file size
 * @property fileName file name
 */
data class ClipboardUriRawInfo(
    var uri: String = "",
    var extension: String = "",
    var mimeType: String = "",
    var size: Long = 0L,
    var fileName: String = ""
)
