/*
 * Holds one named int constant for each dialog layout name, such as the title, the panels, the
 * checkbox and the list view, as public static, non-final fields on a class with no instances or
 * behaviour. Callers read them by name.
 */
package com.oplus.sdp.dialogres;

public final class IdRes {

    private IdRes() {
    }

    public static int alertTitle = 0x7f090060;

    public static int alert_title_scroll_view = 0x7f090061;

    public static int alertdialog_choice_icon = 0x7f090062;

    public static int body = 0x7f090088;

    public static int buttonPanel = 0x7f090094;

    public static int checkbox = 0x7f0900ad;

    public static int contentPanel = 0x7f0900d2;

    /**
     * The two divider constants happen to be consecutive (0x7f0900dd and 0x7f0900de), but nothing
     * here guarantees that, so refer to each by name rather than adding one to the first.
     */
    public static int coui_dialog_button_divider_1 = 0x7f0900dd;

    public static int coui_dialog_button_divider_2 = 0x7f0900de;

    /**
     * The security checkbox and statement constants are separate from the plain checkbox at
     * 0x7f0900ad, and choosing the wrong one compiles but gives a different value.
     */
    public static int coui_security_alert_dialog_checkbox = 0x7f0900ee;

    public static int coui_security_alertdialog_statement = 0x7f0900ef;

    public static int custom = 0x7f0900f8;

    public static int customImageview = 0x7f0900f9;

    public static int customMessage = 0x7f0900fb;

    public static int customPanel = 0x7f0900fc;

    public static int customTitle = 0x7f0900fd;

    public static int input_first = 0x7f0901aa;

    public static int item_divider = 0x7f0901b0;

    public static int listPanel = 0x7f0901d5;

    public static int main_layout = 0x7f0901e1;

    public static int parentPanel = 0x7f09027d;

    public static int progress = 0x7f0902a5;

    public static int progress_tips = 0x7f0902ab;

    public static int radio_button = 0x7f0902ad;

    public static int radio_layout = 0x7f0902ae;

    public static int rootView = 0x7f0902c8;

    public static int scrollView = 0x7f0902e0;

    public static int select_dialogx_listview = 0x7f0902f5;

    public static int summary_text2 = 0x7f090334;

    public static int text_layout = 0x7f09035a;

    public static int title_template = 0x7f09036a;

    public static int topPanel = 0x7f090371;
}
