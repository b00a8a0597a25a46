/*
 * Holds one device description from one of three sources: a DeviceInfo, a PeerAccessory or a
 * DisplayDevice. Each constructor fills only its own field and leaves the other two null, so
 * callers must check which getter returns non-null. The setters can fill in the other fields
 * later.
 */
package com.oplus.padconnect.linkmanager.bean;

import com.heytap.accessory.bean.DeviceInfo;
import com.heytap.accessory.bean.PeerAccessory;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;

public class DeviceInfoWrapper {
    /**
     * Any of the three fields may be null, and nothing checks that they describe the same device.
     */
    private DeviceInfo mDeviceInfo;
    private DisplayDevice mDisplayDevice;
    private PeerAccessory mPeerAccessory;

    public DeviceInfoWrapper(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    public DeviceInfoWrapper(PeerAccessory peerAccessory) {
        this.mPeerAccessory = peerAccessory;
    }

    public DeviceInfoWrapper(DisplayDevice displayDevice) {
        this.mDisplayDevice = displayDevice;
    }

    public DeviceInfo getDeviceInfo() {
        return this.mDeviceInfo;
    }

    public DisplayDevice getDisplayDeviceDevice() {
        return this.mDisplayDevice;
    }

    public PeerAccessory getPeerAccessory() {
        return this.mPeerAccessory;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    public void setDisplayDeviceDevice(DisplayDevice displayDevice) {
        this.mDisplayDevice = displayDevice;
    }

    public void setPeerAccessory(PeerAccessory peerAccessory) {
        this.mPeerAccessory = peerAccessory;
    }
}
