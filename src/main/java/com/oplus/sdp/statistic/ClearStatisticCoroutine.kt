package com.oplus.sdp.statistic

import com.oplus.padconnect.statistic.EventTrackTimerWorker
import com.oplus.sdp.dialog2.PadConnectLog
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
        val workManager = WorkManager.getInstance(worker.appContext)
        // Query the existing works of this worker class (each request is tagged with its class
        // name) on the work manager's task executor; get() blocks this thread until it finishes.
        val workInfos = workManager.getWorkInfosByTag(EventTrackTimerWorker::class.java.name).get()
        var index = 0
        // Logs each existing work. An empty list logs nothing.
        while (index < workInfos.size) {
            PadConnectLog.logError("StatisticWorkManager", "startTimer: Existing works: ${workInfos.get(index) as WorkInfo} \n ")
            index++
        }
        PadStatistics.uploadCastStatisticEvent(worker.appContext)
        DeviceUtil.uploadSenselessStatistic(worker.appContext)
        PadStatistics.uploadCapsuleEvent(worker.appContext)
        PadConnectLog.logDebug("StatisticEvent", "clearStatisticData")
        // apply() commits the clear to disk asynchronously.
        worker.appContext.getSharedPreferences("sp_name_statistic", Context.MODE_PRIVATE).edit().clear().apply()
        // The switch tracking runs after the clear.
        ViewUtils2.trackSwitchStatistics(worker.appContext)
        ViewUtils2.trackNfcUnlockSwitch(worker.appContext)
        return
    }
}
