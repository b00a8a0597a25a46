/*
 * Receives connection events for display devices and forwards them to the link listener held by
 * the given PantaSdkWrapper and to LinkManager. onChanged compares the old and new snapshots of a
 * device. A first sighting is dispatched through the wrapper and then reported with an old state
 * of -1. Later changes are split into state transitions, gained or lost connection types, name
 * changes and account-state changes. The failure and initiation callbacks read shared flags in
 * ConnectPadState to choose what to forward, and most forwarding is skipped while the wrapper's
 * linkListener is null.
 */
package com.oplus.sdp.connect

import android.os.RemoteException
import com.oplus.padconnect.linkmanager.LinkManager
import com.oplus.pantaconnect.sdk.DeviceType
import com.oplus.pantaconnect.sdk.connection.ConnectionType
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDeviceChangedCallback
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionCallback
import com.oplus.pantaconnect.sdk.connectionservice.connection.GlobalDeviceConnectionInfo
import com.oplus.pantaconnect.sdk.exception.ServerRemoteException
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.disconnect.DisconnectType

private const val TAG = "PantaSdkWrapper"

/**
 * Holds no state of its own; every listener and flag it uses is read from wrapper or
 * ConnectPadState at the moment a callback runs.
 */
class DeviceConnectionCallback(val wrapper: PantaSdkWrapper) : GlobalDeviceConnectionCallback, DisplayDeviceChangedCallback {

    override fun onChanged(oldDevice: DisplayDevice?, newDevice: DisplayDevice) {
        try {
            PadConnectLog.logDebug(TAG, "onChanged callback, oldDevice= " + oldDevice + ",newDevice=" + newDevice)
            // Returns early when neither snapshot has a protocol id, for example old null with new
            // id "". An old device with an id whose new id is empty still goes on.
            if ((oldDevice?.protocolDeviceId == null || oldDevice.protocolDeviceId == "") && newDevice.protocolDeviceId == "") {
                PadConnectLog.logDebug(TAG, "other device return")
                return
            }
            // Inside apply, a bare linkListener means wrapper.linkListener.
            wrapper.apply {
                if (oldDevice == null) {
                    // A new device is dispatched through the wrapper first, before the LinkManager
                    // state report further down.
                    PantaSdkWrapper.dispatchDeviceState(wrapper, newDevice)
                }
                if (oldDevice != null) {
                    if (oldDevice.deviceState != newDevice.deviceState) {
                        PadConnectLog.logDebug(TAG, "device state changed")
                        // A CONNECTED to DISCONNECTED change is not forwarded here unless
                        // disconnectType is DISCONNECT_TYPE_SIMPLE. Any other transition is
                        // forwarded as enum ordinals, but only while a listener is set.
                        if (!(oldDevice.deviceState == DeviceState.CONNECTED && newDevice.deviceState == DeviceState.DISCONNECTED &&
                                        ConnectPadState.disconnectType != DisconnectType.DISCONNECT_TYPE_SIMPLE)) {
                            if (wrapper.linkListener != null) {
                                LinkManager.onDisplayDeviceStateChanged(oldDevice.deviceState.ordinal, newDevice.deviceState.ordinal, newDevice)
                            }
                        }
                    }
                    // Lost types are the old list with each new type removed once. For example,
                    // old [A, B, C] and new [A] report [B, C] as disconnected. Only the counts
                    // pick the branch.
                    if (oldDevice.connectedTypes.size > newDevice.connectedTypes.size) {
                        val oldConnectTypes: MutableList<ConnectionType> = oldDevice.connectedTypes.toMutableList()
                        val newConnectTypes = newDevice.connectedTypes
                        newConnectTypes.map {
                            oldConnectTypes.remove(it)
                        }
                        linkListener?.onDeviceDisconnected(newDevice, ArrayList<ConnectionType?>(oldConnectTypes))
                        PadConnectLog.logDebug(TAG, "ondisconnect newDevice.connectedTypes " + newDevice.connectedTypes + "disconnectedType" + oldConnectTypes)
                    } else if (oldDevice.connectedTypes.size < newDevice.connectedTypes.size) {
                        val newConnectTypes: MutableList<ConnectionType> = newDevice.connectedTypes.toMutableList()
                        val oldConnectTypes = oldDevice.connectedTypes
                        oldConnectTypes.map {
                            newConnectTypes.remove(it)
                        }
                        linkListener?.onDeviceConnected(newDevice, ArrayList<ConnectionType?>(newConnectTypes))
                        PadConnectLog.logDebug(TAG, "onconnect")
                    } else {
                        // Equal counts reach this branch, which only logs the current state.
                        when (newDevice.deviceState) {
                            DeviceState.CONNECTED -> {
                                PadConnectLog.logDebug(TAG, "device connected")
                            }
                            DeviceState.DISCONNECTED -> {
                                PadConnectLog.logDebug(TAG, "ondisconnected")
                            }
                            else -> {
                                PadConnectLog.logDebug(TAG, "devicestatus" + newDevice.deviceState)
                            }
                        }
                    }
                    if (oldDevice.deviceState != newDevice.deviceState) {
                        PadConnectLog.logDebug(TAG, "device state changed")
                        // The same non-simple CONNECTED to DISCONNECTED case that skipped
                        // forwarding above now ends the call. Name and account changes are not
                        // reported for it, though the type diff above has already run.
                        if (oldDevice.deviceState == DeviceState.CONNECTED && newDevice.deviceState == DeviceState.DISCONNECTED &&
                                ConnectPadState.disconnectType != DisconnectType.DISCONNECT_TYPE_SIMPLE) {
                            PadConnectLog.logDebug(TAG, "device delete return")
                            return
                        }
                    }
                    if (oldDevice.displayName != newDevice.displayName) {
                        PadConnectLog.logDebug(TAG, "device name changed")
                        linkListener?.onDisplayDeviceNameChanged(newDevice)
                    }
                    if (oldDevice.accountState != newDevice.accountState) {
                        PadConnectLog.logDebug(TAG, "device account state changed")
                        linkListener?.onAccountStateChanged(newDevice)
                    }
                }
                // A first sighting is reported with -1 as the old state, since there is no earlier
                // ordinal.
                if (oldDevice == null) {
                    PadConnectLog.logDebug(TAG, "device state changed 2")

                    if (wrapper.linkListener != null) {
                        LinkManager.onDisplayDeviceStateChanged(-1, newDevice.deviceState.ordinal, newDevice)
                    }
                }
            }
        } catch (e: RemoteException) {
            // Only RemoteException is caught; other exceptions from the listener or LinkManager
            // pass to the caller.
            PadConnectLog.logDebug(TAG, "registerDisplayDeviceStateListener e $e")
        }
    }

