/*
 * Holds P2P conflict state and answers two questions: whether the P2P link is occupied and whether
 * the screen is being cast. checkP2pConflicts starts an asynchronous status query and hands its
 * answer to a TaskDispatcher holding the caller's callback. isCastingScreen answers synchronously
 * from mirage cast states, falling back to the Wi-Fi display status. Shared flags live in plain
 * mutable fields, and only the companion instance is marked @Volatile.
 */
package com.oplus.sdp.conflict

import android.content.Context
import android.hardware.display.DisplayManager
import com.oplus.miragewindow.OplusMirageWindowManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.connect.KindConsumer
import com.oplus.sdp.connect.P2pStatusAction
import com.oplus.sdp.connect.PantaSdkWrapper
import com.oplus.sdp.connect.ResultCallback
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.device2.TaskDispatcher
import com.oplus.sdp.synergy.ConflictCallback
import com.oplus.wrapper.hardware.display.DisplayManager as DisplayManagerWrapper

class ServiceConflictManager {

    @JvmField
    var pendingCount = 0

    val context = PadConnectApplication.f

    @JvmField
    val connectingState = 1

    var info = ""

    /**
     * Readable from anywhere but written only through setNeedConflictCheck, which logs each new
     * value.
     */
    var needConflictCheck = true
        private set


    /**
     * 检测当前 p2p 占用状态
     *
     */
    fun checkP2pConflicts(callback: ResultCallback) {
        PadConnectLog.logInfo(TAG, "checkP2pConflicts")
        val wrapper: PantaSdkWrapper = PantaSdkWrapper.getInstance()
        // The callback is stored in the dispatcher along with kind 3 and this manager. This method
        // returns nothing and never invokes the callback itself.
        val resultHandler = TaskDispatcher(3, this, callback)
        PadConnectLog.logDebug("PantaSdkWrapper", "getP2pStatus")
        val p2pStatus = wrapper.connectionService.getP2pStatus("")
        val action = P2pStatusAction(resultHandler)
        // The status is consumed through thenAcceptAsync by KindConsumer kind 1 wrapping the
        // P2pStatusAction, so handling happens apart from this call.
        p2pStatus.thenAcceptAsync(KindConsumer(1, action))
    }

    fun setNeedConflictCheck(needCheck: Boolean) {
        StringLogHelper.logBoolMessage("set mIsNeedConflictCheck ", needCheck, TAG)
        needConflictCheck = needCheck
    }



    private val activeState = 2

    /**
     * is casting screen
     *
     * The first non-null mirage cast state decides the result; otherwise the Wi-Fi display state is checked.
     */
    fun isCastingScreen(): Boolean {
        // Only NoSuchMethodError is caught, so when the mirage call is unavailable the Wi-Fi
        // display check decides. Other exceptions propagate.
        try {
            val castScreenStateList = OplusMirageWindowManager.getInstance().castScreenStateList
            if (castScreenStateList.isNotEmpty()) {
                // Null entries are skipped, but the first non-null entry returns at once. For
                // example, [null, castState 1, castState 2] gives false without consulting Wi-Fi
                // display.
                for (state in castScreenStateList) {
                    if (state != null) {
                        return state.castState == 2
                    }
                }
            }
        } catch (e: NoSuchMethodError) {
            PadConnectLog.logError(TAG, "error!")
        }
        val wfdStatus = DisplayManagerWrapper(context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).wifiDisplayStatus
        // Reached when the list is empty, holds only nulls, or the call failed. The result is true
        // only when the Wi-Fi display state equals activeState, which is 2.
        return wfdStatus.activeDisplayState == activeState
    }

    companion object {
        private const val TAG = "ServiceConflictManager"

        @JvmField
        var sInitialized = false

        /** Set once the peer has been asked to free the link (close its access point). */
        @JvmField
        var freeLinkNotified = false

        @Volatile
        var instance: ServiceConflictManager? = null

        var conflictHandler: ConflictCallback? = null

    }
}
