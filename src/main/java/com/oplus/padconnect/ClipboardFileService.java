/*
 * Contract for getUriContent, which takes one stream observer and returns another.
 */
package com.oplus.padconnect;

import io.grpc.stub.StreamObserver;

public interface ClipboardFileService {
    StreamObserver getUriContent(StreamObserver request);
}
