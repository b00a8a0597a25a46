/*
 * Moves the provider query onto the IO dispatcher, building a fresh SdkConfigQuery on each call
 * and returning its Bundle or null.
 */
package com.oplus.sdp.config

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SdkConfigIoQuery(
    private val manager: SdkConfigManager,
    private val context: Context
) {
    suspend fun invokeTyped(scope: CoroutineScope): Bundle? {

        return withContext(Dispatchers.IO) {
            SdkConfigQuery(manager,context).invokeTyped(scope)
        }
    }
}
