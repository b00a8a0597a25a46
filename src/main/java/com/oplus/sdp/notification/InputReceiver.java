/*
 * An async gRPC stub that declares no call methods of its own. Its build override lets the stub's
 * inherited with-style methods return new InputReceiver instances that carry the changed channel
 * or call options.
 */
package com.oplus.sdp.notification;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractAsyncStub;

/**
 * Channel that only forwards its config and callback to AbstractAsyncStub.
 */
public final class InputReceiver extends AbstractAsyncStub<InputReceiver> {
    public InputReceiver(Channel sessionConfig, CallOptions sessionCallback) {
        super(sessionConfig, sessionCallback);
    }

    @Override
    protected InputReceiver build(Channel channel, CallOptions callOptions) {
        return new InputReceiver(channel, callOptions);
    }
}
