/*
 * Callbacks for a device's connection lifecycle and for the device info it reports.
 */
package com.oplus.sdp.connect;

import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;

public interface DeviceStateListener {
    void onConnected();

    void onDeviceInfo(DeviceInfoWrapper deviceInfo);

    void onDisconnected();
}
