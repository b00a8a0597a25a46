package com.oplus.sdp.inputlayout

import com.oplus.ocs.icdf.grpcchannel.inner.GrpcChannel
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport
import com.oplus.ocs.icdf.grpcchannel.inner.PeerAgentAddress
import com.oplus.ocs.icdf.model.PeerAgent
import io.grpc.Attributes
import io.grpc.Grpc
import com.oplus.sdp.handshake.TransportHandshake
import com.oplus.sdp.rpcserver.ServerCore
import java.util.concurrent.Future

/**
 * The gRPC server role the shrinker merged into DispatchRunnable as kind 5 (a transport handshake reset on
 * gRPC's private server state); nothing in the app posts kind 5 and the served gRPC keeps that state private,
 * so this file stays out of the build. DispatchRunnable keeps the app's kinds.
 */
internal fun dispatchRunnableRole5(target: Any?) {
        when (5) {
            5 -> {
                val transport = target as GrpcServerTransport
                // Everything below holds the transport's lock, so the attribute swap and the
                // handshake reset happen as one step for any code that locks the transport.
                synchronized(transport) {
                    val builder = Attributes.EMPTY.toBuilder()
                    builder.set(Grpc.TRANSPORT_ATTR_REMOTE_ADDR, PeerAgentAddress(transport.peerAgent as PeerAgent))
                    builder.set(Grpc.TRANSPORT_ATTR_LOCAL_ADDR, PeerAgentAddress(transport.localAgent as PeerAgent))
                    val attributes = builder.build()
                    val handshake = transport.handshake as TransportHandshake
                    (handshake.timeoutFuture as Future<*>).cancel(false)
                    handshake.timeoutFuture = null
                    val iterator = (handshake.server as ServerCore).transportFilters.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                    // The handshake state and the transport end up holding the same Attributes
                    // instance.
                    handshake.attributes = attributes
                    transport.attributes = attributes
                }
            }

            else -> {}
        }
}
