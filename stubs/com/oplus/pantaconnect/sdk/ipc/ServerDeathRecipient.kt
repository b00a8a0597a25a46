package com.oplus.pantaconnect.sdk.ipc

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in (PantaConnect SDK): holds the callbacks to run when the connection service's process
 * dies. The stand-in service lives in this process and never dies, so they are only kept.
 */
object ServerDeathRecipient {
    private val callbacks = CopyOnWriteArrayList<() -> Unit>()

    fun registerDeathRecipientCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun unRegisterDeathRecipientCallback(callback: () -> Unit) {
        callbacks.remove(callback)
    }
}
