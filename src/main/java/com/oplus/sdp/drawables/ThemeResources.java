package com.oplus.sdp.drawables;

/**
 * Style ids (type 0x13) of the COUI themes.
 */
public final class ThemeResources {
    public static int Theme_COUI_Main = 2131955460;
    public static int Theme_COUI_Blue = 2131955461;

    private ThemeResources() {
    }
}
