/*
 * Four public row fields that start as status 0, empty id and name, and false.
 */
package com.oplus.padconnect.linkmanager.bean;

public class DeviceListItemInfo {
    public int deviceConnectStatus = 0;
    public String deviceId = "";
    public String deviceName = "";
    public Boolean isSameAccount = false;
}
