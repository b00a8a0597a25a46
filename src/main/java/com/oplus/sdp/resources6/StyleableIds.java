/*
 * Pairs attribute id arrays with index constants for reading styled attributes. Each index names
 * the array slot that holds the matching AttrIds value, and the two arrays carry identical
 * contents and indexes.
 */
package com.oplus.sdp.resources6;

public final class StyleableIds {
    
    /**
     * Entries must stay in this order because the index fields below point into the array. For
     * example, index 4 selects 2130969579, the value of AttrIds.dotSize.
     */
    public static int[] COUIPageIndicator = {2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130970565};
    /**
     * With no initialiser the index defaults to 0, the slot of dotClickable.
     */
    public static int COUIPageIndicator_dotClickable;
    public static int COUIPageIndicator_dotColor = 1;
    public static int COUIPageIndicator_dotCornerRadius = 2;
    public static int COUIPageIndicator_dotIsStrokeStyle = 3;
    public static int COUIPageIndicator_dotSize = 4;
    public static int COUIPageIndicator_dotSizeMedium = 5;
    public static int COUIPageIndicator_dotSizeSmall = 6;
    public static int COUIPageIndicator_dotSpacing = 7;
    public static int COUIPageIndicator_dotStrokeWidth = 8;
    public static int COUIPageIndicator_traceDotColor = 9;
    /**
     * Repeats the first array value for value, so both indicator entries resolve to the same
     * attributes.
     */
    public static int[] COUIPageIndicator2 = {2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130970565};
    public static int COUIPageIndicator2_dotClickable;
    public static int COUIPageIndicator2_dotColor = 1;
    public static int COUIPageIndicator2_dotCornerRadius = 2;
    public static int COUIPageIndicator2_dotIsStrokeStyle = 3;
    public static int COUIPageIndicator2_dotSize = 4;
    public static int COUIPageIndicator2_dotSizeMedium = 5;
    public static int COUIPageIndicator2_dotSizeSmall = 6;
    public static int COUIPageIndicator2_dotSpacing = 7;
    public static int COUIPageIndicator2_dotStrokeWidth = 8;
    public static int COUIPageIndicator2_traceDotColor = 9;

    private StyleableIds() {}
}