    override fun onConnectionFailure(device: DisplayDevice?, reason: Throwable) {
        PadConnectLog.logDebug(TAG, "onConnectionFailure reason$reason")
        // The error code comes from a ServerRemoteException cause. Any other cause, or no cause,
        // is reported as code 0.
        if (reason.cause is ServerRemoteException) {
            PadConnectLog.logDebug(TAG, "onConnectionFailure code" + (reason.cause as ServerRemoteException).code + "onConnectionFailure msg" + (reason.cause as ServerRemoteException).msg)
            wrapper.linkListener?.onError((reason.cause as ServerRemoteException).code, device)
        } else {
            wrapper.linkListener?.onError(0, device)
        }

    }

    override fun onConnectionInitiated(device: DisplayDevice) {
        StringLogHelper.logIntMessage("onConnectionInitiated: senselessConnectStates=", ConnectPadState.senselessConnectStates, TAG)
        // State 2 may start a nearby connection. Any other state instead broadcasts the new phone
        // and updates its stored recover status.
        if (ConnectPadState.senselessConnectStates == 2) {
            wrapper.linkListener?.let { linkManager ->
                PadConnectLog.logDebug("LinkManager", "onPhysicalConnected oNetDevice$device")
                // This check only logs; the steps below run whatever its result.
                if (device.protocolDeviceId.isEmpty() || device.deviceType != DeviceType.PHONE) {
                    PadConnectLog.logDebug("LinkManager", "device dvd is null or device is not phone")
                }
                if (ConnectPadState.isPadInitiate) {
                    val connectState = linkManager.connectionState
                    // The flag is cleared before connectNearbyDevice, so a later initiation does
                    // nothing here until isPadInitiate is set again. An action list holding the
                    // material-flow entry leaves the flag set and skips the connect.
                    if (!connectState.actionTypeListByP2pConnect.contains("P2P_CONNECT_BY_MATERIAL_FLOW")) {
                        PadConnectLog.logDebug("Global", "isPadInitiate false")
                        ConnectPadState.isPadInitiate = false
                        com.oplus.sdp.link.LinkManager.connectNearbyDevice(device)
                    }
                }
            }
        } else {
            wrapper.linkListener?.let { linkManager ->
                com.oplus.sdp.link.LinkManager.sendDeviceChangedBroadcast(
                        linkManager.connectionState, "new_connect_phone_allow",
                        null, 0
                )
                // Writes status 5 against the device's protocol id.
                SynergyRepository.getInstance()
                        .updateDeviceRecoverStatus(
                                5,
                                device.protocolDeviceId
                        )

            }
        }
    }

    /**
     * Success only logs; connected types are reported through onChanged instead.
     */
    override fun onConnectionSuccess(
            device: DisplayDevice,
            connectionInfo: GlobalDeviceConnectionInfo
    ) {
        PadConnectLog.logDebug(TAG, "onConnectionSuccess —— register deal")
    }

}
