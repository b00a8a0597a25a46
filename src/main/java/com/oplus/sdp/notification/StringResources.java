/*
 * Maps 408 readable field names to int values, each held in a public static field of a final class
 * that cannot be instantiated, so callers read a value as StringResources.name with no lookup
 * method. The JVM sets every field, in declaration order, when the class is first initialized, and
 * it does that on the first read of any field, so no setup call is needed. The fields are not
 * final, so together they are shared global state: any code can reassign one, and every later
 * reader gets the new number. The values rise strictly from top to bottom, so no two names share a
 * number.
 */
package com.oplus.sdp.notification;

/**
 * Final so no subclass can add or shadow fields; with only static members and a private
 * constructor, the class serves purely as a namespace for the int table below.
 */
public final class StringResources {

    /**
     * Private and empty so no instance can be created from outside; every member is static, so an
     * instance would carry nothing and callers reach values only through the class name.
     */
    private StringResources() {}

    /**
     * Lowest value in the table. The last field, wlan, holds 2131886772, a span of 664, so the 408
     * fields use 408 of the 665 numbers in that range. These are not final and so are not constant
     * variables: javac does not fold them into callers, each read loads the field's current value,
     * and none of them can serve as a switch case label or an annotation argument.
     */
    public static int abnormal_recordauthorize = 2131886108;
    public static int agree_to_use = 2131886109;
    public static int allow_connect = 2131886110;
    public static int allow_connect_cancel = 2131886111;
    public static int allow_connect_tip = 2131886112;
    /**
     * Values are not contiguous. allow_connect_tip is 2131886112 and this field is 2131886114, so
     * no field holds 2131886113, and 2131886115 and 2131886118 are skipped the same way just
     * below. Adding an offset to one value can therefore give a number that no name here maps to.
     */
    public static int app_name = 2131886114;
    public static int app_need_permission_statement = 2131886116;
    public static int app_relay_stop = 2131886117;
    public static int bluetooth = 2131886119;
    public static int bootstrap_apprelay = 2131886120;
    public static int bootstrap_autoconnect = 2131886121;
    public static int bootstrap_communication = 2131886122;
    public static int bootstrap_communication_with_gps = 2131886123;
    public static int bootstrap_more_features = 2131886124;
    public static int bootstrap_more_features_connect_new = 2131886125;
    /**
     * Jumps 18 above the previous field (2131886143 against 2131886125). From here through
     * change_wlan_title the values then run without a gap up to 2131886163.
     */
    public static int cancel = 2131886143;
    public static int capsule_add = 2131886144;
    public static int capsule_add_fail = 2131886145;
    public static int capsule_added = 2131886146;
    public static int capsule_adding = 2131886147;
    public static int capsule_device_connected = 2131886148;
    public static int capsule_device_p2p_connected = 2131886149;
    public static int capsule_device_p2p_title = 2131886150;
    public static int capsule_look_at_album = 2131886151;
    public static int capsule_material_flow_completed = 2131886152;
    public static int capsule_material_flow_fail = 2131886153;
    public static int capsule_material_flow_from = 2131886154;
    public static int capsule_material_flow_saveing = 2131886155;
    public static int capsule_material_flow_success = 2131886156;
    public static int capsule_no_exit_page = 2131886157;
    public static int capsule_receivable = 2131886158;
    public static int capsule_save = 2131886159;
    public static int capsule_save_album = 2131886160;
    public static int caststop_try_again = 2131886161;
    public static int change_wlan_message = 2131886162;
    public static int change_wlan_title = 2131886163;
    /**
     * 2131886168 is 5 above change_wlan_title's 2131886163, and the next field is 2131886170, so
     * 2131886169 has no name. Two fields later the sequence jumps again, by 11, to 2131886182.
     */
    public static int check_root_or_other_unsfafe_state = 2131886168;
    public static int clipboard_synchronization_description = 2131886170;
    public static int clipboard_synchronization_footnote = 2131886171;
    /**
     * Starts an unbroken run of 24 fields ending at connection_function_description_two. The nth
     * field in the run holds 2131886182 + n - 1; for example, connecting is the 21st and holds
     * 2131886202.
     */
    public static int connect_bt_notification_content_text = 2131886182;
    public static int connect_bt_notification_title = 2131886183;
    public static int connect_failed = 2131886184;
    public static int connect_failed_feedback = 2131886185;
    public static int connect_failed_tip = 2131886186;
    public static int connect_help_description = 2131886187;
    public static int connect_help_description_first = 2131886188;
    public static int connect_help_description_oneplus = 2131886189;
    public static int connect_help_first_not_support_enhancement = 2131886190;
    /**
     * Every field in the table whose name ends in _os16 holds exactly one more than the same name
     * without the suffix: 2131886190 and 2131886191 here, 2131886192 and 2131886193, 2131886194
     * and 2131886195, and likewise among the dialog_ fields.
     */
    public static int connect_help_first_not_support_enhancement_os16 = 2131886191;
    public static int connect_help_tip_description_second = 2131886192;
    public static int connect_help_tip_description_second_os16 = 2131886193;
    public static int connect_help_tip_oneplus = 2131886194;
    public static int connect_help_tip_oneplus_os16 = 2131886195;
    public static int connect_help_title = 2131886196;
    public static int connected_change_wlan_message = 2131886197;
    public static int connected_change_wlan_message_content = 2131886198;
    public static int connected_change_wlan_message_title = 2131886199;
    public static int connected_complete = 2131886200;
    public static int connected_success = 2131886201;
    public static int connecting = 2131886202;
    public static int connection_function_description_one = 2131886203;
    public static int connection_function_description_three = 2131886204;
    public static int connection_function_description_two = 2131886205;
    public static int copy_text_clipboard = 2131886207;
    /**
     * 2131886251 is 44 above copy_text_clipboard's 2131886207. From here the values run
     * contiguously to 2131886257, then resume at 2131886259 after one skipped number.
     */
    public static int cross_file_manager_title = 2131886251;
    public static int cross_file_manager_title_desc = 2131886252;
    public static int data_relay_description = 2131886253;
    public static int data_relay_download_tips = 2131886254;
    public static int data_relay_preference_content = 2131886255;
    public static int data_relay_preference_title = 2131886256;
    public static int data_relay_update_tips = 2131886257;
    public static int delete_device = 2131886259;
    public static int deleted_device = 2131886260;
    public static int device_not_support = 2131886261;
    public static int device_status_nearby = 2131886262;
    public static int device_status_not_connect = 2131886263;
    public static int device_status_not_found = 2131886264;
    public static int dialog_agree_peer_permission_msg = 2131886265;
    public static int dialog_agree_peer_permission_msg_os16 = 2131886266;
    public static int dialog_agree_peer_permission_title = 2131886267;
    public static int dialog_agree_peer_user_notic_button = 2131886268;
    /**
     * dialog_agree_peer_user_notic_button ends at 2131886268 and this field holds 2131886271, so
     * 2131886269 and 2131886270 have no name. 2131886280 is skipped the same way before
     * dialog_open_first_message_new.
     */
    public static int dialog_disconnect = 2131886271;
    public static int dialog_disconnect_title = 2131886272;
    public static int dialog_exp_open_oaf_msg = 2131886273;
    public static int dialog_exp_open_oaf_msg_os16 = 2131886274;
    public static int dialog_exp_open_oaf_title = 2131886275;
    public static int dialog_exp_open_oaf_title_os16 = 2131886276;
    public static int dialog_login_button = 2131886277;
    public static int dialog_login_more_features = 2131886278;
    public static int dialog_login_title = 2131886279;
    public static int dialog_open_first_message_new = 2131886281;
    public static int dialog_open_first_title = 2131886282;
    public static int dialog_p2p_disconnect_continue = 2131886283;
    public static int disconnect = 2131886288;
    public static int disconnect_cur_network = 2131886289;
    public static int download_on_appstore = 2131886290;
    public static int exit = 2131886293;
    /**
     * The 15 feature_conflict_ fields hold 2131886300 through 2131886314 with no gap. Suffixed
     * names sit directly after their base name; for example, feature_conflict_cast_name at
     * 2131886303 is followed by its _game and _phone forms at 2131886304 and 2131886305.
     */
    public static int feature_conflict_ap_name = 2131886300;
    public static int feature_conflict_ap_name_phone = 2131886301;
    public static int feature_conflict_cancel = 2131886302;
    public static int feature_conflict_cast_name = 2131886303;
    public static int feature_conflict_cast_name_game = 2131886304;
    public static int feature_conflict_cast_name_phone = 2131886305;
    public static int feature_conflict_cast_nooccupy = 2131886306;
    public static int feature_conflict_cast_nooccupy_explain = 2131886307;
    public static int feature_conflict_continue = 2131886308;
    public static int feature_conflict_gotit = 2131886309;
    public static int feature_conflict_occupy = 2131886310;
    public static int feature_conflict_occupy_explain = 2131886311;
    public static int feature_conflict_thirdpart = 2131886312;
    public static int feature_conflict_thirdpart_explain = 2131886313;
    public static int feature_conflict_thirdpart_explain_phone = 2131886314;
    /**
     * 2131886316 follows 2131886314 with one number skipped. The next three fields continue to
     * 2131886319, and then hide_connect jumps to 2131886324.
     */
    public static int filemanager_name = 2131886316;
    public static int find_phone = 2131886317;
    public static int find_phone_or_scan_tip = 2131886318;
    public static int first_connected_tips = 2131886319;
    public static int hide_connect = 2131886324;
    public static int install = 2131886326;
    public static int install_loading = 2131886327;
    public static int item_app_relay_remark = 2131886328;
    public static int item_app_relay_remark_oneplus = 2131886329;
    public static int item_data_clipboard = 2131886330;
    public static int item_data_clipboard_explan = 2131886331;
    public static int item_data_photo = 2131886332;
    public static int item_data_photo_explan = 2131886333;
    public static int item_data_photo_remark_new = 2131886334;
    public static int item_data_photo_remark_oneplus = 2131886335;
    public static int item_data_photo_tips = 2131886336;
    /**
     * The item_ fields climb from 2131886328 to 2131886341 without a break. A longer name follows
     * the shorter name it extends, as item_mirror_notification at 2131886338 is followed by
     * item_mirror_notification_explan_new at 2131886339.
     */
    public static int item_mirror_begin = 2131886337;
    public static int item_mirror_notification = 2131886338;
    public static int item_mirror_notification_explan_new = 2131886339;
    public static int item_mirror_notification_explan_oneplus = 2131886340;
    public static int item_mirror_stop = 2131886341;
    public static int licensed_devices_hint = 2131886346;
    public static int loading = 2131886347;
    public static int login_nfc_unlock = 2131886349;
    /**
     * The 13 material_flow_ fields fill 2131886368 to 2131886380. Each name ending in _d holds one
     * more than the name without it, for example material_flow_photo at 2131886371 and
     * material_flow_photo_d at 2131886372, and the same holds for screenrecording, screenshot and
     * video.
     */
    public static int material_flow_click_save = 2131886368;
    public static int material_flow_fail = 2131886369;
    public static int material_flow_from = 2131886370;
    public static int material_flow_photo = 2131886371;
    public static int material_flow_photo_d = 2131886372;
    public static int material_flow_saveing = 2131886373;
    public static int material_flow_screenrecording = 2131886374;
    public static int material_flow_screenrecording_d = 2131886375;
    public static int material_flow_screenshot = 2131886376;
    public static int material_flow_screenshot_d = 2131886377;
    public static int material_flow_success = 2131886378;
    public static int material_flow_video = 2131886379;
    public static int material_flow_video_d = 2131886380;
    /**
     * 2131886403 is 23 above material_flow_video_d. menu_of_home_panel_close follows at
     * 2131886404, and the more_ fields resume at 2131886408 after three skipped numbers.
     */
    public static int menu_about = 2131886403;
    public static int menu_of_home_panel_close = 2131886404;
    public static int more_device = 2131886408;
    public static int more_set_explan = 2131886409;
    public static int more_set_title = 2131886410;
    /**
     * This is the largest step in the table: my_device holds 2131886475, which is 65 above
     * more_set_title's 2131886410, so 64 numbers between them belong to no field here. The class
     * offers no reverse lookup, so code holding one of these ints must compare it against the
     * fields themselves to learn its name.
     */
    public static int my_device = 2131886475;
    public static int new_connect_allow = 2131886476;
    public static int new_dialog_disconnect_reconfirm_message = 2131886477;
    public static int new_dialog_disconnect_reconfirm_message_for_today = 2131886478;
    public static int new_dialog_disconnect_reconfirm_title = 2131886479;
    public static int new_remove_device_tip_title = 2131886482;
    public static int nfc_no_enable_devices_content = 2131886483;
    public static int nfc_no_enable_devices_title = 2131886484;
    public static int nfc_unlock_activity_hint = 2131886485;
    public static int nfc_unlock_activity_notes = 2131886486;
    public static int nfc_unlock_activity_title = 2131886487;
    public static int nfc_unlock_allow_devices = 2131886488;
    public static int nfc_unlock_close_dialog_content = 2131886489;
    public static int nfc_unlock_close_dialog_title = 2131886490;
    public static int nfc_unlock_invalid_device = 2131886491;
    public static int nfc_unlock_remove_button = 2131886492;
    /**
     * The nfc_ fields before this end at 2131886491, and this one holds 2131886495. 2131886496 is
     * skipped before not_set_screen_lock_hint_new, and from there the values run unbroken to
     * 2131886515.
     */
    public static int not_found_tips_new = 2131886495;
    public static int not_set_screen_lock_hint_new = 2131886497;
    public static int not_set_screen_lock_title = 2131886498;
    public static int not_support_file_transfer = 2131886499;
    public static int notification_blutooth_new = 2131886500;
    public static int notification_cast_new = 2131886501;
    public static int notification_file_save = 2131886502;
    public static int notification_file_saveall = 2131886503;
    public static int notification_mirroring_pad = 2131886504;
    public static int notification_receivefile_pad = 2131886505;
    public static int notification_relay_app_pad = 2131886506;
    public static int notification_transfile_pad = 2131886507;
    /**
     * Names sort in ascending character order, and the values follow that same order; this is why
     * oaf_connect and open fall between the notification_ and padconnect_ fields. A new name
     * placed here would need a value between its neighbours, and 2131886508 and 2131886509 leave
     * no room.
     */
    public static int oaf_connect = 2131886508;
    public static int open = 2131886509;
    public static int open_permission_title = 2131886510;
    public static int open_strength_service_message_dynamic = 2131886511;
    public static int open_target_permission = 2131886512;
    public static int padconnect_wireless_settings_title = 2131886513;
    public static int padconnection_close_multi_screen = 2131886514;
    public static int padconnection_open_multi_screen = 2131886515;
    public static int paste_conflict_prompt = 2131886517;
    public static int paste_insufficient_storage_space_prompt = 2131886518;
    public static int paste_load_dialog_title = 2131886519;
    /**
     * A long unbroken stretch begins here. The 25 pcconnection_instruction_ fields and the 17
     * permission_ fields after them hold every number from 2131886524 to 2131886565, 42 fields for
     * 42 values. problem1 takes 2131886524, and its three messages follow at 2131886525 to
     * 2131886527.
     */
    public static int pcconnection_instruction_problem1 = 2131886524;
    public static int pcconnection_instruction_problem1_message1 = 2131886525;
    public static int pcconnection_instruction_problem1_message2 = 2131886526;
    public static int pcconnection_instruction_problem1_message3 = 2131886527;
    public static int pcconnection_instruction_problem2 = 2131886528;
    public static int pcconnection_instruction_problem2_message1 = 2131886529;
    public static int pcconnection_instruction_problem2_message2 = 2131886530;
    public static int pcconnection_instruction_problem3 = 2131886531;
    public static int pcconnection_instruction_problem3_message1 = 2131886532;
    public static int pcconnection_instruction_problem3_message2 = 2131886533;
    public static int pcconnection_instruction_problem4 = 2131886534;
    public static int pcconnection_instruction_problem4_message1 = 2131886535;
    public static int pcconnection_instruction_problem4_message2 = 2131886536;
    public static int pcconnection_instruction_problem4_message3 = 2131886537;
    public static int pcconnection_instruction_problem5 = 2131886538;
    public static int pcconnection_instruction_problem5_message1 = 2131886539;
    public static int pcconnection_instruction_problem5_message2 = 2131886540;
    public static int pcconnection_instruction_problem5_message3 = 2131886541;
    public static int pcconnection_instruction_problem6 = 2131886542;
    public static int pcconnection_instruction_problem6_message1 = 2131886543;
    public static int pcconnection_instruction_problem6_message2 = 2131886544;
    public static int pcconnection_instruction_problem6_message3 = 2131886545;
    public static int pcconnection_instruction_problem7 = 2131886546;
    public static int pcconnection_instruction_problem7_message1 = 2131886547;
    public static int pcconnection_instruction_problem7_message2 = 2131886548;
    /**
     * These permission_ fields close the stretch at 2131886565. The following field, platform_key,
     * holds 2131886568, so 2131886566 and 2131886567 have no name.
     */
    public static int permission_bluetooth = 2131886549;
    public static int permission_key = 2131886550;
    public static int permission_location_name = 2131886551;
    public static int permission_notification = 2131886552;
    public static int permission_notification_explan_new = 2131886553;
    public static int permission_padconnect_need_bluetooth = 2131886554;
    public static int permission_padconnect_need_location = 2131886555;
    public static int permission_padconnect_need_notification = 2131886556;
    public static int permission_padconnect_need_photo_and_video = 2131886557;
    public static int permission_padconnect_photo_and_video_description = 2131886558;
    public static int permission_phone_ap_use = 2131886559;
    public static int permission_phone_wifi_and_ap_use = 2131886560;
    public static int permission_photo_and_video = 2131886561;
    public static int permission_system_bluetooth_description = 2131886562;
    public static int permission_system_location_description = 2131886563;
    public static int permission_system_notification_description = 2131886564;
    public static int permission_system_photo_and_video_description = 2131886565;
    /**
     * reConnect and reScan_connect_tip come next at 2131886572 and 2131886573. Their capital
     * letters place them before receive_share_file_agree, because uppercase letters sort below
     * lowercase ones in character order.
     */
    public static int platform_key = 2131886568;
    public static int reConnect = 2131886572;
    public static int reScan_connect_tip = 2131886573;
    public static int receive_share_file_agree = 2131886574;
    public static int receive_share_file_message = 2131886575;
    public static int receive_share_file_reject = 2131886576;
    public static int receive_share_file_title = 2131886577;
    public static int reinstall_fm_text = 2131886580;
    public static int reinstall_fm_title = 2131886581;
    public static int relay_connect_fail = 2131886582;
    public static int relay_manager = 2131886583;
    public static int remove_device_tip_delete = 2131886584;
    public static int remove_device_tip_new = 2131886585;
    public static int return_back = 2131886586;
    public static int safe_mask_hint_text = 2131886587;
    public static int safe_mask_hint_text_content_new = 2131886588;
    public static int safe_mask_hint_text_title_new = 2131886589;
    public static int scan_connect = 2131886590;
    public static int scan_operation_guide = 2131886591;
    public static int scan_tip = 2131886592;
    /**
     * The 47 search_keywords_ fields hold 2131886593 through 2131886639. Together with the fields
     * from reinstall_fm_text onward, they form the longest gap-free run in the table: 60 fields
     * covering 2131886580 to 2131886639.
     */
    public static int search_keywords_application_continuation = 2131886593;
    public static int search_keywords_application_flow = 2131886594;
    public static int search_keywords_clipboard_circulation = 2131886595;
    public static int search_keywords_clipboard_synchronization = 2131886596;
    public static int search_keywords_connect_device = 2131886597;
    public static int search_keywords_connect_tablet = 2131886598;
    public static int search_keywords_connect_to_the_same_account = 2131886599;
    public static int search_keywords_connect_to_the_same_account2 = 2131886600;
    public static int search_keywords_cross_end_circulation = 2131886601;
    public static int search_keywords_cross_end_synchronization = 2131886602;
    public static int search_keywords_cross_screen_projection = 2131886603;
    public static int search_keywords_data_synchronization = 2131886604;
    public static int search_keywords_device_collaboration = 2131886605;
    public static int search_keywords_device_connect = 2131886606;
    public static int search_keywords_device_interaction = 2131886607;
    public static int search_keywords_device_interconnection = 2131886608;
    public static int search_keywords_equipment_linkage = 2131886609;
    public static int search_keywords_material_circulation = 2131886610;
    public static int search_keywords_material_synchronization = 2131886611;
    public static int search_keywords_mirror_projection = 2131886612;
    public static int search_keywords_multi_device_collaboration = 2131886613;
    public static int search_keywords_multi_device_interaction = 2131886614;
    public static int search_keywords_multi_device_interconnection = 2131886615;
    public static int search_keywords_multi_device_linkage = 2131886616;
    public static int search_keywords_multi_screen_collaboration = 2131886617;
    public static int search_keywords_multi_screen_interaction = 2131886618;
    public static int search_keywords_multi_screen_interconnection = 2131886619;
    public static int search_keywords_multi_screen_linkage = 2131886620;
    public static int search_keywords_phone_collaboration = 2131886621;
    public static int search_keywords_phone_interaction = 2131886622;
    public static int search_keywords_phone_interconnection = 2131886623;
    public static int search_keywords_phone_linkage = 2131886624;
    public static int search_keywords_phone_screen_projection = 2131886625;
    public static int search_keywords_photo_circulation = 2131886626;
    public static int search_keywords_photo_synchronization = 2131886627;
    public static int search_keywords_plate_linkage = 2131886628;
    public static int search_keywords_projection_screen = 2131886629;
    public static int search_keywords_projection_tablet = 2131886630;
    public static int search_keywords_senseless_connection = 2131886631;
    public static int search_keywords_table_screen_projection = 2131886632;
    public static int search_keywords_tablet_collaboration = 2131886633;
    public static int search_keywords_tablet_connect = 2131886634;
    public static int search_keywords_tablet_interaction = 2131886635;
    public static int search_keywords_tablet_interconnection = 2131886636;
    public static int search_keywords_task_continuation = 2131886637;
    public static int search_keywords_task_flow = 2131886638;
    public static int search_keywords_task_relay = 2131886639;
    /**
     * 2131886642 is three above task_relay's 2131886639, and second_activity_behavior at
     * 2131886645 skips two more numbers. From there the values run unbroken through the set_,
     * setting_ and share_net_ fields to 2131886681.
     */
    public static int searching_recent_phone_tip = 2131886642;
    public static int second_activity_behavior = 2131886645;
    public static int select_other_wlan = 2131886646;
    public static int send_no_space_know = 2131886647;
    public static int send_no_space_pad = 2131886648;
    public static int send_no_space_phone = 2131886649;
    public static int send_start = 2131886650;
    public static int send_to_current_app = 2131886651;
    public static int send_to_pad = 2131886652;
    public static int send_to_phone = 2131886653;
    /**
     * The set_ and setting_ fields cover 2131886654 to 2131886676 with no gaps, 23 fields in all.
     * set_item_connected at 2131886667 follows set_item_connect_new_device at 2131886666 because
     * the underscore sorts below the letter e.
     */
    public static int set_coloros = 2131886654;
    public static int set_description_3 = 2131886655;
    public static int set_explanation_1 = 2131886656;
    public static int set_explanation_2_oneplus = 2131886657;
    public static int set_explanation_2_oppo = 2131886658;
    public static int set_explanation_gdpr = 2131886659;
    public static int set_explanation_oneplus = 2131886660;
    public static int set_hint_item_mirror = 2131886661;
    public static int set_item_across_devices = 2131886662;
    public static int set_item_app = 2131886663;
    public static int set_item_auto_connect = 2131886664;
    public static int set_item_communication = 2131886665;
    public static int set_item_connect_new_device = 2131886666;
    public static int set_item_connected = 2131886667;
    public static int set_item_data = 2131886668;
    public static int set_item_feedback = 2131886669;
    public static int set_item_mirror = 2131886670;
    public static int set_item_same_account = 2131886671;
    public static int set_item_same_auto_connect = 2131886672;
    public static int set_oxygenos = 2131886673;
    public static int setting_about_version_code = 2131886674;
    public static int setting_preference_hint = 2131886675;
    public static int setting_preference_hint_drag_file = 2131886676;
    /**
     * share_net_recover_fial at 2131886680 sorts before share_net_recovering at 2131886681 because
     * the underscore precedes the letter i. After these fields, 2131886682 and 2131886683 have no
     * name.
     */
    public static int share_net_phone_air = 2131886677;
    public static int share_net_phy_sim = 2131886678;
    public static int share_net_recover = 2131886679;
    public static int share_net_recover_fial = 2131886680;
    public static int share_net_recovering = 2131886681;
    /**
     * The 24 speech_opsynergy_ fields take every value from 2131886684 to 2131886707. Paired close
     * and open names sit side by side with close first, for example mirror_close at 2131886693 and
     * mirror_open at 2131886694.
     */
    public static int speech_opsynergy_app_mirror_already_close = 2131886684;
    public static int speech_opsynergy_app_relay_setting = 2131886685;
    public static int speech_opsynergy_apprelay_close = 2131886686;
    public static int speech_opsynergy_apprelay_open = 2131886687;
    public static int speech_opsynergy_communication_share_page = 2131886688;
    public static int speech_opsynergy_content_sync = 2131886689;
    public static int speech_opsynergy_content_sync_close = 2131886690;
    public static int speech_opsynergy_content_sync_open = 2131886691;
    public static int speech_opsynergy_content_sync_setting = 2131886692;
    public static int speech_opsynergy_mirror_close = 2131886693;
    public static int speech_opsynergy_mirror_open = 2131886694;
    public static int speech_opsynergy_not_support = 2131886695;
    public static int speech_opsynergy_notice_sync_close = 2131886696;
    public static int speech_opsynergy_notice_sync_open = 2131886697;
    public static int speech_opsynergy_notice_sync_setting = 2131886698;
    public static int speech_opsynergy_pc_autoconnect = 2131886699;
    public static int speech_opsynergy_pc_autoconnect_close = 2131886700;
    public static int speech_opsynergy_pc_help = 2131886701;
    public static int speech_opsynergy_photo_sync_close = 2131886702;
    public static int speech_opsynergy_photo_sync_open = 2131886703;
    public static int speech_opsynergy_photo_sync_setting = 2131886704;
    public static int speech_opsynergy_read_user_instructions = 2131886705;
    public static int speech_opsynergy_screencast_setting = 2131886706;
    public static int speech_opsynergy_tv_screencast_page = 2131886707;
    /**
     * 2131886709 follows one skipped number. The strength_ and strengthen_ fields end at
     * 2131886714, and then switch_clipboard jumps to 2131886721, leaving six numbers, 2131886715
     * to 2131886720, without a name.
     */
    public static int strength_service_new = 2131886709;
    public static int strength_service_path_new = 2131886710;
    public static int strengthen_dialog_title = 2131886711;
    public static int strengthen_dsf = 2131886712;
    public static int strengthen_metis = 2131886713;
    public static int strengthen_msg_oaf = 2131886714;
    public static int switch_clipboard = 2131886721;
    public static int switch_notification = 2131886723;
    public static int switch_notification_summary = 2131886724;
    /**
     * 2131886727 comes after switch_notification_summary's 2131886724. The synergy_, system_ and
     * tap_ fields run to 2131886731, toast_disconnect_message stands alone at 2131886734, and the
     * eight transferring_ fields begin at 2131886740.
     */
    public static int synergy_file_manager_content_new = 2131886727;
    public static int synergy_file_manager_title = 2131886728;
    public static int synergy_title = 2131886729;
    public static int system_setting = 2131886730;
    public static int tap_show_file = 2131886731;
    public static int toast_disconnect_message = 2131886734;
    public static int transferring_accept_files = 2131886740;
    public static int transferring_file_error = 2131886741;
    public static int transferring_files_busy = 2131886742;
    public static int transferring_files_cancel = 2131886743;
    public static int transferring_files_num = 2131886744;
    public static int transferring_files_qq_limit = 2131886745;
    public static int transferring_files_vchat_limit = 2131886746;
    public static int transferring_send_files = 2131886747;
    public static int try_again = 2131886748;
    /**
     * From 2131886750 the values run without a gap to 2131886763 across 14 fields: this one, the
     * four unlock_notification_ fields, update_on_appstore, the four use_tel_net variants and the
     * four user_agreement_content_ variants.
     */
    public static int universal_set = 2131886750;
    public static int unlock_notification_content = 2131886751;
    public static int unlock_notification_no_reminders = 2131886752;
    public static int unlock_notification_open_button = 2131886753;
    public static int unlock_notification_title = 2131886754;
    public static int update_on_appstore = 2131886755;
    public static int use_tel_net = 2131886756;
    public static int use_tel_net_new = 2131886757;
    public static int use_tel_net_new_hit = 2131886758;
    public static int use_tel_net_new_hit1 = 2131886759;
    /**
     * These four variants hold 2131886760 to 2131886763 in name order, so the _gps names are not
     * placed next to the names they extend. The last one, ending _with_gps, is three above the
     * first.
     */
    public static int user_agreement_content_oplus = 2131886760;
    public static int user_agreement_content_oplus_ophone = 2131886761;
    public static int user_agreement_content_oplus_ophone_gps = 2131886762;
    public static int user_agreement_content_oplus_with_gps = 2131886763;
    public static int user_notice_title = 2131886765;
    /**
     * user_notice_title at 2131886765 and this field at 2131886768 leave 2131886766 and 2131886767
     * unnamed, and 2131886764 is skipped just before them. view_device and the fields after it
     * then take 2131886769 to 2131886772 in turn.
     */
    public static int vdc_statement = 2131886768;
    public static int view_device = 2131886769;
    public static int wifi_and_blutooth = 2131886770;
    public static int wifi_blutooth_and_location = 2131886771;
    /**
     * This is the highest value, 2131886772, which is 15596875 below Integer.MAX_VALUE
     * (2147483647). So every value in the table is positive and fits in an int with room to spare.
     * No field is volatile or guarded by a lock, so a reassignment made in one thread is not
     * guaranteed to be seen by reads in another.
     */
    public static int wlan = 2131886772;
}
