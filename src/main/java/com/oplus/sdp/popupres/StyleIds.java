package com.oplus.sdp.popupres;

/**
 * Holds named integer identifiers whose names refer to popup animation and widget styles. They are
 * public static fields that are not final, so callers read the current values.
 */
public final class StyleIds {

    private StyleIds() {}

    public static int Animation_COUI_DropDownDown = 2131951652;
    public static int Animation_COUI_DropDownUp = 2131951653;
    public static int Animation_COUI_PopupListWindow = 2131951654;
    public static int Animation_COUI_PopupWindow = 2131951655;
    public static int Widget_AppCompatSupport_ListPopupWindow = 2131952816;
    public static int Widget_COUI_ListPopupWindow = 2131952915;
    public static int Widget_COUI_PopupMenu = 2131952924;
    public static int Widget_COUI_PopupWindow = 2131952925;
}
