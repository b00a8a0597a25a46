package com.oplus.sdp.notification;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractAsyncStub;

/**
 * Adds nothing to AbstractAsyncStub. Both arguments go straight to its constructor.
 */
public final class HandlerChannel extends AbstractAsyncStub<HandlerChannel> {
    public HandlerChannel(Channel sessionConfig, CallOptions sessionCallback){
        super(sessionConfig,sessionCallback);
    }

    @Override
    protected HandlerChannel build(Channel channel, CallOptions callOptions) {
        return new HandlerChannel(channel, callOptions);
    }
}
