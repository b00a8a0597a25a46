/*
 * Holds integer identifiers for grid and fragment dimensions as public static fields. The private
 * constructor blocks instantiation from outside, and the fields are not final, so any code can
 * reassign them.
 */
package com.oplus.sdp.gridres;

public final class GridDimens {
    public static int coui_fragment_gap_width = 2131165653;
    public static int coui_main_fragment_max_width = 2131165808;
    public static int coui_main_fragment_min_width = 2131165809;
    public static int grid_guide_column_card_margin_end = 2131166487;
    public static int grid_guide_column_card_margin_start = 2131166488;
    public static int grid_guide_column_default_margin_end = 2131166489;
    public static int grid_guide_column_default_margin_start = 2131166490;
    public static int grid_guide_column_gap = 2131166491;

    private GridDimens() {
    }
}
