/*
 * Receives app and activity switch callbacks and reacts according to mode. MaterialFlowController
 * uses mode 0 as its capsule observer: that mode logs each event. When an activity other than
 * SendFileToPhoneActivity exits while the device is unlocked and the capsule flag is set, it also
 * posts ActionRunnable(0) to the sink helper's UI handler. Any other mode serves as the
 * controller's app switch observer: it logs activity target names and calls
 * SdpUtils.checkAndUpdateDate whenever the controller holds an SdpUtils. App enter and exit only
 * log, in either mode.
 */
package com.oplus.sdp.floatwindow

import android.app.KeyguardManager
import com.oplus.app.OplusAppEnterInfo
import com.oplus.app.OplusAppExitInfo
import com.oplus.app.OplusAppSwitchManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.PadConnectLog

class AppSwitchObserver(
    val helper: MaterialFlowController,
    val mode: Int
) : OplusAppSwitchManager.OnAppSwitchObserver {

    override fun onActivityEnter(info: OplusAppEnterInfo) {
        when (mode) {
            0 -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onActivityEnter $info")
            }

            else -> {
                StringLogHelper.logConcatTwo("onActivityEnter ", info.targetName, "OplusAppSwitchHelper")
                val utils = helper.sdpUtils
                if (utils != null) {
                    // utils is only checked for null; the update is invoked through the SdpUtils
                    // class, not on that instance.
                    SdpUtils.checkAndUpdateDate()
                }
            }
        }
    }

    override fun onActivityExit(info: OplusAppExitInfo) {
        when (mode) {
            0 -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onActivityExit $info")
                val keyguardService = PadConnectApplication.appContext.getSystemService("keyguard")
                val keyguardManager = keyguardService as KeyguardManager
                // inKeyguardRestrictedInputMode is true while the lock screen restricts input, so
                // a locked device skips the post below.
                val isLocked = keyguardManager.inKeyguardRestrictedInputMode()
                // All three conditions must hold: the exiting target is not the send-to-phone
                // screen, the capsule observer is marked registered, and the device is not locked.
                if ("com.oplus.padconnect.ui.SendFileToPhoneActivity" != info.targetName &&
                    helper.capsuleObserverRegistered.get() &&
                    !isLocked
                ) {
                    val sink = helper.sink
                    // A null sink means nothing is posted even when every condition above is met.
                    if (sink != null) {
                        sink.helper.uiHandler.post(ActionRunnable(0))
                    }
                }
            }

            else -> {
                StringLogHelper.logConcatTwo("onActivityExit ", info.targetName, "OplusAppSwitchHelper")
                val utils = helper.sdpUtils
                if (utils != null) {
                    SdpUtils.checkAndUpdateDate()
                }
            }
        }
    }

    override fun onAppEnter(info: OplusAppEnterInfo) {
        when (mode) {
            0 -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onAppEnter $info")
            }

            else -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onAppEnter $info")
            }
        }
    }

    override fun onAppExit(info: OplusAppExitInfo) {
        when (mode) {
            0 -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onAppExit $info")
            }

            else -> {
                PadConnectLog.logDebug("OplusAppSwitchHelper", "onAppExit $info")
            }
        }
    }
}
