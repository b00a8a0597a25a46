/*
 * Holds one Boolean flag per WifiConfig field, each defaulting to true.
 */
package com.oplus.pantaconnect.sdk.connectionservice.net

data class WifiConfigOptions(
    val ssid: Boolean = true,
    val preSharedKey: Boolean = true,
    val allowedKeyManagement: Boolean = true
)
