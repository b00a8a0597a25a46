/*
 * Keeps a fixed set of named integer identifiers as public static fields with no methods, so other
 * code reads a field by name to get its number. The fields are not final, so the compiler does not
 * copy their values into callers. Each read sees what the field holds at that moment, and an
 * assignment anywhere changes it for every later reader.
 */
package com.oplus.sdp.dialogres;

public final class DialogLayoutIds {
    /**
     * Values rise in declaration order but with gaps: 2131492914 below is followed by 2131492916,
     * not 2131492915, so no identifier can be worked out from its neighbour by adding an offset.
     */
    public static int coui_alert_dialog_list_layout = 2131492913;
    public static int coui_alert_dialog_summary_item = 2131492914;
    public static int coui_bottom_alert_dialog_button_panel = 2131492916;
    public static int coui_bottom_alert_dialog_button_panel_tiny = 2131492917;
    public static int coui_bottom_alert_dialog_layout = 2131492918;
    public static int coui_bottom_alert_dialog_layout_tiny = 2131492919;
    public static int coui_bottom_assignment_alert_dialog_layout = 2131492920;
    public static int coui_bottom_list_alert_dialog_layout = 2131492921;
    public static int coui_bottom_list_alert_dialog_layout_tiny = 2131492922;
    public static int coui_cancelable_progress_dialog_horizontal = 2131492925;
    public static int coui_cancelable_progress_dialog_rotating = 2131492926;
    public static int coui_center_alert_dialog_button_panel = 2131492927;
    public static int coui_center_alert_dialog_button_panel_tiny = 2131492928;
    public static int coui_center_alert_dialog_layout = 2131492929;
    public static int coui_center_alert_dialog_layout_tiny = 2131492930;
    public static int coui_center_list_alert_dialog_layout = 2131492931;
    public static int coui_center_list_alert_dialog_layout_tiny = 2131492932;
    public static int coui_custom_style_icon_with_two_text = 2131492943;
    public static int coui_list_dialog_item = 2131492954;
    public static int coui_list_dialog_item_recommend = 2131492955;
    public static int coui_list_dialog_item_recommend_normal = 2131492956;
    public static int coui_progress_dialog_horizontal = 2131493020;
    public static int coui_progress_dialog_rotating = 2131493021;
    public static int coui_rotate_alert_dialog_layout = 2131493023;
    public static int coui_security_alert_dialog_statement_or_checkbox = 2131493026;
    public static int coui_select_dialog_item = 2131493027;
    public static int coui_select_dialog_multichoice = 2131493028;
    public static int coui_select_dialog_singlechoice = 2131493029;
    public static int coui_single_edit_bottom_alert_dialog_layout = 2131493030;

    /**
     * The private constructor blocks instances, so fields are reached only through the class name.
     */
    private DialogLayoutIds() {
    }
}
