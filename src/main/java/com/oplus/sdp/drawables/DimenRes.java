package com.oplus.sdp.drawables;

/**
 * Dimen ids (type 0x07) of the COUI list and shadow sizes.
 */
public final class DimenRes {
    public static int coui_list_divider_height = 2131169024;

    public static int coui_round_corner_m_weight = 2131169025;

    public static int default_focus_stroke_radius = 2131169026;

    public static int support_shadow_size_level_five = 2131169027;

    public static int support_shadow_size_level_for_lowerP = 2131169028;

    public static int support_shadow_size_level_four = 2131169029;

    private DimenRes() {
    }
}
