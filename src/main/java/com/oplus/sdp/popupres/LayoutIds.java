package com.oplus.sdp.popupres;

/**
 * Holds named integer identifiers whose names refer to popup list window layouts, including
 * header, item and divider variants, as public static fields that are not final.
 */
public final class LayoutIds {

    private LayoutIds() {}

    public static int coui_popup_list_window_header_item = 2131492972;
    public static int coui_popup_list_window_item = 2131492973;
    public static int coui_popup_list_window_layout = 2131492974;
    public static int coui_popup_list_window_layout_compat = 2131492975;
    public static int coui_popup_list_window_layout_with_divider = 2131492976;
}
