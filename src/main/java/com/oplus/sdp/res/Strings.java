package com.oplus.sdp.res;

/**
 * String resource ids of the device-card function row.
 */
public final class Strings {
    public static int share_net_use_phone_net_off = 2131889666;
}
