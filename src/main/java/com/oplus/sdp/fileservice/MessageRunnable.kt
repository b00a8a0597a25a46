/*
 * Performs one deferred message-handling step, chosen by mMode. mArg carries either the received
 * status value or a sink client id. The branches handle file write progress, mirror start, the
 * peer's P2P occupancy codes, user-notice results, occupy-cast confirmation, the phone's combined
 * status, and stopping or deleting sink clients. Occupancy handling either resumes the conflict
 * flow through MessageUtils or resets P2P state and raises an occupy dialog whose code depends on
 * the value received. Results are recorded in ConnectPadState and SinkManager.clients, which other
 * parts of the program read.
 */
package com.oplus.sdp.fileservice

import com.oplus.sdp.link.LinkManager
import android.net.ConnectivityManager
import android.util.Log
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.provider.FileServiceManager
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.sinktask.SinkManager
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.task.ClientSession
import com.oplus.sdp.util2.StringUtils
import com.oplus.wrapper.net.ConnectivityManager as ConnectivityManagerWrapper

class MessageRunnable(private val mArg: Int, private val mMode: Int) : Runnable {

    override fun run() {
        when (mMode) {
            0 -> FileServiceManager.refreshWriteProgress(mArg)
            1 -> {
                PadConnectLog.logDebug("MessageUtils", "disconnecting, delay 50ms exec start mirror")
                MessageUtils.handleMirrorStatus(mArg)
            }
            2 -> {
                StringLogHelper.logIntMessage("Peer P2P occupied status received: value = ", mArg, "MessageUtils")
                // Codes not listed here are only logged.
                when (mArg) {
                    // Codes 0 and 220 mark the peer as free, report 0 to any registered conflict
                    // callback, and continue a mirror start if that was the recorded reason.
                    0, 220 -> {
                        ConnectPadState.setPeerP2PNoOccupy(true)
                        val linkManager = LinkManagerHolder.linkManagerInstance
                        // Only when the phone's last Wi-Fi status (Wi-Fi on, hotspot off) is at most 5 seconds old
                        if (linkManager.mWifiStatus && !linkManager.mApStatus &&
                            System.currentTimeMillis() - linkManager.lastWifiStatusTime <= 5000L
                        ) {
                            // For example, Wi-Fi status recorded 3000 ms ago passes this check,
                            // but status recorded 6000 ms ago does not.
                            linkManager.setPhoneSupportP2pConnect(true)
                        }
                        SdpUtils.conflictCallback?.onResult(0)
                        // The singleton is created on demand so that the cast below never sees
                        // null.
                        if (ServiceConflictManager.instance == null) {
                            ServiceConflictManager.instance = ServiceConflictManager()
                        }
                        val conflictManager = ServiceConflictManager.instance as ServiceConflictManager
                        // Mirroring is published only when the conflict info equals this exact
                        // string.
                        if (conflictManager.info == "P2P_CONNECT_BY_START_MIRROR") {
                            LinkManager.publishStartMirror()
                        }
                        return
                    }
                    // These codes reset P2P and show the dialog without checking
                    // occupyCast.
                    100, 101, 102, 103, 104 -> {
                        MessageUtils.resetP2pState()
                        DialogUtils.showOccupyDialog(304, false)
                        return
                    }
                    110 -> {
                        MessageUtils.resetP2pState()
                        DialogUtils.showOccupyDialog(305, false)
                        return
                    }
                    // Unless occupyCast is already set, P2P is reset and dialog 301 is shown. Only
                    // when it is set does the conflict flow resume.
                    111, 210 -> {
                        if (!ConnectPadState.occupyCast) {
                            MessageUtils.resetP2pState()
                            DialogUtils.showOccupyDialog(301, false)
                            return
                        }
                        ConnectPadState.setOccupyCast(true)
                        MessageUtils.resumeServiceConflict()
                    }
                    // Works like 111/210, but uses dialog 303 and does not set occupyCast again.
                    200 -> {
                        if (!ConnectPadState.occupyCast) {
                            MessageUtils.resetP2pState()
                            DialogUtils.showOccupyDialog(303, false)
                            return
                        }
                        MessageUtils.resumeServiceConflict()
                    }
                    221, 300, 310 -> {
                        StringLogHelper.logIntMessage("occupyCastType ", mArg, "Global")
                        // The pending code is stored before the occupyCast check, so it is kept
                        // even when the dialog path returns.
                        ConnectPadState.mirrorPendingCode = mArg
                        if (!ConnectPadState.occupyCast) {
                            MessageUtils.resetP2pState()
                            DialogUtils.showOccupyDialog(302, false)
                            return
                        }
                        ConnectPadState.setOccupyCast(true)
                        MessageUtils.resumeServiceConflict()
                    }
                }
            }
            // A value of 1 continues the flow and 0 asks for the peer's user notice. Any other
            // value does nothing.
            3 -> {
                if (mArg == 1) {
                    MessageUtils.onUserNoticeOk()
                    return
                }
                if (mArg == 0) {
                    PadConnectLog.logDebug("MessageUtils", "phone user notice is not ok, show dialog")
                    DialogUtils.showNeedPeerUserNoticeDialog()
                    return
                }
            }
            4 -> {
                val message = StringBuilder().append("Peer P2P occupied cast: value = ")
                StringUtils.appendIntAndLog(message, mArg, "MessageUtils")
                when (mArg) {
                    // A value of 1 closes the local hotspot, records that the phone requested the
                    // WLAN closure, and then starts mirroring.
                    1 -> {
                        val systemService =
                            PadConnectApplication.appContext.getSystemService("connectivity") as ConnectivityManager?
                        // Stop Wi-Fi tethering (type 0)
                        ConnectivityManagerWrapper(systemService).stopTethering(0)
                        PadConnectLog.logDebug("DialogUtils", "AP Closed")
                        ConnectPadState.setPhoneRequestCloseWlan(true)
                        MessageUtils.handleMirrorStatus(1)
                        return
                    }
                    // A value of 2 marks cast as occupied and starts mirroring without touching
                    // the hotspot.
                    2 -> {
                        ConnectPadState.setOccupyCast(true)
                        MessageUtils.handleMirrorStatus(1)
                        return
                    }
                    else -> {
                        // Every value other than 1 or 2 is treated as the user cancelling.
                        PadConnectLog.logDebug("MessageUtils", "user confirm cancel occupy")
                        return
                    }
                }
            }
            5 -> {
                val message2 = StringBuilder().append("receive phone combined status is: ")
                StringUtils.appendIntAndLog(message2, mArg, "MessageUtils")
                // A value of 0 shows the notice dialog. Values 1 and 11 both accept the notice but
                // store different peer conflict codes (-10 and 0). Other values are only logged.
                if (mArg == 0) {
                    PadConnectLog.logDebug("MessageUtils", "phone user notice is not ok, show dialog")
                    DialogUtils.showNeedPeerUserNoticeDialog()
                    return
                }
                if (mArg == 1) {
                    MessageUtils.onUserNoticeOk()
                    ConnectPadState.setPeerConflictCode(-10)
                    return
                }
                if (mArg == 11) {
                    MessageUtils.onUserNoticeOk()
                    ConnectPadState.setPeerConflictCode(0)
                    return
                }
            }
            6 -> {
                // Stopping leaves the client in SinkManager.clients, so a later delete with the
                // same id can still find and release it.
                val clientSession = SinkManager.clients.getOrDefault(mArg, null) as ClientSession?
                if (clientSession == null) {
                    Log.e("SinkManager", "stop can not find client")
                    return
                } else {
                    clientSession.stop2()
                    return
                }
            }
            else -> {
                // Any mode above 6 deletes the client. It is released before removal, and after
                // removal later lookups for this id hit the not-found log.
                val hashMap = SinkManager.clients
                val orDefault = hashMap.get(mArg) as ClientSession?
                if (orDefault == null) {
                    Log.e("SinkManager", "deleteSinkClient can not find client")
                    return
                } else {
                    orDefault.release(mArg)
                    hashMap.remove(mArg)
                    return
                }
            }
        }
    }
}
