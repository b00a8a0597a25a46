/*
 * Holds sixty-five named int values as static fields of a class that cannot be instantiated, with
 * no logic; callers read them by name. Every value in the class is distinct, so a search by value
 * finds at most one field. None of these values appears in the StyleableIds arrays.
 */
package com.oplus.sdp.inputres;

public final class DimenIds {
    /**
     * Private and empty: the class exists only to scope its static fields and is never
     * instantiated.
     */
    private DimenIds() {
    }

    /**
     * Like every field here, this is public static and not final, so it is not a compile-time
     * constant. It cannot be used as a switch case label, and any assignment at run time is seen
     * by all later readers.
     */
    public static int coui_input_preference_single_title_padding_top = 2131165722;
    public static int coui_input_preference_single_title_padding_bottom = 2131165721;
    public static int coui_input_preference_stroke_width = 2131165723;
    public static int coui_input_preference_text_size = 2131165724;
    public static int coui_input_preference_button_margin_start = 2131165718;
    public static int coui_input_preference_padding_start = 2131165720;
    public static int coui_input_preference_title_max_width = 2131165725;
    public static int coui_textinput_rect_padding_middle = 2131166248;
    public static int coui_input_edit_text_error_padding_bottom = 2131165695;
    public static int coui_input_edit_count_margin_top = 2131165692;
    public static int coui_input_edit_count_margin_bottom = 2131165691;
    public static int coui_input_edit_text_has_title_padding_top = 2131165697;
    public static int coui_input_edit_error_text_has_title_padding_bottom = 2131165693;
    public static int coui_input_eye_has_title_padding_top = 2131165705;
    public static int coui_inputview_delete_button_margin_end_with_passwordicon = 2131165730;
    public static int coui_inputview_count_margin_end = 2131165728;
    public static int coui_inputView_edittext_content_minheight = 2131165688;
    public static int coui_input_button_layout_margin_start = 2131165690;
    public static int coui_input_eye_no_title_padding_top = 2131165706;
    public static int coui_input_edit_error_text_no_title_padding_bottom = 2131165694;
    public static int support_preference_category_layout_title_margin_start = 2131167247;
    public static int coui_single_input_edit_text_has_title_padding_top = 2131166121;
    public static int coui_single_input_title_padding_top = 2131166125;
    public static int coui_input_preference_title_padding_top = 2131165727;
    public static int coui_single_input_edit_text_has_title_button_padding_bottom = 2131166119;
    public static int coui_input_preference_title_padding_bottom = 2131165726;
    public static int coui_inputView_title_minheight = 2131165689;
    public static int coui_single_input_edit_text_has_title_padding_bottom = 2131166120;
    public static int coui_inputview_custom_button_size = 2131165729;
    public static int coui_input_edit_text_has_title_padding_bottom = 2131165696;
    public static int coui_input_edit_text_no_title_padding_bottom_inPreference = 2131165701;
    public static int coui_input_edit_text_no_title_padding_top_inPreference = 2131165703;
    public static int coui_input_preference_padding_end = 2131165719;
    public static int coui_preference_input_margin_horizontal_tiny = 2131165985;
    public static int coui_preference_input_margin_horizontal = 2131165984;
    public static int coui_single_input_edit_text_padding_verticalBottom = 2131166123;
    public static int coui_input_edit_text_padding_end = 2131165704;
    public static int coui_single_input_edit_text_padding_vertical = 2131166122;
    public static int coui_single_input_edit_text_padding_verticalTop = 2131166124;
    /**
     * These ten coui_code_input_* fields fill 2131165528 through 2131165537 with no gap and no
     * repeat. Field order still differs from value order: coui_code_input_cell_radius at
     * 2131165532 comes before coui_code_input_cell_height at 2131165528, so no value can be
     * derived from its neighbor.
     */
    public static int coui_code_input_cell_radius = 2131165532;
    public static int coui_code_input_cell_text_size = 2131165535;
    public static int coui_code_input_cell_height = 2131165528;
    public static int coui_code_input_cell_width = 2131165536;
    public static int coui_code_input_layout_margin_start = 2131165537;
    public static int coui_code_input_cell_margin_horizontal = 2131165529;
    public static int coui_code_input_cell_stroke_width = 2131165534;
    public static int coui_code_input_cell_security_circle_radius = 2131165533;
    public static int coui_code_input_cell_max_margin_horizontal = 2131165530;
    public static int coui_code_input_cell_min_margin_horizontal = 2131165531;
    /**
     * The ten coui_input_lock_screen_pwd_* fields likewise cover 2131165707 through 2131165716
     * exactly once each, listed out of numeric order.
     */
    public static int coui_input_lock_screen_pwd_desktop_width = 2131165709;
    public static int coui_input_lock_screen_pwd_height = 2131165711;
    public static int coui_input_lock_screen_pwd_edit_margin = 2131165710;
    public static int coui_input_lock_screen_pwd_title_padding_bottom = 2131165715;
    public static int coui_input_lock_screen_pwd_setting1_width = 2131165713;
    public static int coui_input_lock_screen_pwd_icon_margin = 2131165712;
    public static int coui_input_lock_screen_pwd_title_padding_top = 2131165716;
    public static int coui_input_lock_screen_pwd_setting_width = 2131165714;
    public static int coui_input_lock_screen_pwd_card_max_height = 2131165707;
    public static int coui_input_lock_screen_pwd_card_padding = 2131165708;
    /**
     * These five values lie between 2131165487 and 2131165493 but skip 2131165488 and 2131165489,
     * so this group is not a full run.
     */
    public static int coui_card_input_password_margin_start = 2131165487;
    public static int coui_card_multi_input_margin_vertical = 2131165492;
    public static int coui_card_multi_input_height = 2131165491;
    public static int coui_card_single_input_padding_top = 2131165493;
    public static int coui_card_multi_edittext_padding = 2131165490;
    /**
     * Stands apart from the nearby runs at 2131165758, and its value appears nowhere else in the
     * class.
     */
    public static int coui_list_input_head_or_tail_padding = 2131165758;
}
