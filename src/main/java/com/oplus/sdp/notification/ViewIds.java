/*
 * Declares named integer identifiers as public static int fields. The fields are not final, so
 * they are not compile-time constants: every read fetches the current value, any code can reassign
 * one, and none can serve as a switch case label. Values strictly increase from each declaration
 * to the next, with gaps between some neighbours, so no two fields share a value.
 */
package com.oplus.sdp.notification;

/**
 * Final with a private constructor, so the class cannot be subclassed and other classes cannot
 * create instances.
 */
public final class ViewIds {

    /**
     * The twelve abnormal_ fields take 2131296279 through 2131296290, each one above the previous,
     * with no gap.
     */
    public static int abnormal_btn = 2131296279;
    public static int abnormal_btn_disconnect = 2131296280;
    public static int abnormal_btn_setting = 2131296281;
    public static int abnormal_connect_faile_text = 2131296282;
    public static int abnormal_connect_tip = 2131296283;
    public static int abnormal_disconnect_root = 2131296284;
    public static int abnormal_disconnect_view = 2131296285;
    public static int abnormal_img = 2131296286;
    public static int abnormal_loading_view = 2131296287;
    public static int abnormal_low_frequency_view = 2131296288;
    public static int abnormal_recordauthorize_relay_view = 2131296289;
    public static int abnormal_recordauthorize_view = 2131296290;
    /**
     * The about_ fields continue without a gap and end at 2131296293; the next value,
     * action_button's 2131296336, leaves a gap of 43.
     */
    public static int about_app_icon = 2131296291;
    public static int about_app_name = 2131296292;
    public static int about_app_version = 2131296293;
    public static int action_button = 2131296336;
    public static int activity_unlock_tip_preference = 2131296349;
    public static int allow_connect_btn = 2131296358;
    public static int allow_connect_page_root = 2131296359;
    public static int allow_phone_img = 2131296360;
    public static int appBarLayout = 2131296371;
    public static int app_relay_animation = 2131296372;
    public static int background_connect_btn = 2131296385;
    /**
     * btn1 to btn4 hold four consecutive values, 2131296399 to 2131296402, and btn_login follows
     * at 2131296403.
     */
    public static int btn1 = 2131296399;
    public static int btn2 = 2131296400;
    public static int btn3 = 2131296401;
    public static int btn4 = 2131296402;
    public static int btn_login = 2131296403;
    /**
     * cancel and cancel_btn are separate fields with adjacent values, 2131296407 and 2131296408;
     * picking the wrong one silently yields a different identifier.
     */
    public static int cancel = 2131296407;
    public static int cancel_btn = 2131296408;
    public static int card_device_img = 2131296412;
    public static int card_view = 2131296414;
    public static int card_view_id = 2131296415;
    public static int carousel_desc = 2131296416;
    public static int carousel_image = 2131296417;
    public static int carousel_title = 2131296418;
    public static int change_wlan_message = 2131296427;
    public static int circle_percent_progress = 2131296436;
    public static int color_page_indicator = 2131296447;
    /**
     * connect_faile_text (2131296451) and abnormal_connect_faile_text (2131296282) share a suffix
     * but not a value.
     */
    public static int connect_faile_text = 2131296451;
    public static int connect_failed_img = 2131296452;
    public static int connect_failed_know_btn = 2131296453;
    public static int connect_find_page_img = 2131296454;
    public static int connect_help_tip = 2131296455;
    public static int connect_status = 2131296456;
    public static int connected_device_icon = 2131296457;
    public static int connected_device_name = 2131296458;
    public static int connected_ll = 2131296459;
    public static int connecting_img = 2131296460;
    public static int connecting_page_root = 2131296461;
    public static int connecting_tip = 2131296462;
    public static int content_text = 2131296469;
    public static int content_wrap = 2131296470;
    public static int coui_preference = 2131296490;
    public static int desc_pic = 2131296523;
    /**
     * The eighteen device_ fields from device_account_icon to device_same_account fill 2131296531
     * through 2131296548 without a gap.
     */
    public static int device_account_icon = 2131296531;
    public static int device_connect_container = 2131296532;
    public static int device_connect_status = 2131296533;
    public static int device_connect_status_cl = 2131296534;
    public static int device_connected_icon = 2131296535;
    public static int device_connected_tips = 2131296536;
    public static int device_electricity = 2131296537;
    public static int device_electricity_icon = 2131296538;
    public static int device_electricity_progress = 2131296539;
    public static int device_help = 2131296540;
    public static int device_information_cl = 2131296541;
    public static int device_name = 2131296542;
    public static int device_operate = 2131296543;
    public static int device_relay_app_icon = 2131296544;
    public static int device_relay_app_name = 2131296545;
    public static int device_relay_layout = 2131296546;
    public static int device_relay_stop = 2131296547;
    public static int device_same_account = 2131296548;
    public static int dialog_message = 2131296550;
    public static int divider_horizontal_line = 2131296559;
    public static int divider_line = 2131296560;
    public static int divider_vertical_line = 2131296561;
    /**
     * drag_file_num_1 to drag_file_num_3 are consecutive (2131296568 to 2131296570), but the next
     * field, drag_moving_start_img, skips to 2131296573.
     */
    public static int drag_file_num_1 = 2131296568;
    public static int drag_file_num_2 = 2131296569;
    public static int drag_file_num_3 = 2131296570;
    public static int drag_moving_start_img = 2131296573;
    public static int drag_moving_view_root = 2131296574;
    public static int drag_view = 2131296575;
    public static int failed_cancel_btn = 2131296600;
    public static int feedback_tip = 2131296602;
    public static int filemanager_img = 2131296603;
    public static int find_connect_help_description_first = 2131296608;
    public static int find_connect_help_description_second = 2131296609;
    public static int find_help_page_root = 2131296610;
    public static int find_page_root = 2131296611;
    public static int find_phone_title = 2131296612;
    public static int first_guide_desc = 2131296613;
    public static int first_guide_title = 2131296614;
    public static int first_senseless = 2131296616;
    public static int fragment_not_same_account_preference = 2131296632;
    public static int full_screen_navigation_disabled_state_bar = 2131296633;
    public static int full_screen_navigation_enabled_state_bar = 2131296634;
    public static int function_hint_name = 2131296636;
    public static int function_icon = 2131296637;
    public static int function_icon_bg = 2131296638;
    public static int function_name = 2131296639;
    public static int function_second_name = 2131296640;
    public static int guide_viewpager = 2131296649;
    /**
     * guideline10, guideline45 and guidelinecenter are three distinct fields at 2131296650 to
     * 2131296652; the digits belong to the names, not to the values.
     */
    public static int guideline10 = 2131296650;
    public static int guideline45 = 2131296651;
    public static int guidelinecenter = 2131296652;
    public static int help_title = 2131296657;
    public static int icon_preference_container = 2131296668;
    public static int imf_input = 2131296674;
    public static int img_icon = 2131296675;
    public static int iv_help = 2131296690;
    public static int iv_min_window_app = 2131296696;
    public static int iv_window_close = 2131296701;
    public static int iv_window_collapse = 2131296702;
    public static int iv_window_full_screen_switch = 2131296703;
    /**
     * loadingView (2131296728) and loading_View (2131296729) differ only by an underscore and hold
     * different values, and loading_tv and root_loading are separate fields again, so code must
     * use the exact name.
     */
    public static int loadingView = 2131296728;
    public static int loading_View = 2131296729;
    public static int loading_tv = 2131296730;
    public static int main_content = 2131296736;
    /**
     * mask through mask_relay run from 2131296739 to 2131296743; maskview_back at 2131296745 skips
     * one value.
     */
    public static int mask = 2131296739;
    public static int maskHint = 2131296740;
    public static int maskImage = 2131296741;
    public static int maskText = 2131296742;
    public static int mask_relay = 2131296743;
    public static int maskview_back = 2131296745;
    public static int menu_about = 2131296770;
    public static int menu_delete_device = 2131296771;
    public static int min_float_window = 2131296779;
    public static int min_float_window_app = 2131296780;
    public static int mirror_animation = 2131296783;
    public static int navigation_back = 2131296816;
    public static int navigation_disabled_state_bar = 2131296823;
    public static int navigation_enabled_state_bar = 2131296824;
    public static int navigation_home = 2131296826;
    public static int navigation_menu = 2131296827;
    /**
     * The new_ and nfc_ fields share one unbroken run from 2131296829 to 2131296841.
     */
    public static int new_allow_phone_img = 2131296829;
    public static int new_connect_cancel_btn = 2131296830;
    public static int new_connect_hide_btn = 2131296831;
    public static int new_connecting_phone_img = 2131296832;
    public static int nfc_bg = 2131296833;
    public static int nfc_connect_status = 2131296834;
    public static int nfc_connected_ll = 2131296835;
    public static int nfc_message = 2131296836;
    public static int nfc_remove = 2131296837;
    public static int nfc_switch = 2131296838;
    public static int nfc_title = 2131296839;
    public static int nfc_trust_device_name = 2131296840;
    public static int nfc_unlock_allow_devices_load_text = 2131296841;
    public static int permission_content_list = 2131296905;
    public static int permission_describe = 2131296906;
    public static int permission_name = 2131296907;
    public static int phone_connect_success = 2131296908;
    public static int phone_name = 2131296909;
    public static int please_allow_tip = 2131296911;
    public static int preference_bottom = 2131296929;
    public static int preference_header = 2131296930;
    public static int preference_highlighted = 2131296931;
    public static int progress_animation = 2131296934;
    public static int progress_loading = 2131296937;
    public static int progress_loop = 2131296938;
    public static int recycler_item = 2131296950;
    public static int retry_connect_btn = 2131296956;
    public static int retry_connect_tip = 2131296957;
    public static int return_toolbar = 2131296958;
    public static int root_loading = 2131296969;
    public static int same_account = 2131296975;
    public static int same_account_container = 2131296976;
    public static int scan_connect_tip = 2131296981;
    /**
     * The scan_ fields occupy 2131296981 to 2131296987 in a row.
     */
    public static int scan_img = 2131296982;
    public static int scan_img_bg = 2131296983;
    public static int scan_operation_guide = 2131296984;
    public static int scan_page_root = 2131296985;
    public static int scan_return_btn = 2131296986;
    public static int scan_tip = 2131296987;
    /**
     * Values from here exceed 2131297000, for example 2131297007, yet stay below Integer.MAX_VALUE
     * (2147483647), so no field is negative.
     */
    public static int second_drag_file_img = 2131297007;
    public static int send_file_activity = 2131297019;
    public static int subtitle_tv = 2131297071;
    public static int success_connect_btn = 2131297072;
    public static int success_connect_phone_img = 2131297073;
    public static int summary = 2131297074;
    public static int texture = 2131297121;
    public static int third_drag_file_img = 2131297122;
    public static int tips = 2131297127;
    public static int tool_bar_title = 2131297134;
    public static int toolbar = 2131297135;
    /**
     * top_tool_bar and top_tool_bar2 hold adjacent values (2131297138 and 2131297139), separate
     * from toolbar at 2131297135 and tool_bar_title at 2131297134.
     */
    public static int top_tool_bar = 2131297138;
    public static int top_tool_bar2 = 2131297139;
    public static int touch_layer = 2131297140;
    public static int trans_cancel = 2131297142;
    public static int transferring_file_view = 2131297143;
    /**
     * transferring_file_view_root and transferring_file_view are distinct fields, at 2131297144
     * and 2131297143.
     */
    public static int transferring_file_view_root = 2131297144;
    public static int transferring_subtitle = 2131297145;
    public static int transferring_title = 2131297146;
    public static int transmission_tips = 2131297157;
    public static int txt_title = 2131297176;
    /**
     * Highest value in the class, 2131297193; the lowest is abnormal_btn's 2131296279, a span of
     * 914.
     */
    public static int video_content_frame = 2131297193;

    /**
     * Empty body: the class has no instance state to set up.
     */
    private ViewIds() {

    }
}
