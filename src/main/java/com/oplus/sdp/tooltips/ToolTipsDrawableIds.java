/*
 * Named integer drawable ids for tooltip arrows, backgrounds and icons, in a class that cannot be
 * instantiated.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsDrawableIds {
    public static int coui_blue_sharp_edges_arrow_up_right = 2131231345;
    public static int coui_blue_sharp_middle_arrow_up = 2131231346;
    /**
     * The values jump here, and again before coui_ic_toptips_close, coui_tool_tips_arrow_down and
     * coui_white_sharp_edges_arrow_up_right. The list is ordered by value but not contiguous.
     */
    public static int coui_detail_floating_arrow_down = 2131231399;
    public static int coui_detail_floating_arrow_up = 2131231400;
    public static int coui_detail_floating_background = 2131231401;
    public static int coui_ic_toptips_close = 2131231424;
    public static int coui_tool_tips_arrow_down = 2131231548;
    public static int coui_tool_tips_arrow_left = 2131231549;
    public static int coui_tool_tips_arrow_right = 2131231550;
    public static int coui_tool_tips_arrow_up = 2131231551;
    public static int coui_tool_tips_background = 2131231552;
    public static int coui_tool_tips_delete_icon = 2131231553;
    public static int coui_tool_tips_icon_style_background = 2131231554;
    public static int coui_white_sharp_edges_arrow_up_right = 2131231561;
    public static int coui_white_sharp_middle_arrow_up = 2131231562;

    private ToolTipsDrawableIds() {}
}
