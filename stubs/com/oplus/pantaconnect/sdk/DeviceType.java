package com.oplus.pantaconnect.sdk;

/**
 * Stand-in (PantaConnect SDK): the kinds of device the connection service tells apart.
 */
public enum DeviceType {
    ALL,
    SMART_WATCH,
    TWS_HEADPHONES,
    NECK_MOUNTED_HEADPHONES,
    TV,
    PC,
    BRACELET,
    PHONE,
    PAD,
    MACBOOK,
    IMAC,
    UNSPECIFIED
}
