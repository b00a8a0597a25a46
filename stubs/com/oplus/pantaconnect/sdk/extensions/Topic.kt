package com.oplus.pantaconnect.sdk.extensions

import com.oplus.pantaconnect.sdk.extensions.internal.RealTopic

/**
 * Stand-in (PantaConnect SDK): a data-bus topic, a name and a tag; create() makes the SDK's own
 * RealTopic.
 */
interface Topic {
    val name: String
    val tag: Int

    companion object {
        @JvmStatic
        fun create(name: String, tag: Int): Topic = RealTopic(name, tag)
    }
}
