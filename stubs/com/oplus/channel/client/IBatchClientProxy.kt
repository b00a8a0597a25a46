package com.oplus.channel.client

/**
 * Stand-in (channel client SDK): takes the callback data the card service sends for several
 * requests of one client at once.
 */
interface IBatchClientProxy {
    fun batchCallback(clientName: String, callbackIds: MutableList<String>, data: ByteArray): Boolean
}
