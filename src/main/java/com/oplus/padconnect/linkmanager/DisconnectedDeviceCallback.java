/*
 * Sets the first returned device's deviceState to 0 and refreshes the synergy database with the
 * list.
 */
package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

class DisconnectedDeviceCallback extends IDeviceInfoCallback.Stub {
    public DisconnectedDeviceCallback() {
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
        PadConnectLog.logDebug("LinkManager", "getSynergyDeviceInfoById onResult");
        // For a null list, an empty list or a null first entry, only the log line above is
        // written.
        if (devicesInfo == null || devicesInfo.isEmpty() || devicesInfo.get(0) == null) return;

        // Only the first entry changes; any others are refreshed as received.
        devicesInfo.get(0).deviceState = 0;
        SynergyRepository.getInstance().refreshSynergyDevices(devicesInfo);
    }

    @Override
    public void onError(int code) {
        PadConnectLog.logDebug("LinkManager", "getSynergyDeviceInfoById onError");
    }
}
