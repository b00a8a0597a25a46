package com.oplus.sdp.res;

/**
 * String resource ids of the device-card connect button.
 */
public final class StringIds {
    public static int card_connect = 2131889664;
    public static int card_how_connect = 2131889665;
}
