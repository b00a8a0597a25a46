/*
 * Maps a ConnectionType onto the connection type carried in advertisements. Several transports
 * share a code: NONE, USB and RTC_CONNECT all become CONNECT_TYPE_UNKNOWN, and P2P and TV_WLAN_P2P
 * both become CONNECT_TYPE_P2P. The result therefore cannot be mapped back to a single
 * ConnectionType.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.pantaconnect.sdk.connection.ConnectionType;

import kotlin.NoWhenBranchMatchedException;

/**
 * 广播类型转换方法
 */
public final class AdvConnectTypeKt {

    /**
     * 将 ConnectionType 类型转换成广播携带的连接类型
     */
    public static final AdvConnectType toAdvConnectType(ConnectionType connectionType) {
        AdvConnectType advConnectType;
        switch (connectionType) {
            case NONE:
                advConnectType = AdvConnectType.CONNECT_TYPE_UNKNOWN;
                break;
            case SPP:
                advConnectType = AdvConnectType.CONNECT_TYPE_BT;
                break;
            case SPP_INSECURE:
                advConnectType = AdvConnectType.CONNECT_TYPE_BT_INSECURE;
                break;
            case P2P:
                advConnectType = AdvConnectType.CONNECT_TYPE_P2P;
                break;
            case GATT:
                advConnectType = AdvConnectType.CONNECT_TYPE_BLE;
                break;
            case WLAN:
                // WLAN is advertised with the LAN bit (0x10), not NETWORK_CONNECT. NETWORK_SETUP
                // is the case that takes 0x08.
                advConnectType = AdvConnectType.CONNECT_TYPE_LAN;
                break;
            case USB:
                advConnectType = AdvConnectType.CONNECT_TYPE_UNKNOWN;
                break;
            case NETWORK_SETUP:
                advConnectType = AdvConnectType.CONNECT_TYPE_NETWORK_CONNECT;
                break;
            case TV_WLAN_P2P:
                advConnectType = AdvConnectType.CONNECT_TYPE_P2P;
                break;
            case RTC_CONNECT:
                advConnectType = AdvConnectType.CONNECT_TYPE_UNKNOWN;
                break;
            default:
                // Reached only by a ConnectionType constant without a case above. A null argument
                // fails earlier, with NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
        return advConnectType;
    }
}
