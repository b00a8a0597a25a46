package com.oplus.ocs.icdf.grpcchannel.inner;

import io.grpc.ManagedChannel;

/**
 * Stand-in for the link SDK's RPC client channel over a peer link: wraps a gRPC channel that is
 * shut down on clean-up.
 */
public class GrpcChannel {
    public ManagedChannel channel;

    public GrpcChannel(ManagedChannel channel) {
        this.channel = channel;
    }

    public static void cleanUp(GrpcChannel grpcChannel) {
        if (grpcChannel.channel != null) {
            grpcChannel.channel.shutdownNow();
            grpcChannel.channel = null;
        }
    }
}
