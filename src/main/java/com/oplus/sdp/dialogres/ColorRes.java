/*
 * Holds one named int constant for each dialog colour, as public static fields with no behaviour,
 * and callers read a field by its name. As in the other constant classes here, the fields are not
 * final, so each read takes the current run-time value.
 */
package com.oplus.sdp.dialogres;

public final class ColorRes {

    /**
     * The constructor is private and empty so the class cannot be instantiated and serves only as
     * a holder for its static fields.
     */
    private ColorRes() {
    }

    public static int coui_alert_dialog_background_tint = 0x7f060243;

    /**
     * Theme variants such as _dark and _light are separate constants with their own values, for
     * example the title colour at 0x7f06024b, 0x7f06024c and 0x7f06024d. Nothing here chooses
     * between them, so the reader must pick the field itself.
     */
    public static int coui_alert_dialog_background_tint_dark = 0x7f060244;

    public static int coui_alert_dialog_button_color_pressed = 0x7f060245;

    public static int coui_alert_dialog_button_color_tiny = 0x7f060246;

    public static int coui_alert_dialog_button_text_color_tiny = 0x7f060247;

    public static int coui_alert_dialog_content_text_color = 0x7f060248;

    public static int coui_alert_dialog_content_text_color_dark = 0x7f060249;

    public static int coui_alert_dialog_content_text_color_light = 0x7f06024a;

    public static int coui_alert_dialog_title_text_color = 0x7f06024b;

    public static int coui_alert_dialog_title_text_color_dark = 0x7f06024c;

    public static int coui_alert_dialog_title_text_color_light = 0x7f06024d;

    public static int coui_bottom_alert_dialog_button_text_color = 0x7f06025a;

    public static int coui_bottom_alert_dialog_button_text_color_dark = 0x7f06025b;

    /**
     * The _selector names are constants distinct from their plain counterparts (0x7f06025c versus
     * 0x7f06025a), so switching a reader from one to the other changes the value it gets.
     */
    public static int coui_bottom_alert_dialog_button_text_color_selector = 0x7f06025c;

    public static int coui_bottom_alert_dialog_button_warning_color = 0x7f06025d;

    public static int coui_bottom_alert_dialog_message_text_color_dark = 0x7f06025e;

    public static int coui_bottom_alert_dialog_summary_text_color = 0x7f06025f;

    public static int coui_bottom_alert_dialog_summary_text_color_selector = 0x7f060260;

    public static int coui_bottom_assignment_alert_dialog_button_text_color = 0x7f060261;

    public static int coui_bottom_assignment_alert_dialog_button_text_color_dark = 0x7f060262;

    public static int coui_bottom_assignment_alert_dialog_button_text_color_light = 0x7f060263;

    public static int coui_bottom_sheet_bottom_btn_text_color = 0x7f060264;

    public static int coui_center_alert_dialog_button_text_color = 0x7f0602b6;

    public static int coui_center_alert_dialog_button_text_color_dark = 0x7f0602b7;

    public static int coui_center_alert_dialog_button_text_color_light = 0x7f0602b8;

    public static int coui_delete_alert_dialog_button_focused_color = 0x7f060477;

    public static int coui_dialog_content_text_color_large = 0x7f060479;

    public static int coui_dialog_content_text_color_small = 0x7f06047a;

    public static int coui_dialog_follow_hand_spot_shadow_color = 0x7f06047b;

    public static int coui_dialog_list_background_color_above_blur = 0x7f06047c;

    public static int coui_dialog_list_background_color_no_blur = 0x7f06047d;

    public static int coui_dialog_list_blend_blur = 0x7f06047e;

    public static int coui_dialog_list_blend_blur_dark = 0x7f06047f;

    /**
     * Values rise in declaration order throughout this class but are not contiguous: mix_blur is
     * 0x7f060481 while blend_blur_dark above is 0x7f06047f, so no value can be computed from a
     * neighbour by adding one.
     */
    public static int coui_dialog_list_mix_blur = 0x7f060481;

    public static int coui_dialog_list_mix_blur_dark = 0x7f060482;

    public static int coui_dialog_title_text_color = 0x7f060484;

    public static int coui_progress_spinner_background_color = 0x7f0604f8;
}
