/*
 * Lists named integer dimension ids as public static fields of a class that cannot be
 * instantiated. Other code picks an id by field name, and nothing here computes, checks or groups
 * the values.
 */
package com.oplus.sdp.resource;

/**
 * The fields are not final, so they are not inlined as compile-time constants: each read fetches
 * the current value, and a reassignment anywhere changes what every later caller sees.
 */
public final class DimenRes {
    /**
     * Declaration order is not value order: this first field is 2131165290, while the next two are
     * 2131165288 and 2131165287, so no code may walk these ids by position.
     */
    public static int assignment_in_right_low_priority_min_width = 2131165290;
    public static int android_preference_switch_margin_left = 2131165288;
    public static int android_preference_switch_loading_margin_start = 2131165287;
    /**
     * The icon margins bottom 2131165979, right 2131165980 and top 2131165981 are consecutive even
     * though they are declared bottom, top, right. The max and min radius below continue the run
     * at 2131165982 and 2131165983.
     */
    public static int coui_preference_icon_margin_bottom = 2131165979;
    public static int coui_preference_icon_margin_top = 2131165981;
    public static int coui_preference_icon_margin_right = 2131165980;
    /**
     * text_margin_left 2131165989 and mark_margin_left 2131165987 sit two apart.
     * coui_preference_status_text_max_width 2131165988, declared much further down, lies between
     * them.
     */
    public static int coui_preference_text_margin_left = 2131165989;
    public static int coui_preference_mark_margin_left = 2131165987;
    public static int coui_preference_icon_max_radius = 2131165982;
    public static int coui_preference_icon_min_radius = 2131165983;
    /**
     * The spelling preferense is part of the field name, and callers reference it by that exact
     * name, so a rename must change them too. Its value 2131165993 follows
     * coui_preference_widget_mark_margin_left at 2131165992.
     */
    public static int coui_preferense_category_text_size = 2131165993;
    /**
     * The category text heights are 2131165966 for the base name, 2131165967 for large and
     * 2131165968 for medium, so their value order differs from the declared base, medium, large
     * order.
     */
    public static int coui_preference_category_text_height = 2131165966;
    public static int coui_preference_category_text_height_medium = 2131165968;
    public static int coui_preference_category_text_height_large = 2131165967;
    public static int coui_preference_category_text_padding_left = 2131165969;
    /**
     * The three category top margins are consecutive: large 2131165963, small 2131165964 and zero
     * 2131165965.
     */
    public static int coui_preference_category_margintop_small = 2131165964;
    public static int coui_preference_category_margintop_large = 2131165963;
    public static int coui_preference_category_margintop_zero = 2131165965;
    public static int coui_preference_header_footer_textsize = 2131165978;
    public static int preference_img_margin_top_multiline = 2131167173;
    /**
     * Each icon size has a pair in which the multiline id is one below the vertical default: 24
     * gives 2131165951 and 2131165952, and so on up to 50, with 2131165957 and 2131165958.
     */
    public static int coui_preference_24icon_margin_top_multiline = 2131165951;
    public static int coui_preference_24icon_margin_vertical_default = 2131165952;
    public static int coui_preference_32icon_margin_top_multiline = 2131165953;
    public static int coui_preference_32icon_margin_vertical_default = 2131165954;
    public static int coui_preference_36icon_margin_top_multiline = 2131165955;
    public static int coui_preference_36icon_margin_vertical_default = 2131165956;
    public static int coui_preference_50icon_margin_top_multiline = 2131165957;
    public static int coui_preference_50icon_margin_vertical_default = 2131165958;
    public static int coui_preference_status_text_max_width = 2131165988;
    public static int coui_preference_loading_size = 2131165986;
    /**
     * The list card entries run divider_margin_end 2131165750, divider_margin_start 2131165751 and
     * head_or_tail_padding 2131165752, the reverse of their declaration order.
     */
    public static int coui_list_card_head_or_tail_padding = 2131165752;
    public static int coui_slide_selector_item_height = 2131166128;
    public static int coui_preference_widget_layout_single_icon_radius = 2131165991;
    public static int coui_preference_widget_layout_min_height_when_title_isnot_small = 2131165990;
    public static int coui_preference_group_padding = 2131165977;
    public static int coui_list_card_divider_margin_start = 2131165751;
    public static int coui_list_card_divider_margin_end = 2131165750;
    /**
     * card_radius 2131165961 is declared first, yet it is larger than card_margin_horizontal
     * 2131165959 and its tiny variant 2131165960.
     */
    public static int coui_preference_card_radius = 2131165961;
    public static int coui_preference_card_margin_horizontal = 2131165959;
    public static int coui_preference_card_margin_horizontal_tiny = 2131165960;
    public static int coui_card_list_item_left_padding = 2131165488;
    public static int coui_card_list_item_right_padding = 2131165489;
    public static int coui_preference_divider_default_horizontal_padding = 2131165975;
    /**
     * preferenc is spelled as it stands. Its value 2131165950 is one below
     * coui_preference_24icon_margin_top_multiline.
     */
    public static int coui_preferenc_widget_checkbox_margin_left = 2131165950;
    /**
     * These six category paddings span 2131165538 to 2131165543 in the value order bottom,
     * bottom_large_style, bottom_medium_style, top, top_Large_style, top_medium_style. The capital
     * L in top_Large_style is part of that name.
     */
    public static int coui_common_category_text_padding_top = 2131165541;
    public static int coui_common_category_text_padding_bottom = 2131165538;
    public static int coui_common_category_text_padding_top_medium_style = 2131165543;
    public static int coui_common_category_text_padding_bottom_medium_style = 2131165540;
    public static int coui_common_category_text_padding_top_Large_style = 2131165542;
    public static int coui_common_category_text_padding_bottom_large_style = 2131165539;
    /**
     * pading in the third name is spelled as it stands. The three values 2131165494, 2131165495
     * and 2131165496 are consecutive, with large before small.
     */
    public static int coui_category_title_margin_end_with_icon_small = 2131165495;
    public static int coui_category_title_margin_end_with_icon_large = 2131165494;
    public static int coui_category_title_pading_end_with_reddot_default = 2131165496;
    /**
     * Loading_marginend 2131165962 sits just below the category margintop ids, while
     * textbutton_marginend, widget_layout_margin_vertical and widget_layout_padding_end take
     * 2131165970 to 2131165972. The capital L in Loading is part of the name.
     */
    public static int coui_preference_category_textbutton_marginend = 2131165970;
    public static int coui_preference_category_widget_layout_padding_end = 2131165972;
    public static int coui_preference_category_Loading_marginend = 2131165962;
    public static int coui_preference_category_widget_layout_margin_vertical = 2131165971;
    public static int coui_preference_fragment_item_padding_side = 2131165976;
    public static int coui_input_edit_text_has_title_preference_padding_bottom = 2131165698;
    public static int coui_input_edit_text_has_title_preference_padding_bottom_last_card = 2131165699;
    public static int coui_input_preference_button_layout_padding_bottom = 2131165717;
    /**
     * The three with-divider title paddings come from separate ranges, 2131165810, 2131166214 and
     * 2131165504, so no fixed offset links them.
     */
    public static int coui_mark_with_divider_title_padding_end = 2131165810;
    public static int coui_switch_with_divider_title_padding_end = 2131166214;
    public static int coui_checkbox_with_divider_title_padding_end = 2131165504;
    /**
     * space_default 2131165615 and space_large 2131165616 are consecutive.
     */
    public static int coui_empty_category_space_default = 2131165615;
    public static int coui_empty_category_space_large = 2131165616;
    public static int coui_edittextdialog_marginbottom = 2131165612;
    /**
     * The recommended ids declared from here through the ripple paddings fill 2131167180 to
     * 2131167196 with no value repeated, but not in declaration order.
     */
    public static int recommended_preference_list_item_head_bottom_margin = 2131167183;
    public static int recommended_preference_list_item_height_head = 2131167185;
    public static int recommended_preference_list_item_height_common = 2131167184;
    public static int recommended_preference_list_item_text_size_head = 2131167187;
    public static int recommended_preference_list_item_text_size_common = 2131167186;
    public static int recommended_preference_list_item_common_margin_start = 2131167181;
    public static int recommended_preference_list_item_common_margin_vertical = 2131167182;
    public static int recommended_preference_list_card_radius = 2131167180;
    public static int recommended_recyclerView_padding_start = 2131167192;
    public static int recommended_recyclerView_padding_end = 2131167191;
    public static int recommended_recyclerView_margin_start = 2131167189;
    public static int recommended_recyclerView_margin_end = 2131167188;
    public static int recommended_recyclerView_padding_top = 2131167193;
    public static int recommended_recyclerView_padding_bottom = 2131167190;
    public static int recommended_text_ripple_bg_radius = 2131167196;
    public static int recommended_text_ripple_bg_padding_horizontal = 2131167194;
    public static int recommended_text_ripple_bg_padding_vertical = 2131167195;
    /**
     * image_padding_start 2131167275 is declared before image_margin_start, which is one below it
     * at 2131167274.
     */
    public static int support_preference_image_padding_start = 2131167275;
    public static int support_preference_image_margin_start = 2131167274;
    public static int support_preference_title_padding_start = 2131167298;
    public static int support_preference_title_narrow_padding_start = 2131167295;
    public static int support_preference_title_padding_end = 2131167296;
    public static int support_preference_min_height = 2131167283;
    public static int support_preference_footer_preference_margin_bottom = 2131167269;
    public static int support_preference_header_preference_margin_top = 2131167270;
    public static int support_preference_foot_preference_padding_bottom = 2131167268;
    /**
     * The red_dot margins are jump_icon_margin_start 2131167284, end 2131167285,
     * end_assignment_is_right 2131167286 and start 2131167287. The reddot names continue at
     * 2131167288 to 2131167290.
     */
    public static int support_preference_red_dot_margin_start = 2131167287;
    public static int support_preference_red_dot_margin_end = 2131167285;
    public static int support_preference_red_dot_jump_icon_margin_start = 2131167284;
    public static int support_preference_category_padding_top = 2131167258;
    public static int support_preference_widget_focus_jump_margin_start = 2131167301;
    public static int support_preference_widget_focus_jump_padding_top = 2131167303;
    public static int support_preference_widget_focus_jump_padding_bottom = 2131167302;
    public static int support_preference_reddot_margin_start_in_right = 2131167290;
    public static int support_preference_reddot_margin_end_in_right_noassignment = 2131167289;
    public static int support_preference_title_margin_end_in_right = 2131167294;
    public static int support_preference_assignment_margin_end_in_right = 2131167232;
    public static int support_preference_text_content_padding_top = 2131167293;
    public static int support_preference_text_content_padding_bottom = 2131167292;
    public static int support_preference_title_size = 2131167300;
    public static int support_preference_summary_size = 2131167291;
    public static int support_preference_red_dot_margin_end_assignment_is_right = 2131167286;
    /**
     * The dialog edittext ids span 2131167262 to 2131167266 in the value order margin_bottom,
     * margin_horizontal, margin_top, min_height, toolbar_height.
     */
    public static int support_preference_dialog_edittext_min_height = 2131167265;
    public static int support_preference_dialog_edittext_margin_top = 2131167264;
    public static int support_preference_dialog_edittext_margin_bottom = 2131167262;
    public static int support_preference_dialog_edittext_margin_horizontal = 2131167263;
    public static int support_preference_dialog_edittext_toolbar_height = 2131167266;
    public static int support_preference_listview_margin_top = 2131167280;
    public static int support_preference_focus_title_padding = 2131167267;
    /**
     * The checkTextView paddings are bottom 2131167276, left 2131167277, right 2131167278 and top
     * 2131167279, followed by listview_margin_top at 2131167280.
     */
    public static int support_preference_listview_item_checkTextView_padding_left = 2131167277;
    public static int support_preference_listview_item_checkTextView_padding_top = 2131167279;
    public static int support_preference_listview_item_checkTextView_padding_bottom = 2131167276;
    public static int support_preference_listview_item_checkTextView_padding_right = 2131167278;
    public static int support_preference_detail_preference_padding_left = 2131167260;
    public static int support_preference_detail_preference_padding_right = 2131167261;
    /**
     * title_margin_end runs 2131167243 for the base name, then 2131167244 large, 2131167245 new
     * and 2131167246 tiny. title_margin_start runs 2131167248 large, 2131167249 small and
     * 2131167250 tiny.
     */
    public static int support_preference_category_layout_title_margin_end = 2131167243;
    public static int support_preference_category_layout_title_margin_end_tiny = 2131167246;
    public static int support_preference_category_layout_title_margin_end_large = 2131167244;
    public static int support_preference_category_layout_title_margin_end_new = 2131167245;
    public static int support_preference_category_layout_title_margin_start_small = 2131167249;
    public static int support_preference_category_layout_title_margin_start_tiny = 2131167250;
    public static int support_preference_category_layout_title_margin_start_large = 2131167248;
    public static int support_preference_category_layout_img_margin_start = 2131167242;
    /**
     * The category layout content, divider and img entries form one run, from
     * content_padding_bottom at 2131167234 through img_margin_start at 2131167242, though they are
     * declared in several places below.
     */
    public static int support_preference_category_layout_content_padding_top = 2131167236;
    public static int support_preference_category_layout_content_padding_end = 2131167235;
    public static int support_preference_category_layout_content_padding_bottom = 2131167234;
    public static int support_preference_category_layout_widgetlayout_margin_horizontal = 2131167256;
    /**
     * tv_custom_status_Tiny 2131167251, tv_edit 2131167252, tv_status_Tiny 2131167253, tv_title
     * 2131167254 and tv_title_Tiny 2131167255 are consecutive. The capital T in Tiny is part of
     * those names.
     */
    public static int support_preference_category_layout_tv_title_Tiny = 2131167255;
    public static int support_preference_category_layout_tv_edit = 2131167252;
    public static int support_preference_category_layout_tv_title = 2131167254;
    public static int support_preference_category_layout_tv_status_Tiny = 2131167253;
    public static int support_preference_category_layout_tv_custom_status_Tiny = 2131167251;
    public static int support_preference_category_layout_content_with_arrow_padding_end = 2131167237;
    public static int support_preference_category_layout_with_end_icon_padding_end = 2131167257;
    public static int support_preference_category_layout_divider_height = 2131167238;
    public static int support_preference_category_layout_divider_parent_height = 2131167241;
    public static int support_preference_margin_between_line = 2131167281;
    public static int support_preference_mark_checkbox_margin_end = 2131167282;
    public static int support_preference_reddot_margin_end_in_right_hasassignment = 2131167288;
    public static int support_preference_category_layout_divider_margin_start = 2131167240;
    public static int support_preference_category_layout_divider_margin_end = 2131167239;
    public static int support_preference_title_padding_start_tiny = 2131167299;
    public static int support_preference_title_padding_end_tiny = 2131167297;
    /**
     * The preference_divider ids are height 2131167164, margin_end 2131167165, margin_horizontal
     * 2131167166, width 2131167167, width_change_offset 2131167168 and width_start_count_offset
     * 2131167169.
     */
    public static int preference_divider_margin_horizontal = 2131167166;
    public static int preference_divider_width_start_count_offset = 2131167169;
    public static int preference_divider_width_change_offset = 2131167168;
    public static int preference_divider_width = 2131167167;
    public static int preference_line_alpha_range_change_offset = 2131167174;
    public static int preference_divider_height = 2131167164;
    public static int preference_divider_margin_end = 2131167165;
    /**
     * This long name holds 2131167233, one above support_preference_assignment_margin_end_in_right
     * at 2131167232.
     */
    public static int support_preference_assignment_margin_start_has_endreddot_in_rightassignment = 2131167233;
    /**
     * The checkbox margins left 2131165973 and right 2131165974 follow
     * coui_preference_category_widget_layout_padding_end at 2131165972.
     */
    public static int coui_preference_checkbox_margin_left = 2131165973;
    public static int coui_preference_checkbox_margin_right = 2131165974;
    public static int coui_preference_widget_mark_margin_left = 2131165992;
    public static int support_preference_category_title_size = 2131167259;
    public static int support_preference_header_preference_padding_vertical = 2131167271;
    /**
     * icon_layout_margin_top 2131167272 and icon_red_dot_margin_top 2131167273 follow
     * header_preference_padding_vertical at 2131167271.
     */
    public static int support_preference_icon_layout_margin_top = 2131167272;
    public static int support_preference_icon_red_dot_margin_top = 2131167273;

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a holder
     * of static fields.
     */
    private DimenRes() {
    }
}
