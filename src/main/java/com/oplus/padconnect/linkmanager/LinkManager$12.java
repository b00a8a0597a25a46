/*
 * Turns the first device record from a device-info query into a one-entry map, keyed by device id,
 * and passes it to ConnectUtil.broadcastDeviceMapUpdate with false. Records after the first are
 * ignored, and an error sends nothing.
 */
package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

class LinkManager$12 extends IDeviceInfoCallback.Stub {
    public LinkManager$12() {
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
        // No broadcast is sent for a null or empty list, or when the first record has no device
        // id. The id is needed because it becomes the map key, and ConcurrentHashMap rejects null
        // keys.
        if (devicesInfo == null || devicesInfo.isEmpty()) return;
        SynergyDeviceInfoInternal item = devicesInfo.get(0);
        if (item.deviceId == null) return;
        ConcurrentHashMap<String, DeviceListItemInfo> deviceListItemInfoMap = new ConcurrentHashMap<>();
        DeviceListItemInfo deviceListItemInfo = new DeviceListItemInfo();
        deviceListItemInfo.deviceName = item.name;
        deviceListItemInfo.deviceId = item.deviceId;
        deviceListItemInfo.deviceConnectStatus = item.deviceState;
        // isSameAccount is set only by a property whose id is "sameAccountStatus". A value of "1"
        // gives true and any other value gives false. If there are several such properties the
        // last one wins, and if there are none the field keeps its default.
        if (item.properties != null && item.properties.size() != 0) {
            for (int i = 0; i < item.properties.size(); i++) {
                if ("sameAccountStatus".equals(item.properties.get(i).propertyId)) {
                    if ("1".equals(item.properties.get(i).value)) {
                        deviceListItemInfo.isSameAccount = true;
                    } else {
                        deviceListItemInfo.isSameAccount = false;
                    }
                }
            }
        }
        deviceListItemInfoMap.put(deviceListItemInfo.deviceId, deviceListItemInfo);
        ConnectUtil.broadcastDeviceMapUpdate(deviceListItemInfoMap,false);
    }

    /**
     * The error code is ignored, so a failed query leaves listeners without an update.
     */
    @Override
    public void onError(int code) {
    }
}
