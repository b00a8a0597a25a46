/*
 * Named integer dimension ids for tooltips and top tips, held as static fields in a class that
 * cannot be instantiated. The values form several consecutive runs separated by gaps. Callers must
 * therefore refer to each id by its field name and never derive one id from another by offset.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsDimenIds {
    /**
     * First run: three consecutive values, followed by a jump of 26 to the next field.
     */
    public static int coui_tool_tips_delete_background_size = 2131166272;
    public static int coui_tool_tips_delete_icon_padding = 2131166273;
    public static int coui_tool_tips_delete_icon_size = 2131166274;
    /**
     * The second run, from 2131166300 through 2131166337, is contiguous for 38 fields across the
     * tooltips, top_tips and toptips names.
     */
    public static int coui_tooltips_bubble_horizontal_padding = 2131166300;
    public static int coui_tooltips_default_background_padding_bottom = 2131166301;
    public static int coui_tooltips_default_background_padding_left = 2131166302;
    public static int coui_tooltips_default_background_padding_right = 2131166303;
    public static int coui_tooltips_default_background_padding_top = 2131166304;
    public static int coui_tooltips_floating_background_padding_left = 2131166305;
    public static int coui_tooltips_floating_background_padding_right = 2131166306;
    public static int coui_tooltips_icon_scroll_margin_top = 2131166307;
    public static int coui_tooltips_imageview_radius = 2131166308;
    public static int coui_tooltips_indicator_embed_distance = 2131166309;
    public static int coui_tooltips_navigation_margin = 2131166310;
    public static int coui_tooltips_scroll_fading_length = 2131166311;
    public static int coui_tooltips_toolbar_margin = 2131166312;
    public static int coui_tooltips_vertical_and_horizontal_gap_bottom = 2131166313;
    public static int coui_tooltips_vertical_and_horizontal_gap_start = 2131166314;
    public static int coui_tooltips_vertical_and_horizontal_gap_top = 2131166315;
    public static int coui_tooltips_with_edges_scroll_margin_top = 2131166316;
    public static int coui_top_tips_fading_edge_size = 2131166317;
    public static int coui_top_tips_scroll_speed = 2131166318;
    public static int coui_top_tips_scroll_text_interval = 2131166319;
    public static int coui_top_tips_scroll_text_start_location = 2131166320;
    public static int coui_toptips_view_btn_end_margin = 2131166321;
    public static int coui_toptips_view_btn_margin = 2131166322;
    public static int coui_toptips_view_btn_margin_right = 2131166323;
    public static int coui_toptips_view_btn_text_bottom_margin = 2131166324;
    public static int coui_toptips_view_btn_top_margin = 2131166325;
    public static int coui_toptips_view_default_text_size = 2131166326;
    public static int coui_toptips_view_icon_btn_size = 2131166327;
    public static int coui_toptips_view_multi_btn_text_bottom_margin = 2131166328;
    public static int coui_toptips_view_multi_title_top_margin = 2131166329;
    public static int coui_toptips_view_padding = 2131166330;
    public static int coui_toptips_view_padding_multi_line = 2131166331;
    public static int coui_toptips_view_radius = 2131166332;
    public static int coui_toptips_view_single_line_radius = 2131166333;
    public static int coui_toptips_view_title_end_margin = 2131166334;
    public static int coui_toptips_view_title_min_height = 2131166335;
    public static int coui_toptips_view_title_start_margin = 2131166336;
    public static int coui_toptips_view_title_top_margin = 2131166337;
    /**
     * The detail_floating values restart at 2131166470, then run consecutively for five fields.
     */
    public static int detail_floating_arrow_overflow = 2131166470;
    public static int detail_floating_content_text_size = 2131166471;
    public static int detail_floating_min_width = 2131166472;
    public static int detail_floating_text_margin = 2131166473;
    public static int detail_floating_viewport_offset_bottom = 2131166474;
    /**
     * The tool_tips values form their own run, from 2131167333 to 2131167338.
     */
    public static int tool_tips_content_text_size = 2131167333;
    public static int tool_tips_dismiss_background_corner = 2131167334;
    public static int tool_tips_dismiss_background_height = 2131167335;
    public static int tool_tips_dismiss_background_width = 2131167336;
    public static int tool_tips_image_style_max_width = 2131167337;
    public static int tool_tips_max_width = 2131167338;
    /**
     * Unlike the other fields, this name is camelCase, and its value is lower than every other id
     * in the class. Field order therefore doesn't follow value order here.
     */
    public static int couiToolTipsCancelButtonInsects = 2131165325;

    /**
     * The private constructor keeps the class a holder of static fields only.
     */
    private ToolTipsDimenIds() {}
}
