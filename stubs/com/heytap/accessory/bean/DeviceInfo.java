package com.heytap.accessory.bean;

/**
 * Stand-in (HeyTap accessory SDK): a device as the accessory service describes it. The app only
 * carries it in a DeviceInfoWrapper and reads nothing of it.
 */
public class DeviceInfo {
}
