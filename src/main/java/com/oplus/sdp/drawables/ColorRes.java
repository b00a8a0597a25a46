package com.oplus.sdp.drawables;

/**
 * Color ids (type 0x06) of the COUI colours.
 */
public final class ColorRes {
    public static int coui_color_background_with_card = 2131103488;

    public static int coui_color_divider = 2131103489;

    public static int coui_color_white = 2131103490;

    private ColorRes() {
    }
}
