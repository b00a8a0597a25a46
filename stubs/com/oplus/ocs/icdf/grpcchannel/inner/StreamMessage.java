package com.oplus.ocs.icdf.grpcchannel.inner;

import java.io.InputStream;

import io.grpc.internal.StreamListener;

/** Stand-in (ICDF link SDK): one received message of a stream, handed to the stream's listener once. */
public final class StreamMessage implements StreamListener.MessageProducer {
    private InputStream message;

    public StreamMessage(InputStream message) {
        this.message = message;
    }

    @Override
    public InputStream next() {
        InputStream next = message;
        message = null;
        return next;
    }
}
