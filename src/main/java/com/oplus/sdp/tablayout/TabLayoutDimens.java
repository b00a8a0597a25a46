/*
 * Holds integer constants named for tab layout, tab widget and tab search bar sizes. The fields
 * are static but not final, so their values can be reassigned at run time. A private constructor
 * keeps the class from being instantiated, and it is used only through these static fields.
 */
package com.oplus.sdp.tablayout;

public final class TabLayoutDimens {
    /**
     * Within the first group, names are in alphabetical order and values rise by one per field.
     * Twenty-five fields run from 2131166215 to 2131166239, and 2131166239 minus 2131166215 plus 1
     * gives 25.
     */
    public static int coui_tab_layout_button_default_horizontal_margin = 2131166215;
    public static int coui_tab_layout_button_default_vertical_margin = 2131166216;
    public static int coui_tab_layout_button_width = 2131166217;
    public static int coui_tab_layout_content_min_width = 2131166218;
    public static int coui_tab_layout_large_horizontal_margin = 2131166219;
    public static int coui_tab_layout_medium_horizontal_margin = 2131166220;
    public static int coui_tab_layout_medium_tab_spacing = 2131166221;
    public static int coui_tab_layout_multi_button_default_horizontal_margin = 2131166222;
    public static int coui_tab_layout_multi_button_default_padding = 2131166223;
    public static int coui_tab_layout_normal_text_view_height = 2131166224;
    public static int coui_tab_layout_small_horizontal_margin = 2131166225;
    public static int coui_tab_layout_small_tab_spacing = 2131166226;
    public static int coui_tab_search_bar_padding_end_compat = 2131166227;
    public static int coui_tab_search_bar_padding_end_expanded = 2131166228;
    public static int coui_tab_search_bar_padding_end_medium = 2131166229;
    public static int coui_tab_search_bar_padding_start_compat = 2131166230;
    public static int coui_tab_search_bar_padding_start_expanded = 2131166231;
    public static int coui_tab_search_bar_padding_start_medium = 2131166232;
    public static int coui_tab_search_height = 2131166233;
    public static int coui_tab_search_horizontal_padding = 2131166234;
    public static int coui_tablayout_default_resize_height = 2131166235;
    public static int coui_tablayout_indicator_padding = 2131166236;
    public static int coui_tabwidget_maxwidth_first_level = 2131166237;
    public static int coui_tabwidget_maxwidth_second_level = 2131166238;
    public static int coui_tabwidget_min_width = 2131166239;
    /**
     * Starts a second group of consecutive values that is separate from the first. Sixteen fields
     * run from 2131167312 to 2131167327, and 2131167327 minus 2131167312 plus 1 gives 16.
     */
    public static int tablayout_background_padding = 2131167312;
    public static int tablayout_fade_edge_length = 2131167313;
    public static int tablayout_large_layout_height = 2131167314;
    public static int tablayout_large_min_divider = 2131167315;
    public static int tablayout_large_tab_max_width = 2131167316;
    public static int tablayout_large_text_size = 2131167317;
    public static int tablayout_long_text_view_height = 2131167318;
    public static int tablayout_middle_indicator_background_height = 2131167319;
    public static int tablayout_middle_text_size = 2131167320;
    public static int tablayout_min_margin = 2131167321;
    public static int tablayout_normal_text_view_height = 2131167322;
    public static int tablayout_selected_indicator_height = 2131167323;
    public static int tablayout_small_layout_height = 2131167324;
    public static int tablayout_small_min_divider = 2131167325;
    public static int tablayout_small_tab_max_width = 2131167326;
    public static int tablayout_small_text_size = 2131167327;

    /**
     * Private, so no instances can be created.
     */
    private TabLayoutDimens() {
    }
}
