package com.oplus.sdp.res;

/**
 * Raw resource ids (animations) of the device-card connect button.
 */
public final class RawIds {
    public static int loading_white = 2131824128;
}
