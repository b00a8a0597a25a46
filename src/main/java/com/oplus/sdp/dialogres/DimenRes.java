/*
 * Holds one named int constant for each dialog dimension, as public static, non-final fields on a
 * class that cannot be instantiated; it has no behaviour, and each value is read by its field
 * name. Declaration order carries no meaning: the long block below is not sorted by value, while
 * the last run is. Related names, such as a base size and its _tiny, _landscape, _big_screen or
 * _rotate variant, are independent constants, so each reader must name the exact variant it wants.
 */
package com.oplus.sdp.dialogres;

public final class DimenRes {

    /**
     * The constructor is private and empty so no instance can be created, and only the static
     * fields are used.
     */
    private DimenRes() {
    }

    public static int alert_dialog_padding_bottom = 0x7f07005e;

    /**
     * From here the fields are not in value order: this one is 0x7f07023a and the next is
     * 0x7f070098. A field's position therefore says nothing about its value, and a new field can
     * be inserted anywhere in the block.
     */
    public static int coui_list_dialog_list_margin_bottom = 0x7f07023a;
    public static int coui_alert_dialog_bg_padding_left = 0x7f070098;
    public static int coui_alert_dialog_bg_radius = 0x7f070099;
    /**
     * The builder content height is spread over separate constants: max (0x7f07009a), max for tiny
     * screens (0x7f07009b), max with an adapter (0x7f07009c) and min (0x7f07009d). This class does
     * not enforce that a min is below its max.
     */
    public static int coui_alert_dialog_builder_content_max_height = 0x7f07009a;
    public static int coui_bottom_sheet_dialog_follow_hand_margin_left = 0x7f07010d;
    public static int coui_alert_dialog_builder_content_max_height_tiny_screen = 0x7f07009b;
    public static int coui_alert_dialog_builder_content_max_height_with_adapter = 0x7f07009c;
    public static int coui_alert_dialog_builder_content_min_height = 0x7f07009d;
    public static int coui_bottom_alert_dialog_button_recommend_height = 0x7f0700f2;
    public static int coui_alert_dialog_builder_customstyle_padding_top_withouttitle = 0x7f07009e;
    public static int coui_alert_dialog_builder_message_min_height = 0x7f07009f;
    public static int coui_alert_dialog_builder_message_text_size = 0x7f0700a0;
    /**
     * The _normal and _reset_padding parent-panel minimums are two independent constants, not one
     * value with a flag, so a caller picks one by name.
     */
    public static int coui_alert_dialog_builder_parent_panel_min_height_normal = 0x7f0700a1;
    public static int coui_alert_dialog_builder_parent_panel_min_height_reset_padding = 0x7f0700a2;
    public static int coui_bottom_alert_dialog_buttonbar_margintop = 0x7f0700f3;
    public static int coui_alert_dialog_builder_title_scroll_max_height = 0x7f0700a3;
    public static int coui_alert_dialog_builder_title_scroll_max_height_normal = 0x7f0700a4;
    public static int coui_alert_dialog_builder_title_scroll_min_height = 0x7f0700a5;
    public static int coui_alert_dialog_builder_title_scroll_min_height_no_message = 0x7f0700a6;
    public static int coui_alert_dialog_builder_title_scroll_min_height_no_message_recommend = 0x7f0700a7;
    public static int coui_alert_dialog_builder_with_button_min_height = 0x7f0700a8;
    public static int coui_alert_dialog_builder_with_button_min_height_hor = 0x7f0700a9;
    /**
     * Button spacing is split by axis and by whether a recommend form applies: horizontal_padding
     * (0x7f0700ab) with its _with_recommend form (0x7f0700ac), and the matching vertical pair at
     * 0x7f0700b0 and 0x7f0700b1 further down.
     */
    public static int coui_alert_dialog_button_height = 0x7f0700aa;
    public static int coui_alert_dialog_button_horizontal_padding = 0x7f0700ab;
    public static int coui_alert_dialog_button_horizontal_padding_with_recommend = 0x7f0700ac;
    public static int coui_alert_dialog_button_padding = 0x7f0700ad;
    public static int coui_alert_dialog_button_padding_bottom = 0x7f0700ae;
    public static int coui_alert_dialog_button_padding_top = 0x7f0700af;
    public static int coui_bottom_alert_dialog_horizontal_button_margin_default = 0x7f0700f4;
    public static int coui_alert_dialog_button_vertical_padding = 0x7f0700b0;
    public static int coui_alert_dialog_button_vertical_padding_with_recommend = 0x7f0700b1;
    /**
     * Two families have similar names. The security_dialog_* constants, here and twice further
     * down, hold values from 0x7f0707ea to 0x7f0707ec, while coui_security_alert_dialog_* near the
     * end holds 0x7f07038c to 0x7f07038f. Using the wrong prefix still compiles but yields a
     * different value, even where the suffixes match, as with checkbox_text_size.
     */
    public static int security_dialog_statement_text_size = 0x7f0707ec;
    public static int support_abc_dialog_padding_material = 0x7f0707f3;
    public static int coui_alert_dialog_checkbox_margin_left = 0x7f0700b2;
    public static int coui_bottom_sheet_dialog_follow_hand_margin_bottom = 0x7f07010c;
    public static int coui_alert_dialog_content_panel_padding_top = 0x7f0700b3;
    /**
     * Corner radii are spread over unrelated constants: this bottom one,
     * alert_dialog_center_corner_radius, coui_alert_dialog_bg_radius and
     * coui_dialog_background_corner_radius with its _rotate variant. Each has its own value.
     */
    public static int alert_dialog_bottom_corner_radius = 0x7f070051;
    public static int coui_alert_dialog_customer_layout_imageview_margin_bottom = 0x7f0700b4;
    public static int dim_background = 0x7f07050d;
    public static int coui_alert_dialog_customer_layout_imageview_margin_end = 0x7f0700b5;
    public static int coui_bottom_dialog_button_panel_text_size = 0x7f070107;
    public static int coui_alert_dialog_customer_layout_imageview_margin_start = 0x7f0700b6;
    public static int coui_alert_dialog_customer_layout_imageview_margin_top = 0x7f0700b7;
    public static int coui_alert_dialog_customer_layout_padding_bottom = 0x7f0700b8;
    public static int coui_alert_dialog_customer_layout_padding_top = 0x7f0700b9;
    public static int coui_alert_dialog_customer_layout_textview1_margin_bottom = 0x7f0700ba;
    public static int coui_alert_dialog_customer_layout_textview1_margin_top = 0x7f0700bb;
    public static int coui_no_message_alert_dialog_title_margin_bottom = 0x7f07029a;
    public static int coui_alert_dialog_divider_margin_top = 0x7f0700bc;
    public static int coui_alert_dialog_editext_padding_bottom = 0x7f0700bd;
    public static int alert_dialog_item_padding_offset = 0x7f070057;
    public static int coui_alert_dialog_horizontal_button_divider_vertical_margin = 0x7f0700be;
    public static int coui_no_message_alert_dialog_title_margin_top = 0x7f07029b;
    public static int coui_alert_dialog_layout_anchor_view_padding_top = 0x7f0700bf;
    public static int coui_alert_dialog_message_padding_left = 0x7f0700c0;
    public static int coui_alert_dialog_neg_vertical_button_padding_vertical_bottom = 0x7f0700c1;
    public static int coui_alert_dialog_neg_vertical_button_padding_vertical_top = 0x7f0700c2;
    public static int alert_dialog_single_list_icon_padding_vertical = 0x7f07005f;
    public static int coui_bottom_sheet_dialog_follow_hand_margin_right = 0x7f07010e;
    public static int alert_dialog_single_list_last_item_padding_bottom = 0x7f070060;
    public static int coui_alert_dialog_scroll_padding_bottom_message = 0x7f0700c3;
    /**
     * The alert_dialog_list_item_* and alert_dialog_single_list_* constants are scattered through
     * the block rather than grouped, so find them by searching for the prefix. Values carrying the
     * alert_dialog_ prefix all lie between 0x7f070051 and 0x7f070066, whatever their declaration
     * order.
     */
    public static int alert_dialog_list_item_min_height = 0x7f070058;
    public static int coui_alert_dialog_scroll_padding_bottom_message_has_title_in_assignment = 0x7f0700c4;
    public static int alert_dialog_list_item_padding_right = 0x7f07005b;
    public static int alert_dialog_list_item_padding_top = 0x7f07005c;
    public static int coui_alert_dialog_scroll_padding_bottom_message_no_title = 0x7f0700c5;
    public static int coui_center_alert_dialog_vertical_button_padding_vertical = 0x7f070139;
    public static int coui_alert_dialog_scroll_padding_bottom_message_tallDialog = 0x7f0700c6;
    public static int coui_alert_dialog_scroll_padding_top_message = 0x7f0700c7;
    public static int alert_dialog_single_list_padding_vertical = 0x7f070063;
    public static int coui_alert_dialog_scroll_padding_top_message_no_title = 0x7f0700c8;
    public static int coui_alert_dialog_scroll_padding_top_message_tallDialog = 0x7f0700c9;
    public static int coui_alert_dialog_summary_text_size = 0x7f0700ca;
    public static int coui_center_alert_dialog_vertical_button_padding_vertical_offset = 0x7f07013a;
    public static int alert_dialog_list_item_padding_left = 0x7f07005a;
    public static int coui_alert_dialog_title_margin_bottom = 0x7f0700cb;
    public static int coui_alert_dialog_title_margin_top = 0x7f0700cc;
    public static int alert_dialog_list_item_padding_bottom = 0x7f070059;
    public static int alert_dialog_first_item_padding_top_offset = 0x7f070056;
    public static int security_dialog_checkbox_text_size = 0x7f0707ea;
    public static int coui_alert_dialog_vertical_button_divider_horizontal_margin = 0x7f0700cd;
    public static int coui_list_dialog_list_panel_margin_top = 0x7f07023b;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin = 0x7f0700ce;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin_bottom = 0x7f0700cf;
    public static int coui_alert_dialog_vertical_button_divider_vertical_margin_top = 0x7f0700d0;
    public static int coui_list_dialog_toolbar_height = 0x7f07023c;
    public static int coui_alert_dialog_vertical_button_min_height = 0x7f0700d1;
    public static int alert_dialog_single_list_padding_left = 0x7f070061;
    public static int alert_dialog_single_list_padding_right = 0x7f070062;
    public static int alert_dialog_list_last_item_padding_offset = 0x7f07005d;
    public static int coui_center_alert_dialog_vertical_button_paddingbottom_vertical_extra = 0x7f07013b;
    public static int coui_center_tiny_max_height = 0x7f07013d;
    public static int coui_center_dialog_button_panel_text_size = 0x7f07013c;
    public static int bottom_choice_dialog_message_margin_start = 0x7f07006f;
    public static int coui_center_tiny_title_max_height = 0x7f07013e;
    /**
     * Spinner sizes are mixed in with other groups: the coui_spinner_* values run from 0x7f0703ec
     * to 0x7f0703f5 but are declared in an unrelated order. For example, text_margin_bottom
     * (0x7f0703f4) is declared before layout_width (0x7f0703ed).
     */
    public static int coui_spinner_text_margin_bottom = 0x7f0703f4;
    public static int coui_spinner_text_margin_horizontal = 0x7f0703f5;
    public static int alert_dialog_single_list_text_margin_end = 0x7f070064;
    public static int coui_spinner_layout_width = 0x7f0703ed;
    /**
     * The word tiny appears in several prefixes with separate values. The coui_tiny_dialog_*
     * values lie between 0x7f07042d and 0x7f070437, while coui_center_tiny_*,
     * coui_list_tiny_dialog_* and coui_dialog_tiny_layout_* sit elsewhere, so a change to tiny
     * sizes may touch more than one family.
     */
    public static int coui_tiny_dialog_layout_margin_horizontal = 0x7f07042f;
    public static int bottom_dialog_scroll_padding_top = 0x7f070072;
    public static int bottom_dialog_scroll_padding_top_withtitle = 0x7f070073;
    public static int bottom_choice_dialog_message_margin_end = 0x7f07006e;
    public static int coui_delete_alert_dialog_divider_height_horizontalbutton = 0x7f070181;
    public static int alert_dialog_central_max_height = 0x7f070053;
    public static int coui_list_tiny_dialog_scroll_padding_top = 0x7f070247;
    public static int coui_progress_cancelable_dialog_padding_bottom = 0x7f07032a;
    public static int coui_progress_dialog_padding_bottom = 0x7f07032b;
    public static int coui_delete_alert_dialog_divider_height_verticalbutton = 0x7f070183;
    public static int coui_dialog_background_corner_radius = 0x7f070184;
    public static int coui_spinner_loading_height = 0x7f0703f0;
    public static int coui_progress_dialog_padding_top = 0x7f07032c;
    public static int coui_spinner_margin_bottom = 0x7f0703f2;
    /**
     * The four delete-dialog divider heights have consecutive values: plain 0x7f070180,
     * horizontalbutton 0x7f070181, tiny 0x7f070182 and verticalbutton 0x7f070183. They are
     * declared in the order 181, 183, 180, 182, so look each one up by name.
     */
    public static int coui_delete_alert_dialog_divider_height = 0x7f070180;
    public static int coui_delete_alert_dialog_divider_height_tiny = 0x7f070182;
    /**
     * The landscape maximum (0x7f070196) and the plain coui_dialog_max_height (0x7f070195) are
     * separate constants, and nothing here switches between them by orientation.
     */
    public static int coui_dialog_max_height_landscape = 0x7f070196;
    public static int coui_free_alert_dialog_single_btn_padding_bottom_offset = 0x7f0701d6;
    public static int coui_spinner_margin_top = 0x7f0703f3;
    public static int coui_spinner_loading_width = 0x7f0703f1;
    public static int coui_dialog_background_corner_radius_rotate = 0x7f070185;
    public static int alert_dialog_summary_min_height = 0x7f070065;
    public static int coui_spinner_loading_anim_height = 0x7f0703ee;
    public static int alert_dialog_title_min_height = 0x7f070066;
    public static int bottom_dialog_scroll_fading_edge_length = 0x7f070070;
    public static int center_dialog_scroll_padding_bottom_withtitle = 0x7f07007b;
    public static int coui_spinner_layout_min_height = 0x7f0703ec;
    public static int coui_dialog_msg_text_size = 0x7f070199;
    public static int coui_spinner_loading_anim_width = 0x7f0703ef;
    public static int coui_dialog_max_height = 0x7f070195;
    public static int coui_full_page_dialog_scroll_fade_length = 0x7f0701d8;
    public static int coui_dialog_title_min_height = 0x7f07019d;
    public static int coui_dialog_scrollview_height = 0x7f07019a;
    public static int coui_dialog_tiny_layout_margin_start_horizontal = 0x7f07019c;
    public static int coui_tiny_dialog_layout_margin_vertical = 0x7f070430;
    public static int coui_tiny_dialog_scroll_padding_top = 0x7f070434;
    public static int coui_tiny_dialog_title_margin_bottom = 0x7f070436;
    public static int coui_dialog_content_text_size_large = 0x7f07018e;
    public static int coui_tiny_dialog_btn_bar_padding_vertical = 0x7f07042d;
    public static int coui_dialog_content_text_size_small = 0x7f07018f;
    /**
     * The loading-dialog values, 0x7f07024d to 0x7f070256, include two max widths, a plain one and
     * a _cancelable one, and two bottom paddings with the same split. The cancelable values are
     * not derived from the plain ones.
     */
    public static int coui_loading_dialog_padding_bottom = 0x7f070253;
    public static int coui_loading_cancelable_dialog_padding_bottom = 0x7f070251;
    public static int coui_loading_alert_dialog_max_width_cancelable = 0x7f07024e;
    public static int coui_loading_dialog_padding_top = 0x7f070254;
    public static int coui_loading_dialog_min_width = 0x7f070252;
    public static int coui_dialog_layout_margin_horizontal = 0x7f070192;
    public static int coui_loading_alert_dialog_max_width = 0x7f07024d;
    public static int coui_tiny_dialog_btn_margin_vertical = 0x7f07042e;
    public static int coui_dialog_max_width = 0x7f070197;
    public static int coui_tiny_dialog_message_padding_horizontal = 0x7f070432;
    public static int coui_dialog_max_width_in_bottom_free = 0x7f070198;
    public static int coui_tiny_dialog_max_height = 0x7f070431;
    public static int security_dialog_msg_text_size = 0x7f0707eb;
    /**
     * The central max height has a base constant (0x7f070053) plus _big_screen (0x7f070054) and
     * _normal_screen (0x7f070055) forms, and choosing among them by screen size is left to the
     * reader.
     */
    public static int alert_dialog_central_max_height_big_screen = 0x7f070054;
    public static int alert_dialog_central_max_height_normal_screen = 0x7f070055;
    public static int coui_dialog_layout_max_width_big_screen = 0x7f070194;
    public static int coui_tiny_dialog_scroll_padding_top_without_title = 0x7f070435;
    public static int bottom_dialog_scroll_padding_bottom = 0x7f070071;
    public static int center_dialog_scroll_margin_bottom = 0x7f070079;
    public static int center_dialog_scroll_padding_top = 0x7f07007c;
    public static int center_dialog_scroll_padding_bottom_withouttitle = 0x7f07007a;
    public static int coui_button_alert_dialog_builder_message_text_size = 0x7f07012c;
    public static int alert_dialog_center_corner_radius = 0x7f070052;
    public static int center_dialog_scroll_fading_edge_length = 0x7f070078;
    /**
     * From here to the end of the class, values rise with declaration order, from 0x7f0700f5 to
     * 0x7f070437, unlike the unordered block above. Fields are read by name, so this order is a
     * convenience and not a requirement.
     */
    public static int coui_bottom_alert_dialog_horizontal_button_margin_recommend = 0x7f0700f5;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_bottom_extra_divider_new = 0x7f0700f6;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_bottom_extra_new = 0x7f0700f7;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_top_extra_divider_new = 0x7f0700f8;
    public static int coui_bottom_alert_dialog_horizontal_button_padding_top_extra_new = 0x7f0700f9;
    public static int coui_bottom_alert_dialog_message_text_size = 0x7f0700fa;
    /**
     * Bottom alert spacing keeps recommend and nonrecommend cases as separate constants, for
     * instance recommend_bottom_extra (0x7f0700fc) and nonrecommend_bottom_extra (0x7f0700fb). The
     * vertical button margins use the same split at 0x7f070101 and 0x7f070102.
     */
    public static int coui_bottom_alert_dialog_nonrecommend_bottom_extra = 0x7f0700fb;
    public static int coui_bottom_alert_dialog_recommend_bottom_extra = 0x7f0700fc;
    public static int coui_bottom_alert_dialog_recommend_button_center_margin = 0x7f0700fd;
    public static int coui_bottom_alert_dialog_recommend_button_edge_margin = 0x7f0700fe;
    public static int coui_bottom_alert_dialog_recommend_button_padding_vertical = 0x7f0700ff;
    public static int coui_bottom_alert_dialog_recommend_button_padding_vertical_multi_line = 0x7f070100;
    public static int coui_bottom_alert_dialog_vertical_button_margin_nonrecommend = 0x7f070101;
    public static int coui_bottom_alert_dialog_vertical_button_margin_recommend = 0x7f070102;
    public static int coui_bottom_alert_dialog_vertical_button_padding_bottom_extra_new = 0x7f070103;
    public static int coui_bottom_alert_dialog_vertical_button_padding_top_extra_new = 0x7f070104;
    public static int coui_bottom_alert_dialog_vertical_button_padding_vertical = 0x7f070105;
    public static int coui_bottom_alert_dialog_vertical_button_padding_vertical_new = 0x7f070106;
    public static int coui_delete_alert_dialog_button_height = 0x7f07017e;
    public static int coui_delete_alert_dialog_button_text_size = 0x7f07017f;
    public static int coui_dialog_builder_button_content_divider_margin_bottom = 0x7f070186;
    public static int coui_dialog_builder_button_content_divider_margin_horizontal = 0x7f070187;
    public static int coui_dialog_builder_button_content_divider_margin_top = 0x7f070188;
    public static int coui_dialog_builder_divider_margin_horizontal = 0x7f070189;
    public static int coui_dialog_content_max_width = 0x7f07018d;
    public static int coui_dialog_layout_content_panel_layout_min_height = 0x7f070190;
    public static int coui_dialog_layout_customview_min_height = 0x7f070191;
    public static int coui_dialog_layout_margin_vertical = 0x7f070193;
    public static int coui_dialog_tiny_layout_margin_end_horizontal = 0x7f07019b;
    public static int coui_dialog_title_text_size = 0x7f07019e;
    public static int coui_free_alert_dialog_single_btn_padding_vertical = 0x7f0701d7;
    public static int coui_loading_dialog_progress_height = 0x7f070255;
    public static int coui_loading_dialog_progress_width = 0x7f070256;
    public static int coui_option_dialog_listview_text2_padding_top = 0x7f0702a9;
    public static int coui_security_alert_dialog_checkbox_margin_top = 0x7f07038c;
    public static int coui_security_alert_dialog_checkbox_text_size = 0x7f07038d;
    public static int coui_security_alert_dialog_content_panel_padding_bottom = 0x7f07038e;
    public static int coui_security_alert_dialog_statement_text_size = 0x7f07038f;
    public static int coui_tiny_dialog_scroll_padding_bottom = 0x7f070433;
    public static int coui_tiny_dialog_title_margin_top = 0x7f070437;
}
