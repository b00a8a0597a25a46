/*
 * Pairs an int array of attribute ids with index fields that locate each attribute inside it. Each
 * COUIToolTips_* field holds a position in the COUIToolTips array, and the value at that position
 * equals the ToolTipsAttrIds field with the same suffix. For example, index 13 holds 2130969480,
 * which is couiToolTipsMinWidth. The array is filled once, in the static initializer, when the
 * class loads.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsStyleableIds {
    public static int COUIToolTips_couiToolTipsArrowDownDrawable = 0;
    public static int COUIToolTips_couiToolTipsArrowLeftDrawable = 1;
    public static int COUIToolTips_couiToolTipsArrowOverflowOffset = 2;
    public static int COUIToolTips_couiToolTipsArrowRightDrawable = 3;
    public static int COUIToolTips_couiToolTipsArrowUpDrawable = 4;
    public static int COUIToolTips_couiToolTipsBackground = 5;
    public static int COUIToolTips_couiToolTipsBackgroundColor = 6;
    public static int COUIToolTips_couiToolTipsContainerLayoutGravity = 7;
    public static int COUIToolTips_couiToolTipsContainerLayoutMarginBottom = 8;
    public static int COUIToolTips_couiToolTipsContainerLayoutMarginEnd = 9;
    public static int COUIToolTips_couiToolTipsContainerLayoutMarginStart = 10;
    public static int COUIToolTips_couiToolTipsContainerLayoutMarginTop = 11;
    public static int COUIToolTips_couiToolTipsContentTextColor = 12;
    /**
     * Index 13 jumps past three attribute ids that the array omits: DetailFloatingStyle, IconStyle
     * and ImageStyle. From here on, an index is no longer the value minus 2130969464.
     */
    public static int COUIToolTips_couiToolTipsMinWidth = 13;
    public static int COUIToolTips_couiToolTipsPaddingBottom = 14;
    public static int COUIToolTips_couiToolTipsPaddingEnd = 15;
    public static int COUIToolTips_couiToolTipsPaddingStart = 16;
    public static int COUIToolTips_couiToolTipsPaddingTop = 17;
    /**
     * Index 18 skips couiToolTipsStyle, the fourth attribute id missing from the array.
     */
    public static int COUIToolTips_couiToolTipsViewportOffsetBottom = 18;
    public static int COUIToolTips_couiToolTipsViewportOffsetEnd = 19;
    public static int COUIToolTips_couiToolTipsViewportOffsetStart = 20;
    public static int COUIToolTips_couiToolTipsViewportOffsetTop = 21;
    /**
     * The array order must stay in step with the index fields above. Inserting or reordering an
     * element shifts every later position, so lookups through these index constants would read the
     * wrong attribute.
     */
    public static int[] COUIToolTips;

    static {
        // The elements ascend strictly, matching the ToolTipsAttrIds values in the same order
        // minus the four omitted ids.
        COUIToolTips = new int[]{2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489};
    }

    private ToolTipsStyleableIds() {}
}
