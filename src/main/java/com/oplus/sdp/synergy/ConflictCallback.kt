/*
 * Continues a pad connection after a conflict check, in two stages chosen by kind. With kind 0 it
 * handles the pre-check result. It copies Wi-Fi, hotspot and P2P status from the intent into the
 * shared ConnectPadState and link manager. It then installs a kind-1 instance as
 * SdpUtils.conflictCallback and, unless the peer check has already run, calls it with 0. The
 * kind-1 stage clears the conflict-check need and routes the intent by its action to mirror
 * casting, relay or material flow saving, then clears the cast relay tag.
 */
package com.oplus.sdp.synergy

import com.oplus.sdp.link.LinkManager
import android.content.Intent
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.StatusPublishCallback
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.task.ServiceTask

private const val TAG = "SynergyService"

/**
 * 冲突检查回调
 */
class ConflictCallback(
    val service: SynergyService,
    val intent: Intent,
    val kind: Int /* 0=checkPeerPreConflicts, else=checkPeerConflicts */
) {
    /**
     * Result codes not listed below do nothing in either stage, except that the kind-1 stage still
     * clears SynergyService.sCastRelayTag.
     */
    fun onResult(resultCode: Int) {
        if (kind == 0) {
            when (resultCode) {
                // Code 10 here and 310 in the second stage both end in handleConflictStop with the
                // same intent.
                10 -> SynergyService.handleConflictStop(service, intent)
                1, 2, -1 -> {
                    // 从 intent 提取状态字段
                    if (intent.hasExtra("WifiStatus") && intent.hasExtra("APStatus") && intent.hasExtra("phone_p2p_status")) {
                        val wifiStatus = intent.getBooleanExtra("WifiStatus", false)
                        val apStatus   = intent.getBooleanExtra("APStatus", true)
                        val p2pStatus  = intent.getIntExtra("phone_p2p_status", -10)

                        // P2P support is only ever set to true here, when Wi-Fi is on and the
                        // hotspot is off; it is never cleared, so an earlier true value stays.
                        if (wifiStatus && !apStatus) {
                            LinkManagerHolder.linkManagerInstance.setPhoneSupportP2pConnect(true)
                        }

                        // A P2P status of 0 is stored as the peer conflict code, which sends the
                        // check below into its code-0 branch. For example, phone_p2p_status 0
                        // leads straight to the kind-1 callback with result 0.
                        if (p2pStatus == 0) {
                            ConnectPadState.setPeerConflictCode(p2pStatus)
                            ConnectPadState.setOccupyCast(true)
                        }
                        StringLogHelper.appendIntAndLog(
                            StringBuilder()
                                .append("Intent wifiStatus:").append(wifiStatus)
                                .append(" apStatus:").append(apStatus)
                                .append(" p2pStatus:"),
                            p2pStatus,
                            TAG
                        )
                    }

                    // 注册 checkPeerConflicts 回调
                    if (SdpUtils.cachedInstance == null) {
                        SdpUtils.cachedInstance = SdpUtils()
                    }
                    // The kind-1 instance replaces any earlier callback and reuses the same
                    // service and intent, so the calls with 0 below re-enter onResult in the
                    // second stage.
                    SdpUtils.conflictCallback = ConflictCallback(service, intent, 1)

                    PadConnectLog.logInfo("ServiceConflictManager",
                        "checkPeerPreConflicts  peerConflictCode " +
                                ConnectPadState.peerConflictCode +
                                " isPeerConflictCheck " + ConnectPadState.peerConflictCheck)

                    // Reset first so the no-occupy flag ends true only on the code-0 path.
                    ConnectPadState.setPeerP2PNoOccupy(false)
                    val code = ConnectPadState.peerConflictCode
                    if (code == 0) {
                        // 对端可用，记录并回调 0
                        ConnectPadState.setPeerConflictCheck(true)
                        ConnectPadState.setPeerP2PNoOccupy(true)
                        LinkManagerHolder.linkManagerInstance.setPhoneSupportP2pConnect(true)
                        SdpUtils.conflictCallback?.onResult(0)
                    } else {
                        // 本端或对端冲突路径
                        if (!ConnectPadState.peerConflictCheck) {
                            if (ServiceConflictManager.instance == null) {
                                ServiceConflictManager.instance = ServiceConflictManager()
                            }
                            val conflictManager = ServiceConflictManager.instance!!
                            if (conflictManager.info == "P2P_CONNECT_BY_START_MIRROR") {
                                LinkManager.publishStartMirror()
                            }
                            val lm = LinkManagerHolder.linkManagerInstance
                            // The link manager is marked P2P-capable here only when the reported
                            // OS version is below 31.
                            if (LinkManager.getOSVersion() < 31) {
                                lm.setPhoneSupportP2pConnect(true)
                            }
                            val publisherManager = DbsPublisherManager.getInstance()
                            LinkManager.getCachedDevices(2, StatusPublishCallback(publisherManager, 11))
                            SdpUtils.conflictCallback?.onResult(0)
                        } else {
                            // 对端已完成冲突检查，直接继续本端发布逻辑
                            val publisherManager = DbsPublisherManager.getInstance()
                            LinkManager.getCachedDevices(2, StatusPublishCallback(publisherManager, 11))
                        }
                    }
                }
            }
        } else {
            // checkPeerConflicts 分支
            StringLogHelper.logIntMessage("checkPeerConflicts ", resultCode, TAG)
            // Codes 0, 301, 302 and 303 all take the same no-conflict path.
            when (resultCode) {
                0, 301, 302, 303 -> {
                    // 将本端置为不再需要冲突检查
                    if (ServiceConflictManager.instance == null) {
                        ServiceConflictManager.instance = ServiceConflictManager()
                    }
                    ServiceConflictManager.instance!!.setNeedConflictCheck(false)

                    // 跳转页意图：启动镜像发送
                    if ("com.oplus.padconnect.action.click.start.mirror" == intent.action) {
                        service.noConflictAndStartCast()
                    }
                    // 跳转页意图：启动接力发送
                    else if ("com.oplus.padconnect.action.start.relay" == intent.action) {
                        ConnectPadState.setHasPublishP2pMessage(false)
                        // Relay starts are throttled to one per 2000 ms under a lock on the
                        // SynergyService class. With sLastCastTime at 10000, a call at 11500 is
                        // dropped and the time stays, while a call at 12000 proceeds and stores
                        // 12000.
                        val tooFrequent = synchronized(SynergyService::class.java) {
                            val now = System.currentTimeMillis()
                            if (now < SynergyService.sLastCastTime + 2000L) {
                                PadConnectLog.logDebug(TAG, "lastrelay:${SynergyService.sLastCastTime} curTime:$now")
                                true
                            } else {
                                SynergyService.sLastCastTime = now
                                false
                            }
                        }

                        if (!tooFrequent) {
                            // While a cast stop is pending, the stop broadcast is handled first.
                            // The relay is then retried 500 ms later through ServiceTask 15 on
                            // mainHandler, which must be non-null. The task is also kept in
                            // pendingRunnable.
                            if (SynergyService.isPendingCastStop) {
                                // 延迟 500ms 后再处理
                                service.onStopCastBroadcast()
                                val task = ServiceTask(15, service, intent)
                                service.pendingRunnable = task
                                service.mainHandler!!.postDelayed(task, 500L)
                            } else {
                                service.handleRelayIntent(intent)
                            }
                        }
                    } else {
                        // Any other action, including a missing one, goes to material flow saving.
                        service.startMaterialFlowSave(intent, true)
                    }
                }
                310 -> SynergyService.handleConflictStop(service, intent)
            }
            // 用完即清
            SynergyService.sCastRelayTag = ""
        }
    }
}
