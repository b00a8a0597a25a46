package com.oplus.channel.client.utils

import android.os.Handler
import android.os.HandlerThread

/**
 * Stand-in (channel client SDK): the channel's one background handler thread.
 */
class WorkHandler private constructor(private val thread: HandlerThread) : Handler(thread.looper) {
    fun quitSafely() {
        thread.quitSafely()
    }

    companion object {
        @Volatile
        private var instance: WorkHandler? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): WorkHandler =
            instance ?: WorkHandler(HandlerThread("ChannelWorkHandler").apply { start() }).also { instance = it }
    }
}
