/*
 * Refreshes a device's name in the synergy database. The first returned device takes the display
 * device's display name, and the whole list is then passed to refreshSynergyDevices.
 */
package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

class DeviceNameCallback extends IDeviceInfoCallback.Stub {
    public final DisplayDevice device;

    public DeviceNameCallback(DisplayDevice displayDevice) {
        this.device = displayDevice;
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfoEx) {
        if (devicesInfoEx != null && !devicesInfoEx.isEmpty()) {
            // A null first entry, or one without a deviceId, stops the refresh, and nothing is
            // written.
            if (devicesInfoEx.get(0) == null) {
                return;
            }
            if (devicesInfoEx.get(0).deviceId == null) {
                return;
            }
            SynergyDeviceInfoInternal info = devicesInfoEx.get(0);
            // Only the first entry is renamed; the others are refreshed as received.
            info.name = device.getDisplayName();
            PadConnectLog.logDebug("LinkManager", "update datebus device");
            SynergyRepository.getInstance().refreshSynergyDevices(devicesInfoEx);
        }
    }

    @Override
    public void onError(int code) {
        // An error is only logged.
        PadConnectLog.logDebug("LinkManager", "update datebus device onerror");
    }
}
