package com.oplus.padconnect;

import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/**
 * Each instance serves one method, and methodIndex picks it: 0 dispatches getClipData, 1
 * dispatches copyToClip.
 */
public final class ClipboardServiceHandler implements ServerCalls.ServerStreamingMethod, ServerCalls.ClientStreamingMethod {
    public final ClipboardService service;
    public final int methodIndex;

    public ClipboardServiceHandler(ClipboardService service, int methodIndex) {
        this.service = service;
        this.methodIndex = methodIndex;
    }

    /**
     * Dispatches the client-streaming copyToClip call.
     *
     * @param request observer for the call's responses
     */
    @Override
    public final StreamObserver invoke(StreamObserver request) {
        if (methodIndex == 1) {
            return service.copyToClip(request);
        } else {
            // Reached only if a handler with index 0 is invoked as a client-streaming call.
            throw new AssertionError();
        }
    }

    /**
     * Dispatches the server-streaming getClipData call.
     *
     * @param request  the clip type requested by the client
     * @param response observer receiving the clip data
     */
    @Override
    public final void invoke(Object request, StreamObserver response) {
        if (methodIndex == 0) {
            // The cast relies on the request having been decoded with the Clipboard.Type
            // marshaller from getGetClipDataMethod.
            service.getClipData((Clipboard.Type) request, response);
        } else {
            // Reached only if a handler with index 1 is invoked as a server-streaming call.
            throw new AssertionError();
        }
    }
}
