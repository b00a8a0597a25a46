/*
 * Named integer layout ids for top tips and the tooltip styles, kept in a class that cannot be
 * instantiated.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsLayoutIds {
    public static int coui_default_toptips = 2131492944;
    /**
     * The four tool_tips layouts are consecutive, while coui_default_toptips sits apart at a lower
     * value.
     */
    public static int coui_tool_tips_icon_style_layout = 2131493040;
    public static int coui_tool_tips_image_no_edges_style_layout = 2131493041;
    public static int coui_tool_tips_image_with_edges_style_layout = 2131493042;
    public static int coui_tool_tips_layout = 2131493043;

    private ToolTipsLayoutIds() {}
}
