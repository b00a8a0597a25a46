package com.oplus.sdp.notification;

/**
 * Bool ids (type 0x05) of the theme flags.
 */
public final class BoolRes {
    public static int af_is_foreign = 2131037952;

    public static int is_status_white = 2131037953;

    private BoolRes() {
    }
}
