/*
 * Named integer identifiers, one public static field per layout name, kept in a holder class that
 * cannot be instantiated.
 */
package com.oplus.sdp.notification;

public final class LayoutResources {
    /**
     * Values rise with the alphabetical order of the names but leave gaps, e.g. connecting_page is
     * 2131492912 and the next one, custom_preference_base, is 2131493045. Code must therefore
     * refer to each identifier by name and never compute one from another by offset or range.
     */
    public static int abnormal_disconnect = 2131492892;
    public static int abnormal_loading = 2131492893;
    public static int abnormal_low_frequency_view = 2131492894;
    public static int abnormal_recordauthorize = 2131492895;
    public static int abnormal_relay_recordauthorize = 2131492896;
    public static int activity_base_settings = 2131492897;
    public static int activity_send_file = 2131492898;
    public static int activity_test = 2131492899;
    public static int activity_unlock_tip_preference = 2131492900;
    public static int allow_connect_page = 2131492901;
    public static int card_relay_layout = 2131492902;
    public static int cc_setting_app_preference = 2131492903;
    public static int cc_setting_carousel_card = 2131492904;
    public static int cc_setting_carousel_preference = 2131492905;
    public static int cc_setting_cross_preference = 2131492906;
    public static int cc_setting_frontpage_preference = 2131492907;
    public static int cc_setting_mirror_preference = 2131492908;
    public static int connect_failed_page = 2131492909;
    public static int connect_success_page = 2131492910;
    public static int connected_device_preference = 2131492911;
    public static int connecting_page = 2131492912;
    public static int custom_preference_base = 2131493045;
    public static int device_connect_layout = 2131493061;
    public static int devicecard_image_preference = 2131493062;
    public static int dialog_permission_content = 2131493063;
    public static int drag_file_moving_view = 2131493064;
    public static int file_manager_icon = 2131493072;
    public static int find_page = 2131493073;
    public static int first_senseless_guide_view = 2131493074;
    public static int first_setting_card = 2131493075;
    public static int first_setting_preference = 2131493076;
    public static int float_bottom_navigation_bar_layout = 2131493077;
    public static int float_top_tool_bar_layout = 2131493078;
    public static int float_top_tool_full_bar_layout = 2131493079;
    public static int float_window_minimize = 2131493080;
    public static int float_window_view = 2131493081;
    public static int fragment_not_same_account_preference = 2131493082;
    public static int guide_download_dialog = 2131493083;
    public static int help_page = 2131493084;
    public static int layout_preference_list_fragment = 2131493090;
    public static int navigation_disabled_state_bar_layout = 2131493144;
    public static int new_connect_allow_page = 2131493145;
    public static int new_connect_failed_page = 2131493146;
    public static int new_connecting_page = 2131493147;
    public static int nfc_unlock_allow_devices_load = 2131493148;
    public static int nfc_unlock_allow_devices_preference = 2131493149;
    public static int pad_card_icon_layout = 2131493156;
    public static int pc_coui_pager_footer_preference = 2131493157;
    public static int permission_content_list_item = 2131493158;
    public static int preference_application_info = 2131493160;
    public static int preference_header = 2131493167;
    public static int preference_login_new = 2131493171;
    public static int preference_setting_photo_switch = 2131493174;
    public static int safe_mask_relay_view = 2131493180;
    public static int safe_mask_view = 2131493181;
    public static int scan_page = 2131493182;
    public static int signin_account_view = 2131493186;
    public static int transferring_file_view = 2131493188;

    /**
     * The private constructor stops instances from being made; every member is static. Because the
     * fields are not final, callers read their values at run time instead of having them inlined
     * at compile time.
     */
    private LayoutResources() {
    }
}
