/*
 * Holds named integer identifiers whose names refer to popup list window and sub action menu
 * dimensions, as public static int fields. Other code reads them directly, and the private
 * constructor stops instantiation outside the class. Because the fields are not final, each read
 * fetches the current value rather than a copy fixed into the caller at compile time. Reassigning
 * one therefore affects every later reader.
 */
package com.oplus.sdp.popupres;

public final class DimenIds {

    /**
     * Private constructor only; the class carries no instance state.
     */
    private DimenIds() {}

    /**
     * These two list popupwindow offsets have values below the popup list block that follows.
     */
    public static int coui_list_popupwindow_horizontal_off = 2131165765;
    public static int coui_list_popupwindow_vertical_off = 2131165766;
    /**
     * Values in the popup list block rise by one per field in declaration order. One number is
     * skipped after the fade edge length entry.
     */
    public static int coui_popup_list_default_divider_margin_horizontal = 2131165902;
    public static int coui_popup_list_default_divider_margin_start_with_icon = 2131165903;
    public static int coui_popup_list_divider_height = 2131165904;
    public static int coui_popup_list_fading_edge_length = 2131165905;
    public static int coui_popup_list_group_divider_height = 2131165906;
    public static int coui_popup_list_operateicon_margin_start = 2131165907;
    public static int coui_popup_list_padding_vertical = 2131165908;
    public static int coui_popup_list_reddot_margin_start = 2131165909;
    public static int coui_popup_list_window_arrow_height = 2131165910;
    public static int coui_popup_list_window_arrow_width = 2131165911;
    /**
     * The bottom navigation bar and top status bar margins are separate fields from the plain top
     * and bottom margins listed further down.
     */
    public static int coui_popup_list_window_bottom_navigation_bar_margin = 2131165912;
    public static int coui_popup_list_window_checkbox_height = 2131165913;
    public static int coui_popup_list_window_checkbox_width = 2131165914;
    public static int coui_popup_list_window_content_min_width_with_checkbox = 2131165915;
    public static int coui_popup_list_window_content_radius = 2131165916;
    public static int coui_popup_list_window_default_vertical_gap_to_anchor = 2131165917;
    public static int coui_popup_list_window_fade_edge_length = 2131165918;
    public static int coui_popup_list_window_header_item_min_height = 2131165920;
    public static int coui_popup_list_window_horizontal_overlap_between_main_and_sub_menu = 2131165921;
    public static int coui_popup_list_window_item_checkbox_margin_end = 2131165922;
    public static int coui_popup_list_window_item_icon_extra_width = 2131165923;
    public static int coui_popup_list_window_item_icon_margin_left = 2131165924;
    public static int coui_popup_list_window_item_icon_margin_right = 2131165925;
    /**
     * The item maximum width, minimum height and padding fields are distinct from the window-wide
     * maximum and minimum widths further down, and each has its own value.
     */
    public static int coui_popup_list_window_item_max_width = 2131165926;
    public static int coui_popup_list_window_item_min_height = 2131165927;
    public static int coui_popup_list_window_item_padding_top_and_bottom = 2131165928;
    public static int coui_popup_list_window_item_title_margin_left = 2131165929;
    public static int coui_popup_list_window_item_title_margin_right = 2131165930;
    public static int coui_popup_list_window_item_title_margin_with_no_icon = 2131165931;
    public static int coui_popup_list_window_item_title_text_size = 2131165932;
    public static int coui_popup_list_window_main_menu_shrink_width = 2131165933;
    public static int coui_popup_list_window_margin_bottom = 2131165934;
    public static int coui_popup_list_window_margin_bottom_new = 2131165935;
    public static int coui_popup_list_window_margin_horizontal = 2131165936;
    public static int coui_popup_list_window_margin_top = 2131165937;
    public static int coui_popup_list_window_max_width = 2131165938;
    public static int coui_popup_list_window_min_gap_to_top = 2131165939;
    public static int coui_popup_list_window_min_width = 2131165940;
    public static int coui_popup_list_window_min_window_height_to_apply_vertical_barrier = 2131165941;
    public static int coui_popup_list_window_red_dot_margin_end = 2131165942;
    public static int coui_popup_list_window_red_dot_margin_start = 2131165943;
    public static int coui_popup_list_window_scrollbar_vertical_padding = 2131165944;
    public static int coui_popup_list_window_top_status_bar_margin = 2131165945;
    public static int coui_popup_list_window_vertical_overlap_between_main_and_sub_menu = 2131165946;
    public static int coui_popup_list_window_width_with_icon = 2131165947;
    /**
     * These two names use the spelling poup and must be referenced exactly as written.
     */
    public static int coui_poup_list_margin_type_navigation = 2131165948;
    public static int coui_poup_list_margin_type_toolbar = 2131165949;
    /**
     * The sub action menu entries form their own block of values, well above the popup list block,
     * and cover the top, overlay x and y, and rtl offsets.
     */
    public static int coui_sub_action_menu_offset_top = 2131166198;
    public static int coui_sub_action_menu_overlay_offset_x = 2131166199;
    public static int coui_sub_action_menu_overlay_offset_y = 2131166200;
    public static int coui_sub_action_menu_rtl_offset = 2131166201;
}
