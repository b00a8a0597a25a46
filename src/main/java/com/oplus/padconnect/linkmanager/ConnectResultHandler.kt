/*
 * Turns results delivered through ResultCallback into connection state, with the callbackType
 * fixed at construction choosing the branch. For type 0 a list of SynergyDeviceInfoInternal is
 * pushed to the repository's sessionManager and converted into a map of DeviceListItemInfo keyed
 * by device ID, which ConnectUtil then broadcasts. Types 2 and 3 and the fallback branch update
 * ConnectPadState, and type 2 also asks the sessionManager for more device info. Every branch
 * casts the untyped response itself, so a non-list response throws ClassCastException here.
 */
package com.oplus.padconnect.linkmanager

import android.content.Intent

import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.sdp.connect.ResultCallback
import com.oplus.sdp.database.SynergyRepository
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.capsule2.StatusBarCapsuleUtil

import java.util.concurrent.ConcurrentHashMap


/**
 * The branch is fixed per instance, so each caller builds a handler for the kind of result it
 * expects.
 */
class ConnectResultHandler(val callbackType: Int) : ResultCallback {
    override fun onResult(responseCallback: Any?) {
        val sdpUtils = SynergyRepository.lock
        when (callbackType) {
            0 -> {
                val tmpList = responseCallback as List<SynergyDeviceInfoInternal>?
                PadConnectLog.logDebug("ConnectUtil", "combineDeviceList, synergyDeviceInfoInternals : $tmpList")
                // Session devices are refreshed first, so the session manager already holds the
                // new list when the broadcast below goes out.
                sdpUtils.sessionManager.refreshSynergyDevices(tmpList.orEmpty())
                
                val deviceListItemInfoArrayListMap = ConcurrentHashMap<String, DeviceListItemInfo>()
                // A null list is treated as empty, as in the session refresh above.
                val deviceListItemInfoArrayList = tmpList.orEmpty()
                
                for (synergyDeviceInfoInternal in deviceListItemInfoArrayList) {
                    val deviceListItemInfo = DeviceListItemInfo()
                    deviceListItemInfo.deviceName = synergyDeviceInfoInternal.name
                    deviceListItemInfo.deviceId = synergyDeviceInfoInternal.deviceId

                    val key = deviceListItemInfo.deviceId
                    deviceListItemInfo.deviceConnectStatus = synergyDeviceInfoInternal.deviceState
                    
                    val list = synergyDeviceInfoInternal.properties
                    // With no properties the account match can come only from global state, and
                    // only for the device currently tracked in ConnectPadState; other entries keep
                    // DeviceListItemInfo's own default.
                    if (list == null || list.size == 0) {
                        if (deviceListItemInfo.deviceId == ConnectPadState.deviceId) {
                            PadConnectLog.logDebug("ConnectUtil", "deviceId = GlobalDeviceId")
                            deviceListItemInfo.isSameAccount = ConnectPadState.sameAccount
                        }
                    } else {
                        // Each sameAccountStatus property is applied in turn, so the last one
                        // wins; only the exact value "1" gives true, while "0", "true" or null
                        // give false.
                        for (i in list.indices) {
                            val devicePropertyInternal = list[i] as DevicePropertyInternal
                            if ("sameAccountStatus" == devicePropertyInternal.propertyId) {
                                deviceListItemInfo.isSameAccount = "1" == devicePropertyInternal.value
                            }
                        }
                    }
                    // ConcurrentHashMap rejects null keys, so a null deviceId throws here; two
                    // entries with the same ID leave only the later one.
                    deviceListItemInfoArrayListMap[key] = deviceListItemInfo
                }
                ConnectUtil.broadcastDeviceMapUpdate(deviceListItemInfoArrayListMap, false)
            }
            3 -> {
                // The capsule is shown only for a non-null list while the app is not in the
                // foreground; otherwise nothing happens.
                val list = responseCallback as List<SynergyDeviceInfoInternal>?
                if (list != null && !ConnectPadState.isAppFrontDesk) {
                    PadConnectLog.logDebug("LinkManager", "isApp backstage show capsule")
                    ConnectPadState.setSenselessConnectStates(2)
                    // The flag is raised only around this showOrHideCapsule call and lowered right
                    // after it.
                    StatusBarCapsuleUtil.needRelayShowConnectCapsule = true
                    StatusBarCapsuleUtil.showOrHideCapsule(ConnectPadState.deviceId, false)
                    StatusBarCapsuleUtil.needRelayShowConnectCapsule = false
                }
            }
            1 -> {
                (responseCallback as List<*>)[0]
            }
            2 -> {
                // Only the first element is used; an empty list throws IndexOutOfBoundsException,
                // and a null element takes the else branch.
                val device = (responseCallback as List<*>)[0] as DisplayDevice?
                if (device != null) {
                    // Connection state is set synchronously. The repository lookup runs later on
                    // the IO dispatcher, possibly after onResult returns.
                    ConnectPadState.setSenselessConnectStates(2)
                    val name = device.displayName
                    PadConnectLog.logDebug("ConnectUtil", "devicename bt : $name")
                    ConnectPadState.setDeviceName(name)
                    ConnectPadState.setDeviceId(device.protocolDeviceId)
                    ConnectPadState.setSameAccount(device.accountState == AccountState.SAME_ACCOUNT)
                    ConnectPadState.setConnectSucceed(true)
                    val repository = sdpUtils.sessionManager
                    val connectAction = DeviceConnectAction(device)
                    repository.queryDeviceInfo(device.protocolDeviceId, connectAction)
                } else {
                     ConnectPadState.setSenselessConnectStates(3)
                }
                
                // Sent on both branches after ConnectPadState is updated, so in-process receivers
                // read the new state.
                val intent2 = Intent("update_connect_status")
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PadConnectApplication.appContext).sendBroadcast(intent2)
            }
            else -> {
                // Only a null response changes state; a non-null list is ignored.
                if ((responseCallback as List<*>?) == null) {
                    ConnectPadState.setSenselessConnectStates(3)
                }
            }
        }
    }
}
