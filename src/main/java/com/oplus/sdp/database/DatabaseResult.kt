package com.oplus.sdp.database

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.panic.ClassTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Wraps DeviceDao so that storage-full and disk I/O errors are logged instead of thrown, and read
 * flows fall back to an empty list.
 */
class DatabaseResult(val dao: DeviceDao) {

    /**
     * Delete the devices.
     * @param devices a list of devices.
     */
    fun deleteDevices(devices: List<SynergyDeviceInfoWithProperty>) {
        try {
            // All rows are gathered first so each table gets one bulk delete; a device whose
            // properties are null adds only its own row.
            val devicesList = arrayListOf<DbSynergyDeviceInfo>()
            val propertiesList = arrayListOf<DeviceProperty>()
            devices.forEach {
                devicesList.add(it.deviceInfo)
                it.properties?.let { properties ->
                    propertiesList.addAll(properties)
                }
            }
            // Device rows are deleted before property rows; if the second call fails, the first is
            // already applied.
            dao.deleteSynergyDevices(devicesList)
            dao.deleteDeviceProperties(propertiesList)
        } catch (e: SQLiteFullException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to deleteDevice SQLiteFullException")
        } catch (e: SQLiteDiskIOException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to deleteDevice SQLiteDiskIOException")
        }
    }

    /**
     * Delete the devices.
     * @param ids a list of device ids.
     */
    suspend fun deleteDeviceFromId(ids: List<String>) {
        try {
            // first() takes a single snapshot, so the query flow is not left collecting.
            val devices = dao.queryByIds(ids).first()
            deleteDevices(devices)
        } catch (e: SQLiteFullException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to deleteDeviceFromId SQLiteFullException")
        } catch (e: SQLiteDiskIOException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to deleteDeviceFromId SQLiteDiskIOException")
        }
    }

    /**
     * Get all synergy information of the phone.
     * @return List of the phone information.
     */
    fun getAllPhoneSynergyDevices(): Flow<List<SynergyDeviceInfoWithProperty>> {
        return dao.getAllPhoneSynergyDevices()
            .catch {
                PadConnectLog.logErrorWithCause(ClassTags.tagOf(this), "Failed getAllPhoneSynergyDevices", it)
                emit(emptyList())
            }
    }

    /**
     * Get synergy information for all devices.
     * @return List of synergy devices.
     */
    fun getAllSynergyDeviceInfoWithProperty(): Flow<List<SynergyDeviceInfoWithProperty>> {
        return dao.getAllSynergyDeviceInfoWithProperty()
            .catch {
                PadConnectLog.logErrorWithCause(ClassTags.tagOf(this), "Failed getAllSynergyDeviceInfoWithProperty", it)
                emit(emptyList())
            }
    }

    /**
     * Update Synergy information of devices.
     * @param devices a list of synergy devices
     */
    fun updateSynergyDevices(devices: ArrayList<DbSynergyDeviceInfo>) {
        try {
            // Only full and I/O errors are swallowed; any other exception reaches the caller.
            dao.updateSynergyDevices(devices)
        } catch (e: SQLiteFullException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to updateSynergyDevice SQLiteFullException")
        } catch (e: SQLiteDiskIOException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to updateSynergyDevice SQLiteDiskIOException")
        }
    }

    /**
     * Stores the devices; a device already stored under the same id is replaced.
     * @param devices a list of synergy devices
     */
    fun replaceDevices(devices: List<DbSynergyDeviceInfo>) {
        try {
            dao.insertSynergyDevices(devices)
        } catch (e: SQLiteFullException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to replaceDevices SQLiteFullException")
        } catch (e: SQLiteDiskIOException) {
            PadConnectLog.logError(ClassTags.tagOf(this), "Failed to replaceDevices SQLiteDiskIOException")
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: DatabaseResult? = null

        /** Builds the shared instance (getDeviceRepository); also the lock it is built under. */
        @JvmField
        val companion = SdpUtils()
    }
}
