package com.oplus.channel.client

/**
 * Stand-in (channel client SDK): an app's receiver of what the card service sends it: callback
 * data for its requests and commands to run.
 */
interface IClient {
    fun onCallback(callbackId: String, data: ByteArray)

    fun runCommand(command: ByteArray)
}
