/*
 * Handles the reply to a device info lookup by comparing the first returned device's stored name
 * with the display name in the wrapper given at construction. When the names differ, it writes the
 * new name into that entry and saves the list through SynergyRepository. It then sends a local
 * update_connect_status broadcast carrying the new name and the protocol device id. A null or
 * empty list, or a first entry without a device id, is ignored, and errors are only logged.
 */
package com.oplus.padconnect.cast.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

/**
 * Device info callback stub.
 */
class DeviceConnectActivity$7$1 extends IDeviceInfoCallback.Stub {
    public final DeviceInfoWrapper deviceInfo;

    public DeviceConnectActivity$7$1(DeviceInfoWrapper deviceInfo) {
        super();
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onDeviceInfo(ArrayList devices) {
        // Only the first element is examined, and every element is treated as a
        // SynergyDeviceInfoInternal.
        if (devices == null || devices.isEmpty() || ((SynergyDeviceInfoInternal) devices.get(0)).deviceId == null) {
            return;
        }
        String oldName = ((SynergyDeviceInfoInternal) devices.get(0)).name;
        String newName = deviceInfo.getDisplayDeviceDevice().getDisplayName();
        PadConnectLog.logDebug("DeviceConnectActivity", "old name : " + oldName + " new name: " + newName);

        // For example, a stored "Pad A" against a display name "Pad B" is updated, saved and
        // broadcast; equal names go no further than the debug log above.
        if (!((SynergyDeviceInfoInternal) devices.get(0)).name.equals(deviceInfo.getDisplayDeviceDevice().getDisplayName())) {
            PadConnectLog.logDebug("DeviceConnectActivity", "name changed save data and refresh set page");
            ((SynergyDeviceInfoInternal) devices.get(0)).name = deviceInfo.getDisplayDeviceDevice().getDisplayName();
            // The whole list is saved back, with entries other than the first unchanged.
            SynergyRepository.getInstance().refreshSynergyDevices(devices);
            Intent updateIntent = new Intent("update_connect_status");
            updateIntent.putExtra("update_by_devicename_change", deviceInfo.getDisplayDeviceDevice().getDisplayName());
            updateIntent.putExtra("update_name_deviceid", deviceInfo.getDisplayDeviceDevice().getProtocolDeviceId());
            // Being a LocalBroadcastManager broadcast, it reaches only receivers registered
            // through that manager in this process.
            LocalBroadcastManager.getInstance(PadConnectApplication.instance).sendBroadcast(updateIntent);
        }
    }

    @Override
    public final void onError(int errorCode) {
        // The error code is not included in the log.
        PadConnectLog.logError("DeviceConnectActivity", "getSynergyDeviceInfoById error");
    }
}
