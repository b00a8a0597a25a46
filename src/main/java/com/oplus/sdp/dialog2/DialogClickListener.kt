/*
 * Handles a dialog click in one of two ways, chosen by mode. In mode 0, context must be a Context.
 * The click turns on Bluetooth, and also location unless deviceId is the auto-connect marker. For
 * the mirror marker, it asks SynergyService to show mirroring when no cast is running. In any
 * other mode, context carries the device name, and the click either marks the pad as disconnected
 * by deletion or deletes the device record and announces it. Both paths end with the optional
 * callback's onAccepted, and the which argument is never read.
 */
package com.oplus.sdp.dialog2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.ui.DeviceCardPanelActivity
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.disconnect.DisconnectType
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.state.CardState
import java.util.ArrayList

/**
 * Mode 0 turns on the requested sensors (and may start mirroring), any other mode removes a device.
 */
class DialogClickListener(val deviceId: String, val context: Any, val callback: DialogCallback?, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a mode 0 listener was built with something
                // other than a Context.
                val context: Context = this.context as Context

                PadConnectLog.logDebug("DialogUtils", "openWifiBtLoc negativeButton, trun on finish")
                // In this mode deviceId holds a marker string, not a real device id, and it
                // selects which sensors are enabled.
                if (deviceId == "SET_ITEM_AUTO_CONNECT") {
                    DeviceUtil.enableBluetooth(context)
                } else {
                    DeviceUtil.enableBluetooth(context)
                    DeviceUtil.enableLocation(context)
                }

                PadConnectLog.logDebug("DialogUtils", "openSensor")
                if (deviceId == "P2P_CONNECT_BY_START_MIRROR") {
                    if (ServiceConflictManager.instance == null) {
                        ServiceConflictManager.instance = ServiceConflictManager()
                    }
                    val conflictManager: ServiceConflictManager = ServiceConflictManager.instance as ServiceConflictManager
                    // Mirroring is requested only when no screen cast is already running;
                    // otherwise the click only enables sensors, and onAccepted still follows.
                    if (!conflictManager.isCastingScreen()) {
                        PadConnectLog.logDebug("DialogUtils", "start cast")
                        PadConnectLog.logDebug("CastUtil", "showCast")
                        val intent: Intent = Intent(context, SynergyService::class.java)
                        intent.setAction("com.oplus.padconnect.action.show.mirror")
                        context.startService(intent)
                    }
                }
                callback?.onAccepted()
            }
            else -> {
                val deviceName: String = context as String
                dialog!!.dismiss()
                val cardState: CardState = DeviceCardPanelActivity.cardState
                PadConnectLog.logDebug("DialogUtils", "RemoveDeviceDialog delete" + cardState.deleteFromPadConnect)
                // deleteFromPadConnect on the panel's shared card state chooses the path. When it
                // is true, only ConnectPadState changes, and the stored device list is left alone.
                // When it is false, the record is deleted, a broadcast is sent and a toast is
                // shown.
                if (cardState.deleteFromPadConnect) {
                    ConnectPadState.setConnected(false)
                    ConnectPadState.setDisconnectType(DisconnectType.DISCONNECT_TYPE_DELETE_PADCONNECT)
                } else {
                    PadConnectLog.logDebug("DialogUtils", "deleteDeviceFromData")
                    val list: ArrayList<String> = ArrayList<String>()
                    list.add(deviceId)
                    SynergyRepository.getInstance().deleteDevices(list)
                    // The local broadcast carries the deleted id under "deviceId", so receivers
                    // can drop that entry from their lists.
                    val intent: Intent = Intent("bd_update_device_list")
                    intent.putExtra("deviceId", deviceId)
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.appContext).sendBroadcast(intent)
                    val context2: Context = PadConnectApplication.appContext
                    Toast.makeText(context2, context2.getResources().getString(StringResources.deleted_device, deviceName), Toast.LENGTH_SHORT).show()
                }
                callback?.onAccepted()
            }
        }
    }
}
