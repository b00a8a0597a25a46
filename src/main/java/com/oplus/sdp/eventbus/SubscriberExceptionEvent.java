/*
 * Immutable record of a throwable raised by a subscriber, together with the event being delivered
 * and the subscriber that threw.
 */
package com.oplus.sdp.eventbus;

public final class SubscriberExceptionEvent {
    public final Object causingEvent;
    public final Object causingSubscriber;
    public final Throwable throwable;

    public SubscriberExceptionEvent(Throwable th, Object causingEvent, Object causingSubscriber) {
        this.throwable = th;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}
