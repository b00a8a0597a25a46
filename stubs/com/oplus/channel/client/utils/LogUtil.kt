package com.oplus.channel.client.utils

import android.content.Context
import android.util.Log

/**
 * Stand-in (channel client SDK): the channel's log; debug lines show only when the tag is loggable
 * at debug level.
 */
object LogUtil {
    private const val TAG = "ChannelClient"

    @Volatile
    private var debug = false

    @JvmStatic
    fun registerDebugContentObserver(context: Context) {
        debug = Log.isLoggable(TAG, Log.DEBUG)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (debug) {
            Log.d(TAG, "$tag: $message")
        }
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(TAG, "$tag: $message")
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(TAG, "$tag: $message")
    }
}
