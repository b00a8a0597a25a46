/*
 * Wraps one remote connection for an agent and forwards every payload and lifecycle call to a
 * ConnectionClients instance bound to the connection id. Accept, cancel and reject run on the
 * common ForkJoin pool, block on the client's future and complete with true once it finishes. send
 * turns the client's result into a payload id. Receiver registration is fire-and-forget, and
 * exceptions thrown by the receiver's callbacks are logged rather than passed back to the client.
 */
package com.oplus.pantaconnect.sdk.impl

import android.net.Uri
import com.oplus.pantaconnect.sdk.Agent
import com.oplus.pantaconnect.sdk.ResultCode
import com.oplus.pantaconnect.sdk.connection.ConnectionReceiver
import com.oplus.pantaconnect.sdk.connection.Payload
import com.oplus.pantaconnect.sdk.connection.RemoteConnection
import com.oplus.pantaconnect.sdk.logger.SdkLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CompletableFuture

internal class RemoteConnectionImpl(
    override val agent: Agent,
    override var isClosed: Boolean,
    override var isCancelled: Boolean,
    private var connectionId: Long = 0,
    private val connectionClients: ConnectionClients = ConnectionClientsImpl(connectionId = connectionId)
) : RemoteConnection {
    val logger = SdkLogger.getDefault("RemoteConnection")
    override fun acceptPayload(payloadId: Int, dataUri: Uri?): CompletableFuture<Boolean> {
        // A null or Uri.EMPTY uri means the data arrives as a stream; any other uri is treated as
        // a file target.
        val type = if (dataUri == null || dataUri == Uri.EMPTY) Payload.Type.STREAM else Payload.Type.FILE
        logger.info("accept payload, type: $type")
        return acceptPayload(Payload(type, dataUri, payloadId))
    }

    /**
     * If the client's future fails, get() throws, and supplyAsync then completes the returned
     * future exceptionally instead of with true.
     */
    private fun acceptPayload(payload: Payload) = CompletableFuture.supplyAsync {
        connectionClients.acceptPayload(agent, payload).get()
        true
    }


    override fun cancelPayload(payloadId: Int) = CompletableFuture.supplyAsync {
        // Only the id is taken from the caller; the FILE type is fixed here for both cancel and
        // reject.
        connectionClients.cancelPayload(agent, Payload(Payload.Type.FILE, id = payloadId)).get()
        true
    }

    override fun close(reason: String?) {
        connectionClients.close(agent, reason ?: "no reason.")
    }

    override fun rejectPayload(payloadId: Int) = CompletableFuture.supplyAsync {
        connectionClients.rejectPayload(agent, Payload(Payload.Type.FILE, id = payloadId)).get()
        true
    }

    override fun send(payload: Payload): CompletableFuture<Int> {
        val payloadIdFuture = CompletableFuture<Int>()
        connectionClients.sendPayload(agent, payload).thenAcceptAsync {
            if (it.resultCode == ResultCode.SUCCESS) {
                // The payload id is read as a big-endian int from the start of the result data,
                // e.g. bytes 00 00 01 02 give 258; empty data yields id 0.
                val bytes = it.data.toByteArray()
                val payloadId = if (bytes.isNotEmpty()) {
                    ByteBuffer.wrap(bytes).apply {
                        order(ByteOrder.BIG_ENDIAN)
                    }.int
                } else 0
                payloadIdFuture.complete(payloadId)
            } else {
                payloadIdFuture.completeExceptionally(IllegalStateException("send payload failed, resultCode: ${it.resultCode}"))
            }
        }.exceptionally {
            payloadIdFuture.completeExceptionally(it)
            return@exceptionally null
        }
        return payloadIdFuture
    }

    override fun registerConnectionReceiver(receiver: ConnectionReceiver) {
        // Runs asynchronously, so the method returns before registration finishes, and a failure
        // only reaches the log.
        CompletableFuture.supplyAsync {
            connectionClients.registerPayloadReceiver(agent,
                {
                    // `this` is the RemoteConnectionImpl, so the receiver sees the connection the
                    // callback belongs to.
                    try {
                        receiver.onPayloadReceived(this, it)
                    } catch (e: Exception) {
                        logger.warning("onPayloadReceived exception: $e")
                    }
                },
                {
                    try {
                        receiver.onPayloadRequest(this, it)
                    } catch (e: Exception) {
                        logger.warning("onPayloadRequest exception: $e")
                    }
                },
                {
                    try {
                        receiver.onPayloadTransferUpdate(this, it)
                    } catch (e: Exception) {
                        logger.warning("onPayloadTransferUpdate exception: $e")
                    }
                },
                {
                    try {
                        receiver.onConnectionClosed(this, it)
                    } catch (e: Exception) {
                        logger.warning("onConnectionClosed exception: $e")
                    }
                })
        }.thenAcceptAsync { logger.info("register payload receiver success.") }.exceptionally {
            logger.error(it.message)
            return@exceptionally null
        }
    }

    override fun unregisterConnectionReceiver(receiver: ConnectionReceiver) {
        CompletableFuture.supplyAsync {
            // Removes the receivers registered for the agent; the receiver argument is not passed
            // on.
            connectionClients.unregisterPayloadReceiver(agent)
        }.thenAcceptAsync { logger.info("unregister payload receiver.") }.exceptionally {
            logger.error(it.message)
            return@exceptionally null
        }
    }

    override fun toString(): String {
        return "RemoteConnectionImpl(connectionId=$connectionId, serviceId='${agent.serviceId}', displayName=${agent.displayName})"
    }
}
