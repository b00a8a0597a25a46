/*
 * Handles the answer to a device-info query for one display device. If the device's protocol id is
 * among the returned devices, it builds a list item for it, updates its database record and
 * broadcasts the resulting item map.
 */
package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

class DeviceInfoCallback extends IDeviceInfoCallback.Stub {
    public final DisplayDevice device;

    public DeviceInfoCallback(DisplayDevice displayDevice) {
        this.device = displayDevice;
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfoEx) {
        if (devicesInfoEx != null && !devicesInfoEx.isEmpty()) {
            // Keyed by the list item's device id. It stays empty when no entry matches, and then
            // nothing is broadcast.
            ConcurrentHashMap<String, DeviceListItemInfo> deviceListItemInfoMap = new ConcurrentHashMap<>();
            for (SynergyDeviceInfoInternal item : devicesInfoEx) {
                // deviceId is the receiver of equals, so an entry with a null deviceId throws
                // NullPointerException. If several entries match, the item is rebuilt and the
                // record updated each time, and the map keeps the last item.
                if (item.deviceId.equals(device.getProtocolDeviceId())) {
                    DeviceListItemInfo deviceinfo = ConnectUtil.buildDeviceListItemInfo(device);
                    StringBuilder append = new StringBuilder().append("deviceinfo.deviceConnectStatus ");
                    int i = deviceinfo.deviceConnectStatus;
                    PadConnectLog.logDebug("LinkManager", append.append(i).toString());
                    deviceListItemInfoMap.put(deviceinfo.deviceId, deviceinfo);
                    SynergyRepository.getInstance().updateSynergyDevice(device, null);
                }
            }
            if (deviceListItemInfoMap.size() != 0) {
                ConnectUtil.broadcastDeviceMapUpdate(deviceListItemInfoMap, false);
                return;
            }
            return;
        }
        // A null or empty list is only logged.
        PadConnectLog.logDebug("LinkManager", "devicesInfo is null or empty");
    }

    @Override
    public void onError(int code) {
        // Errors are logged without a broadcast or a database write.
        PadConnectLog.logError("LinkManager", "getSynergyDeviceInfoById error");
    }
}
