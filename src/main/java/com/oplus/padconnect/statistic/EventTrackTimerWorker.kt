package com.oplus.padconnect.statistic

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.oplus.sdp.statistic.ClearStatisticCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EventTrackTimerWorker (mAppContext: Context, workerParams: WorkerParameters) : Worker(mAppContext, workerParams) {
    val appContext: Context = mAppContext
    /**
     * Upload runs in a GlobalScope coroutine, so this returns before it finishes and the result
     * never reflects its outcome.
     */
    override fun doWork(): Result {
        GlobalScope.launch {
            ClearStatisticCoroutine(this@EventTrackTimerWorker).run()
        }
        return Result.success()
    }

}
