/*
 * Pairs a subscriber object with one of its SubscriberMethods. Two subscriptions are equal only
 * for the identical subscriber instance and an equal method signature.
 */
package com.oplus.sdp.eventbus;

public final class Subscription {
    /**
     * Set to true on creation. It is volatile so that a change made on one thread is seen by the
     * threads delivering events.
     */
    public volatile boolean active;
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        this.active = true;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        if (this.subscriber != subscription.subscriber || !this.subscriberMethod.equals(subscription.subscriberMethod)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.subscriberMethod.methodString.hashCode() + this.subscriber.hashCode();
    }
}
