/*
 * Declares the Room entity for the synergy_device table, which holds a device's name, icon, mac,
 * product and model ids, package name and integer state fields. Each row maps to one instance.
 * Instances compare by value: equals and hashCode cover the same twelve fields, so two objects
 * read from the same row are equal and hash alike.
 */
package com.oplus.sdp.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * deviceId is the primary key, so there is one row per device. Column names are the stored schema of
 * SchemaCallback's SQL; changing any of them alters the table and needs a Room migration.
 */
@Entity(tableName = "synergy_device")
class DbSynergyDeviceInfo(
    @PrimaryKey
    @ColumnInfo(name = "device_id")
    @JvmField
    val deviceId: String,
    @ColumnInfo(name = "device_name")
    @JvmField
    val name: String?,
    @ColumnInfo(name = "icon")
    @JvmField
    val icon: String?,
    @ColumnInfo(name = "mac")
    @JvmField
    val mac: String?,
    @ColumnInfo(name = "productId")
    @JvmField
    val productId: String?,
    @ColumnInfo(name = "modelId")
    @JvmField
    val modelId: String?,
    @ColumnInfo(name = "packageName")
    @JvmField
    val packageName: String?,
    @ColumnInfo(name = "feature")
    @JvmField
    val feature: Int,
    @ColumnInfo(name = "deviceState")
    @JvmField
    val deviceState: Int,
    @ColumnInfo(name = "coordinationType")
    @JvmField
    val coordinationType: Int,
    @ColumnInfo(name = "device_type")
    @JvmField
    val deviceType: Int,
    @ColumnInfo(name = "deviceProtocol")
    @JvmField
    val flags: Int
) {
    /**
     * Equality checks all twelve constructor fields in declaration order and returns at the first
     * mismatch. The javaClass check makes null or any other type unequal. Nullable strings compare
     * with Kotlin ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DbSynergyDeviceInfo
        if (deviceId != other.deviceId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (mac != other.mac) return false
        if (productId != other.productId) return false
        if (modelId != other.modelId) return false
        if (packageName != other.packageName) return false
        if (feature != other.feature) return false
        if (deviceState != other.deviceState) return false
        if (coordinationType != other.coordinationType) return false
        if (deviceType != other.deviceType) return false
        // flags is stored in the deviceProtocol column and compares like the other Int fields.
        return flags == other.flags
    }

    /**
     * Each field is folded into result with the usual 31 multiplier, over the same fields as
     * equals, so equal objects hash alike. A null string adds 0: with deviceId hash h and a null
     * name, result is 31*h + 0 before icon is mixed in. Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (modelId?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + feature
        result = 31 * result + deviceState
        result = 31 * result + coordinationType
        result = 31 * result + deviceType
        result = 31 * result + flags
        return result
    }

    /**
     * String fields are put in quotes after interpolation, so a null field prints as 'null', the
     * same as the text null.
     */
    override fun toString(): String {
        return "DbSynergyDeviceInfo(deviceId='$deviceId', name='$name', icon='$icon', mac='$mac', " +
            "productId='$productId', modelId='$modelId', packageName='$packageName', feature=$feature, " +
            "deviceState=$deviceState, coordinationType=$coordinationType, deviceType=$deviceType )"
    }
}
