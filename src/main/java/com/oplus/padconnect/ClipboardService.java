/*
 * Contract for the clipboard calls: a server-streaming clip fetch and a client-streaming copy.
 */
package com.oplus.padconnect;

import io.grpc.stub.StreamObserver;

public interface ClipboardService {
    void getClipData(Clipboard.Type request, StreamObserver observer);

    StreamObserver copyToClip(StreamObserver observer);
}
