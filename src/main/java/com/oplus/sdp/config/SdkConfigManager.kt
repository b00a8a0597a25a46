/*
 * Holds the process-wide SDK config, seeded on first access from JSON saved in the trace
 * preferences, or else from a disabled default. queryIfExpired2 refreshes the config once its
 * expiry time has passed. Under the lock it asks the content provider through querySdkConfig2. On
 * failure it keeps the old values with a one-hour expiry. It then logs the result and writes it
 * back to preferences under the same JSON keys the initializer reads. providerUri and
 * providerAuthority are caches that SdkConfigQuery fills.
 */
package com.oplus.sdp.config

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import com.oplus.sdp.intent.GrpcChannelHelper
import com.oplus.sdp.flowctrl.SdkConfigData
import com.oplus.sdp.notification.ViewUtils2
import com.oplus.utrace.sdk.UTraceApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
internal object SdkConfigManager {

    private val locks = arrayOf("configDataLock")

    /**
     * While this is null, each query tries to resolve the provider authority again.
     */
    internal var providerUri: Uri? = null
    internal var providerAuthority: String? = null

    /**
     * A missing context, a blank stored value or a JSON parse failure all give the default:
     * disabled, empty pattern list, a bind window of 3600000 ms (one hour) and expiry 0. Expiry 0
     * makes the first queryIfExpired2 call refresh.
     */
    @JvmField
    @Volatile
    var config: SdkConfigData = UTraceApp.getContext()?.let {
        if ("key_sdk_config_data".isNotBlank()) {
            ViewUtils2.getTracePreferences(it).getString("key_sdk_config_data", "")
        } else {
            null
        }
    }?.takeIf { it.isNotBlank() }
        ?.let { runCatching {
            JSONObject(it).let {
                // Missing keys fall back to a 1000 ms window, no max, a one-hour bind window and
                // an expiry of now, so a record without an expire_time is refreshed on the next
                // check.
                GrpcChannelHelper.buildConfig(
                    it.optBoolean("is_enabled", false),
                    it.optLong("overflow_window", TimeUnit.SECONDS.toMillis(1)),
                    it.optLong("overflow_max", Long.MAX_VALUE),
                    it.optString("overflow_pt", "[]"),
                    it.optLong("bind_window", TimeUnit.HOURS.toMillis(1)),
                    it.optLong("expire_time", System.currentTimeMillis())
                )
            }
        }
            .also { result -> result.exceptionOrNull()?.message }.getOrNull()
        } ?: SdkConfigData(false, SdkConfigData.DEFAULT_OVERFLOW, "[]", 3600000L, 0L)

    private var coreEnabled: Boolean = false

    @JvmStatic
    @Throws(JSONException::class)
    fun queryIfExpired2() {
        val context = UTraceApp.getContext()

        if (context == null) {
            this.coreEnabled = false
            return
        }

        // Fast path without the lock: nothing happens until the stored expiry time has passed.
        if (System.currentTimeMillis() > config.expireTime) {
            // Checked again under the lock so that only one caller refreshes the config
            synchronized(locks) {
                if (System.currentTimeMillis() <= config.expireTime) return

                val queried = querySdkConfig2(context)
                // This is true only when the provider returned a non-empty bundle that
                // createFromBundle2 turned into config.
                this.coreEnabled = queried != null
                // On failure keep the previous values with a new default expiry
                this.config = queried
                    ?: SdkConfigData(
                        config.isEnabled,
                        config.overflow,
                        config.overflowPt,
                        config.bindWindow,
                        System.currentTimeMillis() + 3600000L
                    )
            }

            Log.i("UTrace.Sdk.SdkConfig", "queryIfExpired() receive=$config coreState=$coreEnabled")


            // The config is saved after every refresh, including the fallback, so a restart
            // resumes from the new expiry rather than 0.
            config.let {
                val saveString = JSONObject().also { jsonObj ->
                    jsonObj.put("is_enabled", it.isEnabled)
                    jsonObj.put("overflow_max", it.overflow.maxFlow)
                    jsonObj.put("overflow_window", it.overflow.window)
                    jsonObj.put("overflow_pt", it.overflowPt)
                    jsonObj.put("bind_window", it.bindWindow)
                    jsonObj.put("expire_time", it.expireTime)
                }.toString()

                UTraceApp.getContext()?.let {
                    if ("key_sdk_config_data".isNotBlank()) {
                        ViewUtils2.getTracePreferences(it).edit().let {
                            it.putString("key_sdk_config_data", saveString)
                            it.apply()
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks the calling thread until the timeout-bounded query finishes. It returns null on any
     * exception, on a null or empty bundle, or when createFromBundle2 gives null.
     */
    internal fun querySdkConfig2(context: Context): SdkConfigData? {
        return kotlin.runCatching {
            runBlocking {
                SdkConfigTimeoutQuery(this@SdkConfigManager, context).invokeTyped(this)
            }.also {
                "querySdkConfig() result=$it"
            }?.takeIf { !it.isEmpty }?.let { GrpcChannelHelper.createFromBundle2(it) }
        }.also {
            it.exceptionOrNull()?.let { e -> "querySdkConfig() exception=${e.message}" }
        }.getOrNull()
    }

}
