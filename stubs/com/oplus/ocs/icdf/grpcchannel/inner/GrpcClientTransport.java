package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.utils.logging.ICDFLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.Status;

/**
 * Stand-in (ICDF link SDK): the client end of gRPC over one common channel; it keeps the calls it
 * opened by stream id, and a malformed frame from the peer fails them all.
 */
public final class GrpcClientTransport {
    public final Map<Integer, GrpcClientStream> streams = new ConcurrentHashMap<>();

    public static void handleTransportError(GrpcClientTransport transport) {
        ICDFLog.e("ICDF.GrpcClientTransport", "malformed frame, closing " + transport.streams.size() + " streams");
        ArrayList<GrpcClientStream> open = new ArrayList<>(transport.streams.values());
        transport.streams.clear();
        for (GrpcClientStream stream : open) {
            stream.onCancelled(Status.INTERNAL.withDescription("malformed frame"));
        }
    }
}
