/*
 * Named integer color ids for tooltips, held as static fields in a class that cannot be
 * instantiated.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsColorIds {
    public static int coui_tool_tips_background_color = 2131101011;
    public static int coui_tool_tips_delete_icon_bg_color = 2131101012;
    public static int coui_tool_tips_delete_icon_color = 2131101013;
    public static int coui_tool_tips_shadow_color = 2131101014;
    /**
     * This value is two above the previous field, so the ids here are not one contiguous run.
     */
    public static int coui_toptips_background = 2131101016;

    private ToolTipsColorIds() {}
}
