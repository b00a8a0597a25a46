/*
 * Holds the floating window's app switch state in a single shared instance that is created lazily.
 * It owns two AppSwitchObserver objects, mode 0 as the capsule observer and mode 1 as the general
 * app switch observer. Each has an AtomicBoolean registration flag, and the controller also holds
 * the sink and SdpUtils references those observers read. getTopActivityName asks ActivityManager
 * for the newest running task and returns its top activity class name.
 */
package com.oplus.sdp.floatwindow

import android.app.ActivityManager
import android.os.Handler
import com.oplus.app.OplusAppSwitchConfig
import com.oplus.padconnect.PadConnectApplication
import com.oplus.sdp.attest.SdpUtils
import com.oplus.sdp.dialog2.PadConnectLog
import java.util.concurrent.atomic.AtomicBoolean

class MaterialFlowController {

    @JvmField var sink: FloatingWindowSink? = null
    @JvmField var sdpUtils: SdpUtils? = null

    @JvmField val switchActivityList = ArrayList<String>()
    @JvmField val appSwitchConfig = OplusAppSwitchConfig()
    @JvmField val handler: Handler = Handler(PadConnectApplication.appContext.mainLooper)
    /**
     * The capsule observer's exit handling reads this flag, so the flag must be true for that
     * observer to post to the sink.
     */
    @JvmField val capsuleObserverRegistered: AtomicBoolean = AtomicBoolean(false)

    @JvmField val capsuleObserver = AppSwitchObserver(this, 0)

    @JvmField val appSwitchObserverRegistered: AtomicBoolean = AtomicBoolean(false)

    @JvmField val appSwitchObserver = AppSwitchObserver(this, 1)

    companion object {

        // SYNCHRONIZED lazy initialization makes concurrent first callers share one instance.
        val instance: MaterialFlowController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MaterialFlowController() }

        @JvmStatic fun getTopActivityName(): String? {
            val context = PadConnectApplication.appContext
            val activityManager = context.getSystemService("activity") as ActivityManager
            val runningTasks = activityManager.getRunningTasks(1)
            // A null or empty task list yields null rather than an exception.
            return if (runningTasks != null && runningTasks.isNotEmpty()) {
                // The !! throws if the first task reports no top activity.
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
