/*
 * Holds a set of named int values in a class that cannot be instantiated. Callers read them as
 * static fields, and nothing here looks them up, groups them or checks them.
 */
package com.oplus.sdp.notification;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated and
 * only carries its static fields.
 */
public final class DrawableRes {
    /**
     * Every field is public, static and not final. Any code may reassign one at run time and all
     * later readers see the new value. None is a compile-time constant, so callers read the field
     * each time instead of having the number copied into their own code.
     */
    public static int background_bottom = 2131231292;
    public static int background_bottom_down = 2131231293;
    public static int background_center = 2131231294;
    public static int background_center_down = 2131231295;
    public static int background_nfc_add = 2131231296;
    public static int background_r_12 = 2131231297;
    public static int background_r_20_c_ffffff = 2131231298;
    public static int background_relay = 2131231299;
    public static int background_round_night_disenable = 2131231300;
    public static int background_round_night_enable = 2131231301;
    public static int background_round_off = 2131231302;
    public static int background_round_on = 2131231303;
    public static int background_stop_relay = 2131231304;
    public static int background_top = 2131231305;
    public static int background_top_down = 2131231306;
    /**
     * Values rise strictly in declaration order and are all distinct, but they are not contiguous:
     * 2131231307 here is followed by 2131231316. Code must not derive one field's value from
     * another by adding an offset.
     */
    public static int bg_pad_panel_account_state = 2131231307;
    public static int card_info_bottom_tool_navigation_item_bg = 2131231316;
    public static int cast_screen = 2131231317;
    public static int common_hint = 2131231318;
    public static int common_hint_day = 2131231319;
    public static int common_hint_day_disable = 2131231320;
    public static int connect_fail = 2131231321;
    public static int control_panel_mirror_small_disable = 2131231322;
    public static int control_panel_network_small_disable = 2131231323;
    /**
     * Another jump in the sequence: 2131231323 on the line above, 2131231348 here and 2131231567
     * next.
     */
    public static int coui_bottom_tool_navigation_item_bg = 2131231348;
    public static int cross_file_pad = 2131231567;
    public static int device_tel = 2131231573;
    public static int drag_moving_file_down_bg = 2131231575;
    public static int drag_moving_file_num_bg = 2131231576;
    public static int electricity_bg = 2131231577;
    public static int electricity_bg_charging = 2131231578;
    public static int electricity_bg_shortage = 2131231579;
    public static int float_full_top_bar_bg = 2131231596;
    public static int float_window_min = 2131231597;
    public static int ic_arrow_new = 2131231600;
    public static int ic_auto_connect_hint_new = 2131231601;
    public static int ic_battery = 2131231602;
    public static int ic_battery_charge = 2131231603;
    public static int ic_charge = 2131231610;
    public static int ic_control_center = 2131231613;
    public static int ic_drag_trans_files_icon = 2131231616;
    public static int ic_help = 2131231620;
    public static int ic_heysynergy_app = 2131231621;
    public static int ic_info_help = 2131231622;
    public static int ic_launcher_background = 2131231624;
    public static int ic_launcher_foreground = 2131231625;
    public static int ic_nfc_login = 2131231636;
    public static int ic_privacy = 2131231639;
    public static int ic_tab_people_new = 2131231643;
    public static int ic_tel = 2131231644;
    public static int ic_trans_cancel = 2131231645;
    public static int ic_wifi = 2131231646;
    public static int ic_wifi_new = 2131231647;
    public static int ic_window_close = 2131231648;
    public static int ic_window_collapse = 2131231649;
    public static int ic_window_full_screen = 2131231650;
    public static int ic_window_full_screen_exit = 2131231651;
    public static int info_press_ripple_shape = 2131231653;
    public static int login_top_tips = 2131231654;
    public static int login_top_tips_down = 2131231655;
    /**
     * Because no two values are equal, a reverse map from value back to field name built over
     * these fields would be one-to-one.
     */
    public static int mirror_off = 2131231677;
    public static int mirror_on = 2131231678;
    public static int nav_back = 2131231716;
    public static int nav_home = 2131231717;
    public static int nav_menu = 2131231718;
    public static int nav_press_ripple_shape = 2131231719;
    public static int nfc_add_device = 2131231721;
    public static int nfc_delete_device = 2131231722;
    public static int nfc_icon = 2131231723;
    public static int nfc_not_same_account = 2131231724;
    public static int pad_connect_icon = 2131231739;
    public static int pad_device_hint_name_selector = 2131231740;
    public static int pad_device_name_selector = 2131231741;
    public static int pad_device_second_name_selector = 2131231742;
    public static int personal_no_sdcard_permission_img = 2131231743;
    public static int phone_small_icon = 2131231744;
    public static int press_ripple = 2131231746;
    public static int press_ripple_shape = 2131231747;
    public static int press_ripple_shape1 = 2131231748;
    public static int record_authorize = 2131231750;
    public static int same_account_icon = 2131231752;
    public static int scan_background = 2131231753;
    public static int senseless_connection_guide_auto_connect = 2131231755;
    public static int senseless_connection_guide_communication_share = 2131231756;
    public static int senseless_connection_guide_more = 2131231757;
    public static int senseless_connection_guide_relay = 2131231758;
    public static int senseless_connection_guide_synergy_file_manager = 2131231759;
    public static int setting_page = 2131231760;
    public static int share_network_off = 2131231761;
    public static int share_network_on = 2131231762;
    public static int synergy_file_manager_disable = 2131231773;
    public static int synergy_file_manager_off = 2131231774;
    public static int synergy_icon = 2131231775;
    public static int synergy_icon_background = 2131231776;
    public static int transferring_bg = 2131231781;
    public static int transferring_file_background = 2131231782;
    public static int transferring_progress_animation = 2131231783;
    /**
     * The order is ascending, so the first field holds the lowest value, 2131231292, and this last
     * field holds the highest, 2131231784.
     */
    public static int wirelesssettings_app_ic = 2131231784;

    /**
     * Private and empty, so no instance can be made and no per-instance state exists.
     */
    private DrawableRes() {
    }
}
