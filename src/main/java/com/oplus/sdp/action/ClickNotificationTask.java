/*
 * Sends one notification click to the phone over gRPC each time it runs. run logs the key, then
 * opens a call on the given channel using a method descriptor that getClickNotificationMethod
 * builds once and caches in a static field shared by every task. The key is the single request
 * message. The answer arrives later at the observer, so run returns without waiting for the phone.
 */
package com.oplus.sdp.action;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.InputSession;
import com.oplus.sdp.notification2.NotificationObserver;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.InternalClientCalls;

/**
 * Forwards a click on a relayed notification to the phone: one unary call of the phone's
 * IcdfNotificationManager with the notification key, answered by Empty. The reply goes to a
 * NotificationObserver of the click type.
 */
public final class ClickNotificationTask implements Runnable {
    /**
     * Volatile, so a descriptor stored by one thread is seen fully built by threads that read it
     * without taking the lock.
     */
    private static volatile MethodDescriptor<StringValue, Empty> clickNotificationMethod;

    public final Channel channel;
    public final StringValue key;

    public ClickNotificationTask(Channel channel, StringValue key) {
        this.channel = channel;
        this.key = key;
    }

    private static MethodDescriptor<StringValue, Empty> getClickNotificationMethod() {
        MethodDescriptor<StringValue, Empty> method = clickNotificationMethod;
        if (method == null) {
            // Reading again under the lock means two threads that both saw null build the
            // descriptor only once; the second finds the first one's value.
            synchronized (ClickNotificationTask.class) {
                method = clickNotificationMethod;
                if (method == null) {
                    method = MethodDescriptor.<StringValue, Empty>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("IcdfNotificationManager",
                                    "icdfClickNotification"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance()))
                            .setResponseMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()))
                            .setSchemaDescriptor(new InputSession())
                            .build();
                    // Stored only after build() has returned, so no reader can pick up a
                    // half-built descriptor.
                    clickNotificationMethod = method;
                }
            }
        }
        return method;
    }

    @Override
    public void run() {
        PadConnectLog.logDebug("NotificationConsumerImpl", "clickNotification: " + key.getValue());
        // Tags the call options with the ASYNC stub type, matching the non-blocking asyncUnaryCall
        // below.
        CallOptions callOptions = InternalClientCalls.setStubType(CallOptions.DEFAULT, InternalClientCalls.StubType.ASYNC);
        // Sends key as the only request and half-closes the call. The Empty reply or any error is
        // delivered to the observer, not to this thread, so nothing here reports a failure.
        ClientCalls.asyncUnaryCall(channel.newCall(getClickNotificationMethod(), callOptions), key,
                new NotificationObserver(1));
    }
}
