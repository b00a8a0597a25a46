package com.oplus.sdp.network2

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Block that runs the worker and completes its future with the result or the failure.
 */
internal fun CoroutineWorker.awaitWorkResult(): suspend CoroutineScope.() -> Unit = {
    try {
        val result = doWork()
        future.set(result)
    } catch (exception: Throwable) {
        future.setException(exception)
    }
}
