package com.oplus.channel.client

/**
 * Stand-in (channel client SDK): the user the channel works for, as the app sets it.
 */
interface IClientUserContext {
    fun getUserId(): Int
}
