/*
 * Plain value holder for a Wi-Fi network's name, pre-shared key and key-management settings.
 */
package com.oplus.pantaconnect.sdk.connectionservice.net

import java.util.BitSet

data class WifiConfig(
    val ssid: String = "",
    val preSharedKey: String = "",
    val allowedKeyManagement: BitSet = BitSet(),
    val allowedKeyManagementStr: String = ""
)
