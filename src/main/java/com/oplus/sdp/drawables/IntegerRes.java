package com.oplus.sdp.drawables;

/**
 * Integer resource ids of the UI library (shadow alpha per elevation level).
 */
public final class IntegerRes {
    public static int coui_shadow_color_lv1 = 2131365376;
    public static int coui_shadow_color_lv2 = 2131365377;
    public static int coui_shadow_color_lv3 = 2131365378;
    public static int coui_shadow_color_lv4 = 2131365379;
    public static int coui_shadow_color_lv5 = 2131365380;
}
