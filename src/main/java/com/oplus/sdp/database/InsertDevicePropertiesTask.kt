/*
 * Converts incoming device properties to stored property beans and inserts them through the inner
 * dao, logging a full-disk or disk I/O error instead of letting it propagate.
 */
package com.oplus.sdp.database

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.sdp.datatype.SdpUtils.toDevicePropertyBeans
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.panic.ClassTags

class InsertDevicePropertiesTask(
    private val repository: SynergyRepository,
    private val deviceProperty: List<DevicePropertyInternal>
) {
    /**
     * This is not a suspend function, so the insert runs synchronously on the calling thread.
     */
    operator fun invoke() {
        val databaseResult = repository.dao
        // The conversion runs outside the try, so its failures are not caught here.
        val deviceProperties = toDevicePropertyBeans(deviceProperty)
        try {
            databaseResult.dao.insertDeviceProperties(deviceProperties)
        } catch (e: SQLiteFullException) {
            PadConnectLog.logError(ClassTags.tagOf(databaseResult), "Failed to insertDeviceProperties SQLiteFullException")
        } catch (e: SQLiteDiskIOException) {
            PadConnectLog.logError(ClassTags.tagOf(databaseResult), "Failed to insertDeviceProperties SQLiteDiskIOException")
        }
    }
}
