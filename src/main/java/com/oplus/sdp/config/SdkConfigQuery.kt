/*
 * Fetches the SDK config through a content provider call. On first use it picks the first of two
 * candidate authorities whose provider resolves on this device. It caches that authority and its
 * content URI on the manager, so later calls skip the package lookup. The call uses the method
 * query_sdk_config with an empty argument and empty extras. When no provider resolves, it returns
 * null and repeats the lookup next time.
 */
package com.oplus.sdp.config

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.oplus.sdp.animation.CompatHelper
import kotlinx.coroutines.CoroutineScope

internal class SdkConfigQuery(
    private val manager: SdkConfigManager,
    private val context: Context
) {

    suspend fun invokeTyped(scope: CoroutineScope): Bundle? {
        if (manager.providerUri == null) {
            // Resolve the provider authority once and cache it
            if (manager.providerAuthority == null) {
                manager.providerAuthority = sequenceOf(
                    "com.oplus.utrace.agent",
                    "com.oplus.pantanal.ums"
                ).map { "$it.UTraceProvider" }.firstOrNull {
                    val packageManager = context.packageManager
                    val providerInfo =
                        if (Build.VERSION.SDK_INT >= 33) {
                            packageManager.resolveContentProvider(it, CompatHelper.componentInfoFlags())
                        } else {
                            packageManager.resolveContentProvider(it, PackageManager.GET_META_DATA)
                        }
                    providerInfo != null
                }
            }
            manager.providerUri = manager.providerAuthority?.let { Uri.parse("content://$it") }
        }

        return manager.providerUri?.let {
            context.contentResolver.call(
                it, "query_sdk_config", "", Bundle()
            )
        }
    }
}
