/*
 * Holds named integer ids for tooltip attributes in a class that cannot be instantiated. The
 * values run consecutively from 2130969464 to 2130969489 in field order, one per field.
 * ToolTipsStyleableIds.COUIToolTips lists a subset of these same values.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsAttrIds {
    /**
     * These fields are public static but not final, so they are not compile-time constants. They
     * cannot serve as switch case labels, and any code may reassign them.
     */
    public static int couiToolTipsArrowDownDrawable = 2130969464;
    public static int couiToolTipsArrowLeftDrawable = 2130969465;
    public static int couiToolTipsArrowOverflowOffset = 2130969466;
    public static int couiToolTipsArrowRightDrawable = 2130969467;
    public static int couiToolTipsArrowUpDrawable = 2130969468;
    public static int couiToolTipsBackground = 2130969469;
    public static int couiToolTipsBackgroundColor = 2130969470;
    public static int couiToolTipsContainerLayoutGravity = 2130969471;
    public static int couiToolTipsContainerLayoutMarginBottom = 2130969472;
    public static int couiToolTipsContainerLayoutMarginEnd = 2130969473;
    public static int couiToolTipsContainerLayoutMarginStart = 2130969474;
    public static int couiToolTipsContainerLayoutMarginTop = 2130969475;
    public static int couiToolTipsContentTextColor = 2130969476;
    /**
     * This id, the next two and couiToolTipsStyle are the four attributes left out of the
     * ToolTipsStyleableIds.COUIToolTips array.
     */
    public static int couiToolTipsDetailFloatingStyle = 2130969477;
    public static int couiToolTipsIconStyle = 2130969478;
    public static int couiToolTipsImageStyle = 2130969479;
    public static int couiToolTipsMinWidth = 2130969480;
    public static int couiToolTipsPaddingBottom = 2130969481;
    public static int couiToolTipsPaddingEnd = 2130969482;
    public static int couiToolTipsPaddingStart = 2130969483;
    public static int couiToolTipsPaddingTop = 2130969484;
    public static int couiToolTipsStyle = 2130969485;
    public static int couiToolTipsViewportOffsetBottom = 2130969486;
    public static int couiToolTipsViewportOffsetEnd = 2130969487;
    public static int couiToolTipsViewportOffsetStart = 2130969488;
    public static int couiToolTipsViewportOffsetTop = 2130969489;

    /**
     * The private constructor blocks instantiation, so the static fields are read directly.
     */
    private ToolTipsAttrIds() {}
}
