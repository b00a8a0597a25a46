/*
 * A bound lifecycle service that exposes ISynergySdkInterface to clients and serves device-center
 * requests. Device-list queries run on IO coroutines in fetcher classes that report through the
 * client's callback. Change listeners are kept in a RemoteCallbackList, and performCallback fans a
 * change out to all of them under a lock. Phone-type requests either start a nearby connection or
 * toggle global settings to recover the phone network. Deleting a connected device takes two
 * steps: deleteDevice disconnects and stores the id and callback, then LocalReceiver completes the
 * deletion when "bd_delete_device_mydevice" arrives. onBind wires up the connection layer, the
 * refresh and the receiver, and onDestroy unregisters the receiver.
 */
package com.oplus.padconnect.devicecenter

import com.oplus.sdp.link.LinkManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.provider.Settings
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.padconnect.linkmanager.ConnectUtil
import com.oplus.padconnect.ui.DeviceCardPanelActivity
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.database.DatabaseResult
import com.oplus.sdp.database.SynergyDeviceInfoWithProperty
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.database2.DatabaseSupplier
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.device2.DeviceInfoByIdsFetcher
import com.oplus.sdp.device2.DeviceInfoFetcher
import com.oplus.sdp.device2.DeviceListRefresher
import com.oplus.sdp.device3.DeviceChangeType
import com.oplus.sdp.devicestate.DeviceStateUtils
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.disconnect.DeviceConnectStatus
import com.oplus.sdp.disconnect.DisconnectType
import com.oplus.sdp.statistic.PadStatistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Enumeration

class SynergyDeviceService : LifecycleService() {
    /**
     * Listeners are registered with the caller's pid as cookie. RemoteCallbackList drops an entry
     * by itself when the listener's process dies.
     */
    val callbackList: RemoteCallbackList<IDeviceChangeListener> = RemoteCallbackList()
    /**
     * JvmField exposes this as a plain public field to Java code, with no getter.
     */
    @JvmField
    val deviceList = ArrayList<Any>()

    /**
     * Assigned in onBind only. onDestroy checks isInitialized because the service can be destroyed
     * without ever being bound.
     */
    lateinit var mLocalReceiver: LocalReceiver
    lateinit var mIntentFilter: IntentFilter

    /**
     * Written by deleteDevice when the target device is still connected. LocalReceiver reads it
     * once the disconnect broadcast arrives. Only one pending deletion is held, so a second
     * request made before that broadcast replaces the first id and callback.
     */
    var pendingDeviceId: String = ""
    var pendingDeleteCallback: IDeviceDeletedCallback? = null
    /**
     * The database object is built on the first read of dataManager and reused after that.
     * Kotlin's default lazy synchronizes that first creation.
     */
    internal val dataManagerLazy = lazy(DatabaseSupplier.INSTANCE)
    internal val dataManager: DatabaseResult
        get() = dataManagerLazy.value
    /**
     * These methods run on Binder threads. Long work is moved to lifecycleScope so the calling
     * thread returns at once.
     */
    val mBinder = object : ISynergySdkInterface.Stub() {
        override fun getDeviceList(callback: IDeviceInfoCallback) {
            PadConnectLog.logDebug("SynergyDeviceService", "getDeviceList")
            // The fetcher reports through the client callback, not through a return value.
            // lifecycleScope cancels the coroutine if the service is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                DeviceInfoFetcher(this@SynergyDeviceService, callback).fetch()
            }
        }

        override fun getDeviceListWithIds(deviceIds: List<String>, callback: IDeviceInfoCallback) {
            PadConnectLog.logDebug("SynergyDeviceService", "getDeviceListWithIds $deviceIds")
            lifecycleScope.launch(Dispatchers.IO) {
                DeviceInfoByIdsFetcher(deviceIds, this@SynergyDeviceService, callback).fetch()
            }
        }

        override fun registerDeviceChangeListener(callback: IDeviceChangeListener) {
            PadConnectLog.logDebug("SynergyDeviceService", "registerDeviceChangeListener")
            // Storing the calling pid as the cookie records which process owns each listener.
            callbackList.register(callback, Binder.getCallingPid())
        }

