/*
 * Pairs integer arrays with index constants: each array holds the attribute identifiers for one
 * grid or percent-width component, and each constant that carries an array's name as its prefix
 * gives the position of one entry in that array. A caller reads an entry as array[constant], so a
 * constant's value and the order of its array must change together. All members are public static
 * and not final.
 */
package com.oplus.sdp.gridres;

public final class GridStyleable {
    /**
     * Indexes 0 through 10 address the eleven entries of COUIGridLayout; for example,
     * COUIGridLayout_specificType is 10 and so selects the last entry, while an index of 11 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static int COUIGridLayout_childGridNumber = 0;
    public static int COUIGridLayout_childHeight = 1;
    public static int COUIGridLayout_childMinHeight = 2;
    public static int COUIGridLayout_childMinWidth = 3;
    public static int COUIGridLayout_childWidth = 4;
    public static int COUIGridLayout_couiHorizontalGap = 5;
    public static int COUIGridLayout_couiVerticalGap = 6;
    public static int COUIGridLayout_gridMarginType = 7;
    public static int COUIGridLayout_maxHorizontalGap = 8;
    public static int COUIGridLayout_minHorizontalGap = 9;
    public static int COUIGridLayout_specificType = 10;
    /**
     * These reuse the same eleven positions as the COUIGridLayout group, which holds because
     * COUIGridRecyclerView contains the same values in the same order.
     */
    public static int COUIGridRecyclerView_childGridNumber = 0;
    public static int COUIGridRecyclerView_childHeight = 1;
    public static int COUIGridRecyclerView_childMinHeight = 2;
    public static int COUIGridRecyclerView_childMinWidth = 3;
    public static int COUIGridRecyclerView_childWidth = 4;
    public static int COUIGridRecyclerView_couiHorizontalGap = 5;
    public static int COUIGridRecyclerView_couiVerticalGap = 6;
    public static int COUIGridRecyclerView_gridMarginType = 7;
    public static int COUIGridRecyclerView_maxHorizontalGap = 8;
    public static int COUIGridRecyclerView_minHorizontalGap = 9;
    public static int COUIGridRecyclerView_specificType = 10;
    /**
     * The _Layout_ constants index the two-entry _Layout arrays, with gridNumber at 0 and
     * percentMode at 1, apart from the six-entry array that the constants without _Layout_
     * address.
     */
    public static int COUIPercentWidthConstraintLayout_Layout_layout_gridNumber = 0;
    public static int COUIPercentWidthConstraintLayout_Layout_layout_percentMode = 1;
    /**
     * Indexes 0 through 5 span the six entries of COUIPercentWidthConstraintLayout; the
     * FrameLayout, LinearLayout and RelativeLayout groups repeat these positions because their
     * arrays match this one entry for entry.
     */
    public static int COUIPercentWidthConstraintLayout_gridNumber = 0;
    public static int COUIPercentWidthConstraintLayout_isParentChildHierarchy = 1;
    public static int COUIPercentWidthConstraintLayout_paddingSize = 2;
    public static int COUIPercentWidthConstraintLayout_paddingType = 3;
    public static int COUIPercentWidthConstraintLayout_percentIndentEnabled = 4;
    public static int COUIPercentWidthConstraintLayout_percentMode = 5;
    public static int COUIPercentWidthFrameLayout_Layout_layout_gridNumber = 0;
    public static int COUIPercentWidthFrameLayout_Layout_layout_percentMode = 1;
    public static int COUIPercentWidthFrameLayout_gridNumber = 0;
    public static int COUIPercentWidthFrameLayout_isParentChildHierarchy = 1;
    public static int COUIPercentWidthFrameLayout_paddingSize = 2;
    public static int COUIPercentWidthFrameLayout_paddingType = 3;
    public static int COUIPercentWidthFrameLayout_percentIndentEnabled = 4;
    public static int COUIPercentWidthFrameLayout_percentMode = 5;
    public static int COUIPercentWidthLinearLayout_Layout_layout_gridNumber = 0;
    public static int COUIPercentWidthLinearLayout_Layout_layout_percentMode = 1;
    public static int COUIPercentWidthLinearLayout_gridNumber = 0;
    public static int COUIPercentWidthLinearLayout_isParentChildHierarchy = 1;
    public static int COUIPercentWidthLinearLayout_paddingSize = 2;
    public static int COUIPercentWidthLinearLayout_paddingType = 3;
    public static int COUIPercentWidthLinearLayout_percentIndentEnabled = 4;
    public static int COUIPercentWidthLinearLayout_percentMode = 5;
    /**
     * Positions 0 to 5 as in the other six-entry groups, but position 0 is couiListGridNumber, and
     * its array's first entry differs from the layout arrays while the other five match.
     */
    public static int COUIPercentWidthListView_couiListGridNumber = 0;
    public static int COUIPercentWidthListView_isParentChildHierarchy = 1;
    public static int COUIPercentWidthListView_paddingSize = 2;
    public static int COUIPercentWidthListView_paddingType = 3;
    public static int COUIPercentWidthListView_percentIndentEnabled = 4;
    public static int COUIPercentWidthListView_percentMode = 5;
    /**
     * Only four constants, 0 to 3, to match the four-entry COUIPercentWidthRecyclerView array;
     * there is no percentIndentEnabled or percentMode index here.
     */
    public static int COUIPercentWidthRecyclerView_couiRecyclerGridNumber = 0;
    public static int COUIPercentWidthRecyclerView_isParentChildHierarchy = 1;
    public static int COUIPercentWidthRecyclerView_paddingSize = 2;
    public static int COUIPercentWidthRecyclerView_paddingType = 3;
    public static int COUIPercentWidthRelativeLayout_Layout_layout_gridNumber = 0;
    public static int COUIPercentWidthRelativeLayout_Layout_layout_percentMode = 1;
    public static int COUIPercentWidthRelativeLayout_gridNumber = 0;
    public static int COUIPercentWidthRelativeLayout_isParentChildHierarchy = 1;
    public static int COUIPercentWidthRelativeLayout_paddingSize = 2;
    public static int COUIPercentWidthRelativeLayout_paddingType = 3;
    public static int COUIPercentWidthRelativeLayout_percentIndentEnabled = 4;
    public static int COUIPercentWidthRelativeLayout_percentMode = 5;
    public static int[] COUIGridLayout = new int[]{2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969202, 2130969496, 2130969746, 2130970044, 2130970059, 2130970319};
    public static int[] COUIGridRecyclerView = new int[]{2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969202, 2130969496, 2130969746, 2130970044, 2130970059, 2130970319};
    /**
     * The ConstraintLayout, FrameLayout, LinearLayout and RelativeLayout arrays hold identical
     * values but are separate array objects, so writing into one leaves the others unchanged.
     */
    public static int[] COUIPercentWidthConstraintLayout = new int[]{2130969747, 2130969838, 2130970162, 2130970167, 2130970182, 2130970183};
    public static int[] COUIPercentWidthConstraintLayout_Layout = new int[]{2130969948, 2130969952};
    public static int[] COUIPercentWidthFrameLayout = new int[]{2130969747, 2130969838, 2130970162, 2130970167, 2130970182, 2130970183};
    public static int[] COUIPercentWidthFrameLayout_Layout = new int[]{2130969948, 2130969952};
    public static int[] COUIPercentWidthLinearLayout = new int[]{2130969747, 2130969838, 2130970162, 2130970167, 2130970182, 2130970183};
    public static int[] COUIPercentWidthLinearLayout_Layout = new int[]{2130969948, 2130969952};
    public static int[] COUIPercentWidthListView = new int[]{2130969238, 2130969838, 2130970162, 2130970167, 2130970182, 2130970183};
    /**
     * Entries 1 to 3 equal those of the other percent-width arrays, and the array stops there, so
     * indexes 4 and 5 are out of range for it.
     */
    public static int[] COUIPercentWidthRecyclerView = new int[]{2130969294, 2130969838, 2130970162, 2130970167};
    public static int[] COUIPercentWidthRelativeLayout = new int[]{2130969747, 2130969838, 2130970162, 2130970167, 2130970182, 2130970183};
    public static int[] COUIPercentWidthRelativeLayout_Layout = new int[]{2130969948, 2130969952};

    private GridStyleable() {
    }
}
