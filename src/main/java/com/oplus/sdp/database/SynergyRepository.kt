package com.oplus.sdp.database

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.database2.DatabaseSupplier
import com.oplus.sdp.datatype.SdpUtils.getDeviceIconUrl
import com.oplus.sdp.datatype.SdpUtils.getSimpleClassName
import com.oplus.sdp.datatype.SdpUtils.toDeviceInfoBeans
import com.oplus.sdp.datatype.SdpUtils.toDevicePropertyBeans
import com.oplus.sdp.datatype.SdpUtils.toDeviceTypeCode
import com.oplus.sdp.datatype.SdpUtils.toSynergyDeviceInfo
import com.oplus.sdp.dialog2.PadConnectLog.logDebug
import com.oplus.sdp.dialog2.PadConnectLog.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Reads and writes synergy device info in the database, running every database access on a
 * background coroutine.
 */
@Suppress("TooManyFunctions")
class SynergyRepository {

    /**
     * The first access to dao happens inside a Dispatchers.IO coroutine, so DatabaseResult is
     * built off the main thread. The default lazy is synchronized, so concurrent coroutines share
     * one instance.
     */
    internal val dao: DatabaseResult by lazy { DatabaseSupplier.INSTANCE.invoke() }

    // Scope bound to the main dispatcher; database work is switched to Dispatchers.IO
    internal val scope = MainScope()

