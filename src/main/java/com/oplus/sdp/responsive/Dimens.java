/*
 * Holds a fixed table of named int dimension constants. The private constructor blocks
 * instantiation, so the values are read only through the static fields. The fields are public
 * static but not final, so any code can reassign them at runtime, and readers see the current
 * value rather than a compile-time constant. The names group into responsive gutters and margins
 * (with half and negative forms), layout grid gutters and margins for several size classes, and
 * two special paddings for grid lists and cards.
 */
package com.oplus.sdp.responsive;

/**
 * 尺寸
 *
 */
public final class Dimens {    
    
	private Dimens() {
    }

    
    
    public static int responsive_ui_gutter = 2131167198;

    
    public static int responsive_ui_gutter_negative = 2131167201;

    
    public static int responsive_ui_gutter_half = 2131167199;

    
    public static int responsive_ui_gutter_half_negative = 2131167200;

    
    public static int responsive_ui_margin_large = 2131167202;

    
    public static int responsive_ui_margin_large_half = 2131167203;

    
    public static int responsive_ui_margin_small = 2131167206;

    
    public static int responsive_ui_margin_small_half = 2131167207;

    
    public static int responsive_ui_margin_negative = 2131167204;

    
    public static int responsive_ui_margin_small_negative = 2131167208;

    
    public static int responsive_ui_margin_negative_half = 2131167205;

    
    public static int responsive_ui_margin_small_negative_half = 2131167209;

    
    public static int responsive_ui_extend_hierarchy_parent_width = 2131167197;

    
    public static int layout_grid_gutter = 2131166506;

    
    public static int layout_grid_gutter_expanded = 2131166507;

    
    public static int layout_grid_margin_large = 2131166512;

    
    public static int layout_grid_margin_medium_large = 2131166513;

    
    public static int layout_grid_margin_small = 2131166515;

    
    public static int layout_grid_margin_medium_small = 2131166514;

    
    public static int layout_grid_margin_expanded_large = 2131166510;

    
    public static int layout_grid_margin_expanded_small = 2131166511;

    
    public static int layout_grid_margin_compat_large = 2131166508;

    
    public static int layout_grid_margin_compat_small = 2131166509;

    
    public static int grid_list_special_padding = 2131166492;

    
    public static int grid_card_special_padding = 2131166486;
    
}
