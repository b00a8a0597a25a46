/*
 * Static view ids that the device-card layouts look up. They are plain mutable ints, not
 * compile-time constants, so the values are read when the code runs rather than copied into the
 * calling code.
 */
package com.oplus.sdp.res;

/**
 * View ids of the device-card preference layouts.
 */
public final class Ids {
    public static int button_loading = 2131299840;
    public static int device_card_1 = 2131299841;
    public static int device_card_2 = 2131299842;
    public static int device_card_description = 2131299843;
    public static int device_card_icon = 2131299844;
    public static int device_card_menu = 2131299845;
    public static int device_card_select_menu = 2131299846;
    public static int device_card_title = 2131299847;
    public static int device_connected_tips = 2131296536;
    public static int device_net_share_button = 2131299848;
    public static int function_hint_name = 2131296636;
    public static int function_icon = 2131296637;
    public static int function_icon_bg = 2131296638;
    public static int function_name = 2131296639;
    public static int function_second_name = 2131296640;
    public static int function_sub_name = 2131299849;
    public static int icon_preference_container = 2131296668;
}
