package com.oplus.padconnect.statistic

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.oplus.sdp.statistic.ClearStatisticCoroutine

class EventTrackTimerWorker (mAppContext: Context, workerParams: WorkerParameters) : Worker(mAppContext, workerParams) {
    val appContext: Context = mAppContext
    /**
     * Upload runs to completion before this returns, and a failed upload is retried.
     */
    override fun doWork(): Result {
        return try {
            ClearStatisticCoroutine(this).run()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

}
