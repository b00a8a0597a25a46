/*
 * Handles a device-info query about a connected display device. When the answer is an empty list,
 * it inserts the device into the synergy database and stores whether the device shares the local
 * account. It then asks the link manager for the cached devices so that a status can be published.
 */
package com.oplus.padconnect.linkmanager;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.link.LinkManager;
import com.oplus.sdp.databus.StatusPublishCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

class DeviceConnectAction extends IDeviceInfoCallback.Stub {
    public final DisplayDevice displayDevice;

    public DeviceConnectAction(DisplayDevice oDisplayDevice) {
        this.displayDevice = oDisplayDevice;
    }

    @Override
    public void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devicesInfo) {
        // Acts only on a non-null, empty list; a null list, or one with entries, does nothing
        // here.
        if (devicesInfo != null && devicesInfo.isEmpty()) {
            PadConnectLog.logDebug("ConnectUtil", "devicesInfo is empty");
            SynergyRepository.getInstance().insertSynergyDevice(displayDevice, null);
            ArrayList<DevicePropertyInternal> propertyList = new ArrayList<>();
            // sameAccountStatus is "1" for SAME_ACCOUNT and "0" for any other state. It is keyed
            // by the device id that ConnectPadState holds at the time of the call.
            if (displayDevice.getAccountState() == AccountState.SAME_ACCOUNT) {
                propertyList.add(new DevicePropertyInternal("sameAccountStatus", "1", ConnectPadState.deviceId));
            } else {
                propertyList.add(new DevicePropertyInternal("sameAccountStatus", "0", ConnectPadState.deviceId));
            }
            // Issued after the insert above, so the property goes to a device row that has already
            // been requested.
            SynergyRepository.getInstance().updateDeviceProperties(propertyList);
            DbsPublisherManager publisherManager = DbsPublisherManager.getInstance();
            // Status 7 is published for the connected phone (kind 2) after the database writes
            // have been issued.
            LinkManager.getCachedDevices(2, new StatusPublishCallback(publisherManager, 7));
        }
    }

    @Override
    public void onError(int code) {
        // A failed query is only logged; nothing is stored or published.
        PadConnectLog.logDebug("ConnectUtil", "quary on error");
    }
}
