/*
 * Plain data holder for one device's NFC unlock token: the device id and name, the escrow token
 * bytes and the handle that identifies that token. The constructors that don't take a handle or
 * token leave them at 0 and null, and deviceName can be filled only through its setter.
 */
package com.oplus.padconnect.nfc.unlock.token;

public class NFCToken {
    private String deviceId;
    private byte[] escrowToken;
    private long handle;
    private String deviceName;

    public NFCToken() {
    }

    public NFCToken(String deviceId) {
        this.deviceId = deviceId;
    }

    public NFCToken(String deviceId, long handle, byte[] escrowToken) {
        this.deviceId = deviceId;
        this.handle = handle;
        this.escrowToken = escrowToken;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it are seen by this object.
     */
    public byte[] getEscrowToken() {
        return this.escrowToken;
    }

    public long getHandle() {
        return this.handle;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEscrowToken(byte[] escrowToken) {
        this.escrowToken = escrowToken;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }
}