    companion object {
        // @Volatile makes an instance assigned on one thread visible to the unlocked read on other
        // threads.
        @JvmField
        @Volatile
        var instance: SynergyRepository? = null

        /** Builds the shared instance for Java callers (getSessionManager); also its lock. */
        @JvmField
        val lock = SdpUtils()

        /**
         * Returns the shared [SynergyRepository], creating it on first use.
         *
         * @code  val repository = SynergyRepository.getInstance()
         *        repository.saveSynergyDevices(data)
         */
        @JvmStatic
        fun getInstance(): SynergyRepository {
            // Double-checked locking. The unlocked read skips the lock once the instance exists,
            // and the second read inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: SynergyRepository().also { instance = it }
            }
        }
    }

    /**
     * Launches a background coroutine that saves all the devices into the database.
     *
     * @param devices the list of the items need to be added
     */
    fun saveSynergyDevices(devices: ArrayList<SynergyDeviceInfoInternal>?) {
        // Returns before the write happens. Dispatchers.IO is multi-threaded, so a save followed
        // by an update may run concurrently or in either order.
        scope.launch(Dispatchers.IO) {
            if (devices == null) return@launch
            dao.replaceDevices(toDeviceInfoBeans(devices))
            InsertDevicePropertiesTask(this@SynergyRepository, devices.flatMap { it.properties ?: emptyList() })()
        }
    }

    /**
     * Launches a background coroutine that queries the device info from the database.
     *
     * @param deviceId ID of the device need to be query
     * @param callback Callback after query has done
     */
    fun queryDeviceInfo(deviceId: String, callback: IDeviceInfoCallback?) {
        // Without a callback there is no one to hand the result to, so nothing is queried.
        if (callback == null) return
        scope.launch(Dispatchers.IO) { GetSynergyDeviceByIdTask(this@SynergyRepository, deviceId, callback)() }
    }

    /** Hands the stored phone devices to [callback]; runs in the caller's coroutine. */
    suspend fun refreshNearbyDevices(callback: IDeviceInfoCallback) {
        GetAllPhoneDevicesTask(this, callback)()
    }

    /**
     * Launches a background coroutine that deletes the devices with the given ids, with their
     * properties.
     *
     * @param deviceIds IDs of the devices to delete
     */
    fun deleteDevices(deviceIds: List<String>) {
        scope.launch(Dispatchers.IO) { DeleteDeviceFromIdTask(this@SynergyRepository, deviceIds)() }
    }

    /**
     * Launches a background coroutine that updates the related device properties in the database.
     *
     * @param deviceProperty list of the device properties.
     */
    fun updateDeviceProperties(deviceProperty: ArrayList<DevicePropertyInternal>?) {
        scope.launch(Dispatchers.IO) {
            val database = dao
            val beans = toDevicePropertyBeans(deviceProperty ?: return@launch)
            try {
                database.dao.updateDeviceProperties(beans)
            } catch (e: SQLiteFullException) {
                logInfo(getSimpleClassName(database), "Failed to updateDeviceProperty SQLiteFullException")
            } catch (e: SQLiteDiskIOException) {
                logInfo(getSimpleClassName(database), "Failed to updateDeviceProperty SQLiteDiskIOException")
            }
        }
    }

    /**
     * Builds the device info of [displayDevice] and launches a background coroutine that inserts it
     * into the database.
     *
     * @param displayDevice [DisplayDevice] data structure.
     * @param modelId device modelId
     */
    fun insertSynergyDevice(displayDevice: DisplayDevice, modelId: Int?) {
        logInfo(getSimpleClassName(this), "insertSynergyDevice : ")
        val infoInternalList: ArrayList<SynergyDeviceInfoInternal> = ArrayList()
        // The entry is fully built, icon included, on the caller's thread before the coroutine
        // launches, so the coroutine reads a finished object.
        infoInternalList.add(toSynergyDeviceInfo(displayDevice, modelId))
        infoInternalList[0].icon = getDeviceIconUrl(toDeviceTypeCode(displayDevice.getDeviceType()), displayDevice)
        logInfo(
            getSimpleClassName(this),
            "insertSynergyDevice icon : ${infoInternalList[0].icon} modelid : ${infoInternalList[0].modelId}"
        )
        scope.launch(Dispatchers.IO) {
            val database = dao
            val beans = toDeviceInfoBeans(infoInternalList)
            try {
                database.dao.insertSynergyDevices(beans)
            } catch (e: SQLiteFullException) {
                logInfo(getSimpleClassName(database), "Failed to insertSynergyDevice SQLiteFullException")
            } catch (e: SQLiteDiskIOException) {
                logInfo(getSimpleClassName(database), "Failed to insertSynergyDevice SQLiteDiskIOException")
            }
        }
    }

    /**
     * Stores the recover status of a device as a device property.
     *
     * @param recoverStatus recover status of the device.
     * @param id device id.
     */
    fun updateDeviceRecoverStatus(recoverStatus: Int, id: String) {
        val list: ArrayList<DevicePropertyInternal> = ArrayList()
        logDebug(getSimpleClassName(this), "updateDeviceRecoverStatus $id $recoverStatus")
        list.add(
            DevicePropertyInternal(
                "recoverStatus",
                recoverStatus.toString(), id
            )
        )
        // The status is stored as a string property, so 2 is stored as "2" under the key
        // "recoverStatus".
        updateDeviceProperties(list)
    }

    /** Stores [state] as the device state of the stored device [id]; an unknown id writes nothing. */
    fun updateDeviceState(state: Int, id: String) {
        queryDeviceInfo(id, object : IDeviceInfoCallback.Stub() {
            override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>?) {
                val results = devicesInfo ?: return
                results.forEach { it.deviceState = state }
                if (results.isNotEmpty()) refreshSynergyDevices(results)
            }
        })
    }

    /**
     * Queries the stored info of [displayDevice] and, if it exists, refreshes it with the current
     * values of the device.
     *
     * @param displayDevice the device whose stored info is updated
     * @param modelId the modelId of the device
     */
    fun updateSynergyDevice(displayDevice: DisplayDevice, modelId: Int?) {
        // This is true exactly when results is non-empty.
        var needUpdate = false
        val infoInternalList: ArrayList<SynergyDeviceInfoInternal> = ArrayList()
        this.queryDeviceInfo(displayDevice.getProtocolDeviceId(),
            object : IDeviceInfoCallback.Stub() {
                override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>?) {
                    val results = devicesInfo ?: return
                    // Only the first match is refreshed and any further results are ignored. If
                    // nothing is stored for this id, nothing is written, because this path never
                    // inserts.
                    if (results.isNotEmpty()) {
                        needUpdate = true
                        // The entry is rebuilt from the current values of the device (name, icon,
                        // type and state); the stored properties are kept.
                        val refreshed = toSynergyDeviceInfo(displayDevice, modelId)
                        refreshed.properties = results[0].properties
                        infoInternalList.add(refreshed)
                    }
                    if (needUpdate) {
                        scope.launch(Dispatchers.IO) {
                            dao.replaceDevices(toDeviceInfoBeans(infoInternalList))
                        }
                    }
                }
            }
        )
    }

    /**
     * Launches a background coroutine that refreshes the devices info in the database. Data that
     * already exists in the database is replaced by the new data.
     *
     * @param dbSynergyDeviceInfo new data
     */
    fun refreshSynergyDevices(dbSynergyDeviceInfo: List<SynergyDeviceInfoInternal>) {
        scope.launch(Dispatchers.IO) { dao.replaceDevices(toDeviceInfoBeans(dbSynergyDeviceInfo)) }
    }
}
