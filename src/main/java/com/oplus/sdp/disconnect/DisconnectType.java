/*
 * Declares three disconnect types as enum constants, in declaration order.
 */
package com.oplus.sdp.disconnect;

public enum DisconnectType {
    DISCONNECT_TYPE_DELETE_PADCONNECT,
    DISCONNECT_TYPE_DELETE_MYDEVICE,
    DISCONNECT_TYPE_SIMPLE
}
