package com.oplus.sdp.popupres;

public final class ViewIds {

    private ViewIds() {}

    /**
     * Holds named integer identifiers whose names refer to popup list window parts such as the
     * item title, icons, hints and wrapper. They are public static int fields that are not final,
     * so reads see the current values and any code can reassign them.
     */
    public static int canvasClip = 2131296410;
    public static int coui_popup_list_view = 2131296488;
    public static int coui_popup_wrapper = 2131296489;
    public static int outlineClip = 2131296879;
    public static int popup_list_window_header_item_title = 2131296919;
    public static int popup_list_window_item_description = 2131296920;
    public static int popup_list_window_item_hint_end_gap = 2131296921;
    public static int popup_list_window_item_hint_layout = 2131296922;
    public static int popup_list_window_item_icon = 2131296923;
    public static int popup_list_window_item_state_icon = 2131296924;
    public static int popup_list_window_item_title = 2131296925;
    public static int popup_list_window_item_title_end_gap = 2131296926;
    public static int selected = 2131297014;
}
