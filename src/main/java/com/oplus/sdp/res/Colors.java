/*
 * Static color resource ids; they are mutable ints, not compile-time constants.
 */
package com.oplus.sdp.res;

/**
 * Color resource ids of the device-card preferences.
 */
public final class Colors {
    public static int black = 2131103232;
    public static int black_4 = 2131103233;
    public static int black_8 = 2131103234;
    public static int btn_text_selector = 2131103235;
    public static int colorWhite = 2131103236;
    public static int red = 2131103237;
}
