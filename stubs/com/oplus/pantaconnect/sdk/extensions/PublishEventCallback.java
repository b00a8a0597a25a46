package com.oplus.pantaconnect.sdk.extensions;

/**
 * Stand-in (PantaConnect SDK): told when a subscriber of a published topic comes or goes on the
 * other device.
 */
public interface PublishEventCallback {
    void onSubscriberAvailable(Topic topic, boolean available);
}
