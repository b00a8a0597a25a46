package com.oplus.sdp.database

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.sdp.datatype.getDeviceIconUrl
import com.oplus.sdp.datatype.getSimpleClassName
import com.oplus.sdp.datatype.toDeviceInfoBeans
import com.oplus.sdp.datatype.toDevicePropertyBeans
import com.oplus.sdp.datatype.toDeviceTypeCode
import com.oplus.sdp.datatype.toSynergyDeviceInfo
import com.oplus.sdp.extension.TAG
import com.oplus.sdp.log.logDebug
import com.oplus.sdp.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Reads and writes synergy device info in the database, running every database access on a
 * background coroutine.
 */
@Suppress("TooManyFunctions")
internal class SynergyRepository {

    /**
     * The first access to dao happens inside a Dispatchers.IO coroutine, so DatabaseResult is
     * built off the main thread. The default lazy is synchronized, so concurrent coroutines share
     * one instance.
     */
    private val dao: DatabaseResult by lazy { DatabaseResult() }

    // Scope bound to the main dispatcher; database work is switched to Dispatchers.IO
    private val scope = MainScope()

    companion object {
        // @Volatile makes an instance assigned on one thread visible to the unlocked read on other
        // threads.
        @Volatile
        private var instance: SynergyRepository? = null

        /**
         * Returns the shared [SynergyRepository], creating it on first use.
         *
         * @code  val repository = SynergyRepository.get() ?: return
         *        repository.saveSynergyDevices(data)
         */
        fun get(): SynergyRepository? {
            // Double-checked locking. The unlocked read skips the lock once the instance exists,
            // and the second read inside the lock stops two threads from each creating one. The
            // return type is nullable, but this body never returns null.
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
        scope.launch(Dispatchers.IO) { saveSynergyDevicesJob(devices) }
    }

    /**
     * Launches a background coroutine that queries the device info from the database.
     *
     * @param deviceId ID of the device need to be query
     * @param callback Callback after query has done
     */
    fun queryDeviceInfo(deviceId: String, callback: IDeviceInfoCallback?) {
        scope.launch(Dispatchers.IO) { queryDeviceInfoJob(deviceId, callback) }
    }

    /**
     * Launches a background coroutine that updates the related device properties in the database.
     *
     * @param deviceProperty list of the device properties.
     */
    fun updateDeviceProperties(deviceProperty: ArrayList<DevicePropertyInternal>?) {
        scope.launch(Dispatchers.IO) {
            val database = dao
            val beans = deviceProperty.toDevicePropertyBeans()
            try {
                database.synergyDao.updateDeviceProperties(beans)
            } catch (e: SQLiteFullException) {
                logInfo(database.TAG, "Failed to updateDeviceProperty SQLiteFullException")
            } catch (e: SQLiteDiskIOException) {
                logInfo(database.TAG, "Failed to updateDeviceProperty SQLiteDiskIOException")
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
        logInfo(getSimpleClassName(), "insertSynergyDevice : ")
        val infoInternalList: ArrayList<SynergyDeviceInfoInternal> = ArrayList()
        // The entry is fully built, icon included, on the caller's thread before the coroutine
        // launches, so the coroutine reads a finished object.
        infoInternalList.add(toSynergyDeviceInfo(displayDevice, modelId))
        infoInternalList[0].icon = getDeviceIconUrl(toDeviceTypeCode(displayDevice.getDeviceType()), displayDevice)
        logInfo(
            getSimpleClassName(),
            "insertSynergyDevice icon : ${infoInternalList[0].icon} modelid : ${infoInternalList[0].modelId}"
        )
        scope.launch(Dispatchers.IO) {
            val database = dao
            val beans = infoInternalList.toDeviceInfoBeans()
            try {
                database.synergyDao.insertSynergyDevices(beans)
            } catch (e: SQLiteFullException) {
                logInfo(database.TAG, "Failed to insertSynergyDevice SQLiteFullException")
            } catch (e: SQLiteDiskIOException) {
                logInfo(database.TAG, "Failed to insertSynergyDevice SQLiteDiskIOException")
            }
        }
    }

    /**
     * Stores the recover status of a device as a device property.
     *
     * @param recoverStatus recover status of the device.
     * @param id device id.
     */
    fun setDeviceRecoverStatus(recoverStatus: Int, id: String) {
        val list: ArrayList<DevicePropertyInternal> = ArrayList()
        logDebug(getSimpleClassName(), "setDeviceRecoverStatus $id $recoverStatus")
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
                override fun onQueryResult(results: List<SynergyDeviceInfoInternal>) {
                    // Only the first match is refreshed and any further results are ignored. If
                    // nothing is stored for this id, nothing is written, because this path never
                    // inserts.
                    if (results.isNotEmpty()) {
                        needUpdate = true
                        infoInternalList.add(results[0])
                        infoInternalList[0].softwareVersion = displayDevice.getSoftwareVersion()
                        infoInternalList[0].deviceType = toDeviceTypeCode(displayDevice.getDeviceType()).toString()
                        infoInternalList[0].identifierStatus = displayDevice.getIsValidIdentifierStatus().toString()
                        infoInternalList[0].identifierMode = displayDevice.getIdentifierMode().toString()
                        infoInternalList[0].systemCenter = displayDevice.getIsSystemCenter()
                        infoInternalList[0].deviceName = displayDevice.getDeviceName().toString()
                        infoInternalList[0].icon =
                            getDeviceIconUrl(toDeviceTypeCode(displayDevice.getDeviceType()), displayDevice)
                        infoInternalList[0].deviceModel = displayDevice.getDeviceModel().toString()
                        // This writes back the same protocol id that the query used.
                        infoInternalList[0].deviceId = displayDevice.getProtocolDeviceId()
                        infoInternalList[0].screenSize = displayDevice.getSynergyScreenInfo().screenSize.toString()
                        infoInternalList[0].energySaveMode =
                            displayDevice.getSynergyFeatureInfo().isEnergySaveMode.toString()
                        infoInternalList[0].mDpiMode = displayDevice.getSynergyScreenInfo().mDpiMode.toString()
                        // A null modelId is stored as the text "null", not as an empty value.
                        infoInternalList[0].modelId = modelId.toString()
                    }
                    if (needUpdate) {
                        scope.launch(Dispatchers.IO) {
                            dao.replaceDevices(infoInternalList.toDeviceInfoBeans())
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
        scope.launch(Dispatchers.IO) { dao.replaceDevices(dbSynergyDeviceInfo.toDeviceInfoBeans()) }
    }
}
