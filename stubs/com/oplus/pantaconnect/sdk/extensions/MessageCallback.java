package com.oplus.pantaconnect.sdk.extensions;

/**
 * Stand-in (PantaConnect SDK): receives the messages published to a subscribed topic.
 */
public interface MessageCallback {
    void onReceive(Topic topic, String message);
}
