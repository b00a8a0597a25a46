/*
 * Reacts to hotspot and Wi-Fi state broadcasts for a running SynergyService and moves the casting
 * and connection flows along through flags in ConnectPadState and ConnectPadUtil. A hotspot
 * starting during a cast makes the peer disconnect, unless D2d is available. A hotspot closing
 * resumes whichever flow was waiting on it, turning Wi-Fi on first when needed. The later
 * Wi-Fi-enabled broadcast then finishes that flow or the pending P2P connect. Most flags are
 * cleared once their step has run, so a repeated broadcast does not repeat it.
 */
package com.oplus.sdp.synergy

import com.oplus.sdp.link.LinkManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.oplus.padconnect.protocol.SynergyCmd
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.HandlerThreadManager
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notification.ByteUtil2
import com.oplus.sdp.dialog2.PlatformTier
import com.oplus.sdp.dispatch2.CloseWindowTask
import com.oplus.sdp.panic.ClassTags
import com.oplus.sdp.socket.SocketServerHolder

private const val TAG = "SynergyService"

class SynergyWifiReceiver(val service: SynergyService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored; an empty action falls through every branch.
        intent ?: return
        PadConnectLog.logDebug(TAG, "onReceive() action: " + intent.action)
        val action = intent.action
        if (!TextUtils.isEmpty(action)) {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED" == action) {
                // Both actions read their state from the wifi_state extra, and the default 0
                // matches no branch. Per its logs, the code treats 12 as the hotspot starting and
                // 11 as the hotspot closed.
                val state = intent.getIntExtra("wifi_state", 0)
                if (state == 12) {
                    PadConnectLog.logDebug(TAG, "starting wlan sharing")
                    if (ConnectPadState.isCasting()) {
                        // Only devices that both support D2d and are D2d devices keep the cast.
                        // All others send the peer a synergy_disconnect command with body 0 over
                        // the socket server.
                        if (ByteUtil2.isD2dSupported() && ByteUtil2.isD2dDevice()) {
                            PadConnectLog.logInfo("DeviceUtil", "Current Devices support D2d")
                        } else {
                            val cmd = SynergyCmd.Builder()
                                .setType("synergy_disconnect")
                                .setBody("0")
                                .build()
                            SocketServerHolder.server.sendSynergyCmd(cmd)
                        }
                    }
                } else if (state == 11) {
                    PadConnectLog.logDebug(TAG, "wlan sharing is closed")
                    // Only the first matching case runs, in this order: a phone close request,
                    // then a hotspot held outside the synergy flow, then the synergy flow.
                    if (ConnectPadState.phoneRequestCloseWlan) {
                        PadConnectLog.logDebug(
                            TAG,
                            "wlan sharing conflicts, phone request close and starting mirror cast"
                        )
                        service.noConflictAndStartCast()
                        LinkManager.publishStartMirror()
                        ConnectPadState.setPhoneRequestCloseWlan(false)
                    } else if (!ConnectPadState.openSynergy && ConnectPadState.occupyAp) {
                        PadConnectLog.logDebug(
                            TAG,
                            "wlan sharing conflicts, close and starting mirror cast"
                        )
                        // With phoneRequestNoCheck set, casting starts without the conflict
                        // handler, and that flag is left as it is.
                        if (ConnectPadState.phoneRequestNoCheck) {
                            service.noConflictAndStartCast()
                            ConnectPadState.setOccupyAp(false)
                        } else {
                            // If Wi-Fi is on or turning on, the conflict handler gets 2 at once.
                            // Otherwise Wi-Fi is enabled while occupyAp stays true, so the
                            // following Wi-Fi-enabled broadcast takes the occupyAp branch below
                            // and sends the same 2.
                            if (DeviceUtil.isWifiEnabled(context) || DeviceUtil.isWifiEnabling(context)) {
                                PadConnectLog.logDebug(TAG, "wlan sharing closed, start mirror cast")
                                ServiceConflictManager.conflictHandler?.onResult(2)
                                ConnectPadState.setOccupyAp(false)
                            } else {
                                PadConnectLog.logDebug(TAG, "wifi is closed, start wifi")
                                DeviceUtil.enableWifi(context)
                            }
                        }
                    } else if (ConnectPadState.openSynergy) {
                        PadConnectLog.logDebug(TAG, "wlan sharing conflicts from connect")
                        // The synergy flow connects with its security check, then clears both
                        // openSynergy and occupyAp.
                        ConnectPadUtil.connectWithSecurityCheck(context)
                        ConnectPadState.setOpenSynergy(false)
                        ConnectPadState.setOccupyAp(false)
                    }
                }
            } else if ("android.net.wifi.WIFI_STATE_CHANGED" == action) {
                val state = intent.getIntExtra("wifi_state", 0)
                // A pending hotspot conflict is finished first. The P2P connect marked by
                // ConnectPadUtil.started runs only when occupyAp is false.
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    PadConnectLog.logDebug(TAG, "wifi started")
                    if (ConnectPadState.occupyAp) {
                        PadConnectLog.logDebug(
                            TAG,
                            "wifi started after wlan sharing closed, startmirror cast"
                        )
                        ServiceConflictManager.conflictHandler?.onResult(2)
                        ConnectPadState.setOccupyAp(false)
                    } else if (ConnectPadUtil.started) {
                        PadConnectLog.logDebug(TAG, "wifi start through p2p connect")
                        // Material flow connections republish Wi-Fi and hotspot status. Mirror
                        // connections start SynergyService with the show-mirror action only when
                        // no cast is running, Wi-Fi plus hotspot allow P2P, and the conflict
                        // manager no longer needs a check.
                        if (service.connectType == "P2P_CONNECT_BY_MATERIAL_FLOW") {
                            val publisherManager = DbsPublisherManager.getInstance()
                            publisherManager.publishCheckWifiAndApStatus()
                        } else if (!ConnectPadState.isCasting()
                            && DeviceUtil.isWifiAndApSupportP2p(service.appContext)
                            && service.connectType == "P2P_CONNECT_BY_START_MIRROR"
                        ) {
                            // The shared conflict manager is created on first use, as in
                            // ConflictCallback.
                            if (ServiceConflictManager.instance == null) {
                                ServiceConflictManager.instance = ServiceConflictManager()
                            }
                            val conflictManager = ServiceConflictManager.instance!!
                            if (!conflictManager.needConflictCheck) {
                                PadConnectLog.logDebug(TAG, "wifi start through p2p connect")
                                PadConnectLog.logDebug("CastUtil", "showCast")
                                val showIntent = Intent(context, SynergyService::class.java)
                                showIntent.action = "com.oplus.padconnect.action.show.mirror"
                                context.startService(showIntent)
                            }
                        }
                        // CloseWindowTask is posted on the shared handler thread after 1000 ms,
                        // except on a low-end platform tier with ClassTags enabled.
                        if (com.oplus.sdp.cipherio.Preconditions.getPlatformTier(context) != PlatformTier.LOW_END_PLATFORM
                            || !ClassTags.isEnabled(context)
                        ) {
                            PadConnectLog.logDebug(
                                TAG, "mPhoneSupportP2pConnect : "
                                        + LinkManagerHolder.linkManagerInstance.phoneSupportP2pConnect
                            )
                            val thread = HandlerThreadManager.getInstance()
                            val task = CloseWindowTask(7, 0)
                            thread.postDelayed(1000L, task)
                        }
                        // Cleared after every P2P-connect pass, so later Wi-Fi-enabled broadcasts
                        // skip this branch until started is set again.
                        ConnectPadUtil.started = false
                    }
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    PadConnectLog.logDebug(TAG, "wifi closed")
                }
            }
        }
    }
}
