package com.oplus.pantaconnect.sdk.extensions;

/**
 * Stand-in (PantaConnect SDK): receives the messages published to a subscribed topic together with
 * the id of the publishing device.
 */
public interface MessageExtensionCallback {
    void onReceive(Topic topic, String message, String pubDeviceId);
}
