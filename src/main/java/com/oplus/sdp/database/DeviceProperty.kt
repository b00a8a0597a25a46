/*
 * Room entity for device_property rows, each a string value keyed by device id and property id
 * together, so a device has at most one value per property id. The foreign key ties each row's
 * device_id to a row of synergy_device. equals, hashCode and toString give value semantics over
 * the three fields.
 */
package com.oplus.sdp.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "device_property",
    foreignKeys = [
        ForeignKey(
            entity = DbSynergyDeviceInfo::class,
            parentColumns = ["device_id"],
            childColumns = ["device_id"],
            onDelete = 5
        )
    ],
    primaryKeys = ["device_id", "property_id"]
)
class DeviceProperty(
    @ColumnInfo(name = "property_id")
    @JvmField
    val propertyId: String,
    @ColumnInfo(name = "property_value")
    @JvmField
    val value: String,
    @ColumnInfo(name = "device_id")
    @JvmField
    val deviceId: String
) {
    /**
     * All three fields must match. None of them is nullable, so plain == comparisons are enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceProperty
        if (propertyId != other.propertyId) return false
        if (value != other.value) return false
        return deviceId == other.deviceId
    }

    /**
     * Mixes the same three fields as equals with the 31 multiplier, so equal properties hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = propertyId.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceProperty(propertyId='$propertyId', value='$value', deviceId='$deviceId')"
    }
}
