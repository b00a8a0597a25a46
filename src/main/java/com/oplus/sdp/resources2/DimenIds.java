/*
 * Holds integer identifiers of dimension resources, one public static non-final field each, for
 * code that resolves sizes by ID. The values sit in a separate numeric range from the attribute
 * IDs in AttrIds, and none of them is an entry in any StyleableIds array.
 */
package com.oplus.sdp.resources2;

public final class DimenIds {

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private DimenIds(){

    }

    /**
     * IDs rise in the order the names sort, with gaps; coui_corner_radius is 2131165563 and the
     * next name, coui_corner_radius_small, is one higher.
     */
    public static int coui_corner_radius = 2131165563;

    public static int coui_corner_radius_small = 2131165564;

    public static int coui_default_tag_textsize = 2131165565;

    /**
     * Base, large and small diameter variants take consecutive IDs 2131165599 to 2131165601, so a
     * wrong suffix yields a neighbouring resource rather than an error.
     */
    public static int coui_dot_diameter = 2131165599;

    public static int coui_dot_diameter_large = 2131165600;

    public static int coui_dot_diameter_small = 2131165601;

    public static int coui_dot_horizontal_offset = 2131165602;

    public static int coui_dot_stroke_width = 2131165603;

    public static int coui_dot_vertical_offset_number_red = 2131165604;

    public static int coui_dot_vertical_offset_only_red = 2131165605;

    public static int coui_ellipsis_diameter = 2131165613;

    public static int coui_ellipsis_diameter_small = 2131165614;

    public static int coui_height = 2131165658;

    public static int coui_height_large = 2131165659;

    public static int coui_height_small = 2131165660;

    /**
     * The hint_red_dot fields form one consecutive block, 2131165661 through 2131165682, before
     * the plain hint text sizes at 2131165683 and 2131165684.
     */
    public static int coui_hint_red_dot_ellipsis_spacing = 2131165661;

    public static int coui_hint_red_dot_large_icon_size = 2131165662;

    public static int coui_hint_red_dot_large_icon_topend_margin_circle = 2131165663;

    public static int coui_hint_red_dot_large_icon_topend_margin_rectangle = 2131165664;

    public static int coui_hint_red_dot_large_number_topend_margin_rectangle = 2131165665;

    public static int coui_hint_red_dot_large_reddot_size = 2131165666;

    public static int coui_hint_red_dot_large_text_size = 2131165667;

    public static int coui_hint_red_dot_medialarge_reddot_topend_margin = 2131165668;

    public static int coui_hint_red_dot_medium_icon_size = 2131165669;

    public static int coui_hint_red_dot_medium_icon_topend_margin_circle = 2131165670;

    public static int coui_hint_red_dot_medium_icon_topend_margin_rectangle = 2131165671;

    public static int coui_hint_red_dot_medium_number_topend_margin_rectangle = 2131165672;

    public static int coui_hint_red_dot_medium_reddot_size = 2131165673;

    public static int coui_hint_red_dot_mode_stroke_extra_diameter = 2131165674;

    public static int coui_hint_red_dot_navi_small_width = 2131165675;

    public static int coui_hint_red_dot_rect_radius = 2131165676;

    public static int coui_hint_red_dot_small_icon_topend_margin_circle = 2131165677;

    public static int coui_hint_red_dot_small_icon_topend_margin_rectangle = 2131165678;

    public static int coui_hint_red_dot_small_number_topend_margin_rectangle = 2131165679;

    public static int coui_hint_red_dot_small_reddot_size = 2131165680;

    public static int coui_hint_red_dot_small_reddot_topend_margin = 2131165681;

    public static int coui_hint_red_dot_small_text_size = 2131165682;

    public static int coui_hint_text_size = 2131165683;

    public static int coui_hint_text_size_small = 2131165684;

    /**
     * Each width has a base and a _small variant on consecutive IDs, e.g. coui_large_width
     * 2131165746 and coui_large_width_small 2131165747.
     */
    public static int coui_large_width = 2131165746;

    public static int coui_large_width_small = 2131165747;

    public static int coui_medium_width = 2131165816;

    public static int coui_medium_width_small = 2131165817;

    public static int coui_small_width = 2131166132;

    public static int coui_small_width_small = 2131166133;

    public static int coui_switch_preference_dot_margin_start = 2131166213;

}
