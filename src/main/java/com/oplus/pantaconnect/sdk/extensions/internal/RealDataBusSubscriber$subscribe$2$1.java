/*
 * Adapter that turns a MessageExtensionCallback into the three-argument function
 * DataBusClients.subscribe expects, forwarding the topic, the message and the publishing device id
 * unchanged.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.pantaconnect.sdk.extensions.MessageExtensionCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import kotlin.jvm.functions.Function3;

final class RealDataBusSubscriber$subscribe$2$1 extends Lambda implements Function3 {
    public final MessageExtensionCallback $callback;

    public RealDataBusSubscriber$subscribe$2$1(MessageExtensionCallback messageExtensionCallback) {
        // super(3) records an arity of three for the Kotlin Lambda base, matching Function3.
        super(3);
        this.$callback = messageExtensionCallback;
    }

    @Override
    public Object invoke(Object topic, Object message, Object pubDeviceId) {
        invoke((Topic) topic, (String) message, (String) pubDeviceId);
        return Unit.INSTANCE;
    }

    public final void invoke(Topic topic, String message, String pubDeviceId) {
        // Unlike the plain adapter, this one passes the third argument to the callback, so the
        // receiver can tell which device published.
        this.$callback.onReceive(topic, message, pubDeviceId);
    }
}
