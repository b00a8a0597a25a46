/*
 * Pairs one device row, embedded by its columns, with its list of property rows loaded through a
 * Room relation, and compares the pair by value.
 */
package com.oplus.sdp.database

import androidx.room.Embedded
import androidx.room.Relation

class SynergyDeviceInfoWithProperty(
    @Embedded
    @JvmField
    val deviceInfo: DbSynergyDeviceInfo,
    @Relation(
        parentColumn = "deviceId",
        entityColumn = "deviceId"
    )
    @JvmField
    val properties: List<DeviceProperty>?
) {
    /**
     * Two pairs are equal when their device info is equal and their property lists hold equal
     * elements in the same order. Two null lists also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SynergyDeviceInfoWithProperty
        if (deviceInfo != other.deviceInfo) return false
        return properties == other.properties
    }

    /**
     * A null list adds 0, matching the null case in equals.
     */
    override fun hashCode(): Int {
        var result = deviceInfo.hashCode()
        result = 31 * result + (properties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SynergyDeviceInfoWithProperty(synergyDeviceInfo=$deviceInfo, properties=$properties)"
    }
}
