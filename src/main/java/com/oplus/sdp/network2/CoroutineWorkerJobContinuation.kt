package com.oplus.sdp.network2

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Block that completes [jobFuture] with the worker's foreground info.
 * No foreground info is provided, so the block always fails.
 */
fun CoroutineWorker.runJob(jobFuture: JobFuture): suspend CoroutineScope.() -> Unit = {
    val foregroundInfo: Any = throw IllegalStateException("Not implemented")
    jobFuture.underlying.set(foregroundInfo)
}
