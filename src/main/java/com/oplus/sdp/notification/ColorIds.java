package com.oplus.sdp.notification;

import com.oplus.padconnect.R;

/**
 * Resource IDs from the generated R.color table, copied into static fields so code in this package
 * can reach its colors through one class. The values are resource IDs, not ARGB colors, so resolve
 * them through a Context or Resources before drawing.
 */
public final class ColorIds {
    /**
     * These fields are not final, so an assignment at runtime changes the ID that every later
     * reader sees. The initial values are read once, when the class is first loaded.
     */
    public static int back_color = R.color.back_color;
    public static int background_color = R.color.background_color;
    public static int background_color11 = R.color.background_color11;
    public static int background_color_navication = R.color.background_color_navication;
    public static int battery_border_color = R.color.battery_border_color;
    public static int battery_lighting_color = R.color.battery_lighting_color;
    public static int black = R.color.black;
    public static int black_24 = R.color.black_24;
    public static int black_55 = R.color.black_55;
    public static int black_60 = R.color.black_60;
    public static int black_85 = R.color.black_85;
    public static int black_appname = R.color.black_appname;
    public static int card_name_text_color = R.color.card_name_text_color;
    public static int card_sameaccount_bg_color = R.color.card_sameaccount_bg_color;
    public static int card_second_text_color = R.color.card_second_text_color;
    public static int card_status_bg_color = R.color.card_status_bg_color;
    public static int carousel_text_color = R.color.carousel_text_color;
    public static int circle_percent = R.color.circle_percent;
    public static int circle_percent_bg = R.color.circle_percent_bg;
    public static int colorWhite = R.color.colorWhite;
    public static int colorWhite_nav_bg = R.color.colorWhite_nav_bg;
    public static int coui_color_press_background = R.color.coui_color_press_background;
    public static int default_color = R.color.default_color;
    public static int default_color_8c000000 = R.color.default_color_8c000000;
    public static int default_color_connect_bg = R.color.default_color_connect_bg;
    public static int default_color_d9000000 = R.color.default_color_d9000000;
    public static int default_color_f5f5f5 = R.color.default_color_f5f5f5;
    public static int device_electricity_color = R.color.device_electricity_color;
    public static int device_electricity_night_text_color = R.color.device_electricity_night_text_color;
    public static int device_panel_bg = R.color.device_panel_bg;
    public static int dot_color = R.color.dot_color;
    public static int ele_text_color = R.color.ele_text_color;
    public static int help_color = R.color.help_color;
    public static int light_blue = R.color.light_blue;
    public static int light_dark_000000_ffffff = R.color.light_dark_000000_ffffff;
    public static int light_dark_d9000000_d9ffffff = R.color.light_dark_d9000000_d9ffffff;
    public static int light_dark_fafafa_292929_nav_bg = R.color.light_dark_fafafa_292929_nav_bg;
    public static int light_dark_ffffff_000000 = R.color.light_dark_ffffff_000000;
    public static int light_dark_ffffff_292929_nav_bg = R.color.light_dark_ffffff_292929_nav_bg;
    public static int list_down_color = R.color.list_down_color;
    public static int loading_color = R.color.loading_color;
    public static int mainBackground = R.color.mainBackground;
    public static int nav_bar_background = R.color.nav_bar_background;
    public static int reconnect_color = R.color.reconnect_color;
    public static int red = R.color.red;
    public static int relay_layout_black_bg_color = R.color.relay_layout_black_bg_color;
    public static int shadow_color = R.color.shadow_color;
    public static int trace_dot_color = R.color.trace_dot_color;
    public static int transparent = R.color.transparent;
    public static int white_30 = R.color.white_30;
    public static int white_55 = R.color.white_55;
    public static int white_60 = R.color.white_60;
    public static int white_85 = R.color.white_85;

    /**
     * The class holds only static fields, so construction is blocked.
     */
    private ColorIds() {}
}
