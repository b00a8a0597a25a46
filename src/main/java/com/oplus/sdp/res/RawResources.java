package com.oplus.sdp.res;

/**
 * Raw resource ids (loading animations) of the device-card function row.
 */
public final class RawResources {
    public static int loading_dark = 2131824129;
    public static int loading_light = 2131824130;
}
