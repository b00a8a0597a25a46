package com.oplus.channel.client

import android.content.Context
import android.net.Uri
import com.oplus.channel.client.utils.ClientDI
import com.oplus.channel.client.utils.LogUtil

/**
 * Stand-in (channel client SDK): joins one client to the card service's provider at
 * serverAuthority. Callback data goes to the client; pullAndRunCommand asks the provider for the
 * client's pending commands and runs them on the client.
 */
class ClientProxy(val serverAuthority: String, val clientName: String, private val client: IClient) {
    @Volatile
    private var destroyed = false

    fun batchCallback(clientName: String, callbackIds: MutableList<String>, data: ByteArray): Boolean {
        if (destroyed || clientName != this.clientName) {
            return false
        }
        callbackIds.forEach { client.onCallback(it, data) }
        return true
    }

    fun pullAndRunCommand() {
        if (destroyed) {
            return
        }
        val context: Context? by ClientDI.injectSingle()
        val result = try {
            context?.contentResolver?.call(Uri.parse("content://$serverAuthority"), "pullCommand", clientName, null)
        } catch (e: Exception) {
            LogUtil.w(TAG, "pullAndRunCommand $clientName: $e")
            null
        }
        result?.getByteArray("command")?.let { client.runCommand(it) }
    }

    fun destroy() {
        destroyed = true
    }

    companion object {
        private const val TAG = "ClientProxy"

        /** The SDK's posted step that runs a proxy's pending commands. */
        @JvmStatic
        fun c(proxy: ClientProxy) = proxy.pullAndRunCommand()

        /** The same step, for the proxy of the named client only. */
        @JvmStatic
        fun d(proxy: ClientProxy, clientName: String) {
            if (clientName == proxy.clientName) {
                proxy.pullAndRunCommand()
            }
        }
    }
}
