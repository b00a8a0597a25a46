/*
 * Adapter that turns a MessageCallback into the three-argument function DataBusClients.subscribe
 * expects; it forwards the topic and the message and drops the publishing device id.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.extensions.MessageCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import kotlin.jvm.functions.Function3;

final class RealDataBusSubscriber$subscribe$1$1 extends Lambda implements Function3 {
    public final MessageCallback $callback;

    public RealDataBusSubscriber$subscribe$1$1(MessageCallback messageCallback) {
        super(3);
        this.$callback = messageCallback;
    }

    @Override
    public Object invoke(Object topic, Object message, Object pubDeviceId) {
        // The untyped arguments are cast back to Topic, String and String; a value of another type
        // fails with ClassCastException, while nulls pass the casts.
        invoke((Topic) topic, (String) message, (String) pubDeviceId);
        return Unit.INSTANCE;
    }

    public final void invoke(Topic topic, String message, String pubDeviceId) {
        this.$callback.onReceive(topic, message);
    }
}
