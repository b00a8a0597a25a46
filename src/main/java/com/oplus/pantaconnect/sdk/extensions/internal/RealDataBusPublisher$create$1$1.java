/*
 * Adapter that lets a PublishEventCallback act as the two-argument function observeSubscriber
 * expects, forwarding each topic and availability flag.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import kotlin.Unit;
import com.oplus.pantaconnect.sdk.extensions.PublishEventCallback;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import kotlin.jvm.functions.Function2;

public final class RealDataBusPublisher$create$1$1 implements Function2 {
    public final PublishEventCallback $callback;

    public RealDataBusPublisher$create$1$1(PublishEventCallback publishEventCallback) {
        this.$callback = publishEventCallback;
    }

    @Override
    public Object invoke(Object topic, Object available) {
        // Casts the untyped arguments back; a null flag fails with NullPointerException when it is
        // unboxed, and a wrong type fails with ClassCastException.
        invoke((Topic) topic, ((Boolean) available).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Topic topic, boolean available) {
        this.$callback.onSubscriberAvailable(topic, available);
    }
}
