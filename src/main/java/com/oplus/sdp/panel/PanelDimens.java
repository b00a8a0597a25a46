package com.oplus.sdp.panel;

/**
 * Dimen ids (type 0x07) of the COUI bottom sheet and panel margins.
 */
public final class PanelDimens {
    public static int coui_bottom_sheet_margin_bottom_default = 2131169030;

    public static int coui_bottom_sheet_margin_bottom_smallland_default = 2131169031;

    public static int coui_bottom_sheet_margin_vertical_without_status_bar = 2131169032;

    public static int coui_panel_max_height = 2131169033;

    public static int coui_panel_min_padding_top = 2131169034;

    private PanelDimens() {
    }
}
