package com.oplus.sdp.statistic

import com.oplus.padconnect.statistic.EventTrackTimerWorker
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.network2.f0
import com.oplus.sdp.notification.ViewUtils2
import com.oplus.sdp.deviceutil.DeviceUtil
import java.time.LocalDateTime

class ClearStatisticCoroutine(private val worker: EventTrackTimerWorker) {

    /**
     * The three uploads run before the clear. Any of them that reads sp_name_statistic therefore
     * still sees the data.
     */
    fun run() {
        PadConnectLog.logDebug("EventTrackTimerWorker", "doWork, current time: " + LocalDateTime.now() + " ")
        val workManager = com.oplus.sdp.l2.l.n0(worker.appContext)
        // Query the existing works on the work manager's task executor
        val statusRunnable = com.oplus.sdp.p0.a_2(workManager)
        (workManager.i_2.b_3 as com.oplus.sdp.u2.i).execute(statusRunnable)
        val future = statusRunnable.b as com.oplus.sdp.v2.k<*>
        // get() blocks this thread until the query on the task executor finishes.
        val workInfos = future.get() as List<Any?>
        var index = 0
        // Logs each existing work. An empty list logs nothing.
        while (index < workInfos.size) {
            PadConnectLog.logError("StatisticWorkManager", "startTimer: Existing works: ${workInfos.get(index) as f0} \n ")
            index++
        }
        PadStatistics.uploadCastStatisticEvent(worker.appContext)
        DeviceUtil.uploadSenselessStatistic(worker.appContext)
        PadStatistics.uploadCapsuleStatisticEvent(worker.appContext)
        PadConnectLog.logDebug("StatisticEvent", "clearStatisticData")
        // Mode 0 is MODE_PRIVATE. apply() commits the clear to disk asynchronously.
        worker.appContext.getSharedPreferences("sp_name_statistic", 0).edit().clear().apply()
        // The switch tracking runs after the clear.
        ViewUtils2.trackSwitchStatistics(worker.appContext)
        ViewUtils2.trackNfcUnlockSwitch(worker.appContext)
        return
    }
}
