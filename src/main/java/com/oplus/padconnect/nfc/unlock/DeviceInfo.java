package com.oplus.padconnect.nfc.unlock;

/**
 * A device of the NFC-unlock lists: its id (the dvd the trust tokens and the device database key
 * on), name and MAC address.
 */
public class DeviceInfo {
    private String deviceId;
    private String deviceName;
    private String macAddress;

    public String getDvd() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "DeviceInfo(" + deviceName + ")";
    }
}
