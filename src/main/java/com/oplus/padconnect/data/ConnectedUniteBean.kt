/*
 * Holds four mutable values with defaults, a file-manager flag and three strings, as a data class
 * that implements DbsInterface.
 */
package com.oplus.padconnect.data

data class ConnectedUniteBean (
    var isSupportFileManager: Boolean = false,
    var switchStatus: String = "",
    var phoneVersion: String = "0",
    var phoneSupportD2D: String = ""
) : DbsInterface
