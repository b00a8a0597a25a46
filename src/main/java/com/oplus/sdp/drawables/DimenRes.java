/*
 * Holds the COUI dimension resource ids for the list divider, corner weight, focus stroke and
 * shadow sizes as static int fields. The private constructor means the class has no instances.
 */
package com.oplus.sdp.drawables;

/**
 * Dimen ids (type 0x07) of the COUI list and shadow sizes.
 */
public final class DimenRes {
    /**
     * The first six ids rise by one in declaration order. The shadow elevation group that follows
     * starts at a higher id and again rises by one per field.
     */
    public static int coui_list_divider_height = 2131169024;

    public static int coui_round_corner_m_weight = 2131169025;

    public static int default_focus_stroke_radius = 2131169026;

    public static int support_shadow_size_level_five = 2131169027;

    public static int support_shadow_size_level_for_lowerP = 2131169028;

    public static int support_shadow_size_level_four = 2131169029;

    public static int coui_shadow_elevation_default = 2131169088;

    public static int coui_shadow_elevation_four = 2131169089;

    public static int coui_shadow_elevation_five = 2131169090;

    /**
     * Each shadow level from 1 to 5 has four ids, in the order y, z, r, blur. Each level's group
     * starts four ids after the previous one.
     */
    public static int coui_shadow_light_y_level1 = 2131169091;

    public static int coui_shadow_light_z_level1 = 2131169092;

    public static int coui_shadow_light_r_level1 = 2131169093;

    public static int coui_shadow_blur_r_level1 = 2131169094;

    public static int coui_shadow_light_y_level2 = 2131169095;

    public static int coui_shadow_light_z_level2 = 2131169096;

    public static int coui_shadow_light_r_level2 = 2131169097;

    public static int coui_shadow_blur_r_level2 = 2131169098;

    public static int coui_shadow_light_y_level3 = 2131169099;

    public static int coui_shadow_light_z_level3 = 2131169100;

    public static int coui_shadow_light_r_level3 = 2131169101;

    public static int coui_shadow_blur_r_level3 = 2131169102;

    public static int coui_shadow_light_y_level4 = 2131169103;

    public static int coui_shadow_light_z_level4 = 2131169104;

    public static int coui_shadow_light_r_level4 = 2131169105;

    public static int coui_shadow_blur_r_level4 = 2131169106;

    public static int coui_shadow_light_y_level5 = 2131169107;

    public static int coui_shadow_light_z_level5 = 2131169108;

    public static int coui_shadow_light_r_level5 = 2131169109;

    public static int coui_shadow_blur_r_level5 = 2131169110;

    /**
     * The fields are not final, so an assignment anywhere changes the id that every reader sees.
     */
    private DimenRes() {
    }
}
