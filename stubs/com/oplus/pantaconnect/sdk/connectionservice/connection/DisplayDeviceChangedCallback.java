package com.oplus.pantaconnect.sdk.connectionservice.connection;

/**
 * Stand-in (PantaConnect SDK): hears each change of a known device; oldDevice is null for a device
 * seen for the first time.
 */
public interface DisplayDeviceChangedCallback {
    void onChanged(DisplayDevice oldDevice, DisplayDevice newDevice);
}
