package com.oplus.pantaconnect.sdk

import android.content.Context
import com.oplus.pantaconnect.sdk.exception.SdkException

/**
 * Stand-in (PantaConnect SDK): the application context the SDK works with, taken from the
 * process's current Application.
 */
object PlatformInitialization {
    val context: Context
        get() = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        } catch (e: Exception) {
            throw SdkException(-1, "no application context: $e")
        }
}
