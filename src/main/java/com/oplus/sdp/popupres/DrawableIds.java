package com.oplus.sdp.popupres;

/**
 * Holds named integer identifiers whose names refer to popup and menu drawables, as public static
 * fields that are not final. The private constructor stops instances from being made outside the
 * class.
 */
public final class DrawableIds {

    private DrawableIds() {}

    public static int coui_auto_complete_popup_window_background = 2131231340;
    public static int coui_divider_popuplist = 2131231405;
    public static int coui_free_bottom_alert_poplist_background = 2131231420;
    public static int coui_menu_dropdown_panel = 2131231451;
    public static int coui_menu_ic_checkbox = 2131231455;
    public static int coui_menu_ic_checkbox_selected = 2131231456;
    public static int coui_popup_list_selector = 2131231481;
    public static int coui_popup_window_background = 2131231485;
    public static int coui_popup_window_bg = 2131231486;
}
