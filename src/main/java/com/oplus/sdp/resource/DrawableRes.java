/*
 * Names integer drawable ids as public static, non-final fields, so callers read the current value
 * at run time and any code could reassign one.
 */
package com.oplus.sdp.resource;

public final class DrawableRes {
    public static int ic_coui_btn_next = 2131231614;
    public static int coui_preference_bg_selector = 2131231487;
    public static int coui_list_toolbar_bg = 2131231449;
    public static int coui_list_statusbar_bg = 2131231448;
    public static int coui_list_preference_bg = 2131231444;
    /**
     * coui_btn_select and its disable, normal and pressed variants are consecutive, 2131231379
     * through 2131231382. coui_pop_up_next and its three variants likewise run from 2131231471 to
     * 2131231474.
     */
    public static int coui_btn_select = 2131231379;
    public static int coui_btn_select_disable = 2131231380;
    public static int coui_btn_select_normal = 2131231381;
    public static int coui_btn_select_pressed = 2131231382;
    public static int coui_divider_preference_default = 2131231406;
    public static int coui_btn_check_mark = 2131231351;
    public static int coui_pop_up_next = 2131231471;
    public static int coui_pop_up_next_disabled = 2131231472;
    public static int coui_pop_up_next_normal = 2131231473;
    public static int coui_pop_up_next_pressed = 2131231474;
    public static int coui_recommended_last_bg = 2131231501;
    public static int coui_window_background_with_card_selector = 2131231564;
    public static int coui_with_card_toolbar_bg = 2131231566;
    public static int coui_preference_category_fold = 2131231488;
    public static int coui_alert = 2131231325;
    public static int coui_done = 2131231407;
    public static int coui_icon_loading = 2131231432;
    public static int coui_dialog_arrow = 2131231402;
    public static int recommended_text_ripple_bg = 2131231749;
    public static int down_triangle = 2131231574;

    /**
     * The private constructor means the class only groups static fields and is never instantiated.
     */
    private DrawableRes() {
    }
}
