/*
 * Holds Android color resource IDs as public static int fields with no methods, read directly by
 * other code in the package. Because the fields are not final, any caller can reassign one at
 * runtime, and every later reader then sees the new ID.
 */
package com.oplus.sdp.notification;

/**
 * Color resource IDs (type 0x06), one per static field, so code in this package can reach its
 * colors through one class. The values are resource IDs, not ARGB colors, so resolve
 * them through a Context or Resources before drawing.
 */
public final class ColorIds {
    /**
     * The IDs from here to white_85 run consecutively in alphabetical order of field name. The
     * exceptions are black, colorWhite, red and device_panel_bg, which sit in a separate lower
     * run, so for those four the ID order does not follow the field order.
     */
    public static int back_color = 2131103491;
    public static int background_color = 2131103492;
    public static int background_color11 = 2131103493;
    public static int background_color_navication = 2131103494;
    public static int battery_border_color = 2131103495;
    public static int battery_lighting_color = 2131103496;
    public static int black = 2131103232;
    public static int black_24 = 2131103497;
    public static int black_55 = 2131103498;
    public static int black_60 = 2131103499;
    public static int black_85 = 2131103500;
    public static int black_appname = 2131103501;
    public static int card_name_text_color = 2131103502;
    public static int card_sameaccount_bg_color = 2131103503;
    public static int card_second_text_color = 2131103504;
    public static int card_status_bg_color = 2131103505;
    public static int carousel_text_color = 2131103506;
    public static int circle_percent = 2131103507;
    public static int circle_percent_bg = 2131103508;
    public static int colorWhite = 2131103236;
    public static int colorWhite_nav_bg = 2131103509;
    public static int coui_color_press_background = 2131103510;
    public static int default_color = 2131103511;
    public static int default_color_8c000000 = 2131103512;
    public static int default_color_connect_bg = 2131103513;
    public static int default_color_d9000000 = 2131103514;
    public static int default_color_f5f5f5 = 2131103515;
    public static int device_electricity_color = 2131103516;
    public static int device_electricity_night_text_color = 2131103517;
    public static int device_panel_bg = 2131103238;
    public static int dot_color = 2131103518;
    public static int ele_text_color = 2131103519;
    public static int help_color = 2131103520;
    public static int light_blue = 2131103521;
    public static int light_dark_000000_ffffff = 2131103522;
    public static int light_dark_d9000000_d9ffffff = 2131103523;
    public static int light_dark_fafafa_292929_nav_bg = 2131103524;
    public static int light_dark_ffffff_000000 = 2131103525;
    public static int light_dark_ffffff_292929_nav_bg = 2131103526;
    public static int list_down_color = 2131103527;
    public static int loading_color = 2131103528;
    public static int mainBackground = 2131103529;
    public static int nav_bar_background = 2131103530;
    public static int reconnect_color = 2131103531;
    public static int red = 2131103237;
    public static int relay_layout_black_bg_color = 2131103532;
    public static int shadow_color = 2131103533;
    public static int trace_dot_color = 2131103534;
    /**
     * Like every field here, transparent holds a nonzero resource ID, not a color value. Resolve
     * it to an ARGB value before comparing it with 0 or with any other color.
     */
    public static int transparent = 2131103535;
    public static int white_30 = 2131103536;
    public static int white_55 = 2131103537;
    public static int white_60 = 2131103538;
    public static int white_85 = 2131103539;

    /**
     * Private and empty, so the class cannot be instantiated and all access goes through the
     * static fields.
     */
    private ColorIds() {}
}
