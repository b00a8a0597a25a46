package com.heytap.accessory.bean;

/**
 * Stand-in (HeyTap accessory SDK): a peer accessory found by the accessory service. The app only
 * carries it in a DeviceInfoWrapper and reads nothing of it.
 */
public class PeerAccessory {
}
