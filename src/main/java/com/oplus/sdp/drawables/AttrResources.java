/*
 * Holds the COUI theme attribute ids as static int fields that other code reads by name. The class
 * has no instances.
 */
package com.oplus.sdp.drawables;

/**
 * Attr ids (type 0x04) of the COUI theme attributes.
 */
public final class AttrResources {
    /**
     * The ids rise by one per field in declaration order.
     */
    public static int couiColorBackground = 2130972416;

    public static int couiColorContainerTheme = 2130972417;

    public static int couiColorDisable = 2130972418;

    public static int couiColorDivider = 2130972419;

    public static int couiColorFocus = 2130972420;

    public static int couiColorFocusOutline = 2130972421;

    public static int couiColorLabelTheme = 2130972422;

    public static int couiColorPrimary = 2130972423;

    public static int couiColorSurfaceWithCard = 2130972424;

    public static int couiRoundCornerM = 2130972425;

    private AttrResources() {
    }
}
