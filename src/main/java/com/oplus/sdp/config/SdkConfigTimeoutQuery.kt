/*
 * Bounds the IO-dispatched provider query to 1000 ms; a timeout or any exception from the query
 * gives null instead of propagating.
 */
package com.oplus.sdp.config

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

internal class SdkConfigTimeoutQuery(
    private val manager: SdkConfigManager,
    private val context: Context
) {
    suspend fun invokeTyped(scope: CoroutineScope): Bundle? {
        return kotlin.runCatching {
            withTimeout(1000L) {
                // The async job belongs to a new IO scope rather than the caller's scope; the
                // passed scope is only forwarded.
                CoroutineScope(Dispatchers.IO).async { SdkConfigIoQuery(manager,context).invokeTyped(scope) }.await()
            }
        }.also {
            it.exceptionOrNull()?.let { e -> "querySdkConfig() exception=${e.message}" }
        }.getOrNull()
    }
}