        override fun unRegisterDeviceChangeListener(callback: IDeviceChangeListener) {
            PadConnectLog.logDebug("SynergyDeviceService", "unRegisterDeviceChangeListener")
            val context = PadConnectApplication.getContext()
            // Only when the "save_device_icons" preference is true, the URI stored under
            // "phone_icon" loses its read and write grant to the named package. This happens
            // before the listener is removed.
            if (context.getSharedPreferences("pad_connect", Context.MODE_PRIVATE).getBoolean("save_device_icons", false)) {
                val uri = context.getSharedPreferences("pad_connect", Context.MODE_PRIVATE).getString("phone_icon", "")
                PadConnectLog.logDebug("deviceCenterUtil", "revokeUriPermission uri -> $uri")
                context.revokeUriPermission(
                    "com.heytap.mydevices",
                    Uri.parse(uri),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            callbackList.unregister(callback)
        }

        override fun jumpToDetailPanel(deviceId: String, deviceType: Int) {
            PadConnectLog.logDebug(
                "SynergyDeviceService",
                "jumpToDetailPanel, deviceId : $deviceId, deviceType : $deviceType"
            )
            // 8 is the phone device type
            if (deviceType == 8) {
                PadConnectLog.logDebug("SynergyDeviceService", "jumpToDetailPanel TYPE_PHONE")
                // The intent is built from the application context, not from an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required to start the activity. Any deviceType other
                // than 8 does nothing.
                val intent = Intent(PadConnectApplication.getContext(), DeviceCardPanelActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("device_card_intent_type", 0)
                intent.putExtra("intent_type", "")
                PadConnectApplication.getContext().startActivity(intent)
            }
        }

        override fun ctrlDevice(deviceId: String, deviceType: Int, propertyId: String, value: Int) {
            PadConnectLog.logDebug(
                "SynergyDeviceService",
                "ctrlDevice deviceId:$deviceId deviceType:$deviceType propertyId:$propertyId value:$value"
            )
            // Only type 8 is handled, and only the propertyIds "connect" and "recover". The value
            // argument is never used in these branches.
            if (deviceType == 8) {
                if (propertyId == "connect") {
                    // When a dialog is needed, switchDevice runs only as the dialog's confirm
                    // action. Otherwise it runs at once.
                    if (DeviceStateUtils.needShowSwitchDialog(baseContext)) {
                        DialogUtils.showSwitchDeviceDialog(baseContext, { switchDevice(deviceId) }, null)
                    } else {
                        switchDevice(deviceId)
                    }
                } else if (propertyId == "recover") {
                    // Both settings are read with a default of 0 before anything is written.
                    val shareNetworkShortcut = Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "VCOMM_SHARE_NETWORK_SHORTCUT",
                        0
                    )
                    val triggerRecover = Settings.Global.getInt(
                        PadConnectApplication.getContext().contentResolver,
                        "TRIGGER_RECOVER_PHONE_NET",
                        0
                    )
                    // The click time is recorded before either setting changes.
                    ConnectPadState.setClickRecoverTime(System.currentTimeMillis())
                    // On the first recover, the shortcut setting changes from 0 to 1. Once it is
                    // 1, each later click flips the trigger instead. For example, a trigger of 0
                    // is written as 1, and on the next click that 1 is written as 0.
                    if (shareNetworkShortcut == 0) {
                        Settings.Global.putInt(
                            PadConnectApplication.getContext().contentResolver,
                            "VCOMM_SHARE_NETWORK_SHORTCUT",
                            1
                        )
                    } else {
                        // Toggle the value so the change is always observed
                        Settings.Global.putInt(
                            PadConnectApplication.getContext().contentResolver,
                            "TRIGGER_RECOVER_PHONE_NET",
                            if (triggerRecover == 0) 1 else 0
                        )
                    }
                }
            }
        }

        override fun onComplete() {
            PadConnectLog.logDebug("SynergyDeviceService", "onComplete")
        }

        // Reports 0 through the callback after a deletion and 1 when no device could be found. A
        // DeadObjectException from a client that has gone away is logged, not passed on.
        override fun deleteDevice(deviceId: String?, deviceType: Int, callback: IDeviceDeletedCallback?) {
            PadConnectLog.logDebug("SynergyDeviceService", "deleteDevice")
            if (deviceId != null) {
                // Only the first entry of the lookup result is used to decide whether the device
                // is still connected.
                SynergyRepository.getInstance().queryDeviceInfo(deviceId, object : IDeviceInfoCallback {
                    override fun asBinder(): IBinder? {
                        return null
                    }

                    override fun onDeviceInfo(devicesInfo: ArrayList<SynergyDeviceInfoInternal>?) {
                        if (devicesInfo != null && !devicesInfo.isEmpty()) {
                            val connectStatus = devicesInfo[0].deviceState
                            PadConnectLog.logDebug("SynergyDeviceService", "deviceConnectStatus: $connectStatus")
                            // Any state other than connected or collaboration deletes the data at
                            // once.
                            if (connectStatus != DeviceConnectStatus.DEVICE_CONNECTED.ordinal &&
                                connectStatus != DeviceConnectStatus.DEVICE_COLLABORATION.ordinal
                            ) {
                                deleteDeviceData(deviceId, callback)
                            } else {
                                // Disconnect first; the data is deleted when the disconnect broadcast arrives
                                ConnectPadUtil.setAutoConnectStatus(PadConnectApplication.getContext(), false)
                                // Auto-connect is turned off and the disconnect is tagged as a
                                // my-device deletion before disconnect(false) runs. The id and
                                // callback are stored afterwards for LocalReceiver to use.
                                ConnectPadState.setDisconnectType(DisconnectType.DISCONNECT_TYPE_DELETE_MYDEVICE)
                                DialogUtils.disconnect(false)
                                pendingDeviceId = deviceId
                                pendingDeleteCallback = callback
                            }
                            return
                        }
                        // A null or empty lookup result counts as a failure, with code 1.
                        PadConnectLog.logDebug("SynergyDeviceService", "devicesInfo is null or empty")
                        try {
                            callback?.onDeviceDeleted(1, "")
                        } catch (e: DeadObjectException) {
                            PadConnectLog.logDebug("SynergyDeviceService", "error : $e")
                        }
                    }
                })
            } else {
                // With no id, the call fails at once with code 1 and no lookup is made.
                try {
                    callback?.onDeviceDeleted(1, "")
                    PadConnectLog.logDebug("SynergyDeviceService", "delete fail")
                } catch (e: DeadObjectException) {
                    PadConnectLog.logDebug("SynergyDeviceService", "error : $e")
                }
            }
        }
    }
    /**
     * Serializes performCallback. RemoteCallbackList throws IllegalStateException if
     * beginBroadcast is called again before finishBroadcast.
     */
    private val lock = Any()
    companion object{
        // Lives in the companion object, so it relies on no service state. It deletes a one-item
        // id list, reports 0 to the callback, and then broadcasts "bd_update_device_list" locally
        // with the deviceId. The broadcast is sent even if the callback's process is gone.
        private fun deleteDeviceData(
            deviceId: String,
            callback: IDeviceDeletedCallback?
        ) {
            val changedList= ArrayList<String>()
            changedList.add(deviceId)
            val databaseResult = SynergyRepository.getInstance()
            databaseResult.deleteDevices(changedList)
            try {
                callback?.onDeviceDeleted(
                    0,
                    ""
                )
            } catch (e: DeadObjectException) {
                PadConnectLog.logDebug(
                    "SynergyDeviceService",
                    "error : $e"
                )
            }
            PadConnectLog.logDebug(
                "SynergyDeviceService",
                "delete success"
            )
            val intent = Intent("bd_update_device_list")
            intent.putExtra("deviceId", deviceId)
            LocalBroadcastManager.getInstance(PadConnectApplication.getContext())
                .sendBroadcast(intent)
        }
    }

     /**
      * Cancels every nearby connection still in progress, then connects to deviceId. The map's
      * keys are used as peer IP strings, so any key that is not a String makes the cast throw
      * ClassCastException.
      */
     fun switchDevice(deviceId: String) {
        val connectingDevice: Map<*, *> =
            ConnectUtil.getConnectingDevice()
        if (!connectingDevice.isEmpty()) {
            val elements: Enumeration<*> = ConnectUtil.getConnectingDevice().keys()
            while (elements.hasMoreElements()) {
                val peerIp = elements.nextElement() as String
                LinkManagerHolder.linkManagerInstance.cancelNearbyConnect(peerIp)
            }
        }
        ConnectUtil.connectNearByDevice(deviceId)
        // Uploads the one-card connect statistic with the fixed argument 2 after the connection
        // request.
        PadStatistics.uploadOneCardConnectEvent(
            this.baseContext,
            2
        )
    }

    /**
     * performCallback
     *
     * @param deviceList deviceList
     * @param changedType changedType
     */
     fun performCallback(
        deviceList: ArrayList<Any>,
        changedType: DeviceChangeType
    ) {
        // Runs the whole beginBroadcast and finishBroadcast pair under the lock so that concurrent
        // callers take turns.
        synchronized(this.lock) {
            PadConnectLog.logDebug(
                "SynergyDeviceService",
                "performCallback start " + changedType + ", " + deviceList
            )
            // beginBroadcast takes a snapshot of the registered listeners and returns their count.
            // Items are then fetched by index from 0 up to size minus 1.
            val size: Int = this.callbackList.beginBroadcast()
            for (i in 0 until size) {
                try {
                    // The device list is converted once for each listener. Any change type other
                    // than add, remove or update notifies nobody.
                    when (changedType) {
                        DeviceChangeType.DEVICE_ADD -> this.callbackList.getBroadcastItem(
                            i
                        )
                            .onDeviceAdded(
                                toDeviceInfos(deviceList)
                            )
                        DeviceChangeType.DEVICE_REMOVE -> this.callbackList.getBroadcastItem(
                            i
                        )
                            .onDeviceRemoved(
                                toDeviceInfos(deviceList)
                            )
                        DeviceChangeType.DEVICE_UPDATE -> this.callbackList.getBroadcastItem(
                            i
                        )
                            .onDeviceChanged(
                                toDeviceInfos(deviceList)
                            )
                        else -> {}
                    }
                } catch (e: RemoteException) {
                    // A failing listener is logged and skipped, and the loop goes on to notify the
                    // remaining listeners.
                    PadConnectLog.logError(
                        "SynergyDeviceService",
                        "error $e"
                    )
                }
            }
            // Ends the snapshot so that the next beginBroadcast is allowed.
            callbackList.finishBroadcast()
        }
        PadConnectLog.logVerbose("SynergyDeviceService", "performCallback end")
    }

    /**
     * Keeps only the SynergyDeviceInfoWithProperty entries before converting them. For example, a
     * list holding one such entry and one String converts just the one entry.
     */
    private fun toDeviceInfos(deviceList: ArrayList<Any>) =
        SdpUtils.toSynergyDeviceInfos(deviceList.filterIsInstance<SynergyDeviceInfoWithProperty>())

    /**
     * Runs in this order: start the link layer, refresh the device list on IO, listen locally for
     * the delete broadcast, and return the shared binder.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        LinkManagerHolder.linkManagerInstance.initConnect()
        PadConnectLog.logDebug("SynergyDeviceService", "registerDataChange")
        lifecycleScope.launch(Dispatchers.IO) {
            DeviceListRefresher(this@SynergyDeviceService).refresh()
        }
        this.mLocalReceiver = LocalReceiver()
        this.mIntentFilter = IntentFilter()
        mIntentFilter.addAction("bd_delete_device_mydevice")
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(mLocalReceiver, mIntentFilter)
        return mBinder
    }

    override fun onDestroy() {
        // Unregisters only a receiver that onBind actually created.
        if (::mLocalReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver)
        }
        super.onDestroy()
    }

    /**
     * An inner class, so it can read the service's pending id and callback.
     */
    inner class LocalReceiver: BroadcastReceiver() {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent The Intent being received.
         */
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val action = intent.action
            // Other actions are ignored.
            if ("bd_delete_device_mydevice" == action) {
                PadConnectLog.logDebug(
                    "SynergyDeviceService",
                    "disconnected, then deletedata and refresh"
                )
                // Completes a deletion that deleteDevice started for a connected device, using the
                // id and callback it stored.
                deleteDeviceData(pendingDeviceId, pendingDeleteCallback)
            }
        }
    }
}
