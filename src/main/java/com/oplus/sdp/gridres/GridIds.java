/*
 * Holds four integer identifiers for grid guide and percent-list flags as public static, non-final
 * fields, in a class with a private constructor.
 */
package com.oplus.sdp.gridres;

public final class GridIds {
    public static int grid_guide_column_bottom_sheet_dialog = 2131361823;
    public static int grid_guide_column_preference = 2131361824;
    public static int grid_percent_card_list_flag = 2131361825;
    public static int grid_percent_list_flag = 2131361826;

    private GridIds() {
    }
}
