/*
 * Carries a device's type, id, name, account flag and tag as strings.
 */
package com.oplus.padconnect.linkmanager.bean

data class SenselessConnectDeviceMessage(
    var deviceType: String,
    var deviceId: String,
    var deviceName: String,
    var sameAccountFlag: String,
    var tag: String
)
