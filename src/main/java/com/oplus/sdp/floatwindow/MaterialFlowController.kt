package com.oplus.sdp.floatwindow

import android.app.ActivityManager
import android.os.Handler
import com.oplus.app.OplusAppSwitchConfig
import com.oplus.padconnect.PadConnectApplication
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import java.util.concurrent.atomic.AtomicBoolean

class MaterialFlowController {

    var sink: FloatingWindowSink? = null
    var sdpUtils: SdpUtils? = null

    val listeners = ArrayList<Any>()
    val switchConfig = OplusAppSwitchConfig()
    val mainHandler: Handler = Handler(PadConnectApplication.appContext.mainLooper)
    val switchEnabled: AtomicBoolean = AtomicBoolean(false)

    val enterObserver = AppSwitchObserver(this, 0)

    val exitPending: AtomicBoolean = AtomicBoolean(false)

    val exitObserver = AppSwitchObserver(this, 1)

    companion object {

        // A single shared controller is created on first access, under a lock so that concurrent
        // callers get the same one.
        val instance: MaterialFlowController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MaterialFlowController() }

        fun getTopActivityName(): String? {
            val context = PadConnectApplication.appContext
            val activityManager = context.getSystemService("activity") as ActivityManager
            // Only the topmost task is requested.
            val runningTasks = activityManager.getRunningTasks(1)
            // Returns null when the task list is null or empty.
            return if (runningTasks != null && runningTasks.isNotEmpty()) {
                // The assertion throws if the top task reports no top activity.
                val topActivity = runningTasks[0].topActivity!!.className
                PadConnectLog.logInfo(
                    "OplusAppSwitchHelper",
                    "getTopActivity:$topActivity 2 ${runningTasks[0].topActivity!!.packageName}"
                )
                topActivity
            } else {
                null
            }
        }
    }
}
